// Stand-in for AndEngine (GLES1) that draws nothing: a sound effect; playing it makes no sound, releasing it frees nothing.
package org.anddev.andengine.audio.sound;

public class Sound {
	Sound() {
	}

	public void play() {
	}

	public void release() {
	}
}
