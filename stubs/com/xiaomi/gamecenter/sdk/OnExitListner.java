/** 替身（stand-in）：小米退出的回调。 */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

	void onExit(int code);
}
