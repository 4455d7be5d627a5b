package com.pribeza.chickenwake.shunwang;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private Cocos2dxActivity mContext;
	private Handler _handler;
	
	public IAPListener(Handler handler,Cocos2dxActivity context){
		mContext = context;
		_handler = handler;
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
	public void onInitFinish(int code) {
		String result = "Initialized Result: " + Purchase.getReason(code);
		Message msg = _handler.obtainMessage(Shunwang.INIT_FINISH);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		String result = "订购结果：订购成功";

		String leftday = (String) arg1.get("LeftDay");
		if (leftday != null && leftday.trim().length() != 0) {
			result += ("," + "剩余时间 ： " + leftday);
		}

		String orderID = (String) arg1.get("OrderId");
		if (orderID != null && orderID.trim().length() != 0) {
			result += ("," + "OrderID ： " + orderID);
		}

		String paycode = (String) arg1.get("Paycode");
		if (paycode != null && paycode.trim().length() != 0) {
			result += (",Paycode:" + paycode);
		}

		String tradeID = (String) arg1.get("TradeID");
		if (tradeID != null && tradeID.trim().length() != 0) {
			result += (",tradeID:" + tradeID);
		}

		String ordertype = (String) arg1.get("OrderType");
		if (tradeID != null && tradeID.trim().length() != 0) {
			result += (",ORDERTYPE:" + ordertype);
		}
		
		result = "SUCCESSED";
		Message msg = _handler.obtainMessage(Shunwang.BILL_FINISH);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		String result = "";
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {
			result = "查询成功,该商品已购买";

			String leftday = (String) arg1.get("LeftDay");
			if (leftday != null && leftday.trim().length() != 0) {
				result += ("," + "剩余时间 ： " + leftday);
			}

			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += ("," + "OrderID ： " + orderID);
			}

			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += (",Paycode:" + paycode);
			}
		}
		Message msg = _handler.obtainMessage(Shunwang.QUERY_FINISH);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		Message msg = _handler.obtainMessage(Shunwang.UNSUB_FINISH);
		msg.obj = result;
		msg.sendToTarget();
	}

}
