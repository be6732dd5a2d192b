/** 替身（stand-in）：中国电信计费 SDK，支付立即经监听作答。默认失败（errorCode）；测试可改为 1 成功、3 取消。 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	public static int result = 2;
	public static int errorCode = -1;

	public static void init(Activity activity) {
		result = 2;
	}

	/**
	 * Answers at once from result; the real SDK waits for the user.
	 */
	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params + ": " + result);
		if (result == 1) {
			listener.paySuccess(params);
		} else if (result == 3) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, errorCode);
		}
	}
}
