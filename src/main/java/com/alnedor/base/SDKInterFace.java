/*
 * Base for platform payment adapters, where lifecycle and purchase hooks default to doing nothing
 * and subclasses override them. onCreate stores the activity and saved state that later calls
 * depend on, so it must run before payEnd or consumeEnd. Each of those two posts a Runnable to the
 * UI thread, which sends one native message through NativeMes.mesCallback with seven values joined
 * by strpot. rechargeEnd turns a successful recharge into a consumeEnd message.
 */
package com.alnedor.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**  
 * 
 * 支付接口  
 */

public class SDKInterFace {
	
	/**
	 * Result codes; MSDKInWali reports ERROR_API_ERROR when a Unipay call throws RemoteException.
	 */
	static public int PAY_SUCCESS = 0;
	static public int ERROR_API_ERROR = 1;
	static public int ERROR_USE_CANCALE = 2;
	
	protected Activity mMainActivity = null;
	protected Bundle mSavedInstanceState = null;
	/**
	 * Separator between values, e.g. payEnd(0,1,2,0,60,"ok","x") sends
	 * "0MSI#1MSI#2MSI#0MSI#60MSI#okMSI#x".
	 */
	protected String strpot = "MSI#";
	/**
	 * 0 here; MSDKInWali sets it to 1 in an instance initialiser.
	 */
	public int SDK_TYPE = 0;
	

	public void onCreate(Activity main ,Bundle save){
		mMainActivity = main;
		mSavedInstanceState = save;
	}
	public void onPause(){};
	public void onResume(){};
	public void onDestroy(){};
	public void onConfigurationChanged(Configuration newConfig){};
	public void onActivityResult(int requestCode, int resultCode, Intent data){};
	public void onSaveInstanceState(Bundle outState){};
	public void onNewIntent(Intent intent){};
	
	public void onStart(){};
	public void onStop(){};
	
	public void onBuy(BuyParams bp){};
	
	public void registerXinGe(String account){};
	
	public void rechargeEnd(RechargeParams rp){
		String state = rp.margs0;
		// Only "success", in any case, leads to consumeEnd; any other state does nothing.
		if(state.equalsIgnoreCase("success")){
			consumeEnd();
		}
	}
	
	
	public void payEnd(int resultCode, int payChannel, int payState, 
			int providerState, int saveNum, String resultMsg, String extendInfo ){
		// The values are copied into the Runnable, so the message sent later matches this call.
		mMainActivity.runOnUiThread(new PayEndRunnable(resultCode, payChannel, payState, 
				 providerState,  saveNum,  resultMsg,  extendInfo ));
	}
	
	class  PayEndRunnable implements Runnable{
		public int resultCode;
		public int payChannel;
		public int payState;
		public int providerState;
		public int saveNum;
		public String resultMsg;
		public  String extendInfo;
		public PayEndRunnable(int tresultCode,int tpayChannel,int tpayState,
				int tproviderState,int tsaveNum,String tresultMsg,String textendInfo){
			
			this.resultCode = tresultCode;
			this.payChannel = tpayChannel;
			this.payState = tpayState;
			this.providerState = tproviderState;
			this.saveNum = tsaveNum;
			this.resultMsg = tresultMsg;
			this.extendInfo = textendInfo;
		}

		@Override
		public void run() {
			NativeMes.mesCallback("payBack", 
					""+resultCode+strpot+payChannel+strpot+payState+strpot+providerState+strpot+saveNum+strpot+resultMsg+strpot+extendInfo);	
		}
		
	}
	
	public void consumeEnd(){
		mMainActivity.runOnUiThread(new ConsumeEndRunnable());
	}
	
	/**
	 * Sends fixed values, giving "0MSI#0MSI#0MSI#0MSI#0MSI#NULLMSI#NULL" under the consumeEnd
	 * command.
	 */
	class  ConsumeEndRunnable implements Runnable{
		public int resultCode = 0;
		public int payChannel = 0;
		public int payState = 0;
		public int providerState = 0;
		public int saveNum= 0;
		public String resultMsg = "NULL";
		public String extendInfo = "NULL";
		
		public ConsumeEndRunnable(){
			
		}
		
		@Override
		public void run() {
			NativeMes.mesCallback("consumeEnd",
					""+resultCode+strpot+payChannel+strpot+payState+strpot+providerState+strpot+saveNum+strpot+resultMsg+strpot+extendInfo);
		}
		
	}
	
	public int getSdkType(){
		return SDK_TYPE;
	}
	
}
