/*
 * Walks from the main menu to pack 1's level list and checks which levels are open, how stored
 * stars are drawn, and that an open level starts GameActivity at that level. The back button
 * returns to the world map. Reopening the list must pick up stars saved in the meantime through
 * SqliteData.updataStar.
 */
package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.FrameScene;
import com.alvonix.game.jelly.scene.LevelScene;
import com.alvonix.game.jelly.utils.Constant;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the level list of a pack, its stars and open levels, and a level starting the game. */
@RunWith(RobolectricTestRunner.class)
public class LevelListTest {
	@Before
	public void setUp() {
		GameHost.freshProcess();
	}

	/** Pack 1's card on the world map: its level list. */
	static LevelScene openPackOne(MainActivity main) {
		// Pack 1's card is child 0 of the world map; tapping it must show mLevelScene with
		// SCENESTATUS 2.
		assertTrue("on the world map", main.mScene.getChildScene() instanceof FrameScene);
		GameHost.tap(main, (Sprite) main.mFrameScene.getChild(0));
		assertSame(main.mLevelScene, main.mScene.getChildScene());
		assertEquals(2, MainActivity.SCENESTATUS);
		return main.mLevelScene;
	}

	@Test
	public void levelListOpensTheNextLevelAndStartsIt() {
		MainActivity main = GameHost.launch();
		// Tap at half the screen width, three grid rows down, which is expected to lead from the
		// main menu to the world map that openPackOne checks for.
		GameHost.tap(main, Constant.SCREE_WIDTH / 2, Constant.mGridWidth * 3);
		LevelScene list = openPackOne(main);
		// One child per level, so a pack lists 100 levels.
		assertEquals(100, list.getChildCount());
		AnimatedSprite one = (AnimatedSprite) list.getChild(0), two = (AnimatedSprite) list.getChild(1);
		GameHost.run(0.5f);
		assertNotEquals("level 1 pulses", 1f, one.getScaleX(), 0.01f);
		assertEquals("1", ((Text) one.getChild(0)).getText());
		// Tile 1 marks a shut level and tile 0 an open one.
		assertEquals("level 2 is shut", 1, two.getCurrentTileIndex());
		GameHost.tap(main, two);
		assertNull("a shut level opens nothing", shadowOf(main).getNextStartedActivity());

		// The back button returns to the world map; a star stored for level 1 shows on reopening.
		GameHost.tap(main, Constant.SetX + Constant.mGridWidth / 2, Constant.SetY + Constant.mGridWidth / 2);
		GameHost.run(1.0f);
		assertEquals(1, MainActivity.SCENESTATUS);
		assertSame(main.mFrameScene, main.mScene.getChildScene());
		// Grade A is read back as 3 stars, so level 1 must show the three-star image and level 2
		// must open.
		SqliteData.updataStar("A", "1", "1");
		list = openPackOne(main);
		one = (AnimatedSprite) list.getChild(0);
		two = (AnimatedSprite) list.getChild(1);
		// The star sprite may hold a copy of ThreeStarRegion, so the atlases are compared instead
		// of the regions.
		assertSame(atlas(main.ThreeStarRegion), atlas(((Sprite) one.getChild(1)).getTextureRegion()));
		assertEquals("level 2 opens", 0, two.getCurrentTileIndex());
		// Level 3 stays shut because level 2 has no stars yet.
		assertEquals(1, ((AnimatedSprite) list.getChild(2)).getCurrentTileIndex());

		GameHost.tap(main, two);
		Intent next = shadowOf(main).getNextStartedActivity();
		assertNotNull("level 2 starts the game", next);
		assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
		GameActivity game = (GameActivity) GameHost.start(next);
		// One and a half seconds let the jellies of 1-2 fly in before the board is read.
		GameHost.run(1.5f);
		assertEquals("Level : 1-2", game.gamePlay.levelText.getText());
		assertEquals(3, game.jelly.JellyList.size());
	}

	/** The atlas a region is cut from (deep copies share it). */
	private static Object atlas(TextureRegion region) {
		try {
			// TextureRegion keeps its atlas in the private field mAtlas, so it is read by
			// reflection.
			java.lang.reflect.Field field = TextureRegion.class.getDeclaredField("mAtlas");
			field.setAccessible(true);
			return field.get(region);
		} catch (ReflectiveOperationException e) {
			// A missing field fails the test instead of letting the comparison pass on nulls.
			throw new AssertionError(e);
		}
	}
}
