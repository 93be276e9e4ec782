/*
 * Shows a full-screen help image with one OK button along the bottom. Releasing OK pulses the
 * button with the button sound, then restarts play through GameActivity's gameHandler. The sprites
 * are static fields rebuilt by each constructor, and initResource must run before initScene, which
 * attaches and registers them.
 */
package com.alvonix.game.jelly.scene;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class GameHelp extends CameraScene implements Scene.IOnAreaTouchListener {
	
	public static Sprite mSpriteHelpBG ,mSpriteOK;
	//============================================
	public GameHelp() {
		super();
		initResource();
		initScene();
	}
	public void initResource(){
	  // The OK button below starts 1.5 button widths in, is 3 wide and sits in the bottom grid
	  // row, 10 px short of a grid; height 800 and a grid of 60 give y 740 and height 50.
	  mSpriteHelpBG = new Sprite(0,0,  Constant.SCREE_WIDTH,  Constant.SCREE_HEIGHT,
						GameData.getInstance().mHelpRegion_BG);
	//=====================================
	  mSpriteOK = new Sprite( Constant.ButtonSize*3/2 ,  
			                  Constant.SCREE_HEIGHT-Constant.mGridWidth,
			                  Constant.ButtonSize*3,
			                  Constant.mGridWidth-10, 
			                  GameData.getInstance().mOKRegion);
	//==========================================
	  
	}
	  
	//======================================================
	public void initScene(){
		setBackgroundEnabled(true);
		SpriteBackground HelpBG=new SpriteBackground(mSpriteHelpBG);
		// Colour is off, so only the help image shows.
		HelpBG.setColorEnabled(false);
		setBackground(HelpBG);
		attachChild(mSpriteOK);
		setOnAreaTouchListener(this);
		registerTouchArea(mSpriteOK);
	}
	//===========================================
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		   // Releases elsewhere and all down or move events do nothing, but returning true still
		   // consumes them.
		   switch (pSceneTouchEvent.getAction()){
			case TouchEvent.ACTION_UP:
				// The press animation is half as long as on the fail screen, 0.1 s each way. When
				// it finishes, it sets GAMESTATUES to REPLAY_GAME and sends GAMEPLAY_SCENE, the same pair the
				// fail screen's replay sends.
				if( pTouchArea== mSpriteOK){
					//按钮点击的特效
					mSpriteOK.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){	
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							 GameActivity.GAMESTATUES = GameActivity.REPLAY_GAME;
							 GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEPLAY_SCENE);
							}
						//开始动画播放的时候的声音
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {				
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}
					}, new ScaleModifier(0.1f, 1, 1.2f) , 
					new ScaleModifier(0.1f, 1.2f, 1)));  
				}
			
		   }
		return true;
	}
}
