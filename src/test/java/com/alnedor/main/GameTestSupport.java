/*
 * Base for the Robolectric game tests. start builds MainActivity and records its controller in
 * started; controllerOf finds a controller there, and destroyStarted closes each one after the
 * test. The SIM operator is set after create but before start, so onCreate runs before the
 * operator is set and every later lifecycle step sees it. logged searches ShadowLog for an exact
 * message, and printed captures System.out while code runs.
 */
package com.alnedor.main;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts MainActivity as Android would, on a given SIM operator, and reads what was printed. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {

	/**
	 * Every controller built by start, in order. Closing them all after each test keeps an
	 * activity from outliving it.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	protected MainActivity start(String simOperator) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		started.add(controller);
		// create has to run first, because the TelephonyManager is reached through the activity.
		MainActivity activity = controller.create().get();
		setSimOperator(activity, simOperator);
		controller.start().postCreate(null).resume().visible();
		return activity;
	}

	protected ActivityController<?> controllerOf(MainActivity activity) {
		for (ActivityController<?> controller : started) {
			if (controller.get() == activity) {
				return controller;
			}
		}
		// An activity not built through start has no controller here.
		throw new IllegalArgumentException("not started here");
	}

	protected static void setSimOperator(Context context, String simOperator) {
		shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(simOperator);
	}

	/**
	 * Only a whole, case-sensitive message match counts; a log line that merely contains msg does
	 * not.
	 */
	protected static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(msg)) {
				return true;
			}
		}
		return false;
	}

	/** What the code run prints to System.out, the game's native stand-in included. */
	protected static String printed(Runnable code) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Autoflush is on, and UTF-8 lets the Chinese output survive the round trip. The finally
		// block puts the real stream back even if code throws.
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			code.run();
		} finally {
			System.setOut(out);
		}
		String text = buffer.toString(StandardCharsets.UTF_8);
		// The captured text is echoed to the real output so it still appears in the test log.
		out.print(text);
		return text;
	}

	@After
	public void destroyStarted() {
		for (ActivityController<?> controller : started) {
			controller.close();
		}
	}
}
