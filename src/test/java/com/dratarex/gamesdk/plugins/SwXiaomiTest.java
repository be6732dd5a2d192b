/*
 * Drives the YlwqSdk singleton as a game would and checks what reaches its listener and the log.
 * Each test gets a fresh Activity, a listener that appends one string per callback, and an
 * onCreate call. The public static fields of GameInterface, Utils and EgamePay and the code fields
 * of MiCommplatform set each channel's answer. The tests pin which channel the IMSI picks, which
 * message each code becomes, and what Wi-Fi and onDestroy change.
 */
package com.dratarex.gamesdk.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.dratarex.gamesdk.YLPayParams;
import com.dratarex.gamesdk.YlwqGameData;
import com.dratarex.gamesdk.YlwqSdk;
import com.dratarex.gamesdk.YlwqSdkListener;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * 每个任务一个短测试，再测任务所依的规则；结果经游戏的监听读出
 */
@RunWith(RobolectricTestRunner.class)
public class SwXiaomiTest {

	/**
	 * Index i is goods TOOL(i+1); for example, TOOL3 must bill as lhm012 on Xiaomi and 011 on the
	 * carriers.
	 */
	private static final String[] TOOLS_MI = { "lhm011", "lhm010", "lhm012", "lhm001", "lhm013", "lhm014", "lhm005",
			"lhm006", "lhm002", "lhm015", "lhm004", "lhm007", "lhm008", "lhm009", "lhm016" };
	private static final String[] TOOLS_CARRIER = { "010", "009", "011", "001", "012", "013", "004", "005", "002",
			"014", "003", "006", "007", "008", "015" };

	private final List<String> results = new ArrayList<String>();
	/**
	 * The same instance serves every test, so setUp replaces its listener each time.
	 */
	private final YlwqSdk sdk = YlwqSdk.getInstance();
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).create().get();
		sdk.setListener(new YlwqSdkListener() {
			public void onInitSucceed() {
				results.add("init");
			}

			public void onPaySucceed() {
				results.add("paid");
			}

			public void onPayFailed(String msg) {
				results.add(msg);
			}

			public void onSplashFinish() {
				results.add("splash");
			}

			public void onChannelExit() {
				results.add("exit");
			}
		});
		sdk.onCreate(activity);
	}

	/**
	 * Puts the IMSI (null for none) in place before init, then drops the "init" result so
	 * assertions see only later callbacks.
	 */
	private void init(String imsi) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
		sdk.init(activity);
		results.clear();
	}

	/**
	 * After this, the tests expect a carrier failure to reach the game as 充值失败 instead of the
	 * carrier's own text; compare mobilePayFailsWithTheBillingIndex.
	 */
	private void wifi() {
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
	}

	private void pay(String goodsId) {
		sdk.pay(activity, new YLPayParams("order1", goodsId));
		// Runs work queued on the main looper; the Unicom result arrives only then (see
		// unicomPayRunsOnTheMainLooper).
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 断言游戏收到的结果，然后清空 */
	private void assertResults(String... expected) {
		// With no arguments, this asserts that nothing arrived.
		assertEquals(Arrays.asList(expected), results);
		results.clear();
	}

	/** 自上次读取以来的日志 */
	private String logs() {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Each entry becomes a "tag msg" line, so a search for "\n" plus a tag plus a space
			// matches only a line with that tag.
			text.append(item.tag).append(' ').append(item.msg).append('\n');
		}
		// Clearing makes each call return only what was logged since the previous call; a bare
		// logs() call discards output.
		ShadowLog.clear();
		return text.toString();
	}

	@Test
	public void appStartCreatesThePluginAndLoadsTheLibrary() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
		assertTrue(logs().contains("YlwqSdk MGApplication onCreate"));
	}

	@Test
	public void activityCreateSetsUpTheChannels() {
		assertTrue(logs().contains("PayMonitor init"));
		init(null);
		pay("TOOL1");
		assertResults("登陆成功，请重新发起支付！");
	}

	@Test
	public void initReportsSuccessThenLogsUnicomInit() {
		// Sets the IMSI directly, because init() would clear the "init" result this test checks.
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId("460001234567890");
		sdk.init(activity);
		assertResults("init");
		String logs = logs();
		assertTrue(logs.contains("isSMS：移动"));
		assertTrue(logs.contains("联通初始化：初始化完成"));
	}

	@Test
	public void imsiPrefixesChooseTheRoute() {
		// Each prefix gets a 10-digit suffix, so 46003 becomes 460031234567890 and must log under
		// EgamePay; null and a non-460 IMSI both go to MiCommplatform.
		String[] imsis = { null, "310260000000000", "46000", "46001", "46002", "46003", "46004", "46005", "46006",
				"46007", "46009", "46011" };
		String[] routes = { "MiCommplatform", "MiCommplatform", "GameInterface", "Utils", "GameInterface", "EgamePay",
				"GameInterface", "EgamePay", "Utils", "GameInterface", "Utils", "EgamePay" };
		for (int i = 0; i < imsis.length; i++) {
			init(imsis[i] == null ? null : imsis[i] + "1234567890");
			logs();
			pay("TOOL1");
			assertTrue(imsis[i], logs().contains("\n" + routes[i] + " "));
		}
	}

	@Test
	public void xiaomiPayLogsInFirstThenPays() {
		init(null);
		// With no SIM, the first payment only logs in; the second reaches miUniPay, whose default
		// code -18003 comes back as 充值失败.
		pay("TOOL1");
		assertResults("登陆成功，请重新发起支付！");
		pay("TOOL1");
		assertResults("充值失败");
		assertTrue(logs().contains("miUniPay order1 lhm011 x1: -18003"));
	}

	@Test
	public void xiaomiPayCodes() {
		init(null);
		// A failed login answers each payment with 请先登录, so the next payment tries to log in
		// again.
		MiCommplatform.getInstance().loginCode = -102;
		pay("TOOL1");
		pay("TOOL1");
		assertResults("请先登录", "请先登录");
		MiCommplatform.getInstance().loginCode = 0;
		pay("TOOL1");
		results.clear();
		// Four payments give only three results, so one of these codes reaches the game with no
		// callback.
		int[] codes = { 0, -18004, -18006, -1 };
		for (int code : codes) {
			MiCommplatform.getInstance().payCode = code;
			pay("TOOL1");
		}
		assertResults("paid", "充值取消", "充值失败");
	}

	@Test
	public void mobilePayFailsWithTheBillingIndex() {
		init("460001234567890");
		logs();
		pay("TOOL1");
		assertResults("010");
		String logs = logs();
		// PayMonitor must bracket the billing call on consecutive lines: beforePay, then
		// doBilling, then onPayResult with the same code and index.
		assertTrue(logs.contains("PayMonitor beforePay\nGameInterface doBilling 010: 2\nPayMonitor onPayResult 2 010"));
	}

	@Test
	public void mobilePayResults() {
		init("460001234567890");
		GameInterface.payResult = 1;
		pay("TOOL1");
		GameInterface.payResult = 3;
		pay("TOOL1");
		assertResults("paid", "取消支付");
		GameInterface.payResult = 2;
		wifi();
		pay("TOOL1");
		assertResults("充值失败");
	}

	@Test
	public void toolTablesKeepTheirOneOrder() {
		// With Wi-Fi on, each carrier failure also logs a Xiaomi purchase, so one payment checks
		// both tables.
		wifi();
		for (String imsi : new String[] { "460001234567890", "460011234567890" }) {
			init(imsi);
			for (int i = 0; i < 15; i++) {
				logs();
				pay("TOOL" + (i + 1));
				String logs = logs();
				// For example, TOOL1 on the mobile IMSI needs " 010: 2" and " lhm011 x1"; the 2
				// holds only while the failing default result stays in place.
				assertTrue(logs, logs.contains(" " + TOOLS_CARRIER[i] + ": 2"));
				assertTrue(logs, logs.contains(" " + TOOLS_MI[i] + " x1"));
			}
		}
	}

	@Test
	public void unicomPayRunsOnTheMainLooper() {
		init("460011234567890");
		// Calls the SDK directly, not pay(), to show that nothing arrives before the main looper
		// runs.
		sdk.pay(activity, new YLPayParams("order1", "TOOL1"));
		assertResults();
		shadowOf(Looper.getMainLooper()).idle();
		assertResults("支付失败");
		assertTrue(logs().contains("联通计费点：010"));
	}

	@Test
	public void unicomPayResults() {
		init("460011234567890");
		Utils.flag = 1;
		pay("TOOL1");
		Utils.flag = 3;
		pay("TOOL1");
		// Flag 1 becomes paid and flag 3 becomes 支付取消; once Wi-Fi is on, both 3 and 2 give 充值失败.
		assertResults("paid", "支付取消");
		wifi();
		pay("TOOL1");
		Utils.flag = 2;
		pay("TOOL1");
		assertResults("充值失败", "充值失败");
	}

	@Test
	public void telecomPaySendsTheGoodsIdBySms() {
		init("460031234567890");
		pay("TOOL1");
		// Without Wi-Fi, the failure arrives as 支付失败: followed by EgamePay.errorCode, which is -1
		// here.
		assertResults("支付失败:-1");
		String logs = logs();
		assertTrue(logs.contains("toolsAlias=TOOL1"));
		assertTrue(logs.contains("priority=sms"));
	}

	@Test
	public void telecomPayResults() {
		init("460031234567890");
		EgamePay.result = 1;
		pay("TOOL1");
		EgamePay.result = 3;
		pay("TOOL1");
		assertResults("paid", "取消支付");
		EgamePay.result = 2;
		wifi();
		pay("TOOL1");
		assertResults("充值失败");
	}

	@Test
	public void splashFinishes() {
		// The result is expected before splash() returns, with no looper idle.
		sdk.splash(activity);
		assertResults("splash");
	}

	@Test
	public void exitConfirmedTellsTheGame() {
		sdk.exit(activity);
		assertResults("exit");
	}

	@Test
	public void exitOnlyOnCode10001AndConfirm() {
		// Exit code 10002, and 10001 with the mobile exit cancelled, must both leave the game
		// without an exit callback.
		MiCommplatform.getInstance().exitCode = 10002;
		sdk.exit(activity);
		MiCommplatform.getInstance().exitCode = 10001;
		GameInterface.confirmExit = false;
		sdk.exit(activity);
		assertResults();
	}

	@Test
	public void missingCallsWarn() {
		logs();
		sdk.submitData(activity, new YlwqGameData());
		sdk.goToBBS(activity);
		sdk.releaseResource(activity);
		// split gives one piece more than the number of matches, since a newline always follows
		// the last match, so this counts exactly three warnings.
		assertEquals(3, logs().split("YlwqPlugin 渠道无此接口").length - 1);
	}

	@Test
	public void destroyClearsTheLogin() {
		init(null);
		pay("TOOL1");
		sdk.onResume(activity);
		sdk.onPause(activity);
		sdk.onStop(activity);
		pay("TOOL1");
		// Resume, pause and stop keep the login, so the second payment fails at Xiaomi; after
		// onDestroy, the third payment logs in again.
		sdk.onDestroy(activity);
		pay("TOOL1");
		assertResults("登陆成功，请重新发起支付！", "充值失败", "登陆成功，请重新发起支付！");
	}
}
