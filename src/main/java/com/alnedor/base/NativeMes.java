/*
 * Static bridge between native code and Java: native code calls handMes with a command and twelve
 * strings, which are logged and then dispatched to the single registered SDKListener. mesCallback
 * carries messages the other way, into native code.
 */
package com.alnedor.base;

import android.util.Log;

/**
 * native 与 java 之间的消息传递
 */
public class NativeMes {

	/**
	 * Must be set through setListener before a beginPay or rechargeEnd command arrives, or the
	 * dispatch throws NullPointerException.
	 */
	public static SDKListener sdkListener = null;
	private static String TAG = "NativeMes";

	public static void setListener(SDKListener sl) {
		sdkListener = sl;
	}

	/**
	 * C++ use this
	 * 
	 * @param comm event
	 */
	public static void handMes(String comm, String arg0, String arg1,
			String arg2, String arg3, String arg4, String arg5, String arg6,
			String arg7, String arg8, String arg9, String arg10, String arg11) {

		
		Log.i(TAG, "==============BEGIN===============");
		Log.i(TAG, comm);
		Log.i(TAG, arg0);
		Log.i(TAG, arg1);
		Log.i(TAG, arg2);
		Log.i(TAG, arg3);
		Log.i(TAG, arg4);
		Log.i(TAG, arg5);
		Log.i(TAG, arg6);
		Log.i(TAG, arg7);
		Log.i(TAG, arg8);
		Log.i(TAG, arg9);
		Log.i(TAG, arg10);
		Log.i(TAG, arg11);
		Log.i(TAG, "==============E N D===============");
		// Commands match ignoring case; any other command is only logged. rechargeEnd receives
		// arg0 to arg10 but not arg11.
		if (comm.equalsIgnoreCase("beginPay")) {

			sdkListener.beginPay(comm, arg0, arg1, arg2, arg3, arg4, arg5, arg6,
					arg7, arg8, arg9, arg10, arg11);
		} else if (comm.equalsIgnoreCase("rechargeEnd")) {
			sdkListener.rechargeEnd(comm, arg0, arg1, arg2, arg3, arg4, arg5,
					arg6, arg7, arg8, arg9, arg10);
		}
	}

	/**
	 * C++ function, receives messages from java
	 * */
	public static native void mesCallback(String text, String param0);

}
