/*
 * Callback contract between NativeMes and the game activity: beginPay carries a command plus
 * twelve strings, rechargeEnd a command plus eleven, and payEnd reports success with a callback
 * name.
 */
package com.alnedor.base;

/**
 * 接收 native 消息的监听者, NativeMes 把 beginPay 与 rechargeEnd 交给它
 */
public interface SDKListener {

	public void beginPay(String comm,String args0,String args1,
			String args2,String args3,String args4,
			String args5,String args6,String args7,
			String args8,String args9,String args10,
			String args11);

	public void payEnd(boolean ifsucc,String callBackFuc);

	public void rechargeEnd(String comm, String args0,String args1, String args2,
			String args3, String args4, String args5,
			String args6, String args7, String args8,
			String args9,
			String args10);
}
