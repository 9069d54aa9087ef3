/* Stand-in for eGame analytics: only logs under the tag EgameAgent. */
package cn.egame.terminal.sdk.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Ignores context; events only reach logcat, unlike eGame's real analytics.
 */
public class EgameAgent {

	private static final String TAG = "EgameAgent";

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}

	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onEvent(Context context, String event) {
		Log.i(TAG, event);
	}

	public static void onEvent(Context context, String event, Map<String, String> params) {
		Log.i(TAG, event + " " + params);
	}
}
