/*
 * Stand-in for MM billing (billing is not rebuilt). An order answers unpaid (BILLING_NOT_PAID)
 * unless a test's own call to approveNextOrderForTest made the next order with a paycode paid
 * (BILLING_PAID); query finds the paid orders of a paycode.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.UUID;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int QUERY_FOUND = 101;
	public static final int BILLING_PAID = 102;
	public static final int QUERY_NOT_FOUND = 103;
	public static final int BILLING_NOT_PAID = 401;

	private static final Purchase instance = new Purchase();
	private static boolean approveNext = false;

	private final HashMap<String, String> paidOrders = new HashMap<String, String>();
	private String appId = "";
	private String appKey = "";

	public static Purchase getInstance() {
		return instance;
	}

	public static void approveNextOrderForTest() {
		approveNext = true;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	/**
	 * The listener is called synchronously inside order, before it returns; MM billing answers
	 * asynchronously after its payment dialog.
	 */
	public String order(Context context, String paycode, int count, String data, boolean nextStep,
			OnPurchaseListener listener) {
		String tradeId = UUID.randomUUID().toString();
		boolean paid = approveNext;
		approveNext = false;
		if (paycode == null || paycode.isEmpty() || !paid) {
			listener.onBillingFinish(BILLING_NOT_PAID, null);
			return tradeId;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("OrderId", UUID.randomUUID().toString());
		info.put("Paycode", paycode);
		info.put("TradeID", tradeId);
		info.put("OrderType", "0");
		// Only the latest paid order of each paycode is kept, in memory.
		paidOrders.put(paycode, info.get("OrderId"));
		listener.onBillingFinish(BILLING_PAID, info);
		return tradeId;
	}

	public void query(Context context, String paycode, OnPurchaseListener listener) {
		if (!paidOrders.containsKey(paycode)) {
			listener.onQueryFinish(QUERY_NOT_FOUND, null);
			return;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("OrderId", paidOrders.get(paycode));
		info.put("Paycode", paycode);
		listener.onQueryFinish(QUERY_FOUND, info);
	}
}
