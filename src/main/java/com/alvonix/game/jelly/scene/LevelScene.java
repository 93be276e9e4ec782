/*
 * Builds the level-select grid on top of ScrollListScene. addItem decides for each zero-based
 * level index whether the tile is locked, playable or completed, using the star list held in
 * SqliteData. gotoLevel turns a chosen level into a start-new-game message to MainActivity. The
 * screen to show is kept in Constant.SmallLevel_Current, which addItem and gotoLevel write and
 * initLevelScene reads last. When built with a dot box, the back and store buttons and the dot box
 * go on a separate HUD.
 */
package com.alvonix.game.jelly.scene;

import com.alvonix.game.jelly.MainActivity;
import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.effects.ScrollListScene;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.TouchSpriteEffect;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LevelScene extends ScrollListScene {
	
	Sprite spriteBack;	
	Sprite spriteStore;	
	public HUD hud = null;
	
	/**
	 * Number of levels with a stored star result, read once per instance. An index below it is
	 * completed, an index equal to it is the next playable level, and an index above it is locked,
	 * so results saved later need a new LevelScene to show.
	 */
	private int starNum = SqliteData.List_Star.size();
	
	public LevelScene(Camera pCamera,boolean hasdotbox) {
		super(pCamera,hasdotbox);
		initLevelScene();	
	}

	/**
	 * Each tile is mItemSize wide and 10 px taller, showing frame 0 when playable and frame 1 when
	 * locked. Each tile gets its own deepCopy of the tiled region because AnimatedSprite keeps its
	 * current frame on the region, so a shared region would make every tile show the same frame.
	 */
	@Override
	protected void addItem(final int levelIdx, float x, float y) {	
		//ScrollList Item
		AnimatedSprite item;
		//LevelSprite
		TextureRegion mRegion = null;
		// With no stored results only levelIdx 0 is playable, and every tile in this branch gets
		// the empty-star badge.
		if (starNum == 0) {	
			mRegion = MainActivity.getInstance().NoStarRegion.deepCopy();
			if (levelIdx == 0) {
				item = new AnimatedSprite(x, y, mItemSize, mItemSize + 10,
						MainActivity.getInstance().smallLevelRegion
								.deepCopy()) {
					public boolean onAreaTouched(
							TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						// Stores the 1-based level number, e.g. levelIdx 0 gives 1. Returning
						// false leaves the touch unconsumed, so the scene's own touch handling
						// still receives it.
						mItemChoosed =  levelIdx + 1;						
						return false;
					}
				};
				item.stopAnimation(0);				
				// Endless pulse between 90% and 110% scale, one second each way, marking the tile
				// to play next.
				item.registerEntityModifier(new LoopEntityModifier(null, -1,
						null, new SequenceEntityModifier(
								new ScaleModifier(1f, 0.9f, 1.1f),
								new ScaleModifier(1f, 1.1f, 0.9f))));
				Text text = new Text(0, 0,
						MainActivity.getInstance().mFontScore,
						String.valueOf(levelIdx + 1));
				// Subtracting 10 centres the number in the square top part of the tile, above its
				// extra strip: (mItemSize + 10 - textHeight - 10) / 2.
				text.setPosition((item.getWidth() - text.getWidth()) / 2,
						(item.getHeight() - text.getHeight() - 10) / 2);
				item.attachChild(text);
			}
			else {
				item = new AnimatedSprite(x, y, mItemSize, mItemSize + 10,
						MainActivity.getInstance().smallLevelRegion
								.deepCopy());
				item.stopAnimation(1);
			}
			Sprite mStar = new Sprite(0, 0, mRegion);
			// Badge sits at the tile's bottom-left corner.
			mStar.setPosition(0, item.getHeight() - mStar.getHeight());
			item.attachChild(mStar);	
			// The locked tiles in this branch are registered too, but they have no onAreaTouched
			// override, so they never set mItemChoosed.
			registerTouchArea(item);			
		} else if(starNum<levelIdx) {			
				item = new AnimatedSprite(x, y, mItemSize, mItemSize+10,MainActivity.getInstance().smallLevelRegion.deepCopy());
				item.stopAnimation(1);
				mRegion = MainActivity.getInstance().NoStarRegion.deepCopy();				
				Sprite mStar = new Sprite(0, 0, mRegion);
				mStar.setPosition(0, item.getHeight()
						- mStar.getHeight());
				item.attachChild(mStar);
		} else 
	    {			
			item = new AnimatedSprite(x, y, mItemSize, mItemSize+10,MainActivity.getInstance().smallLevelRegion.deepCopy()){
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					mItemChoosed =  levelIdx + 1;								
					return false;
				 }
			};			
			item.stopAnimation(0);			
			Text text = new Text(0, 0, MainActivity.getInstance().mFontScore,String.valueOf(levelIdx + 1));
			text.setPosition((item.getWidth() - text.getWidth()) / 2,
					(item.getHeight() - text.getHeight() - 10) / 2);
			item.attachChild(text);			
			// Completed level: the badge follows the stored star count of 1, 2 or 3 for this
			// index.
			if (starNum > levelIdx) {
				switch (SqliteData.List_Star.get(levelIdx)) {
				case 1:
					mRegion = MainActivity.getInstance().OneStarRegion
							.deepCopy();
					break;
				case 2:
					mRegion = MainActivity.getInstance().TwoStarRegion
							.deepCopy();
					break;
				case 3:
					mRegion = MainActivity.getInstance().ThreeStarRegion
							.deepCopy();
					break;
				}
			} else if (starNum==levelIdx) 
			{				
				// This is the next level to play, so its screen is stored. The division is integer
				// before Math.ceil, so the result is levelIdx / 20 + 1 rounded down: 45 gives 3
				// and 20 gives 2. Index 100 is first reduced to 99, giving 5 instead of 6.
				if(levelIdx == 100)					
					Constant.SmallLevel_Current = (int) Math.ceil((levelIdx-1) / 20) + 1;					
				else
				    Constant.SmallLevel_Current = (int) Math.ceil(levelIdx / 20) + 1;	
			   	mRegion = MainActivity.getInstance().NoStarRegion
						.deepCopy();				
				item.registerEntityModifier(new LoopEntityModifier(
							null,-1, null,
							new SequenceEntityModifier(
									new ScaleModifier(1.0f, 0.9f, 1.1f), 
									new ScaleModifier(1.0f, 1.1f, 0.9f))));				      
		 	}			
			Sprite mStar = new Sprite(0, 0, mRegion);
			mStar.setPosition(0, item.getHeight()- mStar.getHeight());
			item.attachChild(mStar);					
		    registerTouchArea(item);
		}
		attachChild(item);
	}
	
	//点击小关卡切换到游戏场景
	@Override
	public boolean gotoLevel(int level) {//每一个小关卡上的touch事件
		
		// Records the level and its screen, then hands off to MainActivity through its handler.
		// The screen is level / 20 + 1 in integer division: level 19 gives 1 and level 20 gives 2.
		MainActivity.getInstance().btnVoice();
		Constant.SmallLevel = level;
		Constant.SmallLevel_Current= (int) Math.floor(level / 20) + 1;
		
		MainActivity.getInstance().mHander.sendEmptyMessage(MainActivity.TO_START_NEW_GAME);
		return true;
	}
	
	public void initLevelScene(){
		
		
		// Grid shape and padding are set before createScene(). A 320-wide screen uses fixed
		// padding; other widths scale the padding with mGridWidth.
		setGridCount(5, 4, 5, (Constant.mGridWidth-15));
		if(Constant.SCREE_WIDTH == 320){
			setPadding(10, 10, 40, 150);
		}else{
			setPadding(Constant.mGridWidth / 8, Constant.mGridWidth / 8,
					Constant.mGridWidth, Constant.SCREE_HEIGHT - Constant.mGridWidth * 6);
		}		
		createScene();//创建场景
		
		// Back button: sound and press effect on ACTION_DOWN, TO_FRAMESCNEN on ACTION_UP. It
		// always returns true, so the touch stops here.
		spriteBack = new Sprite(Constant.SetX, Constant.SetY,
				Constant.mGridWidth, Constant.mGridWidth,
				MainActivity.getInstance().btnBigLevelRegion){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:	
					MainActivity.getInstance().btnVoice();					
					TouchSpriteEffect.getInstance().registerEffects(spriteBack);
					break;
				case TouchEvent.ACTION_UP:
					MainActivity.getInstance()
					.handlerSendMSG(MainActivity.TO_FRAMESCNEN);
					break;
				}
				return true;
			}
		};
		
		// Unlike the back button, the store button plays its sound on release rather than on
		// press.
		spriteStore=new Sprite(Constant.StoreX,Constant.SetY, 
				Constant.StoreWidth,Constant.StoreHeight, MainActivity.getInstance().btnStoreRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					TouchSpriteEffect.getInstance().registerEffects(spriteStore);
					break;	
				case TouchEvent.ACTION_UP:
					MainActivity.getInstance().btnVoice();
					MainActivity.getInstance()
					.handlerSendMSG(MainActivity.TO_STORESCENE);
					break;
				}
				return true;
			}			
		};
		// The HUD, the dot box and both buttons are created only with a dot box; otherwise hud
		// stays null. The box is centred horizontally and placed lower (13/2 grid widths instead
		// of 11/2) on screens that are not 320 px wide.
		if(mHasDotBox){
			mDotBox = new Dotbox();
			mDotBox.createbox();
			if(Constant.SCREE_WIDTH == 320){
				mDotBox.setPosition(Constant.SCREE_WIDTH * 0.5f - mDotBox.boxWidth
						* 0.5f, Constant.mGridWidth*11/2);
			}else{
				mDotBox.setPosition(Constant.SCREE_WIDTH * 0.5f - mDotBox.boxWidth
						* 0.5f, Constant.mGridWidth*13/2);
			}

			hud = new HUD();
			hud.attachChild(mDotBox);
			hud.attachChild(spriteBack);
			hud.attachChild(spriteStore);
			hud.registerTouchArea(spriteBack);
			hud.registerTouchArea(spriteStore);
		}									 		
		// Shows whatever screen SmallLevel_Current holds at this point, as last written by
		// gotoLevel or by addItem's next-level case.
		setCurrentScreen(Constant.SmallLevel_Current);
	}
	/**
	 * Requires a scene built with a dot box, since hud is assigned only then.
	 */
	public void endLevelScene(){
		hud.unregisterTouchArea(spriteBack);
		hud.unregisterTouchArea(spriteStore);
	}
}
