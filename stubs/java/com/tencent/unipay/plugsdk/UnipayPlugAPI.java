/*
 * Stand-in for Unipay billing (billing is not rebuilt). It answers unpaid: non-zero resultCode and
 * saveNum 0, or UnipayNeedLogin without a user id or key. Only a test's own call to
 * approveNextPaymentForTest makes the next payment answer paid.
 */
package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.os.RemoteException;

public class UnipayPlugAPI {

	/** Coins granted when the payment named no amount. */
	private static final int DEFAULT_SAVE_NUM = 10;
	private static boolean approveNext = false;

	private final Context context;
	private IUnipayServiceCallBack callBack = null;
	private boolean bound = false;
	private String env = "release";
	private String offerId = "";
	private boolean logEnable = false;

	public UnipayPlugAPI(Context context) {
		this.context = context;
	}

	public static void approveNextPaymentForTest() {
		approveNext = true;
	}

	public void setCallBack(IUnipayServiceCallBack callBack) {
		this.callBack = callBack;
	}

	public void bindUnipayService() {
		bound = true;
	}

	public void unbindUnipayService() {
		bound = false;
	}

	public void setEnv(String env) {
		this.env = env;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public void setLogEnable(boolean logEnable) {
		this.logEnable = logEnable;
	}

	public void SaveGameCoinsWithNum(String userId, String userKey, String sessionId,
			String sessionType, String zoneId, String pf, String pfKey, String acctType,
			String saveValue, boolean isCanChange, byte[] resData) throws RemoteException {
		save(userId, userKey, Integer.parseInt(saveValue));
	}

	public void SaveGameCoinsWithoutNum(String userId, String userKey, String sessionId,
			String sessionType, String zoneId, String pf, String pfKey, String acctType,
			byte[] resData) throws RemoteException {
		save(userId, userKey, DEFAULT_SAVE_NUM);
	}

	private void save(String userId, String userKey, int saveNum) throws RemoteException {
		if (!bound) {
			throw new RemoteException("Unipay service is not bound");
		}
		boolean paid = approveNext;
		approveNext = false;
		if (userId == null || userId.isEmpty() || userKey == null || userKey.isEmpty()) {
			callBack.UnipayNeedLogin();
		} else if (paid) {
			callBack.UnipayCallBack(0, 0, 0, 0, saveNum, "paid", "");
		} else {
			callBack.UnipayCallBack(-1, 0, 1, 0, 0, "not paid", "");
		}
	}
}
