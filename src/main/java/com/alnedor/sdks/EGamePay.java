/*
 * Payment adapter that initialises EgamePay in onCreate and pays for a tool by its alias. getAlias
 * turns a packet ID into an alias, and pay sends a toolsAlias request. Each listener outcome logs
 * an analytics event and reports through payEnd, with a different status for success, failure and
 * cancel but the same channel value 6.
 */
package com.alnedor.sdks;

import android.app.Activity;
import android.os.Bundle;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.alnedor.base.SDKInterFace;

import java.util.HashMap;
import java.util.Map;

public class EGamePay extends SDKInterFace{

	@Override
	public void onCreate(Activity main, Bundle save)
	{
		super.onCreate(main, save);
		
        // super.onCreate runs first and mMainActivity is read straight after it, so the payment
        // SDK is set up against the activity passed in.
        EgamePay.init(mMainActivity);
	}
	
	public String getAlias(int packetID)
	{
		// Packet IDs 1500 to 1503 map to aliases; for example, 1502 gives "TOOL4". Any other ID
		// returns an empty string.
		String alias = "";
		switch (packetID) {
		case 1500:
			alias = "TOOL2";
			break;
		case 1501:
			alias = "TOOL3";
			break;
		case 1502:
			alias = "TOOL4";
			break;
		case 1503:
			alias = "TOOL1";
			break;
		default:
			break;
		}
		return alias;
	}
	
	public void pay(String alias)
	{

        HashMap<String, String> payParams = new HashMap<String, String>();
        payParams.put("toolsAlias", alias);
        EgamePay.pay(mMainActivity, payParams, new EgamePayListener() {

            @Override
            public void paySuccess(Map<String, String> params) {
                EgameAgent.onEvent(mMainActivity,"payment success");
                payEnd(PAY_SUCCESS,6,0,0, 0, "", "");
            }

           
            @Override
            public void payFailed(Map<String, String> params, int errorInt) {

                HashMap<String, String> param = new HashMap<String, String>();
                param.put("errorInt", String.valueOf(errorInt));
                
                // The failure code is sent both as an event parameter and to the log before payEnd
                // reports ERROR_API_ERROR.
                EgameAgent.onEvent(mMainActivity,"errorInt",param);
                
                System.out.println("EgamepayFailed: " + errorInt);
                
                payEnd(ERROR_API_ERROR,6,0,0, 0, "", "");
            }

           
            @Override
            public void payCancel(Map<String, String> params) {
                EgameAgent.onEvent(mMainActivity,"payment cancelled");
                payEnd(ERROR_USE_CANCALE,6,0,0, 0, "", "");
            }
        });
    }
}
