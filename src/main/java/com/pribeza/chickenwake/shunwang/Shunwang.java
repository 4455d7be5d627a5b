package com.pribeza.chickenwake.shunwang;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import unnamed._7723;

public class Shunwang extends Cocos2dxActivity {

	static {
		System.loadLibrary("game");
	}
	
    public static final int INIT_FINISH = 10000;
    public static final int BILL_FINISH = 10001;
    public static final int QUERY_FINISH = 10002;
    public static final int UNSUB_FINISH = 10003;
	public static final int ORDER_MSG = 20000;

    private static final String APPID 	= "YOUR_APP_ID";
	private static final String APPKEY 	= "YOUR_APP_KEY";

    public static Shunwang s_instance;
	private static HashMap<String, String> _payItemList = new HashMap<String, String>();
	private static String lastTradeID = "";

	private static final String[] _itemNameList = {
		"KeyItem",
		"StepItem",
		"BombItem",
		"ResetItem",
		"RecoverHealth",
		"NewcomerGift",
		"BombGift",
		"BreakGift",
		"OverflowGift",
		"IncredibleGift"
	};
	
	private static final String[] _itemCodeList = {
		"30000910801301",
		"30000910801302",
		"30000910801303",
		"30000910801304",
		"30000910801305",
		"30000910801306",
		"30000910801307",
		"30000910801308",
		"30000910801309",
		"30000910801310"
	};

    public static Purchase  mPurchase;
    public static IAPListener mListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		_7723.toast(this);

		s_instance = this;

		initPayItemList();

        mListener   = new IAPListener(mHandler, s_instance);
        mPurchase   = Purchase.getInstance();
        
        try {
			mPurchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			mPurchase.init(s_instance, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		UMSDK.initSDK(s_instance);
		UMSDK.setPaySource(5);
	}
	
    @Override
    public void onResume() {
        super.onResume();
        UMSDK.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        UMSDK.onPause();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	UMSDK.onDestroy();
    }

	public static void initPayItemList() {
		if (_payItemList == null) {
			_payItemList = new HashMap<String, String>();
		}

		if (_itemNameList.length == _itemCodeList.length) {
			for(int i = 0; i < _itemNameList.length; i++) {
				_payItemList.put(_itemNameList[i], _itemCodeList[i]);
			}
		}
	}

    public static void iapSDK(final String paycode, int orderCount) {	
        s_instance.runOnGLThread(new Runnable() {
            public void run() {
				try {
					lastTradeID = mPurchase.order(s_instance, paycode, mListener);
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
        });
    }  
    
    public static void payResult(final String code) {	
        s_instance.runOnGLThread(new Runnable() {
            public void run() {
            	Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("payResponse", code);
            }
        });
    }

	private static  String _orderCode = "";
	private static  int _orderCount = 0;
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            String result = (String) msg.obj;
            switch (what) {
				case ORDER_MSG:
					Shunwang.iapSDK(_orderCode, _orderCount);
					break;
                case BILL_FINISH:
					Shunwang.payResult(result);
                    break;
            }
        }
    };

	public static void order(String itemName, int orderCount) {
		String orderCode = _payItemList.get(itemName);
		if (orderCode != null) {
			_orderCode = orderCode;
			_orderCount = orderCount;
			Message msg = new Message();
			msg.what = ORDER_MSG;
			mHandler.sendMessage(msg);
		}
	}

    public static void query(String paycode) {
        try {
			mPurchase.query(s_instance, paycode, lastTradeID, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    public static void clearCache() {
        try {
			mPurchase.clearCache(s_instance);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    public static void unsubscribe(String paycode) {
        try {
			mPurchase.unsubscribe(s_instance, paycode, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
