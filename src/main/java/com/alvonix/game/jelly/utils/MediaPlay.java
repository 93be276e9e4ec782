/*
 * Plays background music and sound effects held in GameData, each gated by an on/off flag read
 * from the "CROSS" preferences when constructed. Background calls check `BGMusicON`; effect calls
 * check `MusicON`. A collision picks one of six pop sounds at random.
 */
package com.alvonix.game.jelly.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.Random;

public class MediaPlay {
	/**
	 * Being static, this flag is shared by every instance, and each new construction rereads and
	 * overwrites it.
	 */
	private static boolean MusicON;
	private boolean BGMusicON;		
	private SharedPreferences CrossSPF;

	public MediaPlay(Context context) {
		CrossSPF = context.getSharedPreferences("CROSS", Context.MODE_PRIVATE);
		MusicON = CrossSPF.getBoolean("MusicON", true);
		BGMusicON = CrossSPF.getBoolean("BGMusicON", true);
	}

	public void BGMusicPlay() {
		if (BGMusicON) {			
			GameData.getInstance().BackGroudPlayer.start();			
		}
	}

	/**
	 * A stopped MediaPlayer must be prepared again before `start`, so this restarts the track from
	 * its beginning rather than continuing it.
	 */
	public void BGMusicResume() {	
		if (BGMusicON) {
			if (GameData.getInstance().BackGroudPlayer!=null) {
				GameData.getInstance().BackGroudPlayer.stop();
			}			
			try {
				GameData.getInstance().BackGroudPlayer.prepare();
				GameData.getInstance().BackGroudPlayer.start();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void BGMusicPause() {
		if (BGMusicON) {
			if (GameData.getInstance().BackGroudPlayer != null) {
				GameData.getInstance().BackGroudPlayer.pause();
			}
		}
	}

	public void BGMusicStop() {
		if (BGMusicON) {
			if (GameData.getInstance().BackGroudPlayer != null) {
				GameData.getInstance().BackGroudPlayer.stop();				
			}
		}
	}

	/**
	 * Unlike the other background calls, this ignores `BGMusicON`, so the player is released even
	 * when music is off.
	 */
	public void BGMusicRlease() {
		if (GameData.getInstance().BackGroudPlayer != null) {
			GameData.getInstance().BackGroudPlayer.release();
		}
	}

	/* SoundPool */
	public void ButtonMusicPlay() {
		if (MusicON) {
			GameData.getInstance().ButtonSound.play();
			GameData.getInstance().ButtonSound.release();
		}
	}	

	public void WinMusicPlay() {
		if (MusicON) {
			GameData.getInstance().WinSound.play();
			GameData.getInstance().WinSound.release();
		}
	}

	public void FailMusicPlay() {
		if (MusicON) {
			GameData.getInstance().FailSound.play();
			GameData.getInstance().FailSound.release();
		}
	}
	
	public void CollisionMusicPlay(){
		if (MusicON) {
			// `nextInt(6)` yields 0 to 5, one case per pop sound, so the default branch is never
			// taken.
			switch (new Random().nextInt(6)) {
			case 0:
				GameData.getInstance().pop1.play();
				GameData.getInstance().pop1.release();
				break;
			case 1:
				GameData.getInstance().pop2.play();
				GameData.getInstance().pop2.release();
				break;
			case 2:
				GameData.getInstance().pop3.play();
				GameData.getInstance().pop3.release();
				break;
			case 3:
				GameData.getInstance().pop4.play();
				GameData.getInstance().pop4.release();
				break;
			case 4:
				GameData.getInstance().pop5.play();
				GameData.getInstance().pop5.release();
				break;
			case 5:
				GameData.getInstance().pop6.play();
				GameData.getInstance().pop6.release();
				break;
			default:
				break;
			}
		}
	}

}
