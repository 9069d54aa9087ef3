/* Stand-in for XG push's settings: keeps the debug flag. */
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

	static boolean debug = false;

	public static void enableDebug(Context context, boolean enable) {
		debug = enable;
	}
}
