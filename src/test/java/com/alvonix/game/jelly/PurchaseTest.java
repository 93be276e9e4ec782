/*
 * Tests the in-app purchase path under Robolectric. A store tap either asks to install the payment
 * plugin or starts the plugin with an encoded PayItem. The plugin's broadcast result must pass the
 * token check before anything is granted, and JellyPaymentReceiver.paidSuccess applies a grant
 * chosen by the item's index. Hints are read from the "CROSS" shared preferences under "TIP".
 * Other grants are read from the world map's card count and from the game's ad view and hint
 * label.
 */
package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.util.Base64;
import android.view.View;

import com.alvonix.game.jelly.payutils.JellyPaymentReceiver;
import com.alvonix.game.jelly.payutils.PayItem;
import com.alvonix.game.jelly.payutils.PayTypeUtil;
import com.alvonix.game.jelly.payutils.PayUtil;
import com.alvonix.game.jelly.scene.FrameScene;
import com.alvonix.game.jelly.scene.LevelScene;
import com.alvonix.game.jelly.scene.MainMenuScene;
import com.alvonix.game.jelly.scene.StoreScene;
import com.alvonix.game.jelly.utils.Constant;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Job 11: a purchase from the store, the plugin's result, and what a paid result grants. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Before
	public void setUp() {
		// Each test starts from GameHost.freshProcess because the tests read static fields such as
		// Constant.BigLevel, which outlive a single activity.
		GameHost.freshProcess();
	}

	@Test
	public void purchaseGoesToThePluginAndOnlyAPaidResultGrants() throws Exception {
		MainActivity main = GameHost.launch();
		GameHost.tap(main, MainMenuScene.mSpriteStore);
		// Advances the engine 0.6 s so the store is the child scene before it is cast.
		GameHost.run(0.6f);
		StoreScene store = (StoreScene) main.mScene.getChildScene();

		// No plugin: the install dialog; Install opens the plugin's market page.
		GameHost.tap(main, (Sprite) store.getChild(0));
		// No package named Constant.PAYMENT_PACKAGE is installed yet, so tapping the first item
		// shows an AlertDialog instead of starting an activity.
		AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(install);
		// The positive button is Install, and the activity it starts is read back from the shadow
		// activity.
		install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameHost.run(0.1f);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=" + Constant.PAYMENT_PACKAGE, market.getDataString());

		// With the plugin: the second page's 10 hints go to it.
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = Constant.PAYMENT_PACKAGE;
		// Registering the package in the shadow PackageManager makes the next tap start the plugin
		// instead of showing the install dialog.
		shadowOf(main.getPackageManager()).installPackage(plugin);
		// A 300 px drag to the left (x 400 to 100) moves the store one page so child 1 is on
		// screen, and run(1.0f) lets the snap finish.
		GameHost.drag(main, 400, 400, 100, 400);
		GameHost.run(1.0f);
		GameHost.tap(main, (Sprite) store.getChild(1));
		Intent purchase = shadowOf(main).getNextStartedActivity();
		assertEquals(Constant.PAYMENT_PACKAGE, purchase.getComponent().getPackageName());
		// getPayItem decodes the item back out of the started intent, which must carry the app's
		// own package, the pay_title_hints10 title and index 1.
		PayItem item = PayUtil.getPayItem(purchase);
		assertEquals(main.getPackageName(), item.packageName);
		assertEquals(main.getString(R.string.pay_title_hints10), item.title);
		assertEquals(1, item.index);

		// The plugin's result: its token does not verify, so nothing is granted.
		SharedPreferences prefs = main.getSharedPreferences("CROSS", Context.MODE_PRIVATE);
		// The result copies the purchase extras and adds a success result with the key/token pair
		// that verifyToken rejects in the next test. The receiver therefore logs "Verify Failed!"
		// under tag Felpay, and TIP stays at the 5 of a fresh process.
		Intent result = new Intent(PayUtil.PAY_ACTION_RETURN).putExtras(purchase)
				.putExtra(PayUtil.PARAM_RESULT, PayUtil.RESULT_SUCCESS)
				.putExtra(PayUtil.PARAM_KEY, "key").putExtra(PayUtil.PARAM_TOKEN, "token");
		RuntimeEnvironment.getApplication().sendBroadcast(result);
		GameHost.run(0.5f);
		assertTrue(ShadowLog.getLogsForTag("Felpay").stream().anyMatch(l -> l.msg.equals("Verify Failed!")));
		assertEquals(5, prefs.getInt("TIP", 0));

		// A paid result (set here, as the billing stand-in verifies none) adds the hints.
		new JellyPaymentReceiver().paidSuccess(main, item);
		// Calling paidSuccess directly skips the token check, and index 1 adds 10 hints: 5 + 10 =
		// 15.
		assertEquals(15, prefs.getInt("TIP", 0));
	}

	@Test
	public void payContentCarriesTheItemAndNoTokenVerifies() throws Exception {
		PayItem item = new PayItem();
		item.packageName = "com.alvonix.game.jelly";
		item.title = "10 Hints";
		item.desc = "Add 10 hints.";
		item.pid = "hints10";
		item.count = 100;
		item.price = 0.99f;
		item.index = 1;
		item.payType = PayTypeUtil.TYPE_CHECKOUT;
		// PARAM_CONTENT is Base64 of packageName, title, desc, pid, count, price and index joined
		// by ':'. payType is not in that string, yet getPayItem returns it, so the intent carries
		// it apart from PARAM_CONTENT.
		Intent intent = PayUtil.getPayIntent(item);
		assertEquals("com.alvonix.game.jelly:10 Hints:Add 10 hints.:hints10:100:0.99:1",
				new String(Base64.decode(intent.getStringExtra(PayUtil.PARAM_CONTENT), Base64.DEFAULT)));
		PayItem back = PayUtil.getPayItem(intent);
		assertEquals(item.packageName + item.title + item.desc + item.pid, back.packageName + back.title + back.desc + back.pid);
		assertEquals(100, back.count);
		assertEquals(0.99f, back.price, 0f);
		assertEquals(1, back.index);
		assertEquals(PayTypeUtil.TYPE_CHECKOUT, back.payType);

		// No key or token, or a token the billing library does not make: refused.
		assertFalse(PayUtil.verifyToken(intent));
		intent.putExtra(PayUtil.PARAM_KEY, "key").putExtra(PayUtil.PARAM_TOKEN, "token");
		assertFalse(PayUtil.verifyToken(intent));
	}

	/** The grants of a paid result: pack 8 on the world map, and in a game no ads and more hints shown. */
	@Test
	public void paidResultsGrantTheirItems() throws Exception {
		MainActivity main = GameHost.launch();
		JellyPaymentReceiver receiver = new JellyPaymentReceiver();
		// Index 4 unlocks pack 8, so the map has 9 cards instead of the 8 an unpaid map shows.
		receiver.paidSuccess(main, paid(4));
		GameHost.tap(main, 240, 320);
		GameHost.run(0.2f);
		FrameScene map = (FrameScene) main.mScene.getChildScene();
		assertEquals(9, map.getChildCount());
		// Seven swipes go from page 1 to page 8, each dragging 300 px left and waiting 0.6 s for
		// the snap. The tap at (240, 300) then opens the centred card.
		for (int i = 0; i < 7; i++) {
			GameHost.drag(main, 400, 300, 100, 300);
			GameHost.run(0.6f);
		}
		GameHost.tap(main, 240, 300);
		GameHost.run(0.2f);
		assertTrue(main.mScene.getChildScene() instanceof LevelScene);
		assertEquals(8, Constant.BigLevel);

		// Makes the next ad draw pick the slide ad and caches a promotion, so slide_ad starts
		// visible. removeCache runs in finally so the cache is removed even when an assertion
		// fails.
		GameAdsTest.nextDrawPicksSlide(true);
		PromotionTest.cachePromotion(main);
		try {
			GameActivity game = Level.open(main, 1, 1);
			View slide = game.findViewById(R.id.slide_ad);
			assertEquals(View.VISIBLE, slide.getVisibility());
			// Index 0 hides the slide ad at once and sets the game's AdUnShow flag.
			receiver.paidSuccess(game, paid(0));
			assertEquals(View.GONE, slide.getVisibility());
			assertTrue(game.AdUnShow);

			// Index 1 adds 10 hints to the fresh 5, and run(0.1f) lets the in-game hint label show
			// 15.
			receiver.paidSuccess(game, paid(1));
			GameHost.run(0.1f);
			assertEquals("15", game.gamePlay.tipNum.getText());
		} finally {
			PromotionTest.removeCache();
		}
	}

	/**
	 * Only the index is set, because these tests select the grant by index alone.
	 */
	private static PayItem paid(int index) {
		PayItem item = new PayItem();
		item.index = index;
		return item;
	}
}
