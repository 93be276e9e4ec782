/*
 * Wraps an engine Sound and plays it only when a sound is set, the ringer is in normal mode and
 * the shared environment's audio flag is on; otherwise play does nothing.
 */
package com.alvonix.game.jelly.utils.loon;

import android.media.AudioManager;

import org.anddev.andengine.audio.sound.Sound;

public class AndSound {
	private Sound mSound;

	public AndSound() {
	}

	public AndSound(Sound pSound) {
		mSound = pSound;
	}

	public void setSound(Sound pSound) {
		mSound = pSound;
	}

	public void play() {
		int mode = AndEnviroment.getInstance().getAudioManager().getRingerMode();
		if (mSound != null && mode == AudioManager.RINGER_MODE_NORMAL && AndEnviroment.getInstance().getAudio()) {
			mSound.play();
		}
	}
}
