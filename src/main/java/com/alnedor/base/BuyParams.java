/*
 * Holds one purchase request, built mostly by parsing strings, which onBuy implementations read
 * field by field; toString flattens a subset into key/value text.
 */
package com.alnedor.base;

import java.io.Serializable;

/**
 * 支付参数
 */
public class BuyParams implements Serializable{
	
	   /**
	    * In MSDKInWali, 3 and 6 pick carrier payers and any other value picks Unipay.
	    */
	   public int channel = 0;
	   public String suserId = null;       
	   public String suserKey = null;      
	   public String spf = null;           
	   public String spfKey = null;        
	   public int platFormType = 0;       
	   public int dsaveValue = 0;
	   public int isTestEnv = 0;
	   public String billNo = "";
	   public int packid = 0;              
	   public String sku = "";               
	   public String uid = "";               
	   public int price = 0;               
	   
	public BuyParams() {
	}
	
	/**
	 * @param platFormType 1 is QQ; 2 is WX;
	 */
	public BuyParams(String channel, String suserId, String suserKey,
			String spf, String spfKey, String platFormType, String dsaveValue, String isTestEnv, 
			String billNo, String packid, String uuid, String price) {
		// Each Integer.parseInt here throws NumberFormatException on null or non-numeric text, so
		// all six numeric arguments must be digits.
		this.channel = Integer.parseInt(channel);
		this.suserId = suserId;
		this.suserKey = suserKey;
		this.spf = spf;
		this.spfKey = spfKey;
		this.platFormType = Integer.parseInt(platFormType);
		this.dsaveValue = Integer.parseInt(dsaveValue);
		this.isTestEnv =  Integer.parseInt(isTestEnv);
		this.billNo = billNo;
		this.packid = Integer.parseInt(packid);
		// The uuid argument is stored as uid; sku is not set here and stays "".
		this.uid = uuid;
		this.price = Integer.parseInt(price);
		
	}
		
	public String toString(){
		// Joins key and value with "&=:&" and pairs with "&N&"; platFormType appears under both
		// platformType and platformInfo, while channel, suserKey, sku and price are left out.
		return "openID&=:&"+suserId+"&N&platformType&=:&"+platFormType+"&N&pf&=:&"+spf+"&N&pfKey&=:&"+spfKey+"&N&platformInfo&=:&"+platFormType+"&N&addDiamond&=:&"+dsaveValue+"&N&isDebug&=:&"+isTestEnv+"&N&billno&=:&"+billNo+"&N&packid&=:&"+packid+"&N&uid&=:&"+uid;
	}
}
