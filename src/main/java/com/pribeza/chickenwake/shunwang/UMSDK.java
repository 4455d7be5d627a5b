package com.pribeza.chickenwake.shunwang;

import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UMSDK {
	private static Cocos2dxActivity mContext = null;
	private static int _paySource = 5;

	public static void initSDK(Cocos2dxActivity context) {
		mContext = context;
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(mContext);
	}

	public static void onResume() {
		UMGameAgent.onResume(mContext);
	}

	public static void onPause() {
		UMGameAgent.onPause(mContext);
	}

	public static void setPaySource(int paySource) {
		_paySource = paySource;
	}

	public static void startLevel(String level) {
		final String f_level = level;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.startLevel(f_level);
			}
		});
	}

	public static void failLevel(String level) {
		final String f_level = level;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.failLevel(f_level);
			}
		});
	}

	public static void finishLevel(String level) {
		final String f_level = level;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.finishLevel(f_level);
			}
		});
	}
	
	public static void pay(float money, float coin) {
		final float f_money = money;
		final float f_coin = coin;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.pay(f_money, f_coin, _paySource);
			}
		});
	}

	public static void pay(float money, String item, int number, float price) {
		final float f_money = money;
		final String f_item = item;
		final int f_number = number;
		final float f_price = price;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.pay(f_money, f_item, f_number, f_price, _paySource);
			}
		});
	}
	
	public static void buy(String item, int number, float price) {
		final String f_item = item;
		final int f_number = number;
		final float f_price = price;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.buy(f_item, f_number, f_price);
			}
		});
	}
	
	public static void use(String item, int number, float price) {
		final String f_item = item;
		final int f_number = number;
		final float f_price = price;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.use(f_item, f_number, f_price);
			}
		});
	}
	
	public static void bonus(float coin, int trigger) {
		final float f_coin = coin;
		final int f_trigger = trigger;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.bonus(f_coin, f_trigger);
			}
		});
	}

	public static void onProfileSignIn(String uid) {
		final String f_uid = uid;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.onProfileSignIn(f_uid);
			}
		});
	}

	public static void onProfileSignIn(String provider, String uid) {
		final String f_provider = provider;
		final String f_uid = uid;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.onProfileSignIn(f_provider, f_uid);
			}
		});
	}
	
	public static void onProfileSignOff() {
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.onProfileSignOff();
			}
		});
	}
	
	public static void setPlayerLevel(int level) {
		final int f_level = level;
		mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.setPlayerLevel(f_level);
			}
		});
	}
	
    public static void onDestroy() {
        mContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UMGameAgent.onKillProcess(mContext);
		    }
		});
    }
}
