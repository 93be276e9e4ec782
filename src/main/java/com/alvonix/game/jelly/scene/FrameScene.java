/*
 * Builds the scrolling chooser of big levels. Each item is a dark card showing a level picture and
 * a caption, with a lock and a dark cover laid on top while that level is still locked. The
 * constructor reads the unlock flags and the item count from the "CROSS" preferences once, then
 * initFrameScene lays out the cards through the ScrollListScene base and puts the back and store
 * buttons on a HUD. Touching a card records its 1-based number in mItemChoosed. gotoLevel checks
 * the matching unlock flag, and enterLevel stores the choice and asks MainActivity to show the
 * level scene.
 */
package com.alvonix.game.jelly.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvonix.game.jelly.MainActivity;
import com.alvonix.game.jelly.effects.ScrollListScene;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.TouchSpriteEffect;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

//=======================================================
//
// - 大关卡画面，确认进入哪一个大关卡游戏内容
//=======================================================

public class FrameScene extends ScrollListScene {

	Sprite spriteBack;
	private Sprite spriteStore;
	public HUD hud = null;
	public int IsShow =0;
	private Sprite mSpriteBigLevel = null ,mSpriteWord = null ;
	/**
	 * Picture geometry inside a card, centred across a 4-grid width: with a grid of 60 the picture
	 * is 200 by 200 at (20, 15), leaving 20 on each side of 240.
	 */
	private float BigLevel_X = Constant.mGridWidth/3 ,BigLevel_Y= Constant.mGridWidth/4,                            
	               BigLevel_W=Constant.mGridWidth*4-Constant.mGridWidth*2/3,
	               BigLevel_H=BigLevel_W;
	
	/**
	 * Caption strip directly under the picture, as wide as 4 grids and one grid high; with a grid
	 * of 60 it starts at y 215. These initialisers can read BigLevel_Y and BigLevel_H because
	 * those are declared, and so set, above.
	 */
	private float BigLevel_Down_X = 0,
			      BigLevel_Down_Y=BigLevel_Y+BigLevel_H,
			      BigLevel_Down_W=Constant.mGridWidth*4,
			      BigLevel_Down_H=Constant.mGridWidth;
	
	/**
	 * Overlays for lockable levels: entry i belongs to 0-based card i+1, so the default 8 cards
	 * give 6 entries serving cards 1 to 6.
	 */
	private ArrayList<Sprite> SpriteLockList = new ArrayList<Sprite>();
	private ArrayList<Sprite> SpriteBG_UPList = new ArrayList<Sprite>();
	private Context mContext;
	private SharedPreferences CrossSPF;
	/**
	 * Read only in the constructor; unlockN gates 1-based level N, so a later change to the
	 * preferences shows only in a newly built scene.
	 */
	private boolean unlock2,unlock3,unlock4,unlock5,unlock6,unlock7;
	private int BigLevelItem ;
	
	public FrameScene(Camera pCamera, boolean hasdotbox,Context context) {
		super(pCamera,hasdotbox);
		mContext = context;
		CrossSPF = mContext.getSharedPreferences("CROSS", Context.MODE_PRIVATE);
		unlock2 = CrossSPF.getBoolean("UNLOCK2",false);
		unlock3 = CrossSPF.getBoolean("UNLOCK3",false);
		unlock4 = CrossSPF.getBoolean("UNLOCK4",false);
		unlock5 = CrossSPF.getBoolean("UNLOCK5",false);
		unlock6 = CrossSPF.getBoolean("UNLOCK6",false);
		unlock7 = CrossSPF.getBoolean("UNLOCK7",false);
		
		// Defaults to 8 when the key is absent. It sizes the overlay lists and the grid, so it
		// must be read before initFrameScene.
		BigLevelItem = CrossSPF.getInt("BIGLEVELITEM", 8);
		initFrameScene();
	}
	
	@Override
	protected void addItem(final int levelIdx, final float x, final float y) {
		
		final Sprite mSpriteBG ;
		
		 // The card is raised by a third of a grid and is half a grid taller than an item.
		 // Touching it only records the 1-based choice and returns false, so the event is not
		 // consumed here.
		 mSpriteBG = new Sprite(x, y-Constant.mGridWidth/3, mItemSize, mItemSize+Constant.mGridWidth/2, MainActivity.getInstance().bigLevelBGBlackRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX,final float pTouchAreaLocalY) {
				mItemChoosed = levelIdx + 1;
				return false;
			}

		};
		getSpriteStutes(levelIdx,mSpriteBG);
		
		attachChild(mSpriteBG);
		 // Every card except the last registers its touch area, so the last card's handler never
		 // sets mItemChoosed.
		 if(levelIdx != BigLevelItem-1) registerTouchArea(mSpriteBG);	
	}
	//获取点亮的图片，未开启的大关卡加上锁住的图片
	public void getSpriteStutes (final int biglevel ,Sprite SPRITEBG){
		boolean status = getLevelON(biglevel);
		// The last index takes the final entry of each region list whatever their lengths; other
		// cards index the lists by their 0-based level, so the lists need at least BigLevelItem-1
		// entries.
		if(biglevel == BigLevelItem-1){
			mSpriteBigLevel = new Sprite(BigLevel_X, BigLevel_Y, BigLevel_W, BigLevel_W, MainActivity.BigLevel_RegionList.get(MainActivity.BigLevel_RegionList.size()-1));
			mSpriteWord = new Sprite(BigLevel_Down_X, BigLevel_Down_Y,BigLevel_Down_W, BigLevel_Down_H, MainActivity.BigLevelWord_RegionList.get(MainActivity.BigLevelWord_RegionList.size()-1));
		}else {
			mSpriteBigLevel = new Sprite(BigLevel_X, BigLevel_Y, BigLevel_W, BigLevel_W, MainActivity.BigLevel_RegionList.get(biglevel));
			mSpriteWord = new Sprite(BigLevel_Down_X, BigLevel_Down_Y,BigLevel_Down_W, BigLevel_Down_H, MainActivity.BigLevelWord_RegionList.get(biglevel));
		}
			// mSpriteBigLevel and mSpriteWord are overwritten for each card, so after layout they
			// point at the last card built.
			SPRITEBG.attachChild(mSpriteBigLevel);
			SPRITEBG.attachChild(mSpriteWord);
		
			// Card 0 and index 7 and above never get overlays; a locked card 3 gets the overlays
			// at list index 2.
			if(!status && biglevel!=0 && biglevel<7){
				SPRITEBG.attachChild(SpriteLockList.get(biglevel-1));
				SPRITEBG.attachChild(SpriteBG_UPList.get(biglevel-1));
			}
	 }
	 
	/**
	 * Maps a 0-based card index to its flag, 1 to unlock2 through 6 to unlock7; 0, 7 and any other
	 * index give false.
	 */
	public boolean getLevelON (int biglevel){
		boolean BIGLEVELON =false;
		switch(biglevel){
		case 0: 
			   BIGLEVELON = false;
		break;
		case 1: 
			   BIGLEVELON = unlock2;
		break;
		case 2: 
			   BIGLEVELON = unlock3;
		break;
		case 3: 
			   BIGLEVELON = unlock4;
		break;
		case 4: 
			   BIGLEVELON = unlock5;
		break;
		case 5: 
			   BIGLEVELON = unlock6;
		break;
		case 6: 
			   BIGLEVELON = unlock7;
		break; 
		case 7: 
			   BIGLEVELON = false;
		break;
		}	
		return BIGLEVELON;
	}

	/**
	 * Takes a 1-based level: 1 and 8 open with no flag check, 2 to 7 only when their flag is set,
	 * and any other value does nothing. The sound plays and true is returned in every case, so
	 * level 3 with unlock3 false only plays the sound.
	 */
	@Override
	public boolean gotoLevel(int level) {
		MainActivity.getInstance().btnVoice();
		switch(level){
			case 1:	 enterLevel(level);
			break;
			case 2:  if(unlock2)
				 	enterLevel(level);
	  		break;
			case 3:  if(unlock3)
				 	 enterLevel(level);
			break;
			case 4:  if(unlock4)		 
				 	 enterLevel(level);
			break;
			case 5:  if(unlock5)
				 	 enterLevel(level);
			break;
			case 6:  if(unlock6)			
				 	 enterLevel(level);
			break;
			case 7:  if(unlock7)			
				 	 enterLevel(level);
	  		break;
			case 8:  enterLevel(level);
			break;
			default:
		}
		return true;
	}
	
	public void enterLevel(int level) {
		// BigLevel_Current is also what initFrameScene passes to setCurrentScreen, so the next
		// FrameScene built starts from this level.
		Constant.BigLevel = level;
		Constant.BigLevel_Current = level;
		MainActivity.getInstance().mHander.sendEmptyMessage(MainActivity.TO_LEVELSCENE);
	}
	//==============================================================================================
	
	public void initFrameScene() {
		 
		 // Lock geometry inside a card: x at 5/4 grid with width 3/2 grid centres it across 4
		 // grids; a grid of 60 gives x 75, width 90, centre 120.
		 float Lock_X = Constant.mGridWidth*5/4,
		       Lock_Y = Constant.mGridWidth*3/2,
		       Lock_W = Constant.mGridWidth*3/2,
		       Lock_H = Constant.mGridWidth*9/5;
		 
		 // One deep copy of the lock region is shared by every lock sprite built below.
		 TextureRegion mLockRegion =MainActivity.getInstance().bigLevelLockRegion.deepCopy();
		//==============================1=====================锁住的图片
		 for (int i = 0; i < BigLevelItem-2; i++) {
			 Sprite spriteBigLevelLock = new Sprite(Lock_X, Lock_Y,Lock_W, 
						Lock_H, mLockRegion);
			 SpriteLockList.add(spriteBigLevelLock);
		}
	//===================================2================================ 大关卡背景最上面的图片
		 float BG_UP_W = Constant.mGridWidth*4,
			   BG_UP_H =  Constant.mGridWidth*4+Constant.mGridWidth/2;
		 
		 TextureRegion mBG_UPRegion =MainActivity.getInstance().bigLevelBGBlackRegion.deepCopy();
		 for (int i = 0; i < BigLevelItem-2; i++) {
			 // Covers start at the card's (0, 0), 4 grids wide and 4.5 high, reusing the dark card
			 // region.
			 Sprite mSpriteBG_UP = new Sprite(0, 0,BG_UP_W, BG_UP_H, mBG_UPRegion);
			 SpriteBG_UPList.add(mSpriteBG_UP);
		}
		
		setGridCount(BigLevelItem, 1, 1,Constant.mGridWidth*4);
		//设置滑动范围
		if(Constant.SCREE_WIDTH ==320){
			setPadding(20,20, 40, 150);
		}else {
			setPadding(Constant.mGridWidth/2, Constant.mGridWidth/2, Constant.mGridWidth, 
					Constant.SCREE_HEIGHT- Constant.mGridWidth*11/2);
		}
		createScene();
			//------------------------------1--------------------------------返回主页
		spriteBack = new Sprite(Constant.SetX,  Constant.SetY, Constant.mGridWidth,Constant.mGridWidth, 
				               MainActivity.getInstance().btnBigLevelRegion) {  
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Press plays the sound and the touch effect; release goes back to the main scene.
				// Returning true consumes every event on the button.
				switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						MainActivity.getInstance().btnVoice();
						TouchSpriteEffect.getInstance().registerEffects(spriteBack);
						break;
					case TouchEvent.ACTION_UP:
						MainActivity.getInstance().handlerSendMSG(MainActivity.TO_MAINSCENE);
						break;
				}
				return true;
			}
		};
		//=========================================================================
		
	//==================================================2==============================商店
		spriteStore = new Sprite(Constant.StoreX,  Constant.SetY, 
				Constant.StoreWidth, Constant.StoreHeight, 
				               MainActivity.getInstance().btnStoreRegion) {  
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Same pattern as the back button, but release opens the store scene.
					switch (pSceneTouchEvent.getAction()) {
					    case TouchEvent.ACTION_DOWN:
					    	MainActivity.getInstance().btnVoice();
							TouchSpriteEffect.getInstance().registerEffects(spriteStore);
							break;
						 case TouchEvent.ACTION_UP:
							MainActivity.getInstance().handlerSendMSG(MainActivity.TO_STORESCENE);
							break;
					}
					return true;
				}
			};
		
		// Without a dot box no HUD is made: hud stays null and the back and store buttons are not
		// attached here.
		if (mHasDotBox) {
			mDotBox = new Dotbox();
			mDotBox.createbox();
			if(Constant.SCREE_WIDTH==320){
				// Centres the box horizontally: screen 480 and a box 100 wide give x 190.
				mDotBox.setPosition(Constant.SCREE_WIDTH*0.5f-mDotBox.boxWidth*0.5f,mItemSize+Constant.mGridWidth*2-Constant.mGridWidth/3);
			}else {
				mDotBox.setPosition(Constant.SCREE_WIDTH*0.5f-mDotBox.boxWidth*0.5f,mItemSize+Constant.mGridWidth*2-Constant.mGridWidth/3);
			}
			
			hud = new HUD();
			hud.attachChild(mDotBox);
			hud.attachChild(spriteBack);
			hud.attachChild(spriteStore);
			hud.registerTouchArea(spriteBack);
			hud.registerTouchArea(spriteStore);
		}
		setCurrentScreen(Constant.BigLevel_Current);
	}
	
	/**
	 * Requires a scene built with a dot box, since only then is hud created.
	 */
	public void endFramScene (){
		hud.unregisterTouchArea(spriteBack);
		hud.unregisterTouchArea(spriteStore);
	}
	
}
