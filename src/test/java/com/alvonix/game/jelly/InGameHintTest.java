/*
 * Robolectric tests of the hint button on levels 1-1 and 4-5. Each test resets state, opens a
 * level and presses gamePlay.tipSprite. It then checks the "TIP" count in the "CROSS" preferences,
 * the tipNum label, and the circle that the circle helper finds on the jelly layer over the next
 * solution cell. In cell names such as "34", the second digit is the column: 33 is circled two
 * cells in and 34 three. Other cases cover a circle left showing when the level is closed,
 * solution cells already cleared, and GameTipMenu when no hints remain.
 */
package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.GameTipMenu;
import com.alvonix.game.jelly.utils.Constant;

import java.util.Arrays;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 9: hints, spent from the stored count, and the hint menu when none are left. */
@RunWith(RobolectricTestRunner.class)
public class InGameHintTest {
	@Before
	public void setUp() {
		GameHost.freshProcess();
	}

	/** The tip circle on the board's jelly layer, if any. */
	private static AnimatedSprite circle(GameActivity game) {
		// Only the JELLY_LAYER_GAME child is scanned, and the first AnimatedSprite there that is
		// exactly 7/5 of a grid cell wide is taken as the circle.
		IEntity layer = game.mScene.getChild(GameActivity.JELLY_LAYER_GAME);
		for (int i = 0; i < layer.getChildCount(); i++)
			if (layer.getChild(i) instanceof AnimatedSprite
					&& ((AnimatedSprite) layer.getChild(i)).getWidth() == Constant.mGridWidth * 7 / 5)
				return (AnimatedSprite) layer.getChild(i);
		return null;
	}

	@Test
	public void tipSpendsAHintAndCirclesTheNextSolutionCell() {
		GameActivity game = Level.open(1, 1);
		SharedPreferences prefs = game.getSharedPreferences("CROSS", 0);
		// A fresh install starts with 5 hints, so one press leaves 4 in both the preference and
		// the label.
		assertEquals(5, prefs.getInt("TIP", 0));

		Level.press(game, game.gamePlay.tipSprite);
		assertEquals(4, prefs.getInt("TIP", 0));
		assertEquals("4", game.gamePlay.tipNum.getText());
		AnimatedSprite circle = circle(game);
		assertNotNull(circle);
		// x = 2 cells less a fifth: column 3 starts 2 cells in, and the 7/5-cell circle overhangs
		// each side by a fifth.
		assertEquals("circles 33, column 3 row 3", 2 * Constant.mGridWidth - Constant.mGridWidth / 5, circle.getX(), 0.01f);
		assertEquals(3 * Constant.mGridWidth - Constant.mGridWidth * 3 / 20, circle.getY(), 0.01f);

		Level.tap(game, "34");
		assertEquals("a tap off the circle does nothing", 2, Constant.score);
		// While the circle shows, the off-circle 34 is ignored; the circled 33 spends a tap (score
		// 2 to 1), removes the circle and zeroes JELLY_STATUES[2][3].
		Level.tap(game, "33");
		assertEquals(1, Constant.score);
		assertNull(circle(game));
		assertEquals(0, game.jelly.JELLY_STATUES[2][3]);
	}

	@Test
	public void aHintLeftShowingDoesNotCarryIntoTheNextLevelOpened() {
		GameActivity game = Level.open(1, 1);
		Level.press(game, game.gamePlay.tipSprite);
		assertNotNull(circle(game));
		Level.press(game, game.gamePlay.pauseSprite);
		Level.press(game, Level.item(game.gamePauseMenu, 2)); // Back to the level list
		// Robolectric does not follow started intents, so the MainActivity the game asked for is
		// started by hand.
		MainActivity main = (MainActivity) GameHost.start(Level.started(game));
		GameHost.run(1.0f);

		// The reopened level must not keep the old circle, so the tap on 34 is taken and spends
		// one of its taps.
		game = Level.open(main, 1, 1);
		Level.tap(game, "34");
		assertEquals("a jelly off the first solution cell plays", 1, Constant.score);
	}

	@Test
	public void withoutHintsTheTipOpensTheHintMenu() {
		GameActivity game = Level.open(1, 1);
		// With TIP at 0 the button opens GameTipMenu and places no circle.
		game.getSharedPreferences("CROSS", 0).edit().putInt("TIP", 0).commit();

		Level.press(game, game.gamePlay.tipSprite);
		assertTrue(game.mScene.getChildScene() instanceof GameTipMenu);
		assertNull(circle(game));
		// Item 3 closes the menu and shows no dialog; item 0, pressed after reopening the menu,
		// also closes it but leaves an alert dialog showing.
		Level.press(game, Level.item(game.mScene.getChildScene(), 3));
		assertFalse("cancel", game.mScene.hasChildScene());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Level.press(game, game.gamePlay.tipSprite);
		Level.press(game, Level.item(game.mScene.getChildScene(), 0));
		assertFalse(game.mScene.hasChildScene());
		assertTrue("10 hints offers the purchase: the payment plugin's install dialog",
				ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void tipSkipsClearedCellsAndSpendsOneAtATime() {
		GameActivity game = Level.open(1, 1);
		// With 33 already cleared, the circle skips to 34, one cell right (3 cells less a fifth).
		// A second press while it shows leaves TIP at 4.
		Level.tap(game, "33");
		Level.press(game, game.gamePlay.tipSprite);
		assertEquals("circles 34", 3 * Constant.mGridWidth - Constant.mGridWidth / 5, circle(game).getX(), 0.01f);
		Level.press(game, game.gamePlay.tipSprite);
		assertEquals("a tip while one shows spends nothing", 4, game.getSharedPreferences("CROSS", 0).getInt("TIP", 0));
	}

	@Test
	public void tipDropsTheClearedCellAndKeepsTheOthersPaired() {
		// Pack 4 level 5, solved by 14,21,34: 52 bursts first and its chain clears 34, the third.
		GameActivity game = Level.open(4, 5);
		// The chain from 52 zeroes JELLY_STATUES[3][3]. The tip then removes 34 from both parallel
		// lists at the same index, so 14 stays as X 4 with Y 1 and 21 as X 1 with Y 2, and 14 is
		// circled first.
		Level.tap(game, "52");
		assertEquals(0, game.jelly.JELLY_STATUES[3][3]);
		Level.press(game, game.gamePlay.tipSprite);
		assertEquals("34 is dropped, 14 and 21 stay", Arrays.asList(4, 1), SqliteData.List_Tip_X);
		assertEquals(Arrays.asList(1, 2), SqliteData.List_Tip_Y);
		assertEquals("circles 14", 3 * Constant.mGridWidth - Constant.mGridWidth / 5, circle(game).getX(), 0.01f);
	}
}
