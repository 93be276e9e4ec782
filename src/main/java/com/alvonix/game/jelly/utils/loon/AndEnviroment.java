package com.alvonix.game.jelly.utils.loon;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * Holds the running game activity; each AndGameActivity registers itself in onCreate, so the last
 * one created is the one served.
 */
public class AndEnviroment {
	private static AndEnviroment mInstance = null;

	private Activity mActivity;
	private AudioManager mAudioManager;

	private AndEnviroment() {
	}

	public static synchronized AndEnviroment getInstance() {
		if (mInstance == null) {
			mInstance = new AndEnviroment();
		}
		return mInstance;
	}

	public void initContext(Activity pActivity) {
		mActivity = pActivity;
		mAudioManager = (AudioManager) pActivity.getSystemService(Context.AUDIO_SERVICE);
	}

	public Context getContext() {
		return mActivity;
	}

	/**
	 * Null before initContext or when the activity is not an engine activity.
	 */
	public Engine getEngine() {
		if (mActivity instanceof LayoutGameActivity) {
			return ((LayoutGameActivity) mActivity).getEngine();
		}
		return null;
	}

	/**
	 * The engine's current root scene; null until the activity has loaded its scene.
	 */
	public Scene getScene() {
		Engine engine = getEngine();
		return engine == null ? null : engine.getScene();
	}

	public AudioManager getAudioManager() {
		return mAudioManager;
	}

	/**
	 * Whether sound effects are on: the "MusicON" setting of the "CROSS" preferences, read on each
	 * call (on when never set), as the settings panel stores it.
	 */
	public boolean getAudio() {
		return mActivity != null
				&& mActivity.getSharedPreferences("CROSS", Context.MODE_PRIVATE).getBoolean("MusicON", true);
	}
}
