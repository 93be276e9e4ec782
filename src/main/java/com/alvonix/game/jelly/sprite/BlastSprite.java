/*
 * Shows a one-shot explosion animation on the scene child JellyLayer and holds the static ISBOMB
 * flag true while it plays. Each explosion is added to listBomb, and a 0.4 s timer detaches it.
 * CleanJellyBlast detaches whatever is still listed and empties the list.
 */
package com.alvonix.game.jelly.sprite;

import com.alvonix.game.jelly.utils.GameData;
import com.alvonix.game.jelly.utils.GetSprite;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

/**
 * <b>爆炸</b>
 */
public class BlastSprite {
	private Scene MainScene;
	public ArrayList<AnimatedSprite> listBomb = new ArrayList<AnimatedSprite>();
	private GetSprite getSprite;
	/**
	 * Static, so it is shared by all instances. Any explosion's timer clears it, even if another
	 * explosion is still showing.
	 */
	public static boolean ISBOMB = false;
	public int JellyLayer = 1;
	public BlastSprite(Scene scene, GetSprite getSprite) {
		MainScene = scene;
		this.getSprite = getSprite;
	}
	/**
	 * <b>爆炸</b>
	 * @param x
	 * @param y
	 */
	public void JellyBomb( float x,  float y) {
		final AnimatedSprite Bomb = getSprite.getASprite(x, y,
				GameData.getInstance().mBombRegion.deepCopy());
		MainScene.getChild(JellyLayer).attachChild(Bomb);
          ISBOMB = true;
	    Bomb.animate(100, false);
		listBomb.add(Bomb);
		// After 0.4 s the sprite is detached and the handler unregisters itself. The sprite's
		// entry stays in listBomb until CleanJellyBlast runs.
		MainScene.registerUpdateHandler(new TimerHandler(0.4f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						MainScene.getChild(JellyLayer).detachChild(Bomb);
						ISBOMB = false;
						MainScene.unregisterUpdateHandler(pTimerHandler);
					}
				}));
	}
	
	public void CleanJellyBlast(){
		for(int i=0;i<listBomb.size();i++){
			AnimatedSprite bomb=listBomb.get(i);
			if(bomb != null){
				MainScene.getChild(JellyLayer).detachChild(bomb);
			}
		}
		listBomb.clear();
		listBomb.trimToSize();
	}

}
