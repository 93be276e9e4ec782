/*
 * Robolectric tests that drive level 1-11 to failure and check the fail screen's buttons and the
 * failure count in Constant.GameFailTime. Each test resets static state, opens the level, and
 * fails it through the fail helper, which runs two seconds so that GameFail becomes the child
 * scene. The first test walks through replay, help, store, back and the level list. The second
 * presets the count so that a few failures reach the GameSixFail prompt.
 */
package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvonix.game.jelly.scene.GameFail;
import com.alvonix.game.jelly.scene.GameHelp;
import com.alvonix.game.jelly.scene.GameSixFail;
import com.alvonix.game.jelly.scene.StoreScene;
import com.alvonix.game.jelly.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: the fail screen and the "got stuck" prompt, and the failure count they rest on. */
@RunWith(RobolectricTestRunner.class)
public class InGameFailTest {
	@Before
	public void setUp() {
		// Without this reset, statics such as GameFailTime and the scene-shown flags would carry
		// over from an earlier test in the same JVM.
		GameHost.freshProcess();
	}

	/** On 1-11 (2 taps) tapping 65 twice leaves three jellies. */
	private static void fail(GameActivity game) {
		// Taps are sent only once INIT_DROP_OK is set; the assertion fails the test if Level.await
		// gives up first.
		assertTrue(Level.await(() -> Constant.INIT_DROP_OK, 5));
		Level.play(game, "65,65");
		GameHost.run(2.0f);
		assertTrue(game.mScene.getChildScene() instanceof GameFail);
	}

	@Test
	public void failScreenOffersReplayHelpStoreAndBack() {
		GameActivity game = Level.open(1, 11);
		fail(game);
		assertTrue(Level.texts(game.mScene.getChildScene()).contains("Level failed!"));
		assertTrue(Level.texts(game.mScene.getChildScene()).contains("Possible in 2 touches"));

		Level.press(game, GameFail.mSpriteReplayFail);
		assertFalse(game.mScene.hasChildScene());
		// After one failure and a replay the count is 1, and the board is whole again, with score
		// 2 and four jellies.
		assertEquals(1, Constant.GameFailTime);
		assertTrue(Level.await(() -> Constant.INIT_DROP_OK, 5));
		assertEquals(2, Constant.score);
		assertEquals(4, game.jelly.JellyList.size());

		fail(game);
		Level.press(game, GameFail.mSpriteHelp);
		assertTrue(game.mScene.getChildScene() instanceof GameHelp);
		Level.press(game, GameHelp.mSpriteOK);
		assertFalse(game.mScene.hasChildScene());
		// The second failure, left through Help and OK, leaves the count at 1, unlike the replay
		// above.
		assertEquals(1, Constant.GameFailTime);

		fail(game);
		Level.press(game, GameFail.mSpriteStore);
		assertTrue(game.mScene.getChildScene() instanceof StoreScene);
		// Back from a store opened over the fail screen returns to that fail screen.
		GameHost.back(game);
		assertTrue(game.mScene.getChildScene() instanceof GameFail);
		GameHost.back(game);
		assertTrue("the back key leaves the fail screen be", game.mScene.getChildScene() instanceof GameFail);

		// The level-list button starts MainActivity with MainActSceneStatus 2 and finishes the
		// game activity.
		Level.press(game, GameFail.mSpriteBackChangeSmallLevelFail);
		assertEquals(MainActivity.class.getName(), Level.started(game).getComponent().getClassName());
		assertEquals(2, Constant.MainActSceneStatus);
		assertTrue(game.isFinishing());
	}

	@Test
	public void sixCountedFailuresAskWhetherStuck() {
		GameActivity game = Level.open(1, 11);
		// The count starts at 4. At the second failure here there is no prompt yet; at the third
		// the count reads 6 and GameSixFail is the fail screen's own child scene.
		Constant.GameFailTime = 4;
		fail(game);
		GameHost.run(1.0f);
		Level.press(game, GameFail.mSpriteReplayFail);
		fail(game);
		assertFalse("five failures are not yet stuck", game.mScene.getChildScene().hasChildScene());
		GameHost.run(1.0f);
		Level.press(game, GameFail.mSpriteReplayFail);
		fail(game);
		assertEquals(6, Constant.GameFailTime);
		assertTrue(game.mScene.getChildScene().getChildScene() instanceof GameSixFail);

		// YES replaces the fail screen with the store, and back brings back the fail screen with
		// the prompt over it.
		Level.press(game, GameSixFail.mTipYES);
		assertTrue(game.mScene.getChildScene() instanceof StoreScene);
		GameHost.back(game);
		assertTrue("back from that store asks again", game.mScene.getChildScene().getChildScene() instanceof GameSixFail);

		// NO removes only the prompt, keeps the fail screen, and sets the count to 0.
		Level.press(game, GameSixFail.mTipNO);
		assertTrue(game.mScene.getChildScene() instanceof GameFail);
		assertFalse(game.mScene.getChildScene().hasChildScene());
		assertEquals(0, Constant.GameFailTime);
	}
}
