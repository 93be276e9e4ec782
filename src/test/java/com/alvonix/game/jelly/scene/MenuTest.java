/*
 * Drives the main activity through the settings panel, the world map of level packs, the daily
 * hint reward and the back key. Results are checked through scene types, the "CROSS" shared
 * preferences and the lit page dot. Each test starts from a fresh process with
 * Constant.BigLevel_Current at 1. Helpers build the input: swipe moves the map a page, card finds
 * a pack's card, and dot reads the page indicator from the map's HUD. launchAfter backdates the
 * last-launch record, and storeScores seeds level scores into the game's database file before the
 * activity first opens it.
 */
package com.alvonix.game.jelly.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;

import com.alvonix.game.jelly.GameHost;
import com.alvonix.game.jelly.MainActivity;
import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.LoadTip;
import com.alvonix.game.jelly.utils.StoreBuy;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 2, 3, 12 and 13: settings, world map, daily hints, back key through the menus. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * One day in milliseconds (86,400,000), used to move the last launch back whole days.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		GameHost.freshProcess();
		// Set after freshProcess so the value is in place before any launch reads it.
		Constant.BigLevel_Current = 1;
		// The application's prefs, the same file the activity uses, so seeded values are seen at
		// launch and stored values can be asserted.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("CROSS", 0);
	}

	@Test
	public void settingsTogglesStoreTheChoiceAndTheMusicFollows() {
		MainActivity main = GameHost.launch();
		MainMenuScene menu = (MainMenuScene) main.mScene.getChildScene();
		assertFalse(GameHost.shown(menu.mSpriteSetBG));

		GameHost.tap(main, MainMenuScene.mSpriteSet);
		assertTrue(GameHost.shown(menu.mSpriteSetBG));
		// MusicON and BGMusicON are read with the opposite of the expected value as default, so
		// each check passes only if the tap wrote a value.
		GameHost.tap(main, menu.mSpriteMusicOn);
		assertFalse(prefs.getBoolean("MusicON", true));
		assertTrue(GameHost.shown(menu.mSpriteMusicOff));
		GameHost.tap(main, menu.mSpriteBGMusicOn);
		assertFalse(prefs.getBoolean("BGMusicON", true));
		// Background music follows its toggle at once: off stops backGroundPlay, and on starts it
		// again.
		assertFalse(main.backGroundPlay.isPlaying());
		GameHost.tap(main, menu.mSpriteBGMusicOff);
		assertTrue(prefs.getBoolean("BGMusicON", false));
		assertTrue(main.backGroundPlay.isPlaying());
		GameHost.tap(main, menu.mSpriteMusicOff);
		assertTrue(prefs.getBoolean("MusicON", false));

		GameHost.tap(main, MainMenuScene.mSpriteSet);
		assertFalse(GameHost.shown(menu.mSpriteSetBG));
		// With the panel closed, a tap where the music toggle lies must leave MusicON true.
		GameHost.tap(main, menu.mSpriteMusicOn);
		assertTrue("a closed panel takes no taps", prefs.getBoolean("MusicON", false));
	}

	@Test
	public void worldMapShowsTheScoreSwipesRefusesLockedPacksAndOpensPackOne() throws Exception {
		// Level 1 of pack 1 scores 120 and level 1 of pack 2 scores 35, and the map's label shows
		// their sum, 155.
		storeScores(120, 35);
		MainActivity main = GameHost.launch();
		FrameScene map = openMap(main);
		assertEquals("Score : 155", main.mTextBestScore.getText());
		assertTrue(GameHost.shown(main.mTextBestScore));
		assertEquals(1, dot(map));

		swipe(main, 1);
		assertEquals(2, dot(map));
		// The tap at (240, 300) hits the centred card, and since pack 2 is locked the map stays
		// the child scene.
		GameHost.tap(main, 240, 300);
		assertSame("pack 2 is locked", map, main.mScene.getChildScene());
		GameHost.tap(main, map.spriteBack);
		GameHost.run(0.6f);
		assertTrue(main.mScene.getChildScene() instanceof MainMenuScene);

		// The reopened map starts again on page 1.
		map = openMap(main);
		assertEquals(1, dot(map));
		GameHost.tap(main, 240, 300);
		assertTrue(main.mScene.getChildScene() instanceof LevelScene);
		assertEquals(1, Constant.BigLevel);
		assertEquals(2, MainActivity.SCENESTATUS);
	}

	@Test
	public void worldMapSnapsByTheDragAndStillOpensAfterADragBack() {
		MainActivity main = GameHost.launch();
		FrameScene map = openMap(main);
		swipe(main, 1);
		// A 450 px drag to the right from page 2 (x 15 to 465) is nearly a full page and snaps
		// back to page 1.
		GameHost.drag(main, 15, 300, 465, 300);
		GameHost.run(1);
		assertEquals("nearly a page to the right goes back a page", 1, dot(map));

		// This drag goes out to x=100 and ends 1 px from where it began, so the page does not
		// change and a tap right after still opens pack 1.
		GameHost.touch(main, MotionEvent.ACTION_DOWN, 240, 300);
		GameHost.touch(main, MotionEvent.ACTION_MOVE, 100, 300);
		GameHost.touch(main, MotionEvent.ACTION_UP, 241, 300);
		assertEquals(1, dot(map));
		GameHost.tap(main, 240, 300);
		assertTrue("a drag back to its start leaves the cards open", main.mScene.getChildScene() instanceof LevelScene);
	}

	@Test
	public void aLaterDayAddsHintsAndShowsANoteThatATapCloses() {
		// The last launch was 1 ms before today's midnight, with 2 hints, and this launch adds 1
		// to make 3.
		MainActivity main = launchAfter(1, 2);
		assertEquals("a launch the morning after", 3, prefs.getInt("TIP", 0));
		// The note is the child scene of the menu scene, two levels below mScene.
		LoadTip note = (LoadTip) main.mScene.getChildScene().getChildScene();
		Sprite paper = (Sprite) note.getChild(0);
		// The note's first text is the days away and the second the hints added, here 1 and 1.
		assertEquals("1", ((Text) paper.getChild(0)).getText());
		assertEquals("1", ((Text) paper.getChild(1)).getText());

		GameHost.tap(main, paper);
		// Waits 2.5 s so the note has closed before the check.
		GameHost.run(2.5f);
		assertNull(main.mScene.getChildScene().getChildScene());
	}

	@Test
	public void backKeyWalksUpToTheExitDialog() {
		// As coming back from a level of pack 1 leaves them: MainActivity opens on the level list.
		Constant.MainActSceneStatus = 2;
		Constant.BigLevel = 1;
		MainActivity main = GameHost.launch();
		assertTrue(main.mScene.getChildScene() instanceof LevelScene);

		// Each back key goes up one level: level list, map, main menu, then the exit dialog.
		GameHost.back(main);
		assertTrue(main.mScene.getChildScene() instanceof FrameScene);
		GameHost.back(main);
		assertTrue(main.mScene.getChildScene() instanceof MainMenuScene);
		GameHost.back(main);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button closes the dialog and leaves the activity running, while the
		// positive button finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameHost.run(0.1f);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		GameHost.back(main);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.run(0.1f);
		assertTrue(main.isFinishing());
		// Although the test began on the level list, a launch after the finish opens on the main
		// menu.
		MainActivity next = GameHost.launch();
		assertTrue("the next launch opens on the main menu", next.mScene.getChildScene() instanceof MainMenuScene);
	}

	@Test
	public void packsOpenByTheirFlagsAndPackEightComesWithToughOne() {
		// Only UNLOCK3 and UNLOCK7 are set. A card with more than two children carries a lock, so
		// only packs 3 and 7 have none.
		prefs.edit().putBoolean("UNLOCK3", true).putBoolean("UNLOCK7", true).commit();
		MainActivity main = GameHost.launch();
		FrameScene map = openMap(main);
		for (int pack = 2; pack <= 7; pack++)
			assertEquals("lock on pack " + pack, pack != 3 && pack != 7, card(map, pack).getChildCount() > 2);
		// Without pack 8 the map has eight cards: packs 1 to 7 and a coming-soon card.
		assertEquals(8, map.getChildCount());
		// Seven swipes from page 1 reach page 8, the coming-soon card, which a tap does not open.
		for (int page = 2; page <= 8; page++)
			swipe(main, 1);
		assertEquals(8, dot(map));
		assertSame(main.bigComeSoonRegion, ((Sprite) card(map, 8).getChild(0)).getTextureRegion());
		GameHost.tap(main, 240, 300);
		assertSame("coming soon does not open", map, main.mScene.getChildScene());
		// One swipe back centres pack 7, which opens because UNLOCK7 is set.
		swipe(main, -1);
		GameHost.tap(main, 240, 300);
		assertEquals(7, Constant.BigLevel);
		assertTrue(main.mScene.getChildScene() instanceof LevelScene);

		// After buyBigLevel8, going back rebuilds the map with nine cards. Pack 8 is eighth and
		// coming-soon moves to ninth, while the page stays on pack 7.
		StoreBuy.getInstance(main).buyBigLevel8();
		GameHost.back(main);
		map = (FrameScene) main.mScene.getChildScene();
		assertEquals(9, map.getChildCount());
		assertSame(main.bigLevelEightRegion, ((Sprite) card(map, 8).getChild(0)).getTextureRegion());
		assertSame(main.bigComeSoonRegion, ((Sprite) card(map, 9).getChild(0)).getTextureRegion());
		assertEquals(7, dot(map));
		swipe(main, 1);
		GameHost.tap(main, 240, 300);
		assertEquals(8, Constant.BigLevel);
		assertTrue(main.mScene.getChildScene() instanceof LevelScene);
	}

	@Test
	public void dailyHintsComeOnceADayAndTenAtMost() {
		// After twenty days away with 7 hints, the note shows 20 days but adds only 10, making 17.
		MainActivity main = launchAfter(20, 7);
		assertEquals(17, prefs.getInt("TIP", 0));
		Sprite paper = (Sprite) main.mScene.getChildScene().getChildScene().getChild(0);
		assertEquals("20", ((Text) paper.getChild(0)).getText());
		assertEquals("10", ((Text) paper.getChild(1)).getText());

		// A second launch on the same day keeps 17 and shows no note.
		main = GameHost.launch();
		assertEquals("nothing more the same day", 17, prefs.getInt("TIP", 0));
		assertNull(main.mScene.getChildScene().getChildScene());
	}

	private static FrameScene openMap(MainActivity main) {
		// toFrameScene is the menu's map entry, and the map is the child scene straight after the
		// tap, with no wait.
		GameHost.tap(main, ((MainMenuScene) main.mScene.getChildScene()).toFrameScene);
		return (FrameScene) main.mScene.getChildScene();
	}

	/** A finger swipe across the map, 1 to the next page, -1 to the one before, and the snap. */
	private static void swipe(MainActivity main, int direction) {
		// Direction 1 drags from x=390 to x=90, 300 px to the left, and -1 drags the reverse. The
		// 1 s run lets the snap finish.
		GameHost.drag(main, 240 + 150 * direction, 300, 240 - 150 * direction, 300);
		GameHost.run(1);
	}

	/** The map's card for a pack, counted from 1. */
	private static Entity card(FrameScene map, int pack) {
		// Cards are the map's first children in pack order, so pack n is child n-1.
		return (Entity) map.getChild(pack - 1);
	}

	/** Launches with the prefs an earlier launch left: the last one late on the day daysAgo days back. */
	private MainActivity launchAfter(int daysAgo, int tips) {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		// Midnight today minus (daysAgo-1) days minus 1 ms is the last millisecond of the day
		// daysAgo days back. For daysAgo 1 that is 23:59:59.999 yesterday.
		long last = day.getTimeInMillis() - (daysAgo - 1) * DAY - 1;
		// TODAY holds that time and DATETIME its day of the month, formatted by pattern "d".
		prefs.edit().putBoolean("FIRST_SETUP", false).putInt("TIP", tips).putLong("TODAY", last)
				.putInt("DATETIME", Integer.parseInt(new SimpleDateFormat("d").format(new Date(last)))).commit();
		return GameHost.launch();
	}

	/** Scores as earlier play stored them, in the database copy the game keeps. */
	private static void storeScores(int... scores) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The database is copied from the asset of the same name into the files dir. Files.copy
		// throws if the target already exists, so this must run once per test and before launch.
		File file = app.getFileStreamPath(SqliteData.DB_FILE_NAME);
		app.getFilesDir().mkdirs();
		try (InputStream in = app.getAssets().open(SqliteData.DB_FILE_NAME)) {
			Files.copy(in, file.toPath());
		}
		// Flags 0 opens the database read-write. Score i goes to level 1 of pack i+1.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, 0);
		for (int i = 0; i < scores.length; i++)
			db.execSQL("update cross set score = ? where pack = ? and level = 1", new Object[] { scores[i], i + 1 });
		db.close();
	}

	/** The page whose dot is lit, counted from 1. */
	private static int dot(FrameScene map) {
		// The HUD's first child holds one AnimatedSprite per page, and tile index 1 marks the lit
		// one.
		Entity box = (Entity) map.hud.getChild(0);
		int lit = 0;
		for (int i = 0; i < box.getChildCount(); i++)
			if (((AnimatedSprite) box.getChild(i)).getCurrentTileIndex() == 1)
				lit = lit == 0 ? i + 1 : -1;
		return lit;
	}
}
