/*
 * Keeps one shared set of menu and level-select graphics and fonts. getInstance lazily creates the
 * single instance, and initData loads each texture region and font through AndResourceLoader into
 * public fields that scenes read directly. These fields stay null until initData has run, so it
 * must be called before any menu scene uses them. Calling it again reassigns every field with the
 * result of a new load call.
 */
package com.alvonix.game.jelly.utils;

import com.alvonix.game.jelly.utils.loon.AndResourceLoader;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameMenuData {
	
	private static GameMenuData mInstance = null;
	/**
	 * Synchronized so that concurrent first calls cannot each build an instance; later calls just
	 * return the stored one.
	 */
	public static synchronized GameMenuData getInstance() {
		if( GameMenuData.mInstance == null ) {
			GameMenuData.mInstance = new GameMenuData();
		}
		return GameMenuData.mInstance;
	}

	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private GameMenuData() {}
	
	/**Png*/
	public TextureRegion mBackButton;

	
	/**Scene11*/
	public TextureRegion mMenuScene_BG;
	public TextureRegion mStart;
	public TextureRegion mSet;	
	public TextureRegion mSetBG;
	public TextureRegion mMoreApp;	
	public TextureRegion mMusic;
	public TextureRegion mBGMusic;
	public TextureRegion mMusicOFF;
	public TextureRegion mBGMusicOFF;	
	public TextureRegion mDotBlack;
	public TextureRegion mDotWhite;
	public TextureRegion mStore;	
	public TextureRegion mBack;
	public TiledTextureRegion mDot;
	
	/**Scene2 -- AllLevel*/
	public TiledTextureRegion BigLevel;
	public TiledTextureRegion BigLevel1;
	public TiledTextureRegion BigLevel2;
	public TiledTextureRegion BigLevel3;
	public TiledTextureRegion BigLevel4;
	public TiledTextureRegion BigLevel5;
	public TextureRegion tBigLevel;
	
	/**font 大关*/
	public Font mFont;
	public Font mFontGameName;
	public Font mFontBestScore;
	
	/**小关*/
	public TextureRegion mSmallLevelBG;
	public TextureRegion mSmallLevelLock;
	public TiledTextureRegion mSmallLevelNum;	
	public TextureRegion mSmallLevelStar0;
	public TextureRegion mSmallLevelStar1;
	public TextureRegion mSmallLevelStar2;
	public TextureRegion mSmallLevelStar3;
	public TextureRegion mSmallLevelBigBG;
	
	public void initData() {
		// Each call pairs a width and height with an asset name; calls that add two more numbers
		// fill the TiledTextureRegion fields instead of plain TextureRegion ones.
		mDot = AndResourceLoader.getTexture(32, 16, "dot" , 2 ,1);
		mStart = AndResourceLoader.getTexture(128, 128, "startgame");
		mSet = AndResourceLoader.getTexture(128, 128, "set");
		mSetBG = AndResourceLoader.getTexture(128, 512, "setbg");		
		mMoreApp = AndResourceLoader.getTexture(256, 128, "moreapps");
		mMusic = AndResourceLoader.getTexture(128, 128, "music");
		mBGMusic = AndResourceLoader.getTexture(128, 128, "bgmusic");
		mMusicOFF = AndResourceLoader.getTexture(128, 128, "musicoff");
		mBGMusicOFF = AndResourceLoader.getTexture(128, 128, "bgmusicoff");
		mStore = AndResourceLoader.getTexture(512, 128, "storelong");
		mDotBlack = AndResourceLoader.getTexture(512, 64, "hei");
		mDotWhite = AndResourceLoader.getTexture(128, 64, "bai");
		mBack = AndResourceLoader.getTexture(128,128, "back");
		
		// The five big-level regions use the same 1024x512 size and the same trailing 2, 1
		// arguments, differing only in asset name.
		BigLevel1 = AndResourceLoader.getTexture(1024,512,"tiledbiglevel1", 2 , 1);
		BigLevel2 = AndResourceLoader.getTexture(1024,512,"tiledbiglevel2", 2 , 1);
		BigLevel3 = AndResourceLoader.getTexture(1024,512,"tiledbiglevel3", 2 , 1);
		BigLevel4 = AndResourceLoader.getTexture(1024,512,"tiledbiglevel4", 2 , 1);
		BigLevel5 = AndResourceLoader.getTexture(1024,512,"tiledbiglevel5", 2 , 1);
		mMenuScene_BG =  AndResourceLoader.getTexture(1024, 1024, "menubg");
		
		// mFont and mFontBestScore are loaded with identical arguments but held as separate
		// fields; mFontGameName differs only in its larger size of 45.
		mFont = AndResourceLoader.getFont("Droid", 20,2, -1, -1);
		mFontGameName = AndResourceLoader.getFont("Droid", 45,2, -1, -1);
		mFontBestScore = AndResourceLoader.getFont("Droid", 20,2, -1, -1);

		mSmallLevelBG = AndResourceLoader.getTexture(128,128,"smalllevelbg");
		// The level-number sheet is the only tiled region loaded with 10, 10 instead of 2, 1.
		mSmallLevelNum = AndResourceLoader.getTexture(1024,1024,"smalllevelnum", 10 ,10);
		mSmallLevelLock = AndResourceLoader.getTexture(128,128,"smalllevellock");

		// The four star images share the 128x16 size and differ only by the trailing digit 0 to 3
		// in their asset names.
		mSmallLevelStar0 = AndResourceLoader.getTexture(128,16,"start0");
		mSmallLevelStar1 = AndResourceLoader.getTexture(128,16,"start1");
		mSmallLevelStar2 = AndResourceLoader.getTexture(128,16,"start2");
		mSmallLevelStar3 = AndResourceLoader.getTexture(128,16,"start3");
		mSmallLevelBigBG = AndResourceLoader.getTexture(512,512,"smalllevelbigbg");
	}
		
}
