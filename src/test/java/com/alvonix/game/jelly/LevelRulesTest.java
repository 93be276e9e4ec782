/*
 * Checks the rules under the level screens without the menus where it can: SqliteData is read
 * directly, one level's row is rewritten in the database, and the arrow sprite is stepped by hand.
 * Each test sets up a known board, acts, and reads back sizes, sprite heights, arrow lists and the
 * win and fail flags. It uses helpers from LevelPlayTest and Level.
 */
package com.alvonix.game.jelly;

import static com.alvonix.game.jelly.LevelPlayTest.jellies;
import static com.alvonix.game.jelly.LevelPlayTest.play;
import static com.alvonix.game.jelly.LevelPlayTest.size;
import static com.alvonix.game.jelly.Level.tapCell;
import static com.alvonix.game.jelly.LevelPlayTest.tapsLeft;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.GameWin;
import com.alvonix.game.jelly.sprite.ArrowsSprite;
import com.alvonix.game.jelly.sprite.BlastSprite;
import com.alvonix.game.jelly.utils.Constant;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules under jobs 4 and 5: reading levels and stars, arrows and the win and fail checks. */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
	@Before
	public void setUp() {
		GameHost.freshProcess();
	}

	@Test
	public void databaseReadsLayoutSolutionTapsAndStars() {
		GameHost.launch();
		// Pack 1 level 100: 14A,15B,31A,35A,41D,45C,54A,61A,65B solved by 31,41,45,45.
		SqliteData.getPack(1, 100);
		// getPack sets TAP_COUNT and Constant.score to the same tap count.
		assertEquals(4, SqliteData.TAP_COUNT);
		assertEquals(4, Constant.score);
		// Token 14A gives column 4 - 1 = 3, row 1 and size 4 (A). The lists keep the layout's
		// order.
		assertEquals("columns from 0", Arrays.asList(3, 4, 0, 4, 0, 4, 3, 0, 4), SqliteData.List_Position_X);
		assertEquals("rows from 1", Arrays.asList(1, 1, 3, 3, 4, 4, 5, 6, 6), SqliteData.List_Position_Y);
		assertEquals("A..D = 4..1", Arrays.asList(4, 3, 4, 4, 1, 2, 4, 4, 3), SqliteData.List_Position_Value);
		// Tips come from the solution 31,41,45,45 with the units digit as X and the tens as Y,
		// neither shifted; 31 gives X 1, Y 3.
		assertEquals(Arrays.asList(1, 1, 5, 5), SqliteData.List_Tip_X);
		assertEquals(Arrays.asList(3, 4, 4, 4), SqliteData.List_Tip_Y);
		// A replay rereads only the solution.
		SqliteData.getSolution("1", "10");
		assertEquals(Arrays.asList(3, 4), SqliteData.List_Tip_X);
		assertEquals(Arrays.asList(2, 4), SqliteData.List_Tip_Y);
		assertEquals(9, SqliteData.List_Position_X.size());
		SqliteData.getPack(9, 1);
		// Pack 9 level 1 has no row, so the positions must come back empty rather than keep the
		// earlier level's.
		assertEquals("no such level", Collections.emptyList(), SqliteData.List_Position_Value);

		SqliteData.updataStar("A", "1", "1");
		SqliteData.updataStar("B", "1", "2");
		SqliteData.updataStar("C", "1", "3");
		SqliteData.getStar("1");
		// Grades A, B and C read back as 3, 2 and 1 stars in level order; an unplayed level gives
		// 0.
		assertEquals(Arrays.asList(3, 2, 1), SqliteData.List_Star);
		assertEquals(2, SqliteData.getLevelStar("1", "2"));
		assertEquals(0, SqliteData.getLevelStar("1", "4"));
	}

	@Test
	public void arrowsGrowTheFirstJellyInTheirPath() {
		MainActivity main = GameHost.launch();
		// Rewrites pack 1 level 1 so one tap on 33 sends arrows into known jellies, with a
		// solution and tap count of one.
		SqliteData.getDB().execSQL("update cross set layout = '13D,23D,33A,35C,53B,63D', solution = '33', tapCount = 1"
				+ " where pack = 1 and level = 1");
		GameActivity game = play(main, 1, 1);
		// Cell 11 is empty, so tapping it must not use the tap.
		tapCell(game, 11);
		assertEquals("an empty cell costs no tap", "Taps left : 1", tapsLeft(game));
		tapCell(game, 33);
		GameHost.run(2.0f);
		assertEquals(0, size(game, 33));
		// Each row is a cell, its expected size and its sprite height. 23, 35 and 53 are the first
		// jellies up, right and down of 33 and grow by one. 13 and 63 lie behind them and keep
		// size 1.
		int[][] grown = { { 23, 2, 64 }, { 13, 1, 52 }, { 35, 3, 76 }, { 53, 4, 88 }, { 63, 1, 52 } };
		for (int[] cell : grown) {
			assertEquals("size at " + cell[0], cell[1], size(game, cell[0]));
			assertEquals("one jelly at " + cell[0], 1, jellies(game, cell[0]).size());
			assertEquals("its sprite at " + cell[0], cell[2], jellies(game, cell[0]).get(0).getHeight(), 0);
		}
		assertEquals(5, game.jelly.JellyList.size());
		// The arrow list must be empty once every arrow has hit a jelly or left.
		assertTrue(game.gamePlay.collision.JellyAroows.ArrowsList.isEmpty());
	}

	@Test
	public void lastBurstPlaysOutBeforeWinOrFail() {
		// Pack 1 level 1 (33A,34B) tapped 34, 34: the taps run out while the burst's left arrow
		// is still on its way to 33.
		GameActivity game = play(GameHost.launch(), 1, 1);
		tapCell(game, 34);
		GameHost.run(2.0f);
		// The press counts on ACTION_DOWN alone. The taps reach 0 and 34 bursts, while 33 still
		// waits for the left arrow. 336 is 3.5 grid widths, as tapCell computes for cell 34.
		GameHost.touch(game, MotionEvent.ACTION_DOWN, 336, 336); // the centre of cell 34
		assertEquals(0, Constant.score);
		assertEquals(4, size(game, 33));
		assertFalse("no fail while the burst plays out", Constant.GAMEFAIL_SCENE_SHOW);
		GameHost.touch(game, MotionEvent.ACTION_UP, 336, 336);
		GameHost.run(0.55f);
		// Half a second later 33 has burst and the board is clean, but its arrows still fly, so
		// neither win nor fail may show yet.
		assertTrue("33 burst: the board is clean", game.jelly.isClean());
		assertFalse(BlastSprite.ISBOMB);
		assertFalse(game.gamePlay.collision.JellyAroows.AllLeft());
		assertFalse("no win while arrows fly", Constant.GAMEWIN_SCENE_SHOW);
		GameHost.run(1.0f);
		assertTrue(game.mScene.getChildScene() instanceof GameWin);
	}

	@Test
	public void arrowsEachPastAnEdgeAreAllLeft() {
		GameActivity game = Level.open(1, 1);
		ArrowsSprite arrows = game.gamePlay.collision.JellyAroows;
		// Fires a burst's arrows from x 0, y one grid width. One hundred ArrowsRun steps must
		// carry every arrow out before AllLeft holds.
		arrows.BlastArrows(0, Constant.mGridWidth);
		assertFalse(arrows.AllLeft());
		for (int step = 0; step < 100; step++)
			arrows.ArrowsRun();
		assertTrue("each arrow left along its own axis", arrows.AllLeft());
	}
}
