/*
 * Plays levels to a win and checks GameWin together with the star, score and unlock rules behind
 * it. The first test chains levels 1-1 and 1-2 on one GameActivity through the store, back, next,
 * replay and level-list buttons, so each step builds on the state the one before left. The other
 * tests set static Constant and SqliteData fields directly and call updateStarScore, the GameWin
 * constructor or playNext to check the rules with fixed numbers.
 */
package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.FrameScene;
import com.alvonix.game.jelly.scene.GameWin;
import com.alvonix.game.jelly.scene.LevelScene;
import com.alvonix.game.jelly.scene.StoreScene;
import com.alvonix.game.jelly.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the win screen, and the star, score and unlock rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class InGameWinTest {
	@Before
	public void setUp() {
		GameHost.freshProcess();
	}

	@Test
	public void winScreenStoresStarsAndScoreAndLeadsOn() {
		GameActivity game = Level.open(1, 1);
		Level.play(game, "33,34");
		GameHost.run(1.0f);
		assertTrue(game.mScene.getChildScene() instanceof GameWin);
		assertTrue(Constant.STARNUM > 0);
		// The stars kept for pack 1 level 1 must equal the Constant.STARNUM the win just set.
		assertEquals(Constant.STARNUM, SqliteData.getLevelStar("1", "1"));
		assertEquals(20, SqliteData.getScore());
		// The win screen's Text children must include the score line with the same 20 that
		// getScore returns.
		assertTrue(Level.texts(game.mScene.getChildScene()).contains("Score : 20"));

		Level.press(game, GameWin.mSpriteStore);
		assertTrue(game.mScene.getChildScene() instanceof StoreScene);
		GameHost.back(game);
		assertTrue(game.mScene.getChildScene() instanceof GameWin);
		GameHost.back(game);
		// In the store, back returns to GameWin; on GameWin itself, back must change nothing.
		assertTrue("the back key leaves the win screen be", game.mScene.getChildScene() instanceof GameWin);
		GameHost.run(1.0f);

		// Next loads 1-2 in the same activity, so wait for INIT_DROP_OK before reading the level
		// label.
		Level.press(game, GameWin.mSpriteNext);
		assertFalse(game.mScene.hasChildScene());
		assertTrue(Level.await(() -> Constant.INIT_DROP_OK, 5));
		assertEquals("Level : 1-2", game.gamePlay.levelText.getText());
		Level.play(game, "31,64");
		GameHost.run(1.0f);
		assertTrue(game.mScene.getChildScene() instanceof GameWin);

		// Replay must restart 1-2 rather than advance: SmallLevel stays 2 and the level's three
		// jellies return.
		Level.press(game, GameWin.mSpriteReplay);
		assertFalse(game.mScene.hasChildScene());
		assertTrue(Level.await(() -> Constant.INIT_DROP_OK, 5));
		assertEquals(2, Constant.SmallLevel);
		assertEquals(3, game.jelly.JellyList.size());
		Level.play(game, "31,64");
		GameHost.run(1.0f);

		Level.press(game, GameWin.mSpriteBackChangeSmallLevel);
		Intent next = Level.started(game);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(game.isFinishing());
		// Robolectric only records the started intent, so GameHost.start brings MainActivity up by
		// hand.
		MainActivity main = (MainActivity) GameHost.start(next);
		GameHost.run(1.0f);
		assertTrue(main.mScene.getChildScene() instanceof LevelScene);
		// Stars are stored for levels 1 and 2, so reading pack 1 for the level list must give two
		// entries in List_Star.
		assertEquals("levels 1 and 2 are played, so level 3 opens", 2, SqliteData.List_Star.size());
	}

	@Test
	public void nextAfterLevel100UnlocksTheNextPackAndReturnsToTheWorldMap() {
		GameActivity game = Level.open(1, 100);
		// The stored solution string is played as the tap sequence.
		Level.play(game, SqliteData.SOLUTION);
		GameHost.run(1.0f);
		assertTrue("1-100 is won by its stored solution", game.mScene.getChildScene() instanceof GameWin);

		Level.press(game, GameWin.mSpriteNext);
		// After level 100, Next must write UNLOCK2 to the CROSS preferences and set BigLevel to 2.
		// MainActivity must then open on the world map with PASS_100LEVEL cleared again.
		assertTrue(game.getSharedPreferences("CROSS", 0).getBoolean("UNLOCK2", false));
		assertEquals(2, Constant.BigLevel);
		Intent next = Level.started(game);
		MainActivity main = (MainActivity) GameHost.start(next);
		GameHost.run(1.0f);
		assertTrue(main.mScene.getChildScene() instanceof FrameScene);
		assertFalse(Constant.PASS_100LEVEL);
	}

	@Test
	public void starsFollowThePlayingTime() {
		GameActivity game = Level.open(1, 1);
		// Pairs of playing time in ms and expected stars at the edges. Below 20000 gives 3 stars,
		// 20000 up to 34999 gives 2, and 35000 gives 1.
		long[][] cases = { { 19999, 3 }, { 20000, 2 }, { 34999, 2 }, { 35000, 1 } };
		for (long[] c : cases) {
			// ENDGAME minus STARGAME gives the case's time, e.g. 1001000 - ... 1000 + 19999 for
			// the first case; each pass also rewrites the stars stored for 1-1.
			game.gamePlay.STARGAME = 1000;
			game.gamePlay.ENDGAME = 1000 + c[0];
			game.gamePlay.updateStarScore();
			assertEquals(c[0] + " ms", c[1], Constant.STARNUM);
			assertEquals(c[0] + " ms", c[1], SqliteData.getLevelStar("1", "1"));
		}
	}

	@Test
	public void scoreIsNineAJellyPlusTheTapsTimesThePackUnlessOneTap() {
		Level.open(2, 1);
		Constant.STARNUM = 3;
		SqliteData.List_Position_Value.clear();
		SqliteData.List_Position_Value.addAll(java.util.Arrays.asList(4, 4, 3));
		SqliteData.TAP_COUNT = 1;
		// Each new GameWin builds its texts from the static fields set just above. Its score is
		// added to the stored total, which is why getScore must end at 28 + 78.
		assertTrue(Level.texts(new GameWin()).contains("Score : 28"));
		Constant.SmallLevel = 2;
		SqliteData.List_Position_Value.add(2);
		SqliteData.TAP_COUNT = 3;
		assertTrue(Level.texts(new GameWin()).contains("Score : 78"));
		assertEquals(28 + 78, SqliteData.getScore());
	}

	@Test
	public void level100UnlocksTheFollowingPackUpToPack7() {
		GameActivity game = Level.open(1, 1);
		// At level 100 of pack 6, Next must unlock pack 7, make it the current pack and set
		// PASS_100LEVEL.
		Constant.SmallLevel = 100;
		Constant.BigLevel = 6;
		new GameWin().playNext();
		assertTrue(game.getSharedPreferences("CROSS", 0).getBoolean("UNLOCK7", false));
		assertEquals(7, Constant.BigLevel_Current);
		assertTrue(Constant.PASS_100LEVEL);
		// At pack 7 no UNLOCK8 key may be written, though BigLevel still moves on to 8.
		Constant.BigLevel = 7;
		new GameWin().playNext();
		assertFalse(game.getSharedPreferences("CROSS", 0).contains("UNLOCK8"));
		assertEquals(8, Constant.BigLevel);

		// A level below 100 simply advances SmallLevel by one and sets GAMESTATUES to NEXT_GAME.
		Constant.SmallLevel = 42;
		new GameWin().playNext();
		assertEquals(43, Constant.SmallLevel);
		assertEquals(GameActivity.NEXT_GAME, GameActivity.GAMESTATUES);
	}
}
