/*
 * Application entry point that hands the app to YlwqSdk in two steps. attachBaseContext sets up
 * the plugin layer once the Unicom wrapper has attached, and onCreate notifies the SDK and then
 * loads the native megjb library.
 */
package com.dratarex.gamesdk.plugins;

import android.content.Context;
import android.util.Log;

import com.unicom.shield.UnicomApplicationWrapper;
import com.dratarex.gamesdk.YlwqSdk;

public class MyApplication extends UnicomApplicationWrapper  {
	protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Log.i("YlwqSdk","MGApplication attachBaseContext");
        YlwqSdk.getInstance().InitPlugin(this);
    }

    @Override
    public void onCreate() {
    	Log.i("YlwqSdk","MGApplication onCreate");
        YlwqSdk.getInstance().onApplicationCreate(this);
        System.loadLibrary("megjb");
    }
}
