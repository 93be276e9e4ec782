/*
 * Builds the level-complete overlay. It has a black full-screen background, back, replay and store
 * buttons along the top, and a wider next button that slides in from the left to just below screen
 * centre. A press applies the shared touch effect to the touched sprite. A release starts a
 * sound-and-pulse animation on the matching button, and that animation's finish callback posts a
 * message to the game handler. Replay and next set GameActivity.GAMESTATUES before posting
 * GAMEPLAY_SCENE. Next goes through playNext, which either advances the small level or, at level
 * 100, stores an unlock flag and exits via EXIT_GAME.
 */
package com.alvonix.game.jelly.scene;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;
import com.alvonix.game.jelly.utils.GameOverMsg;
import com.alvonix.game.jelly.utils.TouchSpriteEffect;

import org.anddev.andengine.entity.IEntity;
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

public class GameWin extends CameraScene implements Scene.IOnAreaTouchListener{

	private Sprite mSpriteWinBG;
	/**
	 * These are static fields, so every new GameWin reassigns all four to fresh sprites.
	 */
	public static Sprite mSpriteBackChangeSmallLevel, mSpriteReplay, mSpriteNext,mSpriteStore;
	
	/**
	 * This is the resting position of the next button. initResource computes it and the slide-in
	 * in initScene reads it, so initResource must run first.
	 */
	private float mSpriteNext_X,mSpriteNext_Y;
	
	public GameWin() {
		initResource();
		initScene();
		
		new GameOverMsg(this, true);
	}

	public void initResource() {
		mSpriteWinBG = new Sprite(0, 0, Constant.SCREE_WIDTH, Constant.SCREE_HEIGHT, GameData.getInstance().mBlackRegion_BG);
		// The three small buttons share y = ads_Height/8 and a ButtonSize square, and differ only
		// in their x padding.
		mSpriteBackChangeSmallLevel = new Sprite(Constant.PadingReplay,  Constant.ads_Height / 8, Constant.ButtonSize, Constant.ButtonSize, GameData.getInstance().mBackRegion);
		mSpriteReplay = new Sprite(Constant.PadingNext, Constant.ads_Height / 8, Constant.ButtonSize, Constant.ButtonSize, GameData.getInstance().mReplayRegion);
		mSpriteStore = new Sprite(Constant.PadingStore, Constant.ads_Height / 8, Constant.ButtonSize, Constant.ButtonSize, GameData.getInstance().mStoreRegion); 
		// The next button is two and a half buttons wide. Its real position is set below, once the
		// centred coordinates are known.
		mSpriteNext = new Sprite(0,0,Constant.ButtonSize*5/2,Constant.ButtonSize, GameData.getInstance().GameWinNextRegion);
		
		// This centres the button horizontally. With an 800 wide screen and ButtonSize 100, the
		// 250 wide button lands at x = 275.
		mSpriteNext_X = (Constant.SCREE_WIDTH - mSpriteNext.getWidth())/2;
		// The button sits below the vertical centre by one grid width plus one button height.
		mSpriteNext_Y = (Constant.SCREE_HEIGHT - mSpriteNext.getHeight())/2 + Constant.mGridWidth + Constant.ButtonSize;
		// It starts one full button width left of x = 0, so it stays off-screen until the move
		// begins.
		mSpriteNext.setPosition(-Constant.ButtonSize*5/2,mSpriteNext_Y);
	}

	public void initScene() {
		
		// The button slides in over 0.6 seconds on a fixed y. The back ease pulls it slightly
		// backward at the start and overshoots mSpriteNext_X before settling.
		mSpriteNext.registerEntityModifier(new MoveModifier(0.6f, -mSpriteNext.getWidth(), mSpriteNext_X,  mSpriteNext_Y,  mSpriteNext_Y, EaseBackInOut.getInstance()));
		
		setBackgroundEnabled(true);
		SpriteBackground winbg = new SpriteBackground(mSpriteWinBG);
		winbg.setColorEnabled(false);
		setBackground(winbg);
		attachChild(mSpriteBackChangeSmallLevel);
		attachChild(mSpriteReplay);
		attachChild(mSpriteNext);
		attachChild(mSpriteStore);
		// All four attached sprites are registered as touch areas, and the cast to Sprite in
		// onAreaTouched relies on that.
		setOnAreaTouchListener(this);
		registerTouchArea(mSpriteBackChangeSmallLevel);
		registerTouchArea(mSpriteReplay);
		registerTouchArea(mSpriteNext);
		registerTouchArea(mSpriteStore);
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		Sprite sprite = (Sprite)pTouchArea;
        // Only down and up are handled; moves and any other actions fall through and still return
        // true.
        switch(pSceneTouchEvent.getAction())
        {
            case TouchEvent.ACTION_DOWN:
        		// The press effect applies to whichever of the four sprites was touched, before
        		// any release decides an action.
        		TouchSpriteEffect.getInstance().registerEffects(sprite);			
                break;
            case TouchEvent.ACTION_UP:
    	        // The release picks its button by reference comparison against the static sprites.
    	        if(pTouchArea == mSpriteBackChangeSmallLevel)
    	        {
    	        	mSpriteBackChangeSmallLevel.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
    					@Override
    					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    						GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
    					}

    					@Override
    					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
    						// Back leaves the level once the 0.4 second pulse ends, without
    						// setting any status flag.
    						GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.EXIT_GAME);  					    					
    					}
    				},new ScaleModifier(0.2f, 1.0f, 1.2f),new ScaleModifier(0.2f, 1.2f, 1.0f)));
    	        	
    	        }else if (pTouchArea == mSpriteNext) {
    	        	mSpriteNext.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier,
								IEntity pItem) {
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}

						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,
								IEntity pItem) {
							// Advancing waits for the pulse to end, so the sound and scale play
							// before the scene changes.
							playNext();
						}
					},new ScaleModifier(0.2f, 1.0f, 1.2f),new ScaleModifier(0.2f, 1.2f, 1.0f)));
				}else if (pTouchArea == mSpriteReplay){
    	        	mSpriteReplay.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
    					@Override
    					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    						GameActivity.getInstance().mediaPlay.ButtonMusicPlay();   						   						
    					}

    					@Override
    					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
    						// REPLAY_GAME is set before GAMEPLAY_SCENE is sent, so the handler sees it
    						// when it processes the message.
    						GameActivity.GAMESTATUES = GameActivity.REPLAY_GAME ;
							GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEPLAY_SCENE);  					    					
    					}
    				},new ScaleModifier(0.2f, 1.0f, 1.2f),new ScaleModifier(0.2f, 1.2f, 1.0f)));
    	        	       	        	
				}else if (pTouchArea == mSpriteStore){
    	        	mSpriteStore.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {
    					@Override
    					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    						GameActivity.getInstance().mediaPlay.ButtonMusicPlay();   						   						
    					}

    					@Override
    					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
							// This flag is set before GAMESTORE so the store knows it was opened
							// from the win screen.
							Constant.GAME_Win_To_Store = true;
							GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMESTORE);  					    					
    					}
    				},new ScaleModifier(0.2f, 1.0f, 1.2f),new ScaleModifier(0.2f, 1.2f, 1.0f)));
    	        	       	        	
				}
    	        // The flag is cleared on every release, whichever area it was over, and right away
    	        // rather than when the button's animation finishes.
    	        Constant.GAMEWIN_SCENE_SHOW = false;
                break;
        }
		return true;
	}
	
	/**
	 * Small level 100 is treated as the end of a big level. Reaching it unlocks the next big level
	 * and returns via EXIT_GAME; otherwise play advances to the next small level.
	 */
	public void playNext(){
		if (Constant.SmallLevel == 100) {
			switch (Constant.BigLevel) {
			case 1:
				// Cases 1 to 6 each store the UNLOCK flag for the following big level, commit it,
				// and point BigLevel_Current at that level. Any other big level unlocks nothing.
				GameActivity.CrossSPF_Editor.putBoolean("UNLOCK2", true);
				GameActivity.CrossSPF_Editor.commit();
				Constant.BigLevel_Current = 2;
				break;

			case 2:
				GameActivity.CrossSPF_Editor.putBoolean("UNLOCK3", true);
				GameActivity.CrossSPF_Editor.commit();
				Constant.BigLevel_Current = 3;
				break;

			case 3:
				GameActivity.CrossSPF_Editor.putBoolean("UNLOCK4", true);
				GameActivity.CrossSPF_Editor.commit();
				Constant.BigLevel_Current = 4;
				break;

			case 4:
				GameActivity.CrossSPF_Editor.putBoolean("UNLOCK5", true);
				GameActivity.CrossSPF_Editor.commit();
				Constant.BigLevel_Current = 5;
				break;
			case 5:
				GameActivity.CrossSPF_Editor.putBoolean("UNLOCK6", true);
				GameActivity.CrossSPF_Editor.commit();
				Constant.BigLevel_Current = 6;
				break;
			case 6:
				GameActivity.CrossSPF_Editor.putBoolean("UNLOCK7", true);
				GameActivity.CrossSPF_Editor.commit();
				Constant.BigLevel_Current = 7;
				break;

			default:
				break;
			}
			// This runs for every big level, including those without an unlock case. For example,
			// finishing small level 100 of big level 3 stores UNLOCK4, sets BigLevel_Current and
			// BigLevel to 4, and SmallLevel_Current to 1.
			Constant.PASS_100LEVEL = true;
			Constant.SmallLevel_Current = 1;
			Constant.BigLevel += 1;
			GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.EXIT_GAME);
		}else {
			// For example, small level 42 becomes 43. NEXT_GAME is set before GAMEPLAY_SCENE is sent.
			Constant.SmallLevel += 1;
			GameActivity.GAMESTATUES = GameActivity.NEXT_GAME;
			GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEPLAY_SCENE);
		}
	}
	
}
