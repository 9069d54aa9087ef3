/*
 * Connects the game activity to the MSDK platform, the Unipay payment service and, depending on
 * the phone check, one of two carrier payers. Lifecycle calls are forwarded to WGPlatform. onStart
 * binds Unipay and creates the carrier payer that onBuy later uses, so onStart must run before
 * onBuy. onBuy routes by channel: 3 goes to MMPay, 6 goes to EGamePay, and anything else goes to
 * Unipay with session values chosen by platform type. Unipay results come back through the stub
 * callback, which passes them to payEnd so they reach native code on the UI thread.
 */
package com.alnedor.android.tmgp.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import cn.egame.terminal.sdk.log.EgameAgent;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.tools.Logger;
import com.tencent.tmgp.xxqne.R;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.plugsdk.UnipayPlugTools;
import com.alnedor.base.BuyParams;
import com.alnedor.base.SDKInterFace;
import com.alnedor.main.MainActivity;
import com.alnedor.sdks.EGamePay;
import com.alnedor.sdks.MMPay;

import java.io.ByteArrayOutputStream;

public class MSDKInWali extends SDKInterFace {

	/**
	 * Hides the base class field of the same name; super.onCreate still has to run because payEnd
	 * reads the base field.
	 */
	protected MainActivity mMainActivity = null;
	
	
	/**
	 * Replaced and bound in each onStart, and unbound in onStop, so a Unipay purchase has to
	 * happen between those two calls.
	 */
	private UnipayPlugAPI unipayAPI = null;
	/**
	 * Set only when checkPhone(1) holds in onStart, and that is the precondition for a channel 3
	 * purchase.
	 */
	private MMPay mmPay = null;
	/**
	 * Set only when checkPhone(1) fails and checkPhone(3) holds, and that is the precondition for
	 * a channel 6 purchase.
	 */
	private EGamePay eGamePay = null;
	
	/// 米大师 offerId
	private String offerId = "YOUR_OFFER_ID"; 
	
	/// QQ appId appKey
	private String qqAppId = "YOUR_QQ_APP_ID"; 
	private String qqAppKey = "YOUR_QQ_APP_KEY";  
	
	/// 微信 appId appKey
	private String wxAppId = "YOUR_WX_APP_ID"; 
	private String wxAppKey = "YOUR_WX_APP_KEY"; 
	
	/// session_id、session_type用于根据用户openid和openkey获取平台uin
	private String sessionId = "";
	/**
	 * Both values are set in onBuy only for platform types 1 and 2; any other type keeps the
	 * values from the previous purchase, or "".
	 */
	private String sessionType = "";
	/// 分区id 从1开始
	private String zoneId = "1";
	/// 充值游戏币数量
	private String buyCount = "";
	/// 账户类型 目前是 common
	private String acctType = "common";
	/// 支付界面显示的游戏币图片
	private int resId = 0;
	/**
	 * PNG bytes of the resId drawable, rebuilt on every Unipay purchase.
	 */
	private byte[] appResData = null;
	
	private String userId = "";
	private String userKey = "";
	private String pf = "";
	private String pfKey = "";
	
	{ SDK_TYPE=1; }
	
	@Override
	public void onCreate(Activity main, Bundle save) {
		super.onCreate(main, save);
		
		mMainActivity = (MainActivity) main;

		// When a different activity is reported, this one finishes and every step of
		// initialisation is skipped, Bugly included.
		if (WGPlatform.IsDifferentActivity(mMainActivity)) {
			Logger.d("Warning!Reduplicate game activity was detected.Activity will finish immediately.");
			mMainActivity.finish();
		} else {
			// 初始化base info
			MsdkBaseInfo baseInfo = new MsdkBaseInfo();
			baseInfo.qqAppId  = qqAppId;
			baseInfo.qqAppKey =qqAppKey;
			baseInfo.wxAppId = wxAppId;
			baseInfo.wxAppKey = wxAppKey;
			baseInfo.offerId = offerId;
			WGPlatform.Initialized(mMainActivity, baseInfo);

			WGPlatform.WGSetPermission(16777215);

			
			Logger.d(mMainActivity.getIntent());

			// Processes the launch intent, so a platform callback that started the activity is not
			// lost.
			WGPlatform.handleCallback(mMainActivity.getIntent());
			
			// Bugly
			String bugly_appid = "YOUR_BUGLY_APP_ID";
			boolean bugly_debug = true;
			CrashReport.initCrashReport(mMainActivity.getApplicationContext(), bugly_appid, bugly_debug);
		}			
	}

	@Override
	public void onPause() {
		WGPlatform.onPause();
		// EgameAgent is paused and resumed under the same checkPhone(3) test that creates
		// eGamePay.
		if(mMainActivity.checkPhone(3)){
	    	EgameAgent.onPause(mMainActivity);
	    }
	}

	@Override
	public void onResume() {
		WGPlatform.onResume();
		if(mMainActivity.checkPhone(3)){
	    	EgameAgent.onResume(mMainActivity);
	    }
		
	}

	
	@Override
	public void onDestroy() {
		WGPlatform.onDestory(mMainActivity);

	}

	@Override
	public void onNewIntent(Intent intent) {
		// Both branches hand the intent to handleCallback; only the log text is different.
		if (WGPlatform.wakeUpFromHall(intent)) {
			Logger.d("LoginPlatform is Hall");
			Logger.d(intent);
			WGPlatform.handleCallback(intent);
		} else {
			Logger.d("LoginPlatform is not Hall");
			Logger.d(intent);
			WGPlatform.handleCallback(intent);
		}
	}

	
	@Override
	public void onStart() {
		
		unipayAPI = new UnipayPlugAPI(mMainActivity);
		unipayAPI.setCallBack(unipayStubCallBack);
		unipayAPI.bindUnipayService();
		
		// checkPhone(1) is tested first, so when both checks would pass only mmPay is created.
		if(mMainActivity.checkPhone(1)){
			mmPay = new MMPay();
			mmPay.onCreate(mMainActivity, this.mSavedInstanceState);
		}else if(mMainActivity.checkPhone(3)){
			eGamePay = new EGamePay();
			eGamePay.onCreate(mMainActivity, this.mSavedInstanceState);
		}
	}

	
	@Override
	public void onStop() {
		unipayAPI.unbindUnipayService();
	}
	
	
	@Override
	public void onBuy(BuyParams bp) {
		// Channel 3 dereferences mmPay, so it relies on onStart having created it.
		if(bp.channel == 3){
			//mm
		    String paycode = mmPay.getPayCode(bp.packid); 
			String orderid = mmPay.order(paycode,1,"");
			System.out.println("orderid = "+orderid);
		}
		else if(bp.channel == 6)//eGamePay
		{
			eGamePay.pay(eGamePay.getAlias(bp.packid));
		}
		else{
			
			String suserId      = bp.suserId;      
			String suserKey     = bp.suserKey;     
			String spf          = bp.spf;          
			String spfKey       = bp.spfKey;       
			int platFormType = bp.platFormType;       
			int dsaveValue      = bp.dsaveValue;
			int isTestEnv      = bp.isTestEnv;

			//session_id、session_type用于根据用户openid和openkey获取平台uin
			if(platFormType == 1 ){//QQ
				sessionId = "openid";
				sessionType = "kp_actoken";
			}
			else if(platFormType == 2){//WX
				sessionId = "hy_gameid";
				sessionType = "wc_actoken";
			}
			resId = R.drawable.sample_yuanbao;
			// env 测试环境：test 正式环境release
			if(isTestEnv >0)
			{
				unipayAPI.setEnv("test");
			}
			else
			{
				unipayAPI.setEnv("release");
			}

			unipayAPI.setOfferId(offerId);
			unipayAPI.setLogEnable(true);

			UnipayPlugTools unipayPlugTools = new UnipayPlugTools(mMainActivity);
			if(isTestEnv >0)
			{
				unipayPlugTools.setUrlForTest();
			}

			Bitmap bmp = BitmapFactory.decodeResource(mMainActivity.getResources(), resId);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();  
			bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);  
			appResData = baos.toByteArray(); 
			
			// These are copied into fields, and the Runnable copies them again when it is made, so a
			// second onBuy before it runs on the UI thread cannot change this order.
			buyCount = String.valueOf(dsaveValue);
			userId   =suserId;
			userKey =suserKey;
			pf = spf;
			pfKey =spfKey;

			mMainActivity.runOnUiThread(new Runnable() {
				final String buyCount = MSDKInWali.this.buyCount, userId = MSDKInWali.this.userId,
						userKey = MSDKInWali.this.userKey, pf = MSDKInWali.this.pf, pfKey = MSDKInWali.this.pfKey,
						sessionId = MSDKInWali.this.sessionId, sessionType = MSDKInWali.this.sessionType;

				@Override
				public void run() {
					// Passed as false, so the count given to Unipay is fixed.
					boolean isCanChange = false;

					try {
						// A dsaveValue of 0 gives buyCount "0" and calls the variant without a
						// count; for example, 60 sends "60" through SaveGameCoinsWithNum.
						if(!"0".equals(buyCount))
						{
							// zoneId, acctType and appResData are read from the fields when this
							// runs, not copied with the others.
							unipayAPI.SaveGameCoinsWithNum(userId, userKey,
									sessionId, sessionType, zoneId, pf, pfKey, acctType,
									buyCount, isCanChange, appResData);
						}
						else
						{
							unipayAPI.SaveGameCoinsWithoutNum(userId, userKey,
									sessionId, sessionType, zoneId, pf, pfKey, acctType,
									appResData);
						}
					} catch (RemoteException e) {
						Logger.d("onBuy failed");
						e.printStackTrace();
						// Reports the remote failure as ERROR_API_ERROR on channel 1 with zero or
						// empty details, so native code still receives a payBack message.
						payEnd(ERROR_API_ERROR, 1, 0, 0, 0, "", "");
					}
				}
			});
		}
	}
	
	/**
	 * Receives Unipay service callbacks: a login request is only logged, and each result is
	 * forwarded to payEnd.
	 */
	IUnipayServiceCallBack.Stub unipayStubCallBack = new IUnipayServiceCallBack.Stub(){

		@Override
		public void UnipayNeedLogin() throws RemoteException {
			Log.i("UnipayPlugAPI", "UnipayNeedLogin"); 
		}

		@Override
		public void UnipayCallBack(int resultCode, int payChannel,
				int payState, int providerState, int saveNum,
				String resultMsg, String extendInfo) throws RemoteException {

			Log.i("UnipayPlugAPI", "UnipayCallBack \n\nresultCode = " +
					resultCode + "\npayChannel = " +
					payChannel  + "\npayState = " +
					payState + "\nproviderState = " +
					providerState +
					"\nsaveType = " + extendInfo
					); 
			
			// payChannel 固定上报为1
			payEnd(resultCode, 1,
				payState, providerState, saveNum, resultMsg, extendInfo);
		}
    };

}
