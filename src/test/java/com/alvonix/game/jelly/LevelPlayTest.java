/*
 * Opens levels through the real menus and taps board cells, checking jelly sizes, the taps-left
 * label, bursts spreading by arrows, the music between levels, and the win and fail scenes. A cell
 * is a two-digit number RC, row in the tens and column in the units. The helpers turn RC into
 * JELLY_STATUES indexes and sprite positions. play() stores stars and unlocks, then swipes the
 * world map and taps the card and the level, so every test here depends on that menu layout.
 */
package com.alvonix.game.jelly;

import static com.alvonix.game.jelly.Level.tapCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.GameFail;
import com.alvonix.game.jelly.scene.GameWin;
import com.alvonix.game.jelly.sprite.Jelly;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 5: playing a level from the list; taps grow jellies, bursts grow neighbours, win and fail. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	@Before
	public void setUp() {
		GameHost.freshProcess();
	}

	/**
	 * Opens a level from the main menu as a player does: the pack's earlier levels stored as played
	 * and its card unlocked, start, the pack's card (swiping the world map), the level in the list.
	 */
	static GameActivity play(MainActivity main, int pack, int level) {
		// Grade C for each earlier level opens the requested one; level 1 needs none.
		for (int i = 1; i < level; i++)
			SqliteData.updataStar("C", String.valueOf(pack), String.valueOf(i));
		// Pack 1 is open without a flag, so only later packs get UNLOCK written.
		if (pack > 1)
			main.getSharedPreferences("CROSS", 0).edit().putBoolean("UNLOCK" + pack, true).commit();
		GameHost.tap(main, Constant.SCREE_WIDTH / 2, Constant.mGridWidth * 3);
		// Each leftward drag moves the world map one pack on, and half a second lets it settle;
		// pack 3, for example, takes two drags.
		for (int p = 1; p < pack; p++) {
			GameHost.drag(main, 400, 300, 100, 300);
			GameHost.run(0.5f);
		}
		// Cards and level items are children in order, so pack p is child p-1 and level l is child
		// l-1.
		GameHost.tap(main, (Sprite) main.mFrameScene.getChild(pack - 1));
		GameHost.tap(main, (Sprite) main.mLevelScene.getChild(level - 1));
		GameActivity game = (GameActivity) GameHost.start(shadowOf(main).getNextStartedActivity());
		assertEquals("Level : " + pack + "-" + level, game.gamePlay.levelText.getText());
		GameHost.run(1.5f);
		return game;
	}

	/** A tap on board cell RC (row 1-6, column 1-5); arrows take 8 frames a cell. */
	static int size(GameActivity game, int rc) {
		// Indexed by column minus 1, then row. Cell 34, for example, reads [3][3], and 0 there
		// means the cell is empty.
		return game.jelly.JELLY_STATUES[rc % 10 - 1][rc / 10];
	}

	/** The jelly sprites whose centre lies in cell RC. */
	static List<Jelly> jellies(GameActivity game, int rc) {
		List<Jelly> found = new ArrayList<Jelly>();
		for (Jelly j : game.jelly.JellyList)
			if ((int) ((j.getX() + j.getWidth() / 2) / Constant.mGridWidth) == rc % 10 - 1
					&& (int) ((j.getY() + j.getHeight() / 2) / Constant.mGridWidth) == rc / 10)
				found.add(j);
		return found;
	}

	static String tapsLeft(GameActivity game) {
		// The label reads like "Taps left : 2", one less for each tap that counts.
		return game.gamePlay.tapCountText.getText();
	}

	@Test
	public void storedSolutionWinsLevelOne() {
		GameActivity game = play(GameHost.launch(), 1, 1);
		assertEquals("the layout 33A,34B flew in", 1, jellies(game, 33).size());
		assertEquals(1, jellies(game, 34).size());
		assertEquals(3, size(game, 34));
		assertEquals("Taps left : 2", tapsLeft(game));

		tapCell(game, 33);
		GameHost.run(2.0f);
		assertEquals("Taps left : 1", tapsLeft(game));
		// 33 started as A, size 4, so the tap burst it, and its right arrow grew 34 from 3 to 4.
		assertEquals("33 burst", 0, size(game, 33));
		assertEquals("its right arrow grew 34", 4, size(game, 34));
		assertEquals(1, game.jelly.JellyList.size());
		// A size-4 sprite is 88 high; LevelRulesTest expects 52, 64, 76 and 88 for sizes 1 to 4,
		// 12 pixels a step.
		assertEquals(88, jellies(game, 34).get(0).getHeight(), 0);

		tapCell(game, 34);
		GameHost.run(2.0f);
		assertTrue("a clear board wins", game.mScene.getChildScene() instanceof GameWin);
	}

	@Test
	public void aNewLevelReleasesTheLastLevelsMusic() {
		MainActivity main = GameHost.launch();
		Level.open(main, 1, 1);
		// Keeps the first level's player so it can be checked once the second level opens.
		MediaPlayer music = GameData.getInstance().BackGroudPlayer;
		assertTrue(music.isPlaying());
		Level.open(main, 1, 2);
		// END is the state Robolectric's MediaPlayer shadow reports after release, while the new
		// level's player must be playing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(GameData.getInstance().BackGroudPlayer.isPlaying());
	}

	@Test
	public void burstGrowsNeighboursInAChain() {
		// Pack 1 level 10: 23A,44A,51A,53A; 23's down arrow bursts 53, whose left arrow bursts 51.
		GameActivity game = play(GameHost.launch(), 1, 10);
		tapCell(game, 23);
		// The tap on 44 comes while 23's arrows still fly and must be ignored: 44 keeps its
		// starting size 4 and only one tap is counted.
		tapCell(game, 44);
		assertEquals("taps wait while arrows fly", 4, size(game, 44));
		assertEquals("Taps left : 1", tapsLeft(game));
		GameHost.run(2.0f);
		assertEquals(0, size(game, 53));
		assertEquals(0, size(game, 51));
		assertEquals(1, game.jelly.JellyList.size());
		// With 53 and 51 gone only 44 is left, so the last tap clears the board.
		tapCell(game, 44);
		GameHost.run(2.0f);
		assertTrue(game.mScene.getChildScene() instanceof GameWin);
	}

	@Test
	public void tapGrowsAJellyThatStays() {
		// Pack 2 level 20: 11B,15A,22A,32A,33A,62A solved by 11,11,22.
		GameActivity game = play(GameHost.launch(), 2, 20);
		tapCell(game, 11);
		GameHost.run(2.0f);
		assertEquals("Taps left : 2", tapsLeft(game));
		assertEquals(4, size(game, 11));
		List<Jelly> grown = jellies(game, 11);
		assertEquals("one grown jelly stays on the board", 1, grown.size());
		assertEquals(88, grown.get(0).getHeight(), 0);
		// The grown jelly must stay on the board and not be marked for removal.
		assertFalse(grown.get(0).isDelete());
		tapCell(game, 11);
		GameHost.run(2.0f);
		assertEquals("11's right arrow burst 15", 0, size(game, 15));
		tapCell(game, 22);
		GameHost.run(2.0f);
		assertTrue(game.mScene.getChildScene() instanceof GameWin);
	}

	@Test
	public void wastedTapsFail() {
		// Pack 1 level 11: 24A,54A,64B,65B. 24's down arrow stops at 54, whose down arrow grows 64.
		GameActivity game = play(GameHost.launch(), 1, 11);
		tapCell(game, 24);
		GameHost.run(2.0f);
		// 54 started at 4, so the arrow from 24 burst it.
		assertEquals(0, size(game, 54));
		assertEquals("64 grew once", 4, size(game, 64));
		assertEquals(3, size(game, 65));
		assertFalse("a tap is left", Constant.GAMEFAIL_SCENE_SHOW);
		tapCell(game, 64);
		GameHost.run(2.0f);
		assertEquals(4, size(game, 65));
		// The last tap only grows 65 to 4, so the taps run out with jellies left and GameFail must
		// show.
		assertTrue("taps used up with a jelly left fail", game.mScene.getChildScene() instanceof GameFail);
	}
}
