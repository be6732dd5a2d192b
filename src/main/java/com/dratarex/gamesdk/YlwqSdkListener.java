/*
 * Callbacks the game implements, one for each kind of result YlwqPlugin's helpers report.
 */
package com.dratarex.gamesdk;

/**
 * 游戏实现的回调，插件的每个结果各一个方法
 */
public interface YlwqSdkListener {

	void onInitSucceed();

	void onPaySucceed();

	void onPayFailed(String msg);

	void onSplashFinish();

	void onChannelExit();
}
