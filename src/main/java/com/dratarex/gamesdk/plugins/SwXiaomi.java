/*
 * Routes each in-game purchase to one pay SDK, chosen from the SIM operator. init reads the IMSI
 * prefix into carrier, and pay then sends the order to the China Mobile, Unicom or Telecom billing
 * call. It sends it to Xiaomi when no IMSI was read or no prefix matched. Mobile and Unicom map
 * the game's TOOL1 to TOOL15 ids to SdkConstant codes, while Telecom passes the id unchanged. A
 * carrier failure while wifi is connected retries the order through Xiaomi's miPay, and every
 * outcome reaches the game through onPluginPaySucceed or onPluginPayFailed.
 */
package com.dratarex.gamesdk.plugins;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.dratarex.gamesdk.YLPayParams;
import com.dratarex.gamesdk.YlwqGameData;
import com.dratarex.gamesdk.YlwqPlugin;
import com.dratarex.gamesdk.constant.SdkConstant;

import java.util.HashMap;
import java.util.Map;

import app.codec.PayMonitor;

/**
 * 多渠道组合
 * 小米，移动，联通，电信
 */
public class SwXiaomi extends YlwqPlugin {

	/**
	 * Static and bound to the main looper, so it is shared by all instances. It is used only to
	 * post the Unicom pay call.
	 */
	private static Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * pay compares this value against four literal strings, so any new value set in init must also
	 * get a branch there. It keeps this default when the IMSI is null or its prefix is unlisted,
	 * or when init has not run yet, and payments then go to Xiaomi.
	 */
	private String carrier = "无卡";
	/**
	 * Set only by a successful Xiaomi login and cleared in onDestroy. While it is false, payXiaomi
	 * logs in instead of paying.
	 */
	private boolean isLogin = false;
	/**
	 * Written by payMobile and payUnicom before their SDK calls, and read later by the posted
	 * Unicom Runnable, so it is state shared across calls.
	 */
	private String carrierGoodsId = null;
	/**
	 * Written by getMiGoodsId and never cleared, so it keeps the last code that matched.
	 */
	private String miGoodsId = null;
	
	@Override
	protected void onApplicationCreate(Application app) {
		super.onApplicationCreate(app);
	}


	// 三网初始化
	@Override
	protected void init(Activity activity) {
		
		TelephonyManager telManager = (TelephonyManager) activity.
				getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		// Prefix lists are checked in order. For example, an IMSI starting 46001 sets carrier to
		// 联通, and every later pay call goes to payUnicom.
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")
					|| imsi.startsWith("46004") || imsi.startsWith("46007")) {
				carrier = "移动";
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")
					|| imsi.startsWith("46009")) {
				carrier = "联通";
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")
					|| imsi.startsWith("46011")) {
				carrier = "电信";
			}
		}

		debugLog("SanWang isSMS：" + carrier);
		
		// Success is reported before the Unicom SDK is initialised. The Unicom listener below only
		// logs, so an error there does not change the reported init result.
		onPluginInitSucceed();
		//联通初始化
		Utils.getInstances().initSDK(activity, new Utils.UnipayPayResultListener() {
			@Override
			public void PayResult(String paycode, int flag, int flag2,String error) {
				debugLog("联通初始化：" + error);
			}
		});
	}
	
	/*
	 * 支付入口
	 */
	@Override
	protected void pay(final Activity activity, final YLPayParams payInfo) {
		debugLog("isLogin："+isLogin);
		// Exactly one branch matches, because carrier only ever holds one of these four strings.
		if(carrier.equals("无卡")){
			payXiaomi(activity ,payInfo);
		}else if(carrier.equals("移动")){
			payMobile(activity ,payInfo);
		}else if(carrier.equals("联通")){
			payUnicom(activity ,payInfo);
		}else if(carrier.equals("电信")){
			payTelecom(activity ,payInfo);
		}
	}

	/*
	 * 小米支付，未登录时先登录
	 */
	private void payXiaomi(final Activity activity, final YLPayParams payInfo){
		// A call made before login does not pay. It only logs in, and even a successful login
		// reports a failure with a retry message, so the game has to call pay again, and that call
		// takes this branch.
		if(isLogin){
			debugLog("小米登录payXiaomi_isLogin："+isLogin);
			miPay(activity , payInfo);
		}else{
			MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
				/** 登录回调，code为0表示成功，其它为登录失败 */
				@Override
				public void finishLoginProcess(int code, MiAccountInfo accountInfo) {
					// Only code 0 sets isLogin. Every other code, listed or not, gives the same
					// please-log-in failure.
					switch (code) {
					case -18006:
						onPluginPayFailed("请先登录");
						break;
					case -102:
						debugLog("小米 登陆失败");
						onPluginPayFailed("请先登录");						
						break;
					case -12:
						onPluginPayFailed("请先登录");
						break;
					case 0:
						debugLog("小米登录成功");
						isLogin = true;
						onPluginPayFailed("登陆成功，请重新发起支付！");
						break;
					default:
						onPluginPayFailed("请先登录");
						break;
					}
				}
			});
		}
		
	}
	
	/**
	 * Calls miUniPay without checking isLogin, which is how the carrier fallbacks reach it.
	 * getMiGoodsId runs twice, once for the log and once for the product code, and both calls
	 * return the same value.
	 */
	private void miPay(Activity activity, YLPayParams payInfo){
		
		//打印小米计费点
		debugLog("小米计费点："+getMiGoodsId(payInfo));
		
		MiBuyInfo miBuyInfo = new MiBuyInfo();
		miBuyInfo.setCpOrderId(payInfo.getOrderId());// 设置商户订单号

		miBuyInfo.setProductCode(getMiGoodsId(payInfo));// 计费点
		miBuyInfo.setCount(1); // 设定购买数量
		MiCommplatform.getInstance().miUniPay(activity, miBuyInfo,
				new OnPayProcessListener() {
					public void finishPayProcess(int code) {
						Log.i("YlwqPlugin", "充值code："+code);
						// Code -18006 sends nothing back to the game, so that attempt gets neither
						// a success nor a failure. Any unlisted nonzero code counts as a failure.
						switch (code) {
							case -18006://不处理
									break;
							case -18004://取消购买
								onPluginPayFailed("充值取消");
									break;
							case -18003://购买失败
								onPluginPayFailed("充值失败");
									break;
							case 0://支付成功
								onPluginPaySucceed();
									break;
							default:
								onPluginPayFailed("充值失败");
									break;
						}
					}
		});
	
	}
	
	//小米计费点
	String getMiGoodsId(YLPayParams payInfo){
		// The table is not in index order: for example, TOOL1 gives migoodsId10, which is lhm011.
		// An id outside TOOL1 to TOOL15 matches nothing and returns whatever miGoodsId held from
		// the previous call, or null before any match. getGoodsId must not be null, since equals
		// is called on it.
		if (payInfo.getGoodsId().equals("TOOL1")) {
			miGoodsId = SdkConstant.migoodsId10;
		} else if (payInfo.getGoodsId().equals("TOOL2")) {
			miGoodsId = SdkConstant.migoodsId9;
		} else if (payInfo.getGoodsId().equals("TOOL3")) {
			miGoodsId = SdkConstant.migoodsId11;
		} else if (payInfo.getGoodsId().equals("TOOL4")) {
			miGoodsId = SdkConstant.migoodsId1;
		} else if (payInfo.getGoodsId().equals("TOOL5")) {
			miGoodsId = SdkConstant.migoodsId12;
		} else if (payInfo.getGoodsId().equals("TOOL6")) {
			miGoodsId = SdkConstant.migoodsId13;
		} else if (payInfo.getGoodsId().equals("TOOL7")) {
			miGoodsId = SdkConstant.migoodsId4;
		} else if (payInfo.getGoodsId().equals("TOOL8")) {
			miGoodsId = SdkConstant.migoodsId5;
		} else if (payInfo.getGoodsId().equals("TOOL9")) {
			miGoodsId = SdkConstant.migoodsId2;
		} else if (payInfo.getGoodsId().equals("TOOL10")) {
			miGoodsId = SdkConstant.migoodsId14;
		} else if (payInfo.getGoodsId().equals("TOOL11")) {
			miGoodsId = SdkConstant.migoodsId3;
		} else if (payInfo.getGoodsId().equals("TOOL12")) {
			miGoodsId = SdkConstant.migoodsId6;
		} else if (payInfo.getGoodsId().equals("TOOL13")) {
			miGoodsId = SdkConstant.migoodsId7;
		} else if (payInfo.getGoodsId().equals("TOOL14")) {
			miGoodsId = SdkConstant.migoodsId8;
		} else if (payInfo.getGoodsId().equals("TOOL15")) {
			miGoodsId = SdkConstant.migoodsId15;
		}
		return miGoodsId;
	}
	
	/*
	 * 移动支付
	 */
	private void payMobile(final Activity activity, final YLPayParams payInfo){
		// 支付回调
		GameInterface.IPayCallback billingCallback = new GameInterface.IPayCallback() {
			public void onResult(int resultCode, String billingIndex, Object obj) {
				// Every result code is passed to PayMonitor before it is handled.
				PayMonitor.onPayResult(resultCode, billingIndex);
				// A failure falls back to Xiaomi only on wifi; otherwise the billingIndex string
				// becomes the failure message. A cancel always fails without any fallback. Codes
				// other than 1, 2 and 3 send nothing back to the game.
				switch(resultCode) {
					case 1://成功
						onPluginPaySucceed();
							break;
					case 2://失败
						if(isWifiConnected(activity)){
							miPay(activity , payInfo);
						}else{
							onPluginPayFailed(billingIndex);
						}
							break;
					case 3://取消
						onPluginPayFailed("取消支付");
							break;
				}
			}
		};

		//移动计费点
		if (payInfo.getGoodsId().equals("TOOL1")) {
			// Same TOOL-to-index order as getMiGoodsId; for example TOOL1 gives tgoodsId10, which
			// is 010.
			carrierGoodsId = SdkConstant.tgoodsId10;
		} else if (payInfo.getGoodsId().equals("TOOL2")) {
			carrierGoodsId = SdkConstant.tgoodsId9;
		} else if (payInfo.getGoodsId().equals("TOOL3")) {
			carrierGoodsId = SdkConstant.tgoodsId11;
		} else if (payInfo.getGoodsId().equals("TOOL4")) {
			carrierGoodsId = SdkConstant.tgoodsId1;
		} else if (payInfo.getGoodsId().equals("TOOL5")) {
			carrierGoodsId = SdkConstant.tgoodsId12;
		} else if (payInfo.getGoodsId().equals("TOOL6")) {
			carrierGoodsId = SdkConstant.tgoodsId13;
		} else if (payInfo.getGoodsId().equals("TOOL7")) {
			carrierGoodsId = SdkConstant.tgoodsId4;
		} else if (payInfo.getGoodsId().equals("TOOL8")) {
			carrierGoodsId = SdkConstant.tgoodsId5;
		} else if (payInfo.getGoodsId().equals("TOOL9")) {
			carrierGoodsId = SdkConstant.tgoodsId2;
		} else if (payInfo.getGoodsId().equals("TOOL10")) {
			carrierGoodsId = SdkConstant.tgoodsId14;
		} else if (payInfo.getGoodsId().equals("TOOL11")) {
			carrierGoodsId = SdkConstant.tgoodsId3;
		} else if (payInfo.getGoodsId().equals("TOOL12")) {
			carrierGoodsId = SdkConstant.tgoodsId6;
		} else if (payInfo.getGoodsId().equals("TOOL13")) {
			carrierGoodsId = SdkConstant.tgoodsId7;
		} else if (payInfo.getGoodsId().equals("TOOL14")) {
			carrierGoodsId = SdkConstant.tgoodsId8;
		} else if (payInfo.getGoodsId().equals("TOOL15")) {
			carrierGoodsId = SdkConstant.tgoodsId15;
		}
		// An id outside TOOL1 to TOOL15 leaves carrierGoodsId at its value from an earlier call,
		// or null if none was set.
		PayMonitor.beforePay();
		GameInterface.doBilling(activity, 2, carrierGoodsId, null, billingCallback);
	}
	
	/*
	 * 联通支付
	 */
	private void payUnicom(final Activity activity, final YLPayParams payInfo){
		//联通计费点
		if (payInfo.getGoodsId().equals("TOOL1")) {
			// Same table as payMobile, so both carriers send the same tgoodsId codes for a given
			// TOOL id.
			carrierGoodsId = SdkConstant.tgoodsId10;
		} else if (payInfo.getGoodsId().equals("TOOL2")) {
			carrierGoodsId = SdkConstant.tgoodsId9;
		} else if (payInfo.getGoodsId().equals("TOOL3")) {
			carrierGoodsId = SdkConstant.tgoodsId11;
		} else if (payInfo.getGoodsId().equals("TOOL4")) {
			carrierGoodsId = SdkConstant.tgoodsId1;
		} else if (payInfo.getGoodsId().equals("TOOL5")) {
			carrierGoodsId = SdkConstant.tgoodsId12;
		} else if (payInfo.getGoodsId().equals("TOOL6")) {
			carrierGoodsId = SdkConstant.tgoodsId13;
		} else if (payInfo.getGoodsId().equals("TOOL7")) {
			carrierGoodsId = SdkConstant.tgoodsId4;
		} else if (payInfo.getGoodsId().equals("TOOL8")) {
			carrierGoodsId = SdkConstant.tgoodsId5;
		} else if (payInfo.getGoodsId().equals("TOOL9")) {
			carrierGoodsId = SdkConstant.tgoodsId2;
		} else if (payInfo.getGoodsId().equals("TOOL10")) {
			carrierGoodsId = SdkConstant.tgoodsId14;
		} else if (payInfo.getGoodsId().equals("TOOL11")) {
			carrierGoodsId = SdkConstant.tgoodsId3;
		} else if (payInfo.getGoodsId().equals("TOOL12")) {
			carrierGoodsId = SdkConstant.tgoodsId6;
		} else if (payInfo.getGoodsId().equals("TOOL13")) {
			carrierGoodsId = SdkConstant.tgoodsId7;
		} else if (payInfo.getGoodsId().equals("TOOL14")) {
			carrierGoodsId = SdkConstant.tgoodsId8;
		} else if (payInfo.getGoodsId().equals("TOOL15")) {
			carrierGoodsId = SdkConstant.tgoodsId15;
		}
		debugLog("联通计费点："+carrierGoodsId);
		// The Unicom pay runs on the main looper. carrierGoodsId is read when the Runnable runs, not
		// when it is posted, so a payMobile or payUnicom call in between changes the code sent.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				PayMonitor.beforePay();
				Utils.getInstances().pay(activity, carrierGoodsId,
						new Utils.UnipayPayResultListener() {
							@Override
							public void PayResult(String paycode, int flag, int flag2,String error) {
								// Unlike payMobile, a cancel (flag 3) is handled like a failure:
								// it falls back to Xiaomi on wifi, and otherwise passes the error
								// text. Flags other than 1, 2 and 3 are ignored.
								switch (flag) {
									case 1://成功
										onPluginPaySucceed();
										break;
									case 2://失败
										if(isWifiConnected(activity)){
											miPay(activity ,payInfo);
										}else{
											onPluginPayFailed(error);
										}
											break;
									case 3://取消
										if(isWifiConnected(activity)){
											miPay(activity ,payInfo);
										}else{
											onPluginPayFailed(error);
										}
										break;
								}
							}
						});
			}
		});
		
	}
	
	/*
	 * 电信支付
	 */
	private void payTelecom(final Activity activity, final YLPayParams payInfo){

		//电信计费点
		debugLog("电信计费点："+carrierGoodsId);
		HashMap<String, String> payParams = new HashMap<String, String>();
		// Telecom sends the raw goods id as the tool alias, with no table lookup. carrierGoodsId is
		// never set on this path.
		payParams.put("toolsAlias", payInfo.getGoodsId());  //计费点别名
		payParams.put("priority", "sms");
		EgamePayListener egamePayCallback = new EgamePayListener() {
            @Override
            public void paySuccess(Map<String, String> params) {
                onPluginPaySucceed();
            }

            @Override
            public void payFailed(Map<String, String> params, int errorInt) {
                // A failure falls back to Xiaomi on wifi, as on the other carriers. A cancel,
                // below, always reports failure with no fallback.
                if(isWifiConnected(activity)){
		    miPay(activity ,payInfo);
		}else{
                    onPluginPayFailed("支付失败:"+errorInt);
		}

            }

            @Override
            public void payCancel(Map<String, String> params) {
            	onPluginPayFailed("取消支付");
            }
        };
        PayMonitor.beforePay();
        EgamePay.pay(activity, payParams,egamePayCallback);
		
	}
	
	@Override
	protected void splash(Activity activity) {
		// No splash is shown; the finish is reported at once so the game continues.
		onSplashFinish();      
	}

	@Override
	protected void submitData(Activity activity, YlwqGameData data) {
			// This channel has no data-submit call, so this only logs a warning. goToBBS and
			// releaseResource below do the same.
			Log.w("YlwqPlugin", "渠道无此接口");
	}

	
	/*
	 * 游戏退出界面
	 */
	@Override
	protected void exit(final Activity activity) {
		// Exit goes through two dialogs: Xiaomi's first, and then the Mobile SDK's, but only when
		// Xiaomi returns code 10001. Any other code ends the flow without exiting.
		MiCommplatform.getInstance().miAppExit(activity ,new OnExitListner(){

			@Override
			public void onExit(int code) {
		 	 if(code==10001){
		 		onExitMI(activity);
		 	 }
			}   
        }); 
	}
	private void onExitMI(Activity activity){
		GameInterface.exit(activity, new GameInterface.GameExitCallback(){
	    	// Only confirming here calls onChannelExit. Cancelling does nothing, so the game keeps
	    	// running.
	    	public void onConfirmExit() {
			// 对应的执行退出进程的方法
	    		onChannelExit();
	    	}
	    	public void onCancelExit() {
			// 用户取消退出
		    }
		});
	}

	
	/*
	 * 打开论坛
	 */
	@Override
	protected void goToBBS(Activity activity) {
			Log.w("YlwqPlugin", "渠道无此接口");
	}

	
	@Override
	protected void releaseResource(Activity activity) {
			Log.w("YlwqPlugin", "渠道无此接口");
	}

	@Override
	protected void onCreate(Activity activity) {
		super.onCreate(activity);
		// Sets up the Telecom, monitor, Mobile and Xiaomi SDKs that the pay paths and exit call.
		// The carrier choice and the Unicom setup happen separately, in init.
		EgamePay.init(activity);
		PayMonitor.init(activity);
		PayMonitor.init(activity);
		// 初始化游戏拓展接口
		GameInterface.initializeApp(activity, null, null);

		// 小米初始化
		MiAppInfo app = new MiAppInfo();
		app.setAppId("YOUR_MI_APP_ID");
		app.setAppKey("YOUR_MI_APP_KEY");
		MiCommplatform.Init(activity, app);
		
	}

	@Override
	protected void onResume(Activity activity) {
		
	}

	@Override
	protected void onPause(Activity activity) {
		
	}

	@Override
	protected void onStop(Activity activity) {
		
	}

	@Override
	protected void onDestroy(Activity activity) {
		// Clearing the flag means the first Xiaomi payment in a new activity logs in again before
		// paying.
		isLogin = false;
	}

	/*
	 * wifi判断
	 */
	public static boolean isWifiConnected(Context context) {
        // Checks only the wifi network type. On mobile data this returns false, so a carrier
        // failure there is reported to the game instead of being retried through Xiaomi.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo.isConnected();
    }
	
}
