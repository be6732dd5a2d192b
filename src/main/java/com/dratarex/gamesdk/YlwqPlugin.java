/*
 * Base class for a channel plugin. YlwqSdk forwards each game call and lifecycle event to the
 * method of the same name here. The plugin then reports outcomes through the protected helpers at
 * the end, which pass them to the listener set on the YlwqSdk singleton. The two creation hooks do
 * nothing by default, and every other call must be implemented.
 */
package com.dratarex.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

/**
 * 渠道插件基类：YlwqSdk 把游戏的每个调用交给插件，插件把结果经监听交还游戏
 */
public abstract class YlwqPlugin {

	protected void onApplicationCreate(Application app) {
	}

	protected void onCreate(Activity activity) {
	}

	protected abstract void init(Activity activity);

	protected abstract void pay(Activity activity, YLPayParams payInfo);

	protected abstract void splash(Activity activity);

	protected abstract void submitData(Activity activity, YlwqGameData data);

	protected abstract void exit(Activity activity);

	protected abstract void goToBBS(Activity activity);

	protected abstract void releaseResource(Activity activity);

	protected abstract void onResume(Activity activity);

	protected abstract void onPause(Activity activity);

	protected abstract void onStop(Activity activity);

	protected abstract void onDestroy(Activity activity);

	protected void debugLog(String msg) {
		Log.d("YlwqPlugin", msg);
	}

	/**
	 * Reads the listener when the result arrives, so setListener must run before any result is
	 * reported; with no listener set, this helper and the ones below throw NullPointerException.
	 */
	protected void onPluginInitSucceed() {
		YlwqSdk.getInstance().listener.onInitSucceed();
	}

	protected void onPluginPaySucceed() {
		YlwqSdk.getInstance().listener.onPaySucceed();
	}

	protected void onPluginPayFailed(String msg) {
		YlwqSdk.getInstance().listener.onPayFailed(msg);
	}

	protected void onSplashFinish() {
		YlwqSdk.getInstance().listener.onSplashFinish();
	}

	protected void onChannelExit() {
		YlwqSdk.getInstance().listener.onChannelExit();
	}
}
