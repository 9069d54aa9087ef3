/* Stand-in for Unipay billing's result callback. */
package com.tencent.unipay.plugsdk;

import android.os.RemoteException;

public interface IUnipayServiceCallBack {

	void UnipayNeedLogin() throws RemoteException;

	void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState,
			int saveNum, String resultMsg, String extendInfo) throws RemoteException;

	/**
	 * An empty class here, unlike an AIDL Stub, which extends Binder.
	 */
	public static abstract class Stub implements IUnipayServiceCallBack {
	}
}
