/*
 * Runs the game's menu activity on AndEngine in portrait. The engine calls four hooks in order:
 * onLoadEngine sets a fixed 480x800 camera, onLoadResources loads textures, fonts, sounds and
 * saved settings, onLoadScene builds a root scene with background, best-score and version texts,
 * and onLoadComplete starts background music. Each screen change is a message to mHander, which
 * swaps the root's child scene and the camera HUD and records SCENESTATUS. onKeyDown turns the
 * back key into those same messages and uses STORESTATUS to leave the store. Settings are read
 * from the "CROSS" shared preferences, and starting a level hands off to GameActivity and finishes
 * this activity.
 */
package com.alvonix.game.jelly;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.solbelor.bannerad.BannerAd;
import com.solbelor.bannerad.QuitEvent;
import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.FrameScene;
import com.alvonix.game.jelly.scene.LevelScene;
import com.alvonix.game.jelly.scene.MainMenuScene;
import com.alvonix.game.jelly.scene.StoreScene;
import com.alvonix.game.jelly.tapjoy.TapjoyConnect;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.LoadTip;
import com.alvonix.game.jelly.utils.loon.AndGameActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.HorizontalAlign;

public class MainActivity extends AndGameActivity {
	/**
	 * Set to 480 by initWindow, together with CAMERA_HEIGHT = 800, before onLoadEngine builds the
	 * camera, whatever the display size.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	/**
	 * Message codes for mHander; onLoadScene, onKeyDown and handlerSendMSG post them so that every
	 * screen switch runs on the handler's thread.
	 */
	public static final int TO_MAINSCENE = 1;
	public static final int TO_FRAMESCNEN = 2;
	public static final int TO_LEVELSCENE = 3;
	public static final int TO_START_NEW_GAME = 4;
	public static final int TO_STORESCENE = 5;
	public static final int TO_TIPADD = 6;

	public Camera mCamera;
	public Scene mScene;
	/**
	 * Empty HUD that the main menu case installs, so the previous screen's HUD buttons stop
	 * drawing.
	 */
	private HUD hud = new HUD();
	public Engine mEngine;
	private BitmapTextureAtlas GameBackRoundTexture;
	public TextureRegion GameBackRoundRegion;
	MainMenuScene mMainMenuScene;
	FrameScene mFrameScene;
	LevelScene mLevelScene;
	LoadTip mLoadTip;
	/**
	 * Set to this activity in onLoadEngine, so getInstance returns the running activity once the
	 * engine is loaded.
	 */
	public static MainActivity mMainActivity = null;
	private Sprite GameBGSprite;
	public Text mTextBestScore, mTextVersion;
	public Font mFontGameName, mFontScore;

	public TextureRegion tapHereRegion;
	private BitmapTextureAtlas mTapHereTexture;

	private BitmapTextureAtlas mStarGameTexture;
	public TiledTextureRegion mStarGameRegion;
	// ============设置==========
	public TextureRegion btnSetRegion;
	private BitmapTextureAtlas btnSetTexture;
	public TextureRegion SetBGRegion;
	private BitmapTextureAtlas SetBGTexture;
	public TextureRegion btnMusicONRegion;
	private BitmapTextureAtlas btnMusicONTexture;
	public TextureRegion btnMusicOFFRegion;
	private BitmapTextureAtlas btnMusicOFFTexture;
	public TextureRegion btnBGMusicONRegion;
	private BitmapTextureAtlas btnBGMusicONTexture;
	public TextureRegion btnBGMusicOFFRegion;
	private BitmapTextureAtlas btnBGMusicOFFTexture;
	public TextureRegion btnStoreRegion;
	private BitmapTextureAtlas btnStoreTexture;
	public TextureRegion btnMoreAPPRegion;
	private BitmapTextureAtlas btnMoreAPPTexture;
	// ==========================
	// ===============商店star========
	public TextureRegion NoStarRegion;
	private BitmapTextureAtlas NoStarTexture;
	public TextureRegion OneStarRegion;
	private BitmapTextureAtlas OneStarTexture;
	public TextureRegion TwoStarRegion;
	private BitmapTextureAtlas TwoStarTexture;
	public TextureRegion ThreeStarRegion;
	private BitmapTextureAtlas ThreeStarTexture;
	// =============商店end=========
	// ==============大等级==========
	public TextureRegion btnBigLevelRegion;
	private BitmapTextureAtlas btnBigLevelBackTexture;
	public TextureRegion bigLevelOneRegion;
	private BitmapTextureAtlas bigLevelOne;
	public TextureRegion bigLevelTwoRegion;
	private BitmapTextureAtlas bigLevelTwo;
	public TextureRegion bigLevelThreeRegion;
	private BitmapTextureAtlas bigLevelThree;
	public TextureRegion bigLevelFourRegion;
	private BitmapTextureAtlas bigLevelFour;
	public TextureRegion bigLevelFiveRegion;
	private BitmapTextureAtlas bigLevelFive;
	public TextureRegion bigLevelSixRegion;
	private BitmapTextureAtlas bigLevelSix;
	public TextureRegion bigLevelSevenRegion;
	private BitmapTextureAtlas bigLevelSeven;
	public TextureRegion bigLevelEightRegion;
	private BitmapTextureAtlas bigLevelEight;
	public TextureRegion bigComeSoonRegion;
	private BitmapTextureAtlas bigComeSoon;
	public TextureRegion bigLevelLockRegion;
	private BitmapTextureAtlas bigLevelLock;
	// =======================
	public TextureRegion bigLevelOne_wRegion;
	private BitmapTextureAtlas bigLevelOne_w;
	public TextureRegion bigLevelTwo_wRegion;
	private BitmapTextureAtlas bigLevelTwo_w;
	public TextureRegion bigLevelThree_wRegion;
	private BitmapTextureAtlas bigLevelThree_w;
	public TextureRegion bigLevelFour_wRegion;
	private BitmapTextureAtlas bigLevelFour_w;
	public TextureRegion bigLevelFive_wRegion;
	private BitmapTextureAtlas bigLevelFive_w;
	public TextureRegion bigLevelSix_wRegion;
	private BitmapTextureAtlas bigLevelSix_w;
	public TextureRegion bigLevelSeven_wRegion;
	private BitmapTextureAtlas bigLevelSeven_w;
	public TextureRegion bigLevelEight_wRegion;
	private BitmapTextureAtlas bigLevelEight_w;
	public TextureRegion bigComeSoon_wRegion;
	private BitmapTextureAtlas bigComeSoon_w;
	// ==========购买============
	public TextureRegion bigLevelBUYRegion;
	private BitmapTextureAtlas bigLevelBUY;
	public TextureRegion bigLevelBGBlackRegion;
	private BitmapTextureAtlas bigLevelBGBlack;
	// 加入到List
	public static ArrayList<TextureRegion> BigLevel_RegionList = new ArrayList<TextureRegion>();
	public static ArrayList<TextureRegion> BigLevelWord_RegionList = new ArrayList<TextureRegion>();
	// =============大等级 End===========
	// ===================小关===============
	public TiledTextureRegion dotBoxRegion;
	private BitmapTextureAtlas dotBoxTexture;
	public TiledTextureRegion smallLevelRegion;
	private BitmapTextureAtlas smallLevel;
	// ===================小关===============
	public TextureRegion mGameNameRegion;
	private BitmapTextureAtlas mGameNameTexture;

	private BitmapTextureAtlas textGameNameTexture;
	private BitmapTextureAtlas textScoreTexture;

	// =========================SCENESTATUS===============================
	/**
	 * MAIN:0 FRAME:1 LEVEL:2
	 */
	public static int SCENESTATUS;
	/**
	 * 这个状态 只针对商店界面起作用，商店界面点返回，商店有两种状态，在主页进入的，关卡界面进入的
	 */
	public static boolean STORESTATUS = false;
	// ======================================================================

	public static synchronized MainActivity getInstance() {
		if (mMainActivity == null) {
			mMainActivity = new MainActivity();
		}
		return mMainActivity;
	}

	/**
	 * AndEngine calls this first, so initWindow must fix the camera size and Constant here, before
	 * any resource or scene code uses them. setNeedsSound(true) enables the sound manager that
	 * initSound later uses for the button sound.
	 */
	@Override
	public Engine onLoadEngine() {
		initWindow();
		mMainActivity = this;

		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mEngine = new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(),
				mCamera).setNeedsSound(true));
		return mEngine;
	}

	/**
	 * Runs after onLoadEngine, so mEngine exists for initSound and the texture and font managers.
	 * Each atlas is created with a power-of-two size large enough for its image at offset 0,0, and
	 * only takes effect once it is passed to loadTextures at the end.
	 */
	@Override
	public void onLoadResources() {
		// Called before any other SqliteData use in this class, including the score query in
		// onLoadScene.
		SqliteData.copyFileIfFileDoesNotExist(this);
		initSound();
		// Must run before onLoadScene and onLoadComplete, because playBGSound, btnVoice and
		// onLoadComplete's check of setup read the preferences opened here.
		sharePF();
		GameBackRoundTexture = new BitmapTextureAtlas(512, 1024,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

		GameBackRoundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameBackRoundTexture, this,
						"gfx/menubg.png", 0, 0);

		mStarGameTexture = new BitmapTextureAtlas(2048, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

		// Splits startplay.png into 4 columns by 1 row, giving four tile frames on a 2048x256
		// atlas.
		mStarGameRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mStarGameTexture, this,
						"gfx/startplay.png", 0, 0, 4, 1);

		mTapHereTexture = new BitmapTextureAtlas(64, 64,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

		tapHereRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTapHereTexture, this, "gfx/taphere.png", 0, 0);
		// ===================设置
		btnSetTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		btnSetRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btnSetTexture, this, "gfx/set.png", 0, 0);

		SetBGTexture = new BitmapTextureAtlas(128, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		SetBGRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(SetBGTexture, this, "gfx/setbg.png", 0, 0);

		btnMusicONTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		btnMusicONRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btnMusicONTexture, this, "gfx/music.png", 0, 0);

		btnMusicOFFTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		btnMusicOFFRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btnMusicOFFTexture, this, "gfx/musicoff.png",
						0, 0);

		btnBGMusicONTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		btnBGMusicONRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btnBGMusicONTexture, this, "gfx/bgmusic.png",
						0, 0);
		btnBGMusicOFFTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		btnBGMusicOFFRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btnBGMusicOFFTexture, this,
						"gfx/bgmusicoff.png", 0, 0);

		btnStoreTexture = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		btnStoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btnStoreTexture, this, "gfx/storelong.png", 0,
						0);
		btnMoreAPPTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		btnMoreAPPRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btnMoreAPPTexture, this, "gfx/moreapps.png",
						0, 0);
		// ====================商店

		NoStarTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

		NoStarRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(NoStarTexture, this, "gfx/star0.png", 0, 0);

		OneStarTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

		OneStarRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(OneStarTexture, this, "gfx/star1.png", 0, 0);
		TwoStarTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

		TwoStarRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(TwoStarTexture, this, "gfx/star2.png", 0, 0);
		ThreeStarTexture = new BitmapTextureAtlas(256, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

		ThreeStarRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ThreeStarTexture, this, "gfx/star3.png", 0, 0);

		// ====================大等级
		btnBigLevelBackTexture = new BitmapTextureAtlas(128, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		btnBigLevelRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(btnBigLevelBackTexture, this, "gfx/back.png",
						0, 0);

		bigLevelOne = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelOneRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelOne, this, "gfx/biglevel1.png", 0, 0);
		bigLevelTwo = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelTwoRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelTwo, this, "gfx/biglevel2.png", 0, 0);
		bigLevelThree = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelThreeRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelThree, this, "gfx/biglevel3.png", 0, 0);
		bigLevelFour = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelFourRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelFour, this, "gfx/biglevel4.png", 0, 0);
		bigLevelFive = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelFiveRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelFive, this, "gfx/biglevel5.png", 0, 0);
		bigLevelSix = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelSixRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelSix, this, "gfx/biglevel6.png", 0, 0);
		bigLevelSeven = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelSevenRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelSeven, this, "gfx/biglevel7.png", 0, 0);
		bigLevelEight = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelEightRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelEight, this, "gfx/biglevel8.png", 0, 0);

		bigComeSoon = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigComeSoonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigComeSoon, this, "gfx/bigcomesoon.png", 0,
						0);

		bigLevelLock = new BitmapTextureAtlas(256, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelLockRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelLock, this, "gfx/biglevellock.png", 0,
						0);
		bigLevelBGBlack = new BitmapTextureAtlas(512, 1024,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelBGBlackRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelBGBlack, this,
						"gfx/biglevelblackbg.png", 0, 0);
		// The list is static and outlives the activity, so it is cleared first; without this, a
		// second launch in the same process would append nine more entries and shift nothing back
		// to index 0.
		BigLevel_RegionList.clear();
		BigLevel_RegionList.add(bigLevelOneRegion);
		BigLevel_RegionList.add(bigLevelTwoRegion);
		BigLevel_RegionList.add(bigLevelThreeRegion);
		BigLevel_RegionList.add(bigLevelFourRegion);
		BigLevel_RegionList.add(bigLevelFiveRegion);
		BigLevel_RegionList.add(bigLevelSixRegion);
		BigLevel_RegionList.add(bigLevelSevenRegion);
		BigLevel_RegionList.add(bigLevelEightRegion);
		BigLevel_RegionList.add(bigComeSoonRegion);
		// ========================word
		bigLevelOne_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelOne_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelOne_w, this, "gfx/biglevel1_w.png", 0,
						0);
		bigLevelTwo_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelTwo_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelTwo_w, this, "gfx/biglevel2_w.png", 0,
						0);
		bigLevelThree_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelThree_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelThree_w, this, "gfx/biglevel3_w.png",
						0, 0);
		bigLevelFour_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelFour_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelFour_w, this, "gfx/biglevel4_w.png", 0,
						0);
		bigLevelFive_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelFive_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelFive_w, this, "gfx/biglevel5_w.png", 0,
						0);
		bigLevelSix_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelSix_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelSix_w, this, "gfx/biglevel6_w.png", 0,
						0);
		bigLevelSeven_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelSeven_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelSeven_w, this, "gfx/biglevel7_w.png",
						0, 0);
		bigLevelEight_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigLevelEight_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelEight_w, this, "gfx/biglevel8_w.png",
						0, 0);
		bigComeSoon_w = new BitmapTextureAtlas(512, 128,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		bigComeSoon_wRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigComeSoon_w, this, "gfx/bigcomesoon_w.png",
						0, 0);
		// Cleared for the same reason as BigLevel_RegionList; the order must match that list index
		// for index.
		BigLevelWord_RegionList.clear();
		BigLevelWord_RegionList.add(bigLevelOne_wRegion);
		BigLevelWord_RegionList.add(bigLevelTwo_wRegion);
		BigLevelWord_RegionList.add(bigLevelThree_wRegion);
		BigLevelWord_RegionList.add(bigLevelFour_wRegion);
		BigLevelWord_RegionList.add(bigLevelFive_wRegion);
		BigLevelWord_RegionList.add(bigLevelSix_wRegion);
		BigLevelWord_RegionList.add(bigLevelSeven_wRegion);
		BigLevelWord_RegionList.add(bigLevelEight_wRegion);
		BigLevelWord_RegionList.add(bigComeSoon_wRegion);
		// =========================购买
		bigLevelBUY = new BitmapTextureAtlas(512, 512,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// Loads the same coming-soon image as bigComeSoonRegion, but into its own atlas.
		bigLevelBUYRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(bigLevelBUY, this, "gfx/bigcomesoon.png", 0, 0);
		// ====================大等级End
		mGameNameTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		mGameNameRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mGameNameTexture, this, "gfx/gamename.png", 0,
						0);
		// =======================小等级
		smallLevel = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
		// Two tiles side by side on a 1024x1024 atlas; dot.png below is likewise split into two
		// frames on a 32x32 atlas.
		smallLevelRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(smallLevel, this,
						"gfx/smalllevelbg.png", 0, 0, 2, 1);
		dotBoxTexture = new BitmapTextureAtlas(32, 32,
				TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

		dotBoxRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(dotBoxTexture, this, "gfx/dot.png", 0, 0,
						2, 1);

		// ====================字体
		textGameNameTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR);
		// Font atlases use plain BILINEAR without premultiplied alpha, unlike the image atlases
		// above.
		textScoreTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR);
		new FontFactory();
		// Game-name font is 24 px white; the score font below is 36 px white with a 1.5 px black
		// stroke, so the score stays readable on the light background.
		mFontGameName = FontFactory.createFromAsset(textGameNameTexture, this,
				"font/HoboStd.otf", 24, true, Color.WHITE);
		mFontScore = FontFactory.createStrokeFromAsset(textScoreTexture, this,
				"font/BookmanITCLtBT.ttf", 36, true, Color.WHITE, 1.5f,
				Color.BLACK);

		// Every atlas created above appears once in this call; an atlas left out would never be
		// sent to the GPU and its regions would draw nothing.
		mEngine.getTextureManager().loadTextures(GameBackRoundTexture,
				mStarGameTexture, mTapHereTexture, btnSetTexture,
				SetBGTexture, btnMusicONTexture, btnMusicOFFTexture,
				btnBGMusicONTexture, btnBGMusicOFFTexture, btnStoreTexture,
				btnMoreAPPTexture, textGameNameTexture, textScoreTexture,
				bigLevelBUY, btnBigLevelBackTexture, bigLevelSeven,
				bigLevelSix, bigLevelFive, bigLevelFour, bigLevelThree,
				bigLevelTwo, bigLevelOne, smallLevel, dotBoxTexture,
				mGameNameTexture, NoStarTexture, OneStarTexture,
				TwoStarTexture, ThreeStarTexture, bigLevelOne_w,
				bigLevelTwo_w, bigLevelThree_w, bigLevelFour_w,
				bigLevelFive_w, bigLevelSix_w, bigLevelSeven_w,
				bigLevelEight, bigLevelEight_w, bigLevelBGBlack,
				bigLevelLock, bigComeSoon, bigComeSoon_w);
		mEngine.getFontManager().loadFonts(mFontGameName, mFontScore);

	}

	/**
	 * Builds the root scene that stays for the activity's life; screens appear as its child scene,
	 * while the background and two texts stay attached to the root underneath them. The main menu
	 * is built once here and reused, while the other screens are rebuilt by mHander each time.
	 */
	@Override
	public Scene onLoadScene() {
		mScene = new Scene();
		mMainMenuScene = new MainMenuScene();
		mMainMenuScene.enterscene();
		// LoadTip keeps the engine; the TO_TIPADD case of mHander overlays it later.
		mLoadTip = new LoadTip(this, mEngine);
		GameBGSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				GameBackRoundRegion);
		// Reads the stored best score once; mTextBestScore shows this value until it is rebuilt.
		int SCORE = SqliteData.getScore();
		mTextBestScore = new Text(Constant.mGridWidth * 2,
				Constant.mGridWidth / 8, mFontScore, "Score : " + SCORE);

		// getVersionName can throw if the package lookup fails; the exception is only printed.
		try {
			mTextVersion = new Text(Constant.mGridWidth / 8,
					Constant.mGridWidth / 8, mFontGameName, "V " + getVersionName(),
					HorizontalAlign.CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
		mScene.attachChild(GameBGSprite);

		mScene.attachChild(mTextBestScore);
		mScene.attachChild(mTextVersion);
		// Constant.MainActSceneStatus picks the first screen: 0 main menu, 1 frame screen, 2 level
		// screen. backExitGame resets it to 0. The switch has no default, so any other value posts
		// no message and the root scene shows with no child.
		switch (Constant.MainActSceneStatus) {
		case 0:
			mHander.sendEmptyMessage(TO_MAINSCENE);
			break;
		case 1:
			mHander.sendEmptyMessage(TO_FRAMESCNEN);
			break;
		case 2:
			mHander.sendEmptyMessage(TO_LEVELSCENE);
			break;
		}
		return mScene;
	}

	/**
	 * Starts the music from the saved setting. On first launch, setup is still true from sharePF,
	 * so the tip count is skipped; later launches call countIfAddTip, the LoadTip that mHander's
	 * TO_TIPADD case overlays.
	 */
	@Override
	public void onLoadComplete() {
		playBGSound();
		if (!setup) {
			mLoadTip.countIfAddTip();
		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.activity_main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	/**
	 * Every screen change goes through here, one case per TO_* constant. Each case replaces the
	 * child scene and the camera HUD together. Best score shows on the frame and level screens,
	 * the version on the main menu and store.
	 */
	public Handler mHander = new Handler() {
		// mHander is created with the activity on the main thread, so these cases run there and
		// not on the engine's update thread.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TO_MAINSCENE:
				// The previous child scene is cleared before the new one is set, for every case
				// except TO_TIPADD, which stacks on top of it.
				mScene.clearChildScene();
				mScene.setChildScene(mMainMenuScene);
				mCamera.setHUD(hud);
				mTextBestScore.setVisible(false);
				mTextVersion.setVisible(true);
				SCENESTATUS = 0;
				break;
			case TO_FRAMESCNEN:
				// A new FrameScene is built on each visit, so its state is not kept between
				// visits; its own hud replaces the camera HUD.
				mFrameScene = new FrameScene(mCamera, true, MainActivity.this);
				mScene.clearChildScene();
				mScene.setChildScene(mFrameScene);
				mCamera.setHUD(mFrameScene.hud);
				mTextBestScore.setVisible(true);
				mTextVersion.setVisible(false);
				SCENESTATUS = 1;
				break;
			case TO_LEVELSCENE:
				// Called with the current big level as a string before the LevelScene for that
				// level is built.
				SqliteData.getStar(String
						.valueOf(Constant.BigLevel));

				mLevelScene = new LevelScene(mCamera, true);
				mScene.clearChildScene();
				mScene.setChildScene(mLevelScene);
				mCamera.setHUD(mLevelScene.hud);
				mTextBestScore.setVisible(true);
				mTextVersion.setVisible(false);
				SCENESTATUS = 2;
				break;
			case TO_START_NEW_GAME:
				PlayGame();
				break;

			// Does not change SCENESTATUS, so SCENESTATUS still names the screen the store was
			// opened from, and onKeyDown uses it to return there.
			case TO_STORESCENE:// 商店
				mScene.clearChildScene();
				mStoreScene = new StoreScene(mCamera, true, mEngine,
						MainActivity.this);

				mScene.setChildScene(mStoreScene);
				mCamera.setHUD(mStoreScene.hud);
				mTextBestScore.setVisible(false);
				mTextVersion.setVisible(true);
				STORESTATUS = true;
				break;

			// Stacks mLoadTip on the current screen with modalDraw false and modalUpdate and
			// modalTouch true, so the screen below still draws but does not update or take
			// touches. A child scene must already be set.
			case TO_TIPADD:
				mScene.getChildScene().setChildScene(mLoadTip, false, true,
						true);
			}
		}
	};
	/**
	 * Rebuilt on each TO_STORESCENE message.
	 */
	StoreScene mStoreScene;
	private SharedPreferences CrossSPF;
	private SharedPreferences.Editor CrossSPF_Editor;
	public boolean MusicON;
	public Sound btnSound;
	public boolean BGMusicON;
	public MediaPlayer backGroundPlay;
	/**
	 * True only on the first launch, taken from FIRST_SETUP before sharePF stores false.
	 */
	private boolean setup;

	/**
	 * After the content view exists, runs BannerAd's batch setup and a TapjoyConnect request with
	 * the application context and the two ID strings.
	 */
	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		BannerAd.batchInit(this);
		TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(),
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");
	}

	/**
	 * Reads versionName from the installed package info for the version text; throws if the lookup
	 * fails.
	 */
	private String getVersionName() throws Exception {
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		return packInfo.versionName;
	}

	/**
	 * The back key walks back through the screens; every key, back included, returns false.
	 */
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		switch (pKeyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Leaving the store returns to the screen it was opened from. Example: main menu, then
			// frame screen (SCENESTATUS 1), then store; back posts TO_FRAMESCNEN and clears
			// STORESTATUS.
			if (STORESTATUS) {
				switch (SCENESTATUS) {
				case 0:
					mHander.sendEmptyMessage(TO_MAINSCENE);
					break;
				case 1:
					mHander.sendEmptyMessage(TO_FRAMESCNEN);
					break;

				case 2:
					mHander.sendEmptyMessage(TO_LEVELSCENE);
					break;
				}
				STORESTATUS = false;
			} else {
				// Outside the store, back goes level to frame, frame to main menu, and on the main
				// menu shows the exit dialog.
				switch (SCENESTATUS) {
				case 0:
					backExitGame();
					break;
				case 1:
					mHander.sendEmptyMessage(TO_MAINSCENE);
					break;

				case 2:
					mHander.sendEmptyMessage(TO_FRAMESCNEN);
					break;
				}
			}
			break;
		}
		return false;
	}

	@Override
	public void onResumeGame() {
		// Reads the field BGMusicON; resumeBGMusic reads the preference again before playing.
		if (BGMusicON) {
			resumeBGMusic();
		}
		super.onResumeGame();
	}

	@Override
	public void onPauseGame() {
		// After stop the player must be prepared again, which resumeBGMusic does.
		if (BGMusicON && backGroundPlay != null) {
			backGroundPlay.stop();
		}
		super.onPauseGame();
	}

	@Override
	protected void onDestroy() {
		// Stops and releases the player so its media resources are freed along with the activity.
		if (backGroundPlay != null) {
			backGroundPlay.stop();
			backGroundPlay.release();
		}
		super.onDestroy();
	}

	/**
	 * 初始化屏幕设置
	 */
	private void initWindow() {

		// Window features must be requested before content is set, which is why this runs from
		// onLoadEngine.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		CAMERA_WIDTH = 480;
		CAMERA_HEIGHT = 800;
		// Constructed with the camera size here, before onLoadScene reads Constant.mGridWidth.
		new Constant(CAMERA_WIDTH, CAMERA_HEIGHT);
	}

	/**
	 * 保存在手机里面的一些设置，如背景音乐等等，方便取出来用
	 */
	public void sharePF() {
		// Opens the private "CROSS" preferences. LOADRESUME is reset to 0 on every launch, and
		// commit below writes all pending values at once.
		CrossSPF = this.getSharedPreferences("CROSS", MODE_PRIVATE);
		CrossSPF_Editor = CrossSPF.edit();
		CrossSPF_Editor.putInt("LOADRESUME", 0);
		BGMusicON = CrossSPF.getBoolean("BGMusicON", true);

		// FIRST_SETUP defaults to true, so only the first launch writes these values. Example: a
		// first launch on the 17th stores DATETIME 17 (day of month from pattern "d"), TIP 5,
		// TODAY as epoch milliseconds, and FIRST_SETUP false.
		setup = CrossSPF.getBoolean("FIRST_SETUP", true);
		if (setup) {
			SimpleDateFormat formatDate = new SimpleDateFormat("d");
			int DayTime = Integer.parseInt(formatDate.format(new Date()));
			CrossSPF_Editor.putInt("DATETIME", DayTime);
			CrossSPF_Editor.putInt("TIP",5);
			CrossSPF_Editor.putBoolean("FIRST_SETUP", false);
			long time = System.currentTimeMillis();
			CrossSPF_Editor.putLong("TODAY", time);
		}

		CrossSPF_Editor.commit();

	}

	// ================声音=提示声音
	public void initSound() {

		// MediaPlayer.create returns an already prepared player; looping makes the track repeat
		// until it is stopped.
		backGroundPlay = MediaPlayer.create(MainActivity.this, R.raw.jelly);
		backGroundPlay.setLooping(true);

		// Sets the asset base, so the button sound resolves to mfx/allbutton.ogg. A failed load is
		// only logged, which leaves btnSound null.
		SoundFactory.setAssetBasePath("mfx/");
		try {
			btnSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), this, "allbutton.ogg");

		} catch (IOException e) {
			Debug.e(e);
		}

	}

	/**
	 * Reads the BGMusicON preference on each call and updates the field, then starts or stops the
	 * shared player to match.
	 */
	public void playBGSound() {
		BGMusicON = CrossSPF.getBoolean("BGMusicON", true);
		if (BGMusicON) {
			if (backGroundPlay != null)
				backGroundPlay.start();
		} else {
			if (backGroundPlay != null)
				backGroundPlay.stop();
		}
	}

	/**
	 * Reads the MusicON preference on each press, so a change in settings applies to the next
	 * button sound.
	 */
	public void btnVoice() {
		MusicON = CrossSPF.getBoolean("MusicON", true);
		if (MusicON) {
			btnSound.play();
		}
	}

	/**
	 * After the player has been stopped by onPauseGame or an earlier call, it must be prepared
	 * before start; any error from prepare or start is printed and the music stays off.
	 */
	public void resumeBGMusic() {
		BGMusicON = CrossSPF.getBoolean("BGMusicON", true);
		if (BGMusicON) {
			if (backGroundPlay != null) {
				backGroundPlay.stop();
			}
			try {
				backGroundPlay.prepare();
				backGroundPlay.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Loads the pack for the chosen big and small level, stops music if it is on, opens
	 * GameActivity and finishes this activity. Where_StoreScene is reset to false before the
	 * finish.
	 */
	private void PlayGame() {
		SqliteData.getPack(Constant.BigLevel, Constant.SmallLevel);
		Intent intent = new Intent(MainActivity.this, GameActivity.class);
		if (BGMusicON && backGroundPlay != null) {
			backGroundPlay.stop();
		}
		MainActivity.getInstance().startActivity(intent);
		Constant.Where_StoreScene = false;
		MainActivity.getInstance().finish();

	}

	/**
	 * Posts the given message code to mHander 0.5 s later through a one-shot timer on the root
	 * scene, so the delay follows engine time and stops while the engine is paused.
	 */
	public void handlerSendMSG(final int MSG) {
		mScene.registerUpdateHandler(new TimerHandler(0.5f, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mHander.sendEmptyMessage(MSG);
					}
				}));
	}

	/**
	 * 弹出退出对话框
	 */
	public void backExitGame() {

		// Shows BannerAd's exit dialog; the QuitEvent callback runs only when the user confirms
		// leaving.
		BannerAd.showExitAd(this, new QuitEvent() {

			@Override
			public void quit() {
				// Resets the start screen to the main menu for the next launch, then stops the
				// music if the preference has it on and finishes the activity.
				Constant.MainActSceneStatus = 0;
				BGMusicON = CrossSPF.getBoolean("BGMusicON", true);
				if (BGMusicON && backGroundPlay != null) {
					backGroundPlay.stop();
				}
				MainActivity.this.finish();
			}
		});
	}
}
