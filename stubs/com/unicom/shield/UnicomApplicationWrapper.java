/** 替身（stand-in）：中国联通的 Application 外壳，这里只是 Application。 */
package com.unicom.shield;

import android.app.Application;

public class UnicomApplicationWrapper extends Application {
}
