/*
 * Shows the level-failed overlay: a full-screen background with help, store, back and replay
 * buttons, where replay slides in after a delay. The constructor builds the sprites, attaches and
 * registers them, then passes the scene to a GameOverMsg. Each button answers a release with a
 * short scale pulse that plays the button sound when it starts and sends a message to
 * GameActivity's gameHandler when it ends. The sprites are static, so building another GameFail
 * replaces the sprites that every earlier instance compares touches against.
 */
package com.alvonix.game.jelly.scene;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;
import com.alvonix.game.jelly.utils.GameOverMsg;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.DelayModifier;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseBackInOut;

public class GameFail extends CameraScene implements Scene.IOnAreaTouchListener {
	
	
	public static Sprite mSpriteFailBG ,mSpriteReplayFail ,mSpriteStore,
	                     mSpriteBackChangeSmallLevelFail ,mSpriteHelp;

	//=============================================
	public GameFail() {
		super();
		initResource();
		initScene();
		new GameOverMsg(this, false);
	}
	public void initResource(){
	  // Full-screen image used only as the scene background in initScene, not attached as a child.
	  mSpriteFailBG 
				= new Sprite(0,0,  Constant.SCREE_WIDTH,  Constant.SCREE_HEIGHT,
						GameData.getInstance().mBlackRegion_BG);
	//=====================================
	  mSpriteBackChangeSmallLevelFail 
		= new Sprite(Constant.PadingNext ,Constant.ads_Height/8,
				Constant.ButtonSize ,Constant.ButtonSize,
					   GameData.getInstance().mBackRegion);
	//=====================================   
	  mSpriteHelp = new Sprite(10,
			                   Constant.ads_Height/8,
				 				Constant.ButtonSize*5/2, 
				 				Constant.ButtonSize, 
				 				GameData.getInstance().mHelpRegion);
	// ======================================
	  mSpriteReplayFail = new Sprite(- 200, 0,
	 				Constant.ButtonSize*5/2, 
	 				Constant.ButtonSize, GameData.getInstance().mMenuRegion_Restart);

	//==========================================
	  mSpriteStore = new Sprite(Constant.PadingStore ,Constant.ads_Height/8,
			                   Constant.ButtonSize ,Constant.ButtonSize,
			                     GameData.getInstance().mStoreRegion);
	//==========================================
	 
	  
	  float mspriteReplayFail_X = (Constant.SCREE_WIDTH-mSpriteReplayFail.getWidth())/2;
		// Vertically centred, then moved down by one grid plus one button height: height 800, a
		// 64-high button and a grid of 60 give 368 + 124 = 492.
		float mSpriteReplayFail_Y = (Constant.SCREE_HEIGHT-mSpriteReplayFail.getHeight())/2
		                            +Constant.mGridWidth+Constant.ButtonSize;
	  // During the 1.2 s delay the button stays at (-200, 0), off the left edge. It then moves in
	  // 0.6 s from the right edge to the horizontal centre with a back-ease overshoot; screen 480
	  // and a 160-wide button end at x 160.
	  mSpriteReplayFail.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.2f),
				new MoveModifier(0.6f, Constant.SCREE_WIDTH, mspriteReplayFail_X, mSpriteReplayFail_Y ,mSpriteReplayFail_Y, EaseBackInOut.getInstance())));
	}
	  
	//======================================================
	public void initScene(){
		setBackgroundEnabled(true);
		SpriteBackground failbg=new SpriteBackground(mSpriteFailBG);
		// Colour is off, so only the sprite is drawn behind the buttons.
		failbg.setColorEnabled(false);
		setBackground(failbg);
		attachChild(mSpriteHelp);
		attachChild(mSpriteStore);
		attachChild(mSpriteBackChangeSmallLevelFail);
		attachChild(mSpriteReplayFail);
		// Only areas registered below reach onAreaTouched, and the handler tells them apart by
		// comparing against the static sprites.
		setOnAreaTouchListener(this);
		
		registerTouchArea(mSpriteHelp);
		registerTouchArea(mSpriteStore);
		registerTouchArea(mSpriteBackChangeSmallLevelFail);
		registerTouchArea(mSpriteReplayFail);
	}
	//===========================================
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		   // Only releases act. Down and move events fall through the switch but still return
		   // true, so this scene consumes them.
		   switch (pSceneTouchEvent.getAction()){

			case TouchEvent.ACTION_UP:
				if( pTouchArea== mSpriteBackChangeSmallLevelFail){
					//按钮点击的特效
					mSpriteBackChangeSmallLevelFail.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){	
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							 GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.EXIT_GAME);
						}
						//开始动画播放的时候的声音
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {				
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}
					}, new ScaleModifier(0.2f, 1, 1.2f) , 
					new ScaleModifier(0.2f, 1.2f, 1)));
				}
				else if(pTouchArea == mSpriteReplayFail){
					
					//按钮点击的特效
					mSpriteReplayFail.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){		
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							// REPLAY_GAME is set before GAMEPLAY_SCENE is sent, so it is already
							// in place when that message is handled.
							GameActivity.GAMESTATUES = GameActivity.REPLAY_GAME;	
							// Each replay counts one more failure before GAMEPLAY_SCENE is sent.
							Constant.GameFailTime = Constant.GameFailTime+1;
							GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEPLAY_SCENE);
						}
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {				
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}
						
					}, new ScaleModifier(0.2f, 1, 1.2f) , 
					new ScaleModifier(0.2f, 1.2f, 1)));  
				}else if(pTouchArea == mSpriteHelp){
					//按钮点击的特效
					mSpriteHelp.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){		
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEHELP_SCENE);
							}
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {				
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}
					}, new ScaleModifier(0.2f, 1, 1.2f) , 
					new ScaleModifier(0.2f, 1.2f, 1)));  
				}else if(pTouchArea == mSpriteStore){
					mSpriteStore.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener(){		
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							// The flag is set before GAMESTORE is sent, so it is already in place
							// when that message is handled.
							Constant.GAME_Fail_To_Store = true;
							GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMESTORE);
							}
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {				
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}
					}, new ScaleModifier(0.2f, 1, 1.2f) , 
					new ScaleModifier(0.2f, 1.2f, 1)));  
				}
				// Cleared on every release over any button. This happens at once, while that
				// button's pulse and message are still pending.
				Constant. GAMEFAIL_SCENE_SHOW = false;
		   }
		return true;
	}
}
