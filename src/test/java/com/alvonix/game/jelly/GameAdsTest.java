package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alvonix.game.jelly.payutils.JellyPaymentReceiver;
import com.alvonix.game.jelly.payutils.PayItem;
import com.alvonix.game.jelly.scene.GameFail;
import com.alvonix.game.jelly.scene.GameHelp;

import java.lang.reflect.Field;
import java.util.Random;

import org.anddev.andengine.util.MathUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the banner or the slide ad in a game; the help screen and an ad-free purchase hide them. */
@RunWith(RobolectricTestRunner.class)
public class GameAdsTest {
	@Before
	public void setUp() throws Exception {
		GameHost.freshProcess();
	}

	@After
	public void tearDown() {
		PromotionTest.removeCache();
	}

	/** Seeds the engine's random numbers so that the next MathUtils.random(0, 10) is 5 or more (slide) or less (banner). */
	static void nextDrawPicksSlide(boolean slide) throws Exception {
		Field field = MathUtils.class.getDeclaredField("RANDOM");
		field.setAccessible(true);
		for (long seed = 0;; seed++) {
			if ((new Random(seed).nextInt(11) >= 5) == slide) {
				((Random) field.get(null)).setSeed(seed);
				return;
			}
		}
	}

	@Test
	public void slideOrBannerShowsAndHelpAndAdFreeHideThem() throws Exception {
		MainActivity main = GameHost.launch();
		// A promotion cached by an earlier launch is what the slide ad shows.
		PromotionTest.cachePromotion(main);
		nextDrawPicksSlide(true);
		GameActivity game = Level.open(main, 1, 11);
		View slide = game.findViewById(R.id.slide_ad);
		assertEquals(View.VISIBLE, slide.getVisibility());
		assertEquals(View.GONE, game.gameAds.adView.getVisibility());

		// Two taps that do not clear the board use the level's taps: the fail screen; Help hides the ad.
		GameHost.tap(game, 3 * 96 + 48, 6 * 96 + 48);
		GameHost.tap(game, 4 * 96 + 48, 6 * 96 + 48);
		for (int i = 0; i < 30 && !(game.mScene.getChildScene() instanceof GameFail); i++)
			GameHost.run(0.1f);
		GameHost.tap(game, GameFail.mSpriteHelp);
		GameHost.run(0.6f);
		assertTrue(game.mScene.getChildScene() instanceof GameHelp);
		assertEquals(View.GONE, slide.getVisibility());

		// OK replays the level, and this time the banner shows.
		nextDrawPicksSlide(false);
		GameHost.tap(game, GameHelp.mSpriteOK);
		GameHost.run(0.6f);
		assertEquals(View.VISIBLE, game.gameAds.adView.getVisibility());
		assertEquals(View.GONE, slide.getVisibility());

		// A paid ad-free purchase (the billing stand-in verifies none) removes it.
		View banner = game.gameAds.adView;
		PayItem adFree = new PayItem();
		adFree.index = 0;
		new JellyPaymentReceiver().paidSuccess(game, adFree);
		assertEquals(View.GONE, banner.getVisibility());
		assertNull(game.gameAds.adView);
	}

	@Test
	public void anAdFreeGameStartsWithoutAds() throws Exception {
		MainActivity main = GameHost.launch();
		PromotionTest.cachePromotion(main);
		main.getSharedPreferences("CROSS", 0).edit().putBoolean("NOAD", true).commit();
		nextDrawPicksSlide(true);
		GameActivity game = Level.open(main, 1, 1);
		assertEquals(View.GONE, game.findViewById(R.id.slide_ad).getVisibility());
		assertNull(game.gameAds.adView);
	}
}
