/* Stand-in for the Tencent login platform's logger: writes to the Android log under the tag MSDK. */
package com.tencent.msdk.tools;

import android.util.Log;

public class Logger {

	public static void d(Object msg) {
		Log.d("MSDK", String.valueOf(msg));
	}
}
