/*
 * Singleton entry point for the game. InitPlugin installs a SwXiaomi plugin, and every other
 * public method passes its arguments straight to the plugin method of the same name. The listener
 * field has package access so YlwqPlugin's helpers can reach it when a plugin reports a result.
 * InitPlugin must run before any forwarding call, since plugin is null until then, and setListener
 * must run before any call that ends in a callback.
 */
package com.dratarex.gamesdk;

import android.app.Activity;
import android.app.Application;

import com.dratarex.gamesdk.plugins.SwXiaomi;

/**
 * 游戏调用的入口，把每个调用交给渠道插件
 */
public class YlwqSdk {

	private static final YlwqSdk instance = new YlwqSdk();
	private YlwqPlugin plugin;
	YlwqSdkListener listener;

	public static YlwqSdk getInstance() {
		return instance;
	}

	/**
	 * Each call builds a new SwXiaomi, so any state held by the previous plugin, such as a login,
	 * is dropped.
	 */
	public void InitPlugin(Application app) {
		plugin = new SwXiaomi();
	}

	public void onApplicationCreate(Application app) {
		plugin.onApplicationCreate(app);
	}

	public void setListener(YlwqSdkListener listener) {
		this.listener = listener;
	}

	public void onCreate(Activity activity) {
		plugin.onCreate(activity);
	}

	public void init(Activity activity) {
		plugin.init(activity);
	}

	public void pay(Activity activity, YLPayParams payInfo) {
		plugin.pay(activity, payInfo);
	}

	public void splash(Activity activity) {
		plugin.splash(activity);
	}

	public void submitData(Activity activity, YlwqGameData data) {
		plugin.submitData(activity, data);
	}

	public void exit(Activity activity) {
		plugin.exit(activity);
	}

	public void goToBBS(Activity activity) {
		plugin.goToBBS(activity);
	}

	public void releaseResource(Activity activity) {
		plugin.releaseResource(activity);
	}

	public void onResume(Activity activity) {
		plugin.onResume(activity);
	}

	public void onPause(Activity activity) {
		plugin.onPause(activity);
	}

	public void onStop(Activity activity) {
		plugin.onStop(activity);
	}

	public void onDestroy(Activity activity) {
		plugin.onDestroy(activity);
	}
}
