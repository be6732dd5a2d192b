/*
 * Acts as the game under Robolectric and asserts nothing. It prints the Application class, builds
 * an Activity and installs a listener that prints each callback. It then calls onCreate, init, two
 * TOOL1 payments, splash and exit, in that order. The listener is set first because the plugin's
 * result helpers read it from the singleton as each result arrives.
 */
package com.dratarex.gamesdk.example;

import android.app.Activity;

import com.dratarex.gamesdk.YLPayParams;
import com.dratarex.gamesdk.YlwqSdk;
import com.dratarex.gamesdk.YlwqSdkListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 示例：扮演游戏，在 Robolectric 宿主下调用 SDK，打印每个结果。运行：mvn -B test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void play() {
		System.out.println("app: " + RuntimeEnvironment.getApplication().getClass().getName());
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		YlwqSdk sdk = YlwqSdk.getInstance();
		sdk.setListener(new YlwqSdkListener() {
			public void onInitSucceed() {
				System.out.println("  -> init succeeded");
			}

			public void onPaySucceed() {
				System.out.println("  -> pay succeeded");
			}

			public void onPayFailed(String msg) {
				System.out.println("  -> pay failed: " + msg);
			}

			public void onSplashFinish() {
				System.out.println("  -> splash finished");
			}

			public void onChannelExit() {
				System.out.println("  -> channel exit");
			}
		});
		System.out.println("onCreate");
		sdk.onCreate(activity);
		System.out.println("init");
		sdk.init(activity);
		// Paying twice also shows what a second payment does; on the Xiaomi route, as SwXiaomiTest
		// expects, the first payment only logs in and asks for the payment again.
		for (String orderId : new String[] { "order-1", "order-2" }) {
			System.out.println("pay TOOL1 " + orderId);
			sdk.pay(activity, new YLPayParams(orderId, "TOOL1"));
		}
		System.out.println("splash");
		sdk.splash(activity);
		System.out.println("exit");
		sdk.exit(activity);
	}
}
