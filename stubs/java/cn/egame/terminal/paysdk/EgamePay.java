/*
 * Stand-in for eGame billing (billing is not rebuilt): an empty toolsAlias fails, any other is
 * cancelled unless a test's own call to approveNextPaymentForTest made the next one succeed.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	public static final int ERROR_NO_ALIAS = -1;

	private static boolean approveNext = false;
	private static Activity initialized = null;

	public static void approveNextPaymentForTest() {
		approveNext = true;
	}

	public static void init(Activity activity) {
		initialized = activity;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		String alias = params.get("toolsAlias");
		boolean paid = approveNext;
		approveNext = false;
		if (alias == null || alias.isEmpty()) {
			listener.payFailed(params, ERROR_NO_ALIAS);
		} else if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payCancel(params);
		}
	}
}
