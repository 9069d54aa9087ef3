/*
 * Declares a native method that hands one purchase result's codes and strings to C++ code.
 */
package com.alnedor.android.tmgp.util;

public class JniBuyCallBack {
	
	//c++ function for buy
	public static native void onBuyResponse(int resultCode, int payChannel, int payState, int provideState, 
		int saveValue, String saveType, String extendInfo);
	
}
