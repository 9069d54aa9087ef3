/*
 * Robolectric tests of MainActivity beyond launch and payment. Each test starts the activity on a
 * chosen SIM operator through GameTestSupport.start, drives it through its ActivityController or
 * calls its methods, then checks one of three things: lines in the Android log from the stubbed
 * platform and analytics classes, text printed to System.out, or what Robolectric's shadows
 * recorded. Log checks compare whole messages, so they depend on the exact strings those stub
 * classes write under the tags MSDK and EgameAgent.
 */
package com.alnedor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alnedor.android.tmgp.util.JniBuyCallBack;
import com.alnedor.android.tmgp.util.MSDKInWali;
import com.tencent.android.tpush.service.XGPushService;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tmgp.xxqne.wxapi.WXEntryActivity;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Around the game: lifecycle, device checks, push, the WeChat entry and native calls. */
public class DeviceTest extends GameTestSupport {

	@Test
	public void lifecycleReachesThePlatformAndEGameAnalyticsOnlyOnA46003Sim() {
		// 46003 is the operator that checkPhone(3) accepts, and EgameAgent calls are expected only
		// on such a SIM.
		MainActivity activity = start("46003");
		ActivityController<?> controller = controllerOf(activity);
		assertTrue(logged("MSDK", "onResume"));
		assertTrue(logged("EgameAgent", "onResume"));
		controller.pause();
		assertTrue(logged("MSDK", "onPause"));
		assertTrue(logged("EgameAgent", "onPause"));

		// The WGPlatform stub treats an intent as coming from the hall only when its platform
		// extra is hall, ignoring case, so qq below counts as not from the hall.
		Intent fromHall = new Intent().putExtra("platform", "hall");
		controller.newIntent(fromHall);
		assertTrue(logged("MSDK", "LoginPlatform is Hall"));
		assertTrue(logged("MSDK", "handleCallback " + fromHall));
		Intent fromQQ = new Intent().putExtra("platform", "qq");
		controller.newIntent(fromQQ);
		assertTrue(logged("MSDK", "LoginPlatform is not Hall"));
		assertTrue(logged("MSDK", "handleCallback " + fromQQ));

		// Once destroyed, the first activity is no longer the live platform activity, so the next
		// start must not finish. ShadowLog.clear drops the earlier EgameAgent lines, so the empty
		// check sees only the 46001 run.
		controller.stop().destroy();
		assertTrue(logged("MSDK", "onDestory"));
		ShadowLog.clear();
		assertFalse(start("46001").isFinishing());
		assertTrue(logged("MSDK", "onResume"));
		assertTrue(ShadowLog.getLogsForTag("EgameAgent").isEmpty());
	}

	@Test
	public void checkPhoneMatchesEachOperatorList() {
		MainActivity activity = start("46001");
		// Row type-1 lists the operators for which checkPhone(type) must be true, and every other
		// type from 1 to 4 must be false, so type 4 matches none. For example, 46002 gives true
		// only for checkPhone(1).
		String[][] operatorsByType = {{"46000", "46002", "46007"}, {"46001"}, {"46003"}};
		for (int type = 1; type <= 3; type++) {
			for (String operator : operatorsByType[type - 1]) {
				setSimOperator(activity, operator);
				for (int other = 1; other <= 4; other++) {
					assertEquals(operator + " " + other, type == other, activity.checkPhone(other));
				}
			}
		}
		// An operator in none of the lists fails types 1 to 3.
		setSimOperator(activity, "31026");
		assertFalse(activity.checkPhone(1) || activity.checkPhone(2) || activity.checkPhone(3));
	}

	@Test
	public void connectionAndVersion() {
		MainActivity activity = start("46000");
		ConnectivityManager connectivity =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The arguments are detailed state, network type, subtype, isAvailable and state. A
		// connected Wi-Fi network must count as available; a disconnected mobile network and no
		// active network (null) must not.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED));
		assertTrue(activity.isConnectionAvailable());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.DISCONNECTED));
		assertFalse(activity.isConnectionAvailable());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertFalse(activity.isConnectionAvailable());

		assertEquals("1.0", activity.getVersion());
	}

	@Test
	public void registerXinGeRegistersTheAccountAndNamesItToBugly() {
		MainActivity activity = start("46000");
		// The pattern expects, in order, an unregister success, a report that the push service
		// process did not start (no running services are shadowed yet) and a registration success.
		// (?s) lets .* span lines.
		String out = printed(() -> activity.registerXinGe("player1"));
		assertTrue(out, out.matches("(?s).*反注册成功!\n.*服务进程没有正常启动!\n.*ms 信鸽终端注册成功!\n"));
		// The account is expected to become the Bugly crash-report user id.
		assertEquals("player1", CrashReport.getUserId());

		// Shadowing XGPushService as running flips the service check. An empty account then makes
		// the XGPushManager stub call onFail with "account is empty", which the game prints.
		ActivityManager.RunningServiceInfo push = new ActivityManager.RunningServiceInfo();
		push.service = new ComponentName(activity, XGPushService.class);
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(push));
		out = printed(() -> activity.registerXinGe(""));
		assertTrue(out, out.matches("(?s).*服务进程正常启动!\n.*ms 信鸽终端注册失败! account is empty\n"));
	}

	@Test
	public void addLocalNotificationKeepsOneOpeningTheGameAtNowPlusSeconds() throws Exception {
		MainActivity activity = start("46000");
		long now = System.currentTimeMillis();
		// The first message is for 60 s ahead, but only one alarm may remain below, so the 300 s
		// call must replace it.
		printed(() -> activity.addLocalNotification(60));
		String out = printed(() -> activity.addLocalNotification(300));

		// The printed time has minute precision, so it can fall up to a minute before now + 300 s;
		// the 5 s upper margin covers time passing after now is taken. For example, now 12:00:40
		// gives 12:05:40, printed 12:05, which is 40 s early.
		Matcher at = Pattern.compile("addLocalNotification: (\\d{8}) (\\d\\d):(\\d\\d)\n").matcher(out);
		assertTrue(out, at.find());
		long printedAt = new SimpleDateFormat("yyyyMMddHHmm")
				.parse(at.group(1) + at.group(2) + at.group(3)).getTime();
		assertTrue(printedAt > now + 300_000 - 60_000 && printedAt <= now + 300_000 + 5_000);

		List<ShadowAlarmManager.ScheduledAlarm> alarms =
				shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE))
						.getScheduledAlarms();
		assertEquals(1, alarms.size());
		// The XGPushManager stub builds the alarm time from the same date, hour and minute, so it
		// must equal the printed minute exactly.
		assertEquals(printedAt, alarms.get(0).triggerAtTime);
		assertEquals(new ComponentName("com.tencent.tmgp.xxqne", "com.alnedor.main.MainActivity"),
				shadowOf(alarms.get(0).operation).getSavedIntent().getComponent());
	}

	@Test
	public void weChatEntryHandsItsIntentToThePlatformAndFinishes() {
		// The extra only travels along; the entry activity hands the whole intent to
		// WGPlatform.handleCallback, which logs it under MSDK, and finishes during setup.
		Intent callback = new Intent().putExtra("_wxapi_command_type", 1);
		try (ActivityController<WXEntryActivity> controller =
				Robolectric.buildActivity(WXEntryActivity.class, callback).setup()) {
			assertTrue(controller.get().isFinishing());
			assertTrue(logged("MSDK", "handleCallback " + controller.get().getIntent()));
		}
	}

	@Test
	public void nativeBuyResponseReachesTheGame() {
		start("46000");
		// The seven arguments must reach the game, which prints them space-separated in the same
		// order.
		assertEquals("onBuyResponse: 0 1 0 0 60 coins bill1\n",
				printed(() -> JniBuyCallBack.onBuyResponse(0, 1, 0, 0, 60, "coins", "bill1")));
	}

	@Test
	public void theLoginPlatformSdkReportsItsOwnType() {
		assertEquals(1, new MSDKInWali().getSdkType());
	}
}
