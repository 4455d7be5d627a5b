package com.pribeza.chickenwake.shunwang;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShunwangTest {
	private ActivityController<Shunwang> controller;
	private String postedOnCreate;
	private final List<String> orders = new ArrayList<String>();
	private final List<String> results = new ArrayList<String>();

	@Before
	public void launch() {
		Intent intent = getApplication().getPackageManager()
				.getLaunchIntentForPackage(getApplication().getPackageName());
		assertEquals(Shunwang.class.getName(), intent.getComponent().getClassName());
		controller = Robolectric.buildActivity(Shunwang.class, intent).create();
		Message posted = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		postedOnCreate = posted == null ? null : posted.what + ":" + posted.obj;
		controller.start().postCreate(null).resume().visible();
	}

	@Test
	public void launchShowsToastSetsUpBillingAndStartsSession() throws Exception {
		assertEquals("7723", ShadowToast.getTextOfLatestToast());
		assertSame(Purchase.getInstance(), Shunwang.mPurchase);
		assertEquals(Shunwang.INIT_FINISH + ":Initialized Result: " + Purchase.getReason(Purchase.INIT_OK), postedOnCreate);
		await(() -> logged(" session: "));
	}

	@Test
	public void launchStartsAnalyticsWhenBillingInitFails() {
		ReflectionHelpers.setStaticField(UMSDK.class, "mContext", null);
		ReflectionHelpers.setStaticField(Purchase.class, "sInstance", new Purchase() {
			@Override
			public void init(Context context, OnPurchaseListener listener) {
				throw new IllegalStateException("billing init failed");
			}
		});
		try {
			assertTrue(Robolectric.buildActivity(Shunwang.class).setup().pause().stop().destroy().get().isDestroyed());
		} finally {
			ReflectionHelpers.setStaticField(Purchase.class, "sInstance", null);
		}
	}

	@Test
	public void pauseAndResumeExtendsTheSession() throws Exception {
		await(() -> logged(" session: "));
		String session = ShadowLog.getLogsForTag("MobclickAgent").stream()
				.filter(item -> item.msg.contains(" session: ")).findFirst().get().msg.split(": ")[1];
		ShadowLog.clear();
		controller.pause().resume();
		await(() -> logged("Extend current session: " + session));
		controller.pause().stop().destroy();
		assertTrue(controller.get().isDestroyed());
	}

	@Test
	public void orderByNameReachesBillingAndAnswersLua() {
		Shunwang.mPurchase = new Purchase() {
			@Override
			public String order(Context context, String paycode, OnPurchaseListener listener) {
				orders.add(paycode);
				return super.order(context, paycode, listener);
			}
		};
		Shunwang.order("NoSuchItem", 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(orders.isEmpty());
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").isEmpty());

		Shunwang.order("KeyItem", 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("30000910801301"), orders);
		assertEquals("payResponse(SUCCESSED)", ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(0).msg);
	}

	@Test
	public void queryAsksWithTheLastTradeIdUntilTheCacheIsCleared() {
		Shunwang.order("StepItem", 1);
		shadowOf(Looper.getMainLooper()).idle();
		listenOnTestHandler();
		Shunwang.query("30000910801301");
		Shunwang.clearCache();
		Shunwang.query("30000910801301");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(
				Shunwang.QUERY_FINISH + ":查询结果：" + Purchase.getReason(Purchase.NOT_PAID),
				Shunwang.QUERY_FINISH + ":查询结果：" + Purchase.getReason(Purchase.NO_SUCH_ORDER)), results);
	}

	@Test
	public void queryOfABoughtPaycodeListsItsDetails() {
		listenOnTestHandler();
		Shunwang.mPurchase = new Purchase() {
			@Override
			public void query(Context context, String paycode, String tradeId, OnPurchaseListener listener) {
				HashMap<String, String> bought = new HashMap<String, String>();
				bought.put("LeftDay", "30");
				bought.put("OrderId", "order-1");
				bought.put("Paycode", paycode);
				listener.onQueryFinish(101, bought);
			}
		};
		Shunwang.query("30000910801305");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(Shunwang.QUERY_FINISH
				+ ":查询成功,该商品已购买,剩余时间 ： 30,OrderID ： order-1,Paycode:30000910801305"), results);
	}

	@Test
	public void unsubscribeAnswersWithTheBillingReason() {
		listenOnTestHandler();
		Shunwang.unsubscribe("30000910801302");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(
				Shunwang.UNSUB_FINISH + ":退订结果：" + Purchase.getReason(Purchase.NOT_SUBSCRIBED)), results);
	}

	@Test
	public void levelsAreRecorded() throws Exception {
		String level = "level-" + System.nanoTime();
		UMSDK.startLevel(level);
		Thread.sleep(10);
		UMSDK.failLevel(level);
		UMSDK.startLevel(level + "b");
		Thread.sleep(10);
		UMSDK.finishLevel(level + "b");
		awaitSent("\"level\":\"" + level + "\",\"status\":0", "\"level\":\"" + level + "\",\"status\":-1",
				"\"level\":\"" + level + "b\",\"status\":1");
	}

	@Test
	public void paymentsAreRecordedWithThePaySource() throws Exception {
		String item = "item-" + System.nanoTime();
		UMSDK.pay(6f, 60f);
		UMSDK.pay(7f, item, 2, 4f);
		awaitSent("\"source\":5,\"cash\":600,\"coin\":6000", "\"source\":5,\"cash\":700,\"coin\":800",
				"\"item\":\"" + item + "\",\"amount\":2");
	}

	@Test
	public void itemsAreRecorded() throws Exception {
		String item = "item-" + System.nanoTime();
		UMSDK.buy(item, 3, 1f);
		UMSDK.use(item, 1, 2f);
		UMSDK.bonus(5f, 2);
		awaitSent("\"item\":\"" + item + "\",\"amount\":3", "\"item\":\"" + item + "\",\"amount\":1",
				"\"bonus_source\":2,\"coin\":500");
	}

	@Test
	public void playerProfileAndLevelAreRecorded() throws Exception {
		UMSDK.onProfileSignIn("player-1");
		UMSDK.onProfileSignIn("qq", "player-2");
		UMSDK.onProfileSignOff();
		await(() -> logged("\"active_user\":{\"provider\":\"_adhoc\",\"puid\":\"player-1\"}",
				"\"active_user\":{\"provider\":\"qq\",\"puid\":\"player-2\"}"));
		String item = "item-" + System.nanoTime();
		UMSDK.setPlayerLevel(7);
		UMSDK.buy(item, 1, 1f);
		awaitSent("\"item\":\"" + item + "\",\"amount\":1,\"user_level\":\"7\"");
	}

	private void listenOnTestHandler() {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				results.add(msg.what + ":" + msg.obj);
			}
		};
		Shunwang.mListener = new IAPListener(handler, controller.get());
	}

	private static boolean logged(String... parts) {
		List<LogItem> logs = ShadowLog.getLogsForTag("MobclickAgent");
		return Arrays.stream(parts).allMatch(part -> logs.stream().anyMatch(item -> item.msg.contains(part)));
	}

	/** Umeng logs what it would send, the events recorded so far among it, when a profile signs in. */
	private static void awaitSent(String... parts) throws InterruptedException {
		UMGameAgent.onProfileSignIn("tester-" + System.nanoTime());
		await(() -> logged(parts));
	}

	private static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}
}
