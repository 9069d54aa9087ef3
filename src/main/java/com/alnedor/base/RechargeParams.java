/*
 * Holds the eleven strings of a recharge message positionally, margs0 to margs10 in constructor
 * order.
 */
package com.alnedor.base;

import java.io.Serializable;

/**
 * 充值参数
 */
public class RechargeParams implements Serializable{
	
	
	/**
	 * SDKInterFace.rechargeEnd compares this to "success" ignoring case, so a null value there
	 * throws NullPointerException.
	 */
	public String margs0;
	public String margs1;
	public String margs2;
	public String margs3;
	
	public String margs4;
	public String margs5;
	public String margs6;
	public String margs7;
	
	public String margs8;
	public String margs9;
	public String margs10;
	
	
	public RechargeParams() {
		
	}
	public RechargeParams(String arg0,String arg1,String arg2,String arg3,
			String arg4,String arg5,String arg6,String arg7,String arg8,String arg9,String arg10) {
		this.margs0 = arg0;
		this.margs1 = arg1;
		this.margs2 = arg2;
		this.margs3 = arg3;
		
		this.margs4 = arg4;
		this.margs5 = arg5;
		this.margs6 = arg6;
		this.margs7 = arg7;
		
		this.margs8 = arg8;
		this.margs9 = arg9;
		this.margs10 = arg10;
	}
	
	
}
