/*
 * Hosts the Cocos2d-x game as its Android activity and connects native game code to the SDKs. On
 * creation it lays a fading logo over the game view, and a background thread hides it after four
 * seconds. It also publishes itself through a static instance and registers as the NativeMes
 * listener. Each lifecycle callback is forwarded to one SDKInterFace implementation, and pay and
 * recharge requests from NativeMes are packed into BuyParams and RechargeParams for that SDK.
 * Public helpers check the network and the SIM operator, read the version name, register XG push
 * with the account as the Bugly user ID, and schedule a local notification.
 */
package com.alnedor.main;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGLocalMessage;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tmgp.xxqne.R;
import com.tendcloud.tenddata.TalkingDataGA;
import com.alnedor.android.tmgp.util.MSDKInWali;
import com.alnedor.base.BuyParams;
import com.alnedor.base.NativeMes;
import com.alnedor.base.RechargeParams;
import com.alnedor.base.SDKInterFace;
import com.alnedor.base.SDKListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity implements SDKListener {
	
	/**
	 * Returns null until onCreate has run and after onDestroy. The result is typed Object, so
	 * callers must cast.
	 */
	public static Object getInstance()
	{
		return s_mainActivity;
	}
	/**
	 * Set in onCreate and cleared in onDestroy only when it still points to this instance, so a
	 * newer activity is never cleared by an older one being destroyed.
	 */
	private static MainActivity s_mainActivity = null;
	/**
	 * The one SDK that receives every forwarded lifecycle call and every pay or recharge request,
	 * fixed at construction to MSDKInWali.
	 */
	private SDKInterFace mSdk = new MSDKInWali();
	/**
	 * Keeps the saved state from onCreate so that onCreateCoco can pass the same bundle to the
	 * superclass later.
	 */
	Bundle bundle;
	View view;
	// 游戏公司logo显示延时,线程和消息机制
	Handler handler1 = new Handler() {

		// The handler is built as a field while the activity is constructed on the main thread, so
		// this runs on the UI thread and may change the view that the worker thread cannot touch.
		@Override
		public void handleMessage(Message msg) {
			view.setVisibility(View.GONE);// 延迟结束后隐藏logo界面
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Stored before super.onCreate runs, because onCreateCoco reads it later.
		bundle = savedInstanceState;
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so that addContentView stacks the logo on top of the game view
		// the superclass has already set up.
		onCompanyLogo();
		// The instance and the NativeMes listener are set before the SDK is initialised, so native
		// calls arriving from then on reach this activity.
		s_mainActivity = this;
		NativeMes.setListener(this);
		// 初始化接口
		mSdk.onCreate(this, savedInstanceState);
		// TalkingData
		TalkingDataGA.init( this, "YOUR_TALKINGDATA_APP_ID", "China");	
	}
	
	public void onCompanyLogo()// 游戏启动时，logo
	{
		// Inflated with no parent; addContentView below attaches it as a full-screen overlay.
		view = View.inflate(this, R.layout.view, null);
		
		//添加子布局
		addContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Fades the logo in from 20% to full opacity over 700 ms, well inside the four-second
		// display time.
		AlphaAnimation aa = new AlphaAnimation(0.2f, 1.0f);
		aa.setDuration(700);//持续时长
		view.startAnimation(aa);
		// 延迟4秒后通知隐藏logo
		 new Thread(new Runnable() {//new线程  
	            @Override  
	            public void run() {  
	            	try {
	    				// The sleep runs on its own thread so the UI thread is not blocked; the
	    				// message then lets handler1 hide the view on the UI thread, because the
	    				// view cannot be touched from here.
	    				Thread.sleep(4000);
	    				handler1.sendMessage(Message.obtain(handler1, 1));
	    			} catch (InterruptedException e) {
	    				e.printStackTrace();
	    			}	            
	            }  
	     }).start();
			 
	}

	public void onCreateCoco() {


		// Calls Cocos2dxActivity.onCreate again with the bundle stored by onCreate.
		super.onCreate(bundle);
	}


    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	// The EGL config asks for 5/6/5 red, green and blue bits, no alpha, a 16-bit depth buffer
    	// and an 8-bit stencil buffer.
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
    	return glSurfaceView;
    }
    
      
    @Override
    protected void onPause(){
    	super.onPause();
    	// 暂停处理
    	mSdk.onPause();
    }
    
    @Override
    protected void onResume(){
    	super.onResume();
        
        // 恢复处理
        mSdk.onResume();
    }
    
    
    @Override
    protected void onDestroy(){
        // 销毁处理
    	mSdk.onDestroy();
    	// The identity check keeps a destroyed old instance from clearing the reference and
    	// listener that a newer instance has already set.
    	if (s_mainActivity == this) {
    		s_mainActivity = null;
    		NativeMes.setListener(null);
    	}
    	
    	super.onDestroy();
    }
    
    
    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        mSdk.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        mSdk.onActivityResult(requestCode, resultCode, data);
    }
    
	@Override
	protected void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		mSdk.onSaveInstanceState(outState);
	}
    
    @Override
    protected void onNewIntent (Intent intent){
    	super.onNewIntent(intent);
    	mSdk.onNewIntent(intent);
    }

	@Override
	protected void onStart() {
		super.onStart();
		mSdk.onStart();
	}

	@Override
	protected void onStop() {
		// On stop the SDK is notified before the superclass; onPause and onResume notify it after
		// the superclass.
		mSdk.onStop();
		super.onStop();
	}

	
	/*有网络联网，但不能保证有网络(SIM无有话费)*/   
    public boolean isConnectionAvailable() {   
    	// isfail becomes false only for a connected active network, and the final negation turns
    	// it into the return value: connected gives true, while no ConnectivityManager, no active
    	// network or a disconnected network gives false.
    	boolean isfail = true;
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null){
           networkInfo = connectivityManager.getActiveNetworkInfo();
            if(networkInfo != null && networkInfo.isConnected()){
            	isfail = false;
            }else{
            	isfail = true;
            }
        }
        isfail = !isfail;
        return isfail;
    }
    
    /*获取版本号*/
    public String getVersion(){
        // Returns an empty string if the package lookup throws.
        String versionName = "";
        try {
        	PackageManager manager = this.getPackageManager();
        	PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
        	versionName = info.versionName;
        } catch (Exception e) {
        	e.printStackTrace();
        }
		return versionName;
    }
    
    public void registerXinGe(final String account) {
    	
		final long startTime = System.currentTimeMillis();
		// Debug logging is switched on before push calls. Registration is attempted only inside
		// the unregister success callback, so a failed unregister leaves the device unregistered.
		XGPushConfig.enableDebug(getApplicationContext(), true);
    	XGPushManager.unregisterPush(getApplicationContext(), new XGIOperateCallback() {
    		@Override
			public void onSuccess(Object data, int flag) {
    			// Each log line shows the milliseconds elapsed since registerXinGe started, so
    			// unregister and register timings can be compared.
    			System.out.println(System.currentTimeMillis() - startTime + "ms " + "信鸽终端反注册成功!"); 
    			// 检查服务是否启动
    			checkXGService();

    			// 注册信鸽
    			XGPushManager.registerPush(getApplicationContext(), account, new XGIOperateCallback() {
				@Override
					public void onSuccess(Object data, int flag) {
						System.out.println(System.currentTimeMillis() - startTime + "ms " + "信鸽终端注册成功!");
					}
				@Override
					public void onFail(Object data, int errCode, String msg) {	
						System.out.println(System.currentTimeMillis() - startTime + "ms " + "信鸽终端注册失败! " + msg);					
					}
				});    			
    			
			}
    			
    		@Override
			public void onFail(Object data, int errCode, String msg) {
				System.out.println(System.currentTimeMillis() - startTime + "ms " + "信鸽终端反注册失败!");
			}
    	});  	
    	// 以账号名作为Bugly的userID
    	setBuglyUserID(account);
    	
    }
	private void setBuglyUserID(String account)
	{
		// Called straight after the push request is issued, so the crash-report user ID is set
		// whatever the asynchronous push outcome.
		CrashReport.setUserId(account);
	}

	/** 检查信鸽推送服务是否启动 **/
	private void checkXGService() {
		final long startTime = System.currentTimeMillis();
		ActivityManager myManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every running service, so the XGPushService match is not
		// missed because of a list cap; a null or empty list is logged as not started.
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(Integer.MAX_VALUE);
		if (runningService == null || runningService.size() < 1) {
			System.out.println(System.currentTimeMillis() - startTime + "ms " + "信鸽终端服务进程没有正常启动!");
			return;
		}

		String PushServiceName = XGPushService.class.getName();

		boolean isServiceRunning = false;
		for (ActivityManager.RunningServiceInfo service : runningService) {
			// Compares fully qualified class names and stops at the first match; the result is
			// only printed.
			if (PushServiceName.equals(service.service.getClassName())) {
				isServiceRunning = true;
				break;
			}
		}
		if (isServiceRunning) {
			System.out.println(System.currentTimeMillis() - startTime + "ms " + "信鸽终端服务进程正常启动!");
		} else {
			System.out.println(System.currentTimeMillis() - startTime + "ms " + "信鸽终端服务进程没有正常启动!");
		}
	}

	/** 添加信鸽本地推送消息 **/
	@SuppressLint("SimpleDateFormat")
	public void addLocalNotification(int seconds) {
		Date date = new Date();
		// Target time is now plus the given seconds. Only date, hour and minute are passed on, so
		// the seconds are dropped: 90 seconds after 10:59:30 gives 11:01:00, hour "11" and minute
		// "01".
		date.setTime(date.getTime() + seconds * 1000);
		SimpleDateFormat dfDate = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat dfHour = new SimpleDateFormat("HH");
		SimpleDateFormat dfMin = new SimpleDateFormat("mm");

		long startTime = System.currentTimeMillis(); 

		XGLocalMessage local_msg = new XGLocalMessage();
		// Type, action type, package and activity name say which screen the notification opens
		// when tapped.
		local_msg.setType(1);
		local_msg.setTitle("能量已满, 快来刷分吧^_^");
		local_msg.setContent("点击进入游戏");
		local_msg.setDate(dfDate.format(date));
		local_msg.setHour(dfHour.format(date));
		local_msg.setMin(dfMin.format(date));
		local_msg.setPackageName("com.tencent.tmgp.xxqne");
		local_msg.setActivity("com.alnedor.main.MainActivity");
		local_msg.setAction_type(1);

		// Existing local notifications are cleared first, so at most one from this method is
		// pending at a time.
		XGPushManager.clearLocalNotifications(getApplicationContext()); // 清空已有通知，发送
		long id = XGPushManager.addLocalNotification(getApplicationContext(),
				local_msg);

		System.out.println("addLocalNotification: " + id);
		System.out.println("addLocalNotification: " + dfDate.format(date) + " "
				+ dfHour.format(date) + ":" + dfMin.format(date));
		System.out.println((System.currentTimeMillis() - startTime) + "ms "
				+ "信鸽终端添加本地通知成功!");
	}
    @Override
    public void beginPay(String comm,String args0,String args1,
		  					String args2,String args3,String args4,
		  					String args5,String args6,String args7,
		  					String args8,String args9,String args10,
		  					String args11)
    {
    	// The comm argument is not used; the remaining twelve strings go into BuyParams in order.
    	mSdk.onBuy(new BuyParams(args0,args1,args2,args3,
    							  args4,args5,args6,args7,
    							  args8,args9,args10,args11));
    }

    @Override
    public void payEnd(boolean ifsucc,String callBackFuc){
    	
    }
    
    @Override
    public void rechargeEnd(String comm, String args0,String args1, String args2, 
			String args3, String args4, String args5, 
			String args6, String args7, String args8, 
			String args9,
			String args10)
    {
    	// As with beginPay, comm is dropped and args0 to args10 fill RechargeParams in order.
    	mSdk.rechargeEnd(new RechargeParams(args0,args1,args2,args3,
				 args4,args5,args6,
				 args7,args8,args9,
				 args10));
    }
	
	public boolean checkPhone(int type)
	{	
		boolean result = false;
		
		// getSimOperator gives the SIM's MCC+MNC code as a string, which is printed and then
		// matched below.
		TelephonyManager phone = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		//可以获取手机卡的厂商的信息 
		String str = phone.getSimOperator();
		
		System.out.println("checkPhone: " + type + " result: " + str);
		
		// A null operator code, or a type other than 1, 2 or 3, returns false. Type 1 accepts any
		// of three codes, while types 2 and 3 each accept one.
		if(str != null)
		{
			switch (type)
			{
			case 1:
				if(str.equals("46000") || str.equals("46002") || str.equals("46007"))
				{
					result = true;
				}
				else
					result = false;
				break;
			case 2:
				if(str.equals("46001"))
				{
					result = true;
				}
				else
					result = false;
				break;
			case 3:
				if(str.equals("46003"))
				{
					result = true;
				}
				else
					result = false;
				break;
			default:break;
			}
		}
		return result;
	}
	
	
	static {
        // Loaded once when the class is loaded, before any instance exists, so the native
        // libraries are in place before onCreate.
        System.loadLibrary("NativeRQD");
        System.loadLibrary("cgame");
    }


}
