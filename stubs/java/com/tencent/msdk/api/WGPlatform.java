/*
 * Stand-in for the Tencent login platform (sign-in is not rebuilt): it remembers the game activity
 * and app info it was initialised with and logs each call through Logger.
 */
package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.msdk.tools.Logger;

public class WGPlatform {

	private static Activity gameActivity = null;
	private static MsdkBaseInfo baseInfo = null;

	/** True for another activity while the one initialised is alive. */
	public static boolean IsDifferentActivity(Activity activity) {
		return gameActivity != null && gameActivity != activity && !gameActivity.isDestroyed();
	}

	public static void Initialized(Activity activity, MsdkBaseInfo info) {
		gameActivity = activity;
		baseInfo = info;
		Logger.d("Initialized " + info.qqAppId + " " + info.wxAppId + " " + info.offerId);
	}

	public static void WGSetPermission(int perm) {
		Logger.d("WGSetPermission " + perm);
	}

	public static boolean handleCallback(Intent intent) {
		Logger.d("handleCallback " + intent);
		return intent != null;
	}

	/** An intent from the game hall carries the extra platform=hall. */
	public static boolean wakeUpFromHall(Intent intent) {
		return intent != null && "hall".equalsIgnoreCase(intent.getStringExtra("platform"));
	}

	public static void onPause() {
		Logger.d("onPause");
	}

	public static void onResume() {
		Logger.d("onResume");
	}

	public static void onDestory(Activity activity) {
		if (activity == gameActivity) {
			gameActivity = null;
			baseInfo = null;
		}
		Logger.d("onDestory");
	}
}
