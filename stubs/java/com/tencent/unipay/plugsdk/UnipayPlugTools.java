/* Stand-in for Unipay billing's tools: only logs, under the tag UnipayPlugTools. */
package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.util.Log;

public class UnipayPlugTools {

	private final Context context;

	public UnipayPlugTools(Context context) {
		this.context = context;
	}

	public void setUrlForTest() {
		Log.i("UnipayPlugTools", "setUrlForTest");
	}
}
