/*
 * Payment adapter around the mm.purchasesdk Purchase singleton. onCreate calls initPurchase, which
 * sets the app ID and key and registers this object as the listener, so order and query work only
 * after onCreate. getPayCode maps a packet ID to a pay code, and order starts a purchase. The
 * result arrives in onBillingFinish, which reports through payEnd with channel value 3. Query
 * results are only logged.
 */
package com.alnedor.sdks;

import android.app.Activity;
import android.os.Bundle;

import com.alnedor.base.SDKInterFace;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMPay extends SDKInterFace implements OnPurchaseListener{

	private Purchase purchase = null;
	private String APPID = "YOUR_MM_APP_ID";
	private String APPKEY = "YOUR_MM_APP_KEY";
	@Override
	public void onCreate(Activity main, Bundle save)
	{
		super.onCreate(main, save);
		
		initPurchase();
	}
	
	private void initPurchase()
	{
		purchase = Purchase.getInstance();
		purchase.setAppInfo(APPID, APPKEY);
		purchase.init(mMainActivity, this);
	}
	
	public String getPayCode(int packetID)
	{
		// IDs 1500 to 1504 each map to a pay code; any other ID returns an empty string.
		String paycode = "";
		switch (packetID) {
		case 1500:
			paycode = "30000881615906";
			break;
		case 1501:
			paycode = "30000881615901";
			break;
		case 1502:
			paycode = "30000881615902";
			break;
		case 1503:
			paycode = "30000881615905";
			break;
		case 1504:
			paycode = "30000881615903";
			break;
		default:
			break;
		}
		return paycode;
	}
	
	public String order(String paycode,int count, String data)
	{	
		// Needs purchase to be set by initPurchase. count and data are passed straight through,
		// and the returned trade ID goes back to the caller.
		String tradeid = purchase.order(mMainActivity, paycode,count,data,false,this);
		return tradeid;
	}
	
	public void query(String paycode,String tradeID)
	{
		// Only the pay code is sent; the query result arrives in onQueryFinish.
		purchase.query(mMainActivity, paycode, this);
	}

	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onBillingFinish(int command, HashMap arg1) {
		
		// Only command 102 with a non-null map counts as success; any other command or a null map
		// reports ERROR_API_ERROR with empty strings.
		if (command == 102 && arg1 != null)
		{
		String orderID = (String)arg1.get("OrderId");
		String paycode = (String)arg1.get("Paycode");
		String tradeID = (String)arg1.get("TradeID");
		String ordertype = (String)arg1.get("OrderType");
		
		System.out.println("onBillingFinish: " + orderID+" "+paycode+" "+tradeID+" "+ordertype);
		
		// Packs the IDs under the tag "NeedReData". For example, order "A1" and trade "T9" give
		// "orderid&=:&A1&N&tradeid&=:&T9".
		payEnd(PAY_SUCCESS,3,0,0,0,"NeedReData","orderid&=:&"+ orderID +"&N&tradeid&=:&"+ tradeID);
		//回调函数
		}
		else
		{
			payEnd(ERROR_API_ERROR,3,0,0,0,"","");
		}
	}

	@Override
	public void onInitFinish(int arg0) {
		
	}

	@Override
	public void onQueryFinish(int code, HashMap info) {
		
		// Only code 101 with a non-null map is logged; no result goes back to the game from a
		// query.
		if (code == 101 && info != null)
		{
			String orderID = (String) info.get("OrderId");
			String paycode = (String) info.get("Paycode");
			
			System.out.println("onQueryFinish: " + orderID + " " + paycode);
		}
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
		
	}

}
