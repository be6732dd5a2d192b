/** 替身（stand-in）：支付监控，只记录所听到的。 */
package app.codec;

import android.content.Context;
import android.util.Log;

public class PayMonitor {

	public static void init(Context context) {
		Log.i("PayMonitor", "init");
	}

	public static void beforePay() {
		Log.i("PayMonitor", "beforePay");
	}

	public static void onPayResult(int resultCode, String billingIndex) {
		Log.i("PayMonitor", "onPayResult " + resultCode + " " + billingIndex);
	}
}
