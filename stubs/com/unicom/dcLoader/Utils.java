/** 替身（stand-in）：中国联通计费 SDK，每个调用立即经监听作答。默认支付失败（flag 2）；测试可改为 1 成功、3 取消。 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {

	private static final Utils instance = new Utils();
	private static final String[] TEXT = { null, "支付成功", "支付失败", "支付取消" };
	public static int flag = 2;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void initSDK(Context context, UnipayPayResultListener listener) {
		flag = 2;
		listener.PayResult(null, 1, 0, "初始化完成");
	}

	/**
	 * Answers at once with flag; the real SDK waits for the user.
	 */
	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		Log.i("Utils", "pay " + paycode + ": " + flag);
		listener.PayResult(paycode, flag, 0, TEXT[flag]);
	}
}
