/*
 * Drives one level through its pause menu, pressing each of the menu's four items in turn. The
 * pause menu is opened three ways: the pause button, the back key, and stopping then restarting
 * the activity. Every step reuses one GameActivity and the static Constant fields, so the order
 * matters. For example, level 1-11 allows two taps, so one tap leaves Constant.score at 1 and
 * Restart must bring it back to 2 with all four jellies.
 */
package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvonix.game.jelly.scene.GamePauseMenu;
import com.alvonix.game.jelly.scene.StoreScene;
import com.alvonix.game.jelly.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the pause menu, opened by its button, the back key and leaving the game. */
@RunWith(RobolectricTestRunner.class)
public class InGamePauseTest {
	/**
	 * IDs that Level.item matches against getID of the pause menu's items; an ID with no item
	 * fails the test with an AssertionError.
	 */
	private static final int RESUME = 0, RESTART = 1, BACK = 2, STORE = 3;

	@Before
	public void setUp() {
		// The checks read static fields such as Constant.score, so each test starts from
		// GameHost.freshProcess.
		GameHost.freshProcess();
	}

	@Test
	public void pauseMenuResumesRestartsLeavesAndOpensTheStore() {
		GameActivity game = Level.open(1, 11);
		Level.tap(game, "24");
		assertEquals(1, Constant.score);

		Level.press(game, game.gamePlay.pauseSprite);
		assertTrue(game.mScene.getChildScene() instanceof GamePauseMenu);
		Level.press(game, Level.item(game.gamePauseMenu, RESUME));
		assertFalse(game.mScene.hasChildScene());
		assertEquals(1, Constant.score);

		GameHost.back(game);
		assertTrue(game.mScene.getChildScene() instanceof GamePauseMenu);
		Level.press(game, Level.item(game.gamePauseMenu, RESTART));
		assertFalse(game.mScene.hasChildScene());
		// Restart reloads the level over time, so wait up to 5 seconds for INIT_DROP_OK before
		// reading the score and the jelly list.
		assertTrue(Level.await(() -> Constant.INIT_DROP_OK, 5));
		assertEquals(2, Constant.score);
		assertEquals(4, game.jelly.JellyList.size());

		// Stopping and restarting the activity stands for leaving the game and coming back; a
		// tenth of a second later the pause menu must be up.
		Level.controller.pause().stop();
		Level.controller.restart().start().resume();
		GameHost.run(0.1f);
		assertTrue("returning to the game pauses it", game.mScene.getChildScene() instanceof GamePauseMenu);

		Level.press(game, Level.item(game.gamePauseMenu, STORE));
		assertTrue(game.mScene.getChildScene() instanceof StoreScene);
		GameHost.back(game);
		assertTrue(game.mScene.getChildScene() instanceof GamePauseMenu);

		Level.press(game, Level.item(game.gamePauseMenu, BACK));
		// Back is expected to start MainActivity with MainActSceneStatus 2 and to finish the game
		// activity.
		assertEquals(MainActivity.class.getName(), Level.started(game).getComponent().getClassName());
		assertEquals(2, Constant.MainActSceneStatus);
		assertTrue(game.isFinishing());
	}
}
