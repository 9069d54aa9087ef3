/*
 * Stand-in for XG push: its server can't be had, so this small replacement works on this machine.
 * It keeps the registered account, and schedules each local message with AlarmManager to open
 * its activity at the message's date, hour and minute.
 */
package com.tencent.android.tpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class XGPushManager {

	public static final int ERROR_NO_ACCOUNT = -1;

	private static String account = null;
	private static String token = null;
	private static long lastMessageId = 0;
	private static final List<PendingIntent> localMessages = new ArrayList<PendingIntent>();

	public static void unregisterPush(Context context, XGIOperateCallback callback) {
		account = null;
		token = null;
		callback.onSuccess(null, 0);
	}

	/**
	 * Unlike XG push, which answers after its server replies, this calls the callback at once on
	 * the caller's thread.
	 */
	public static void registerPush(Context context, String newAccount, XGIOperateCallback callback) {
		if (newAccount == null || newAccount.isEmpty()) {
			callback.onFail(null, ERROR_NO_ACCOUNT, "account is empty");
			return;
		}
		account = newAccount;
		token = UUID.randomUUID().toString();
		callback.onSuccess(token, 0);
	}

	public static long addLocalNotification(Context context, XGLocalMessage msg) {
		long at;
		try {
			at = new SimpleDateFormat("yyyyMMddHHmm").parse(msg.date + msg.hour + msg.min).getTime();
		} catch (ParseException e) {
			return -1;
		}
		long id = ++lastMessageId;
		Intent open = new Intent().setClassName(msg.packageName, msg.activity)
				.putExtra("title", msg.title).putExtra("content", msg.content)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(context, (int) id, open,
				PendingIntent.FLAG_IMMUTABLE);
		// No notification is posted; the alarm opens the activity directly.
		alarms(context).set(AlarmManager.RTC_WAKEUP, at, pending);
		localMessages.add(pending);
		return id;
	}

	public static void clearLocalNotifications(Context context) {
		for (PendingIntent pending : localMessages) {
			alarms(context).cancel(pending);
		}
		localMessages.clear();
	}

	private static AlarmManager alarms(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}
}
