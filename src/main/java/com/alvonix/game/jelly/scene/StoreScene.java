/*
 * Builds the in-app store screen as a scrolling list of purchase tiles, and routes taps on those
 * tiles to the payment helper. The constructor reads the purchase flags from the "CROSS"
 * preferences, then loads textures, then builds the sprites, background, dot box and HUD, in that
 * order. addItem draws one tile and records which tile was touched, and gotoLevel turns that
 * choice into a purchase index for sendPurchase. The back button and reShowThisScene both check
 * Constant.Where_StoreScene to decide whether the menu's MainActivity or the game's GameActivity
 * receives the next scene message.
 */
package com.alvonix.game.jelly.scene;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.MainActivity;
import com.alvonix.game.jelly.R;
import com.alvonix.game.jelly.effects.ScrollListScene;
import com.alvonix.game.jelly.payutils.PayItem;
import com.alvonix.game.jelly.payutils.PayUtil;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.StoreBuy;
import com.alvonix.game.jelly.utils.TouchSpriteEffect;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class StoreScene extends ScrollListScene{
	//using single pattern
	public StoreBuy mStoreBuy;
	/**
	 * Static so that the anonymous touch handler can pass this same sprite to TouchSpriteEffect;
	 * any later StoreScene replaces it.
	 */
	public static Sprite mSpriteBack;
	private Sprite mSpriteBG;
	private Sprite mSpriteBG_UP_Ad;
	/**
	 * Overlay sprites are single instances, so each can be attached to only one tile: the ad-free,
	 * tough-one and free-hint tiles each get their own.
	 */
	private Sprite mSpriteBG_UP_FreeTip;
	private Sprite mSpriteBG_UP_ToughOne;
	private Sprite mSpriteBoughtad;
	private Sprite mSpriteBoughtToughone;
	private Sprite mSpriteBoughtfreetip;
	
	private BitmapTextureAtlas m10Hint;
	private BitmapTextureAtlas m25Hint;
	private BitmapTextureAtlas m50Hint;
	private BitmapTextureAtlas mToughOne;
	private BitmapTextureAtlas mAD;
	private BitmapTextureAtlas mBack;
	private BitmapTextureAtlas mBG;
	private BitmapTextureAtlas mBought;
	private BitmapTextureAtlas mBGPic;
	
	private TextureRegion m10HintRegion;
	private TextureRegion m25HintRegion;
	private TextureRegion m50HintRegion;
	private TextureRegion mGive10HintRegion;
	private TextureRegion mBGPicRegion;
	private TextureRegion mToughOneRegion;
	private TextureRegion mADRegion;
	private TextureRegion mBackRegion;
	private TextureRegion mBGRegion;
	private TextureRegion mBoughtRegion;
	
	private SharedPreferences CrossSPF;
	private SharedPreferences.Editor CrossSPF_Eidtor;
	/**
	 * Cached purchase flags that addItem reads while tiles are built; gotoLevel re-reads only
	 * ADFREE, while TOUGHONE keeps its constructor value.
	 */
	private boolean ADFREE;
	private boolean GIVETENHINTS;
	private boolean TOUGHONE;
	
	public HUD hud = null;
	/**
	 * Side length shared by the tile overlays and the grid, for example 80 × 4 = 320 when
	 * mGridWidth is 80.
	 */
	private float Item_Width = Constant.mGridWidth * 4.0f;
	public Context mContext;
	public Engine mEngine;
	public StoreScene(Camera pCamera, boolean hasdotbox,Engine pEngine,Context pContext) {
		super(pCamera, hasdotbox);
		mEngine = pEngine;
		mContext = pContext;
		//Record which items have been purchased
		CrossSPF = pContext.getSharedPreferences("CROSS", Context.MODE_PRIVATE);
		CrossSPF_Eidtor = CrossSPF.edit();
		ADFREE = CrossSPF.getBoolean("NOAD", false);
		GIVETENHINTS = CrossSPF.getBoolean("GIVETENHINTS", false);
		TOUGHONE = CrossSPF.getBoolean("TOUGHONE", false);
		// initResource has to run first, since initScene builds sprites from the texture regions
		// it creates.
		initResource();
		initScene();
	}
	
	@Override
	protected void addItem(final int levelIdx, float x, float y) {
		// The background region is deep-copied, so each tile's sprite gets its own region instance
		// rather than sharing mBGPicRegion. The touch callback only stores a 1-based index (tile 0
		// → 1) and returns false; gotoLevel acts on that index.
		Sprite sprite = new Sprite(x, y, mItemSize, mItemSize,
				mBGPicRegion.deepCopy()) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				mItemChoosed = levelIdx + 1;
				return false;
			}
		};
		TextureRegion itemRegion = null;
		// Tile index picks the icon: 0 ad-free, 1–3 the 10/25/50 hint packs, 4 tough one, 5 the
		// free-hint region. Any other index leaves itemRegion null.
		switch (levelIdx) {
		case 0:
			itemRegion = mADRegion;
			break;
		
		case 1:
			itemRegion = m10HintRegion;
			break;
		case 2:
			itemRegion = m25HintRegion;
			break;
		case 3:
			itemRegion = m50HintRegion;
			break;
		case 4:
			itemRegion = mToughOneRegion;
			break;
		case 5:
			itemRegion = mGive10HintRegion;
			break;	
		default:
			break;
		}
		
		// The icon is inset by a tenth of the tile and sized to four fifths, so it is centred;
		// with mItemSize 300 it starts at 30 and is 240 wide, leaving 30 on each side.
		Sprite mSpriteAdd = new Sprite(mItemSize/10.0f, mItemSize/10.0f, mItemSize*4.0f/5.0f, mItemSize*4.0f/5.0f, itemRegion);
		
		// Only tiles 0, 4 and 5 can show a purchased state, and each does so only when its own
		// flag is set. In that case the bought badge and a darkened copy of the background are
		// stacked on top of the icon.
		if(levelIdx == 0 && ADFREE){
			sprite.attachChild(mSpriteAdd);
			sprite.attachChild(mSpriteBoughtad);
			sprite.attachChild(mSpriteBG_UP_Ad);
		}else if(levelIdx == 4 && TOUGHONE){
			sprite.attachChild(mSpriteAdd);
			sprite.attachChild(mSpriteBoughtToughone);
			sprite.attachChild(mSpriteBG_UP_ToughOne);
		}else if(levelIdx == 5 && GIVETENHINTS){
			sprite.attachChild(mSpriteAdd);
			sprite.attachChild(mSpriteBoughtfreetip);
			sprite.attachChild(mSpriteBG_UP_FreeTip);
		}else{
			sprite.attachChild(mSpriteAdd);
		}
		
		attachChild(sprite);
		registerTouchArea(sprite);
	}

	/**
	 * Plays the click sound through whichever activity hosts the store, and remembers the level so
	 * that setCurrentScreen can restore it on rebuild. It maps levels 1–5 to purchase indexes 0–4
	 * and always returns true; unmatched levels only play the sound.
	 */
	public boolean gotoLevel(int level) {
		if(Constant.Where_StoreScene){
			MainActivity.getInstance().btnVoice();
		}else{
			GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
		}
		Constant.StoreScene_Current = level;
		// Re-read from preferences so that an ad-free purchase completed since construction is
		// seen here and not bought twice; the user is shown a toast instead.
		ADFREE = CrossSPF.getBoolean("NOAD", false);
		int buychoice;
		switch (level) {
		case 1://NO_AD FOREVER
			if(ADFREE){
				Toast.makeText(mContext, mContext.getString(R.string.have_adfree), Toast.LENGTH_LONG).show();
			}else{
				Constant.STORE_BOUGHT = true;
				buychoice = 0;
				sendPurchase(buychoice);
			}
			break;
		case 2://10 tips
			buychoice = 1;
			sendPurchase(buychoice);
			break;
		case 3://25 tips
			buychoice = 2;
			sendPurchase(buychoice);
			break;
		case 4://50 tips
			buychoice = 3;
			sendPurchase(buychoice);
			break;
		case 5://Tough One
			// Tough one is sent to purchase only while not owned; when already owned, the tap does
			// nothing beyond the sound.
			if(!TOUGHONE){
				buychoice = 4;
				sendPurchase(buychoice);
			}
			break;	
		default:
			break;

		}
		return true;
	}
	
	/**
	 * Every store image gets its own atlas, with the image at (0,0); sizes are 512×512 except the
	 * 512×1024 menu background and the 256×256 bought badge.
	 */
	public void initResource() {
		mBGPic = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBGPicRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBGPic, mContext, "gfx/storeadd_blackbg.png",
						0, 0);
		m10Hint = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		m10HintRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(m10Hint, mContext,
						"gfx/storeadd_10hints.png", 0, 0);
		m25Hint = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		m25HintRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(m25Hint, mContext,
						"gfx/storeadd_25hints.png", 0, 0);
		m50Hint = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		m50HintRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(m50Hint, mContext,
						"gfx/storeadd_50hints.png", 0, 0);
		mToughOne = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mToughOneRegion =  BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mToughOne, mContext,
						"gfx/storeadd_toughone.png", 0, 0);		
		mAD = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mADRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mAD, mContext,
						"gfx/storeadd_ad.png", 0, 0);
		mBack = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBack, mContext,
						"gfx/back.png", 0, 0);
		mBG = new BitmapTextureAtlas(512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBGRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBG, mContext,
						"gfx/menubg.png", 0, 0);
		mBought = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoughtRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBought, mContext, "gfx/storeadd_bought.png", 0, 0);
		
		// All nine atlases are handed to the texture manager in a single call, so the regions
		// created above can be drawn.
		mEngine.getTextureManager().loadTextures(mAD, m10Hint, m25Hint, m50Hint, mBack, mBG, mBought, mBGPic, mToughOne);
		// Takes the shared StoreBuy instance for this context.
		mStoreBuy = StoreBuy.getInstance(mContext);
	}
	
	public void initScene() {
		mSpriteBG = new Sprite(0, 0, Constant.SCREE_WIDTH, Constant.SCREE_HEIGHT,
				mBGRegion);
		
		mSpriteBG_UP_Ad = new Sprite(0, 0, Item_Width, Item_Width, mBGPicRegion.deepCopy());
		mSpriteBG_UP_FreeTip = new Sprite(0, 0, Item_Width, Item_Width, mBGPicRegion.deepCopy());
		mSpriteBG_UP_ToughOne = new Sprite(0, 0, Item_Width, Item_Width, mBGPicRegion.deepCopy());
		
		// The bought badge sits two grid widths from the tile's left edge and a quarter grid width
		// down, e.g. (160, 20) when mGridWidth is 80.
		float Bought_X = Constant.mGridWidth * 2.0f;
		float Bought_Y = Constant.mGridWidth/4.0f;
		mSpriteBoughtad = new Sprite(0, 0, mBoughtRegion);
		mSpriteBoughtad.setPosition(Bought_X, Bought_Y);
		mSpriteBoughtfreetip = new Sprite(0, 0, mBoughtRegion);
		mSpriteBoughtfreetip.setPosition(Bought_X, Bought_Y);
		mSpriteBoughtToughone = new Sprite(0, 0, mBoughtRegion);
		mSpriteBoughtToughone.setPosition(Bought_X, Bought_Y);
		
		mSpriteBack = new Sprite(0, 0, Constant.mGridWidth, Constant.mGridWidth,
				mBackRegion) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// A press only starts the touch effect; leaving the store happens on release.
				switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						TouchSpriteEffect.getInstance().registerEffects(StoreScene.mSpriteBack);
						break;
					case TouchEvent.ACTION_UP:
						// From the menu, SCENESTATUS 0, 1 and 2 return to the main, frame and
						// level scenes. Those cases return early, so the sound and the
						// STORE_SCENE_SHOW reset below run only for other SCENESTATUS values.
						if(Constant.Where_StoreScene){
							MainActivity.STORESTATUS = false;
							switch (MainActivity.SCENESTATUS) {
							case 0:
								MainActivity.getInstance().btnVoice();
								MainActivity.getInstance().mHander.sendEmptyMessage(MainActivity.TO_MAINSCENE);
								return true;
							case 1:
								MainActivity.getInstance().btnVoice();
								MainActivity.getInstance().mHander.sendEmptyMessage(MainActivity.TO_FRAMESCNEN);
								return true;
							case 2:
								MainActivity.getInstance().btnVoice();
								MainActivity.getInstance().mHander.sendEmptyMessage(MainActivity.TO_LEVELSCENE);
								return true;
							}
						}else{
							// In game, the first set origin flag is cleared and picks the scene to
							// restore (win, pause or fail); both fail flags lead to
							// GAMEFAIL_SCENE. The pause menu is reset before being shown again.
							if (Constant.GAME_Win_To_Store) {
								Constant.GAME_Win_To_Store = false;
								GameActivity.getInstance().gameHandler
										.sendEmptyMessage(GameActivity.GAMEWIN_SCENE);
							} else if (Constant.GAME_Pause_To_Store) {
								Constant.GAME_Pause_To_Store = false;
								GameActivity.getInstance()
										.gamePauseMenu.reset();
								GameActivity.getInstance().gameHandler
										.sendEmptyMessage(GameActivity.GAMEPAUSE_SCENE);
							} else if (Constant.GAME_Fail_To_Store) {
								Constant.GAME_Fail_To_Store = false;
								GameActivity.getInstance().gameHandler
										.sendEmptyMessage(GameActivity.GAMEFAIL_SCENE);
							}else if (Constant.GAME_SixFail_To_Store) {
								Constant.GAME_SixFail_To_Store = false;
								GameActivity.getInstance().gameHandler
										.sendEmptyMessage(GameActivity.GAMEFAIL_SCENE);
							}
							// Swaps in an empty HUD, which removes the store's back button and dot
							// box from the game camera.
							GameActivity.getInstance().mCamera.setHUD(new HUD());
						}
						GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						Constant.STORE_SCENE_SHOW = false;
						break;
				}
				return true;
			}
			
		};
		if(Constant.Where_StoreScene){
			mSpriteBack.setPosition(Constant.SetX, Constant.SetY);
		}else{
			// When a game ad banner exists, the button is raised by the banner height, less a
			// sixth of a grid width; for example 600 − 50 + 10 = 560 with mGridWidth 60.
			if(GameActivity.getInstance().gameAds.adView != null){
				mSpriteBack.setPosition(Constant.SetX, 
						Constant.SetY-GameActivity.getInstance().gameAds.adView.getHeight() + Constant.mGridWidth/6.0f);
			}else{
				mSpriteBack.setPosition(Constant.SetX, Constant.SetY);
			}
		}
		setGridCount(5, 1, 1, Item_Width);
		
		// 320-wide screens use fixed padding; other screens derive it from the grid, with the last
		// value being the height minus 5.5 grid widths, e.g. 800 − 440 = 360 when mGridWidth is
		// 80.
		if(Constant.SCREE_WIDTH == 320){
			setPadding(20, 20, 64, 150);
		}else{
			setPadding(Constant.mGridWidth / 2.0f, 
					Constant.mGridWidth / 2.0f, 
					Constant.mGridWidth, 
					Constant.SCREE_HEIGHT-Constant.mGridWidth * 11.0f / 2.0f);
		}
		
		createScene();
		
		// The menu image is the scene background with colour filling turned off.
		SpriteBackground storeBG = new SpriteBackground(mSpriteBG);
		storeBG.setColorEnabled(false);
		setBackgroundEnabled(true);	
		setBackground(storeBG);
		
		if (mHasDotBox) {
			mDotBox = new Dotbox();
			mDotBox.createbox();

			// The dot box is centred horizontally and placed 5.5 grid widths down on 320-wide
			// screens, 6.5 otherwise. In game, with a banner, it is raised by half the banner
			// height.
			if(Constant.SCREE_WIDTH == 320){
				if(Constant.Where_StoreScene){
					mDotBox.setPosition((Constant.SCREE_WIDTH - mDotBox.boxWidth) * 0.5f, Constant.mGridWidth*11.0f/2.0f);
				}else{
					if(GameActivity.getInstance().gameAds.adView != null){
						mDotBox.setPosition((Constant.SCREE_WIDTH - mDotBox.boxWidth) * 0.5f, Constant.mGridWidth*11.0f/2.0f-GameActivity.getInstance().gameAds.adView.getHeight()/2);
					}else{
						mDotBox.setPosition((Constant.SCREE_WIDTH - mDotBox.boxWidth) * 0.5f, Constant.mGridWidth*11.0f/2.0f);
					}
				}
			}else{
				if(Constant.Where_StoreScene){
					mDotBox.setPosition((Constant.SCREE_WIDTH - mDotBox.boxWidth) * 0.5f, Constant.mGridWidth*13.0f/2.0f);
				}else{
					if(GameActivity.getInstance().gameAds.adView != null){
						mDotBox.setPosition((Constant.SCREE_WIDTH - mDotBox.boxWidth) * 0.5f, Constant.mGridWidth*13.0f/2.0f-GameActivity.getInstance().gameAds.adView.getHeight()/2);
					}else{
						mDotBox.setPosition((Constant.SCREE_WIDTH - mDotBox.boxWidth) * 0.5f, Constant.mGridWidth*13.0f/2.0f);
					}
				}
			}
			// The back button and dot box live on a HUD, not in the scrolling scene, so they stay
			// fixed while the list scrolls; the hosting activity must install this hud on its
			// camera.
			hud = new HUD();
			hud.attachChild(mDotBox);
			hud.attachChild(mSpriteBack);
			hud.registerTouchArea(mSpriteBack);
		}
		// Restores the page that gotoLevel last stored in StoreScene_Current.
		setCurrentScreen(Constant.StoreScene_Current);

	}
	/**
	 * Asks the user to confirm; the positive button is labelled "Cancel" and only dismisses the
	 * dialog, while the negative "Yes" button grants the reward.
	 */
	private void buyHintDialog(){
		AlertDialog.Builder tipdialog = new AlertDialog.Builder(mContext);
		tipdialog.setMessage("We do improve it in great passion after your 5 star comment.");
		tipdialog.setTitle("Attention");
		tipdialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		tipdialog.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Adds ten hints to the stored TIP count and marks the free-hint reward as taken,
				// then commits. STORE_BOUGHT and TipNumChange are set so other screens refresh,
				// and the scene is rebuilt to show the bought overlay before the market page
				// opens.
				CrossSPF_Eidtor.putInt("TIP", CrossSPF.getInt("TIP", 0)+10);
				CrossSPF_Eidtor.putBoolean("GIVETENHINTS", true);
				CrossSPF_Eidtor.commit();
				GIVETENHINTS = true;
				Constant.STORE_BOUGHT = true;
				GamePlay.TipNumChange = true;
				reShowThisScene();
				MainActivity.getInstance().startActivity(new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=com.example.othergame")));
				dialog.dismiss();
			}
		});
		tipdialog.create().show();
	}
	/**
	 * Reads count and price from row index of BUY_GEMS_ITEM_DATA. Indexes 0–4 choose the string
	 * resources for title, description and product id. Nothing is sent when
	 * PayUtil.detectInstallAPK returns false.
	 */
	public void sendPurchase(int index){
		int count = (int)Constant.BUY_GEMS_ITEM_DATA[index][0];
		float price = (float)Constant.BUY_GEMS_ITEM_DATA[index][1];
		if(PayUtil.detectInstallAPK(mContext)){		
	      	PayItem data = new PayItem();
			data.packageName = mContext.getPackageName();
			if(index == 0){
				data.title = mContext.getString(R.string.pay_title_adfree);
				data.desc = mContext.getString(R.string.pay_desc_adfree);
				data.pid = mContext.getString(R.string.pay_name_adfree);
			}else if(1 == index){
				data.title = mContext.getString(R.string.pay_title_hints10);
				data.desc = mContext.getString(R.string.pay_desc_hints10);
				data.pid = mContext.getString(R.string.pay_name_hints10);
			}else if(2 == index){
				data.title = mContext.getString(R.string.pay_title_hints25);
				data.desc = mContext.getString(R.string.pay_desc_hints25);
				data.pid = mContext.getString(R.string.pay_name_hints25);
			}else if(3 == index){
				data.title = mContext.getString(R.string.pay_title_hints50);
				data.desc = mContext.getString(R.string.pay_desc_hints50);
				data.pid = mContext.getString(R.string.pay_name_hints50);
			}else if(4 == index){
				data.title = mContext.getString(R.string.pay_title_tough);
				data.desc = mContext.getString(R.string.pay_desc_tough);
				data.pid = mContext.getString(R.string.pay_name_tough);
			}
			data.count = count;
			data.price = price;
			data.index = index;
			// Package name, count, price and index travel with the item so the payment side can
			// identify the purchase and what it grants.
			PayUtil.sendPurchaseIntent(mContext,data);
		}
	}
	public void reShowThisScene(){
		if(Constant.Where_StoreScene){
			Constant.STORE_SCENE_SHOW = false;
			// Clears the shown flag first, then asks whichever activity hosts the store (menu or
			// game) to show it again with TO_STORESCENE or GAMESTORE.
			MainActivity.getInstance().mHander.sendEmptyMessage(MainActivity.TO_STORESCENE);
		}else{
			Constant.STORE_SCENE_SHOW = false;
			GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMESTORE);
		}
		
	}
}
