// Stand-in for AndEngine (GLES1) that draws nothing: the engine's sound manager; audio output is a device, so it holds nothing.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
