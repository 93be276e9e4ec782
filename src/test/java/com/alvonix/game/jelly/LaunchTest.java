package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.alvonix.game.jelly.scene.MainMenuScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1, and the README's start: the launcher page goes on to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() {
		GameHost.freshProcess();
	}

	@Test
	public void launcherReachesTheMainMenu() {
		MainActivity main = GameHost.launch();
		assertNotNull("the launcher page went on to MainActivity", main);
		GameHost.run(2.0f);

		assertSame(main.mMainMenuScene, main.mScene.getChildScene());
		assertEquals(0, MainActivity.SCENESTATUS);
		assertEquals("V 1.0", main.mTextVersion.getText());
		assertTrue(main.mTextVersion.isVisible());
		assertTrue("background music plays", main.backGroundPlay.isPlaying());
		SharedPreferences prefs = main.getSharedPreferences("CROSS", 0);
		assertEquals(5, prefs.getInt("TIP", 0));
		assertFalse(prefs.getBoolean("FIRST_SETUP", true));
		System.out.println("Reached: main menu (" + MainMenuScene.class.getSimpleName() + "), " + main.mTextVersion.getText());
	}
}
