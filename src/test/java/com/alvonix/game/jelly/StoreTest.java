package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alvonix.game.jelly.scene.GamePauseMenu;
import com.alvonix.game.jelly.scene.MainMenuScene;
import com.alvonix.game.jelly.scene.StoreScene;
import com.alvonix.game.jelly.utils.Constant;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: the store, opened from the main menu and from a paused game, and back again. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	@Before
	public void setUp() {
		GameHost.freshProcess();
	}

	@Test
	public void storeOpensFromTheMenuAndTheGameAndGoesBack() {
		MainActivity main = GameHost.launch();
		GameHost.tap(main, MainMenuScene.mSpriteStore);
		GameHost.run(0.6f);
		StoreScene store = (StoreScene) main.mScene.getChildScene();
		assertSame(store.hud, main.mCamera.getHUD());

		// Five items, one a page: a swipe to the left brings the second page.
		assertEquals(5, store.getChildCount());
		assertEquals(0, store.getX(), 0.1f);
		GameHost.drag(main, 400, 400, 100, 400);
		GameHost.run(1.0f);
		assertEquals(-480, store.getX(), 0.1f);
		Sprite second = (Sprite) store.getChild(1);
		float[] centre = second.convertLocalToSceneCoordinates(second.getWidth() / 2, second.getHeight() / 2);
		assertTrue(centre[0] > 0 && centre[0] < 480);

		// Ad-free, when owned, says so.
		main.getSharedPreferences("CROSS", 0).edit().putBoolean("NOAD", true).commit();
		GameHost.drag(main, 100, 400, 400, 400);
		GameHost.run(1.0f);
		GameHost.tap(main, (Sprite) store.getChild(0));
		assertEquals(main.getString(R.string.have_adfree), ShadowToast.getTextOfLatestToast());

		// The back button returns to the main menu; the back key there then asks to quit.
		GameHost.tap(main, StoreScene.mSpriteBack);
		GameHost.run(0.1f);
		assertTrue(main.mScene.getChildScene() instanceof MainMenuScene);
		GameHost.back(main);
		assertNotNull("the exit question shows", ShadowAlertDialog.getLatestAlertDialog());

		// In a game: pause, Store, and the back key returns to the pause menu.
		GameActivity game = Level.open(main, 1, 1);
		GameHost.back(game);
		Scene pause = game.mScene.getChildScene();
		assertTrue(pause instanceof GamePauseMenu);
		GameHost.tap(game, (Sprite) pause.getChild(4));
		GameHost.run(0.6f);
		StoreScene inGame = (StoreScene) game.mScene.getChildScene();
		assertSame(inGame.hud, game.mCamera.getHUD());
		assertTrue(Constant.STORE_SCENE_SHOW);
		GameHost.back(game);
		assertSame(pause, game.mScene.getChildScene());
		assertFalse(Constant.STORE_SCENE_SHOW);
	}
}
