/* Stand-in for the China Mobile MM billing SDK (not served): it takes no payment, so an order
 * always answers "not paid", and a query never answers bought. */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int NOT_PAID = 402;
	public static final int NO_SUCH_ORDER = 404;
	public static final int NOT_SUBSCRIBED = 410;

	private static Purchase sInstance;

	private final Set<String> mTradeIds = new HashSet<String>();

	public static synchronized Purchase getInstance() {
		if (sInstance == null) {
			sInstance = new Purchase();
		}
		return sInstance;
	}

	public static String getReason(int code) {
		switch (code) {
			case INIT_OK:
				return "initialized";
			case NOT_PAID:
				return "not paid";
			case NO_SUCH_ORDER:
				return "no such order";
			case NOT_SUBSCRIBED:
				return "not subscribed";
			default:
				return "unknown code " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public String order(Context context, String paycode, OnPurchaseListener listener) {
		String tradeId = UUID.randomUUID().toString();
		mTradeIds.add(tradeId);
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		result.put("TradeID", tradeId);
		listener.onBillingFinish(NOT_PAID, result);
		return tradeId;
	}

	public void query(Context context, String paycode, String tradeId, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onQueryFinish(mTradeIds.contains(tradeId) ? NOT_PAID : NO_SUCH_ORDER, result);
	}

	public void clearCache(Context context) {
		mTradeIds.clear();
	}

	public void unsubscribe(Context context, String paycode, OnPurchaseListener listener) {
		listener.onUnsubscribeFinish(NOT_SUBSCRIBED);
	}
}
