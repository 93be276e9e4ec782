/*
 * Builds the main menu: a title, a pulsing full-width start banner, a bobbing tap-here hint, a
 * store button and a settings button that opens a panel with sound and background-music toggles.
 * Toggle values persist in the private SharedPreferences file "CROSS". Each toggle is a pair of
 * sprites at the same spot, and the show methods keep one of the pair visible and registered.
 * Navigation happens by sending message codes to MainActivity's handler, and the ShowSet flag
 * tracks whether the panel is open.
 */
package com.alvonix.game.jelly.scene;

import android.content.SharedPreferences;

import com.alvonix.game.jelly.MainActivity;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.TouchSpriteEffect;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class MainMenuScene extends Scene {
	
	/**
	 * Static, so each new MainMenuScene replaces the sprites that all instances share.
	 */
	public static Sprite mSpriteSet;	
	public static Sprite mSpriteStore;
	Sprite mSpriteTapHere;
	Sprite mSpriteMoreApp;
	Sprite mSpriteGameName;
	
	Sprite mSpriteSetBG;
	Sprite mSpriteMusicOn, mSpriteMusicOff;
	Sprite mSpriteBGMusicOn, mSpriteBGMusicOff;
	
	AnimatedSprite toFrameScene;
	
	/**
	 * True while the settings panel is open; touchSet flips it and unShowSet clears it.
	 */
	private boolean ShowSet=false;
	private SharedPreferences CrossSPF;
	/**
	 * One editor, created in the constructor, is reused for every commit.
	 */
	private SharedPreferences.Editor CrossSPF_Editor;
	
	/**
	 * Cached copies of the stored flags, defaulting to true when the key is absent. Only the
	 * constructor and ShowSet() refresh them; the toggle handlers write only the preference.
	 */
	public boolean MusicON;
	public boolean BGMusicON;
	
	public MainMenuScene(){
		
		//主页面音乐开关的配置参数
		CrossSPF = MainActivity.getInstance().getSharedPreferences("CROSS", android.content.Context.MODE_PRIVATE);
		CrossSPF_Editor = CrossSPF.edit();
		MusicON = CrossSPF.getBoolean("MusicON", true);
		BGMusicON = CrossSPF.getBoolean("BGMusicON", true);
		
		initScene();
	}
		
	public void initScene(){		
		// Starts off-screen at (-150, -150); the loop's MoveModifiers later place it horizontally
		// centred at pMinY.
		mSpriteTapHere=new Sprite(-150,-150,Constant.mGridWidth/2,3*Constant.mGridWidth/5,MainActivity.getInstance().tapHereRegion);
		 float pMinX = (Constant.SCREE_WIDTH- mSpriteTapHere.getWidth()) / 2;	 
		 float pMinY = Constant.mGridWidth * 5 / 2;		
		 // Each cycle of about 10 s snaps to zero scale, waits 2 s (the AlphaModifier runs from 1
		 // to 1), grows to full size in 1 s, bobs 20 px down and back three times over 6 s, then
		 // shrinks to zero.
		 mSpriteTapHere.registerEntityModifier(new LoopEntityModifier(
					null,-1, null,
					new SequenceEntityModifier(
							new ScaleModifier(0.0001f,0,0),
							new AlphaModifier(2f, 1f, 1f),
							new ScaleModifier(1f,0,1.0f),
							new MoveModifier(1.0f,pMinX,pMinX, pMinY, pMinY+20),
							new MoveModifier(1.0f,pMinX,pMinX, pMinY+20, pMinY),
							new MoveModifier(1.0f,pMinX,pMinX, pMinY, pMinY+20),
							new MoveModifier(1.0f,pMinX,pMinX, pMinY+20, pMinY),
							new MoveModifier(1.0f,pMinX,pMinX, pMinY, pMinY+20),
							new MoveModifier(1.0f,pMinX,pMinX, pMinY+20, pMinY),
							new ScaleModifier(1f,1.0f,0))));
		
		
		// Releasing the start banner sends TO_FRAMESCNEN. animate(200, true) below loops its
		// frames at 200 ms each, while the modifier pulses its scale between 0.9 and 1.5.
		toFrameScene=new AnimatedSprite(0,Constant.mGridWidth*2,Constant.SCREE_WIDTH,Constant.mGridWidth*8/3,MainActivity.getInstance().mStarGameRegion)
		{ 
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch (pSceneTouchEvent.getAction()) {						
						case TouchEvent.ACTION_UP:
								MainActivity.getInstance().btnVoice();
								touchStartGame();break;				
					}			
				   return true;
				}
				
		};
		toFrameScene.registerEntityModifier(new LoopEntityModifier(
				null,-1, null,
				new SequenceEntityModifier(
						new ScaleModifier(1f, 0.9f, 1.5f),
						new ScaleModifier(1f, 1.5f, 0.9f))));

		// The settings button acts on release only: it toggles the panel and then plays the press
		// effect.
		mSpriteSet = new Sprite(Constant.SetX,Constant.SetY, Constant.mGridWidth, Constant.mGridWidth, MainActivity.getInstance().btnSetRegion){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {			
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:					
					MainActivity.getInstance().btnVoice();
					touchSet();
					TouchSpriteEffect.getInstance().registerEffects(mSpriteSet);
					break;
				}
				return true;
			}
		};	
		
		// The on and off sprites share one position, inset 5 px within the mGridWidth-wide
		// settings column. Touching the visible one stores the opposite value.
		mSpriteMusicOn = new Sprite(Constant.SetX + 5, Constant.MONY,Constant.mGridWidth - 10, Constant.mGridWidth - 10, MainActivity.getInstance().btnMusicONRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					touchMusicON();
					MainActivity.getInstance().btnVoice();
					break;
				}
				return true;
			}
		};
		mSpriteMusicOff = new Sprite(Constant.SetX + 5, Constant.MONY,Constant.mGridWidth - 10, Constant.mGridWidth - 10, MainActivity.getInstance().btnMusicOFFRegion)
		 {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					touchMusicOFF();
					MainActivity.getInstance().btnVoice();
					break;
				}
				return true;
			}
		};

		// The background-music pair at BGMOY works the same way, but its handlers also call
		// MainActivity after the commit.
		mSpriteBGMusicOn = new Sprite(Constant.SetX + 5,Constant.BGMOY, Constant.mGridWidth - 10, Constant.mGridWidth - 10,MainActivity.getInstance().btnBGMusicONRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:	
					MainActivity.getInstance().btnVoice();
					touchBGMusicON();
					break;
				}
				return true;
			}
		};
		mSpriteBGMusicOff= new Sprite(Constant.SetX + 5,Constant.BGMOY, Constant.mGridWidth - 10, Constant.mGridWidth - 10,MainActivity.getInstance().btnBGMusicOFFRegion)
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:
					MainActivity.getInstance().btnVoice();
					touchBGMusicOFF();
					break;
				}
				return true;
			}
		};
		// Store button: press effect on ACTION_DOWN, then sound and TO_STORESCENE on ACTION_UP.
		mSpriteStore = new Sprite(Constant.StoreX, Constant.SetY, Constant.StoreWidth, Constant.StoreHeight,MainActivity.getInstance().btnStoreRegion)
		 {			
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						TouchSpriteEffect.getInstance().registerEffects(mSpriteStore);
						break;				
					case TouchEvent.ACTION_UP:
						MainActivity.getInstance().btnVoice();
						MainActivity.getInstance().handlerSendMSG(MainActivity.TO_STORESCENE);
						break;
					}
					return true;
				}
		};
		mSpriteGameName = new Sprite(0, Constant.mGridWidth / 2, Constant.SCREE_WIDTH,Constant.mGridWidth*3/2, MainActivity.getInstance().mGameNameRegion);
		mSpriteSetBG = new Sprite(Constant.SetX, Constant.SetBGY,Constant.mGridWidth, Constant.SetBGH, MainActivity.getInstance().SetBGRegion);

		// Children draw in attach order, so the panel background goes first and sits beneath the
		// toggles. Only the settings, store and start sprites get touch areas here. The panel and
		// toggles are attached visible but untouchable until ShowSet() registers them or unShowSet
		// hides them.
		toFrameScene.animate(200, true);
		attachChild(mSpriteSetBG);
		attachChild(toFrameScene);
		attachChild(mSpriteTapHere);
		attachChild(mSpriteSet);
		attachChild(mSpriteMusicOn);
		attachChild(mSpriteMusicOff);
		attachChild(mSpriteBGMusicOn);
		attachChild(mSpriteBGMusicOff);
		attachChild(mSpriteStore);
		attachChild(mSpriteGameName);
		registerTouchArea(mSpriteSet);
		registerTouchArea(mSpriteStore);
		registerTouchArea(toFrameScene);
		// The scene draws no background of its own.
		setBackgroundEnabled(false);
	}
	/**
	 * Entering and leaving both close the settings panel, so an open panel does not carry over
	 * between visits.
	 */
	public void endscene(){		
		unShowSet();		
	}
	public void enterscene(){		
		unShowSet();
	}
	private void touchStartGame(){				
		MainActivity.getInstance().mHander.sendEmptyMessage(MainActivity.TO_FRAMESCNEN);
	}
	
	/**
	 * ShowSet() is the method that opens the panel, while the boolean of the same name is the open
	 * flag.
	 */
	private void touchSet(){
		if(!ShowSet){
			ShowSet();
			ShowSet=true;
		}
		else{
			unShowSet();
			ShowSet=false;
		}
	}
    
	private void ShowSet(){
		// Re-reads the stored flags each time the panel opens, so the toggles match what the
		// handlers last committed.
		MusicON = CrossSPF.getBoolean("MusicON", true);
		BGMusicON = CrossSPF.getBoolean("BGMusicON", true);
		mSpriteSetBG.setVisible(true);
		
		if(MusicON){
			showMusicON();
		}else{
			showMusicOFF();
		}
		if(BGMusicON){
			showBGMusicON();
		}else{
			showBGMusicOFF();
		}
	}
	
	private void unShowSet(){
		// Removes the touch areas of all four toggle sprites, not just the visible ones, so a
		// closed panel takes no touches.
		ShowSet=false;
		mSpriteSetBG.setVisible(false);
		mSpriteMusicOn.setVisible(false);
		mSpriteMusicOff.setVisible(false);
		mSpriteBGMusicOn.setVisible(false);
		mSpriteBGMusicOff.setVisible(false);
		
		unregisterTouchArea(mSpriteMusicOn);
		unregisterTouchArea(mSpriteMusicOff);	
		
		unregisterTouchArea(mSpriteBGMusicOn);
		unregisterTouchArea(mSpriteBGMusicOff);	
	}
	
	private void touchMusicON()
	{
		// Touching the "on" sprite turns the setting off: commit() writes false synchronously,
		// then the "off" sprite takes its place.
		CrossSPF_Editor.putBoolean("MusicON", false);
		CrossSPF_Editor.commit();
		
		showMusicOFF();
	}

	private void touchMusicOFF()
	{
		CrossSPF_Editor.putBoolean("MusicON", true);
		CrossSPF_Editor.commit();
		
		showMusicON();		
	}
	

	/**
	 * Same pattern for background music; playBGSound runs only after the commit.
	 */
	private void touchBGMusicON()
	{
		CrossSPF_Editor.putBoolean("BGMusicON", false);
		CrossSPF_Editor.commit();
		
		showBGMusicOFF();
		MainActivity.getInstance().playBGSound();
	}

	/**
	 * Turning background music back on commits true, then calls resumeBGMusic.
	 */
	private void touchBGMusicOFF()
	{
		CrossSPF_Editor.putBoolean("BGMusicON", true);
		CrossSPF_Editor.commit();
		
		showBGMusicON();
		MainActivity.getInstance().resumeBGMusic();
	}
	
	/**
	 * Each show method makes one sprite of a pair visible and touchable and the other hidden and
	 * untouchable, keeping the pair in step.
	 */
	private void showMusicON(){
		mSpriteMusicOn.setVisible(true);
		registerTouchArea(mSpriteMusicOn);
		mSpriteMusicOff.setVisible(false);
		unregisterTouchArea(mSpriteMusicOff);
	}
	private void showMusicOFF(){
		mSpriteMusicOn.setVisible(false);
		unregisterTouchArea(mSpriteMusicOn);
		mSpriteMusicOff.setVisible(true);
		registerTouchArea(mSpriteMusicOff);
	}
	
	private void showBGMusicON(){
		mSpriteBGMusicOn.setVisible(true);
		registerTouchArea(mSpriteBGMusicOn);
		mSpriteBGMusicOff.setVisible(false);
		unregisterTouchArea(mSpriteBGMusicOff);
	}
	private void showBGMusicOFF(){
		mSpriteBGMusicOn.setVisible(false);
		unregisterTouchArea(mSpriteBGMusicOn);
		mSpriteBGMusicOff.setVisible(true);
		registerTouchArea(mSpriteBGMusicOff);
	}

}
