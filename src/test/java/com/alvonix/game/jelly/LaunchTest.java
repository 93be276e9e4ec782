/*
 * Launches the app from its launcher page and checks the main menu it reaches: the version text,
 * the music and the preferences written on first run. A second test makes the database copy fail
 * after its first write. It expects the cut file to be removed and the next launch to copy the
 * whole asset again.
 */
package com.alvonix.game.jelly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.MainMenuScene;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		// Two seconds of game time let the menu scene attach before it is checked.
		GameHost.run(2.0f);

		assertSame(main.mMainMenuScene, main.mScene.getChildScene());
		assertEquals(0, MainActivity.SCENESTATUS);
		assertEquals("V 1.0", main.mTextVersion.getText());
		assertTrue(main.mTextVersion.isVisible());
		assertTrue("background music plays", main.backGroundPlay.isPlaying());
		SharedPreferences prefs = main.getSharedPreferences("CROSS", 0);
		// A first launch must store TIP as 5 and set FIRST_SETUP to false.
		assertEquals(5, prefs.getInt("TIP", 0));
		assertFalse(prefs.getBoolean("FIRST_SETUP", true));
		System.out.println("Reached: main menu (" + MainMenuScene.class.getSimpleName() + "), " + main.mTextVersion.getText());
	}

	@Test
	public void aDatabaseCopyCutShortIsCopiedWholeAtTheNextLaunch() throws Exception {
		CountDownLatch diskFull = new CountDownLatch(1);
		File copy = RuntimeEnvironment.getApplication().getFileStreamPath(SqliteData.DB_FILE_NAME);
		// The wrapped context makes openFileOutput write straight to the copy's path through a
		// stream that refuses any write once the file has bytes. The first write lands and the
		// next one throws as a full disk would.
		SqliteData.copyFileIfFileDoesNotExist(new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public FileOutputStream openFileOutput(String name, int mode) throws java.io.FileNotFoundException {
				return new FileOutputStream(copy) {
					@Override
					public void write(byte[] b, int off, int len) throws IOException {
						if (copy.length() > 0) {
							// The latch is counted down before the throw, so the test learns the
							// failure happened even if the copy runs on another thread.
							diskFull.countDown();
							throw new IOException("No space left on device");
						}
						super.write(b, off, len);
					}
				};
			}
		});
		assertTrue(diskFull.await(5, TimeUnit.SECONDS));
		// Polls for at most about a second, in 10 ms steps, until the cut copy is deleted.
		for (int i = 0; i < 100 && copy.exists(); i++)
			Thread.sleep(10);
		assertFalse("the cut copy is gone", copy.exists());

		GameHost.launch();
		// Size of the database asset; the next launch's copy must reach it exactly.
		long whole = RuntimeEnvironment.getApplication().getAssets().open(SqliteData.DB_FILE_NAME).readAllBytes().length;
		for (int i = 0; i < 100 && copy.length() < whole; i++)
			Thread.sleep(10);
		assertEquals(whole, copy.length());
	}
}
