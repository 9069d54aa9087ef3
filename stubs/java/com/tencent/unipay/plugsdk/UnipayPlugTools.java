/* Stand-in for Unipay billing's tools: only keeps what it is told. */
package com.tencent.unipay.plugsdk;

import android.content.Context;

public class UnipayPlugTools {

	private final Context context;
	private boolean testUrl = false;

	public UnipayPlugTools(Context context) {
		this.context = context;
	}

	public void setUrlForTest() {
		testUrl = true;
	}
}
