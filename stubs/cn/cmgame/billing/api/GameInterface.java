/** 替身（stand-in）：中国移动计费 SDK，每个调用立即经回调作答。默认支付失败（2，以计费点为索引）、退出确认；测试可改答复。 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.util.Log;

public class GameInterface {

	public static int payResult = 2;
	public static boolean confirmExit = true;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity, String gameName, String provider) {
		payResult = 2;
		confirmExit = true;
	}

	/**
	 * Answers at once with payResult; the real SDK waits for the user's payment choice.
	 */
	public static void doBilling(Activity activity, int type, String billingIndex, String cpParam, IPayCallback callback) {
		Log.i("GameInterface", "doBilling " + billingIndex + ": " + payResult);
		callback.onResult(payResult, billingIndex, null);
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		if (confirmExit) {
			callback.onConfirmExit();
		} else {
			callback.onCancelExit();
		}
	}
}
