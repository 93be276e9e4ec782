/*
 * Builds and holds the textures, regions, fonts, sounds and background music player the game
 * screen draws and plays, in one lazily created instance shared by the whole process. initData
 * takes the context and engine from GameActivity's instance and creates each atlas. It cuts
 * regions from image assets into those atlases and chooses the background image by
 * Constant.BigLevel. It then loads fonts, sound effects and the looping music, and finally hands
 * the atlases to the engine's texture manager. Other code reads the public fields directly, so
 * initData must have run first; before that, every field is null.
 */
package com.alvonix.game.jelly.utils;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.R;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.Debug;

/**
 * Fields are public and mutable; initData assigns them, and callers reach them through
 * getInstance(), for example GameData.getInstance().mFont.
 */
public class GameData {

    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process.
     */
    private static GameData mInstance = null;

    /**
     * Drop strips come in four kinds (One to Four) times four sets (suffix 1 to 4). Each strip has
     * its own 2048x128 atlas and is cut into 20 frames in one row. The whole strip must fit in the
     * atlas, so each frame is at most 2048 / 20 = 102 px wide and 128 px tall.
     */
    public BitmapTextureAtlas mDropTextureOne1;
    public TiledTextureRegion mDropRegionOne1;
    public BitmapTextureAtlas mDropTextureTwo1;
    public TiledTextureRegion mDropRegionTwo1;
    public BitmapTextureAtlas mDropTextureThree1;
    public TiledTextureRegion mDropRegionThree1;
    public BitmapTextureAtlas mDropTextureFour1;
    public TiledTextureRegion mDropRegionFour1;

    /**
     * Second set, loaded from the image files ending in 2, with the same 20-frame, 2048x128
     * layout.
     */
    public BitmapTextureAtlas mDropTextureOne2;
    public TiledTextureRegion mDropRegionOne2;
    public BitmapTextureAtlas mDropTextureTwo2;
    public TiledTextureRegion mDropRegionTwo2;
    public BitmapTextureAtlas mDropTextureThree2;
    public TiledTextureRegion mDropRegionThree2;
    public BitmapTextureAtlas mDropTextureFour2;
    public TiledTextureRegion mDropRegionFour2;

    /**
     * Third set, files ending in 3, same layout.
     */
    public BitmapTextureAtlas mDropTextureOne3;
    public TiledTextureRegion mDropRegionOne3;
    public BitmapTextureAtlas mDropTextureTwo3;
    public TiledTextureRegion mDropRegionTwo3;
    public BitmapTextureAtlas mDropTextureThree3;
    public TiledTextureRegion mDropRegionThree3;
    public BitmapTextureAtlas mDropTextureFour3;
    public TiledTextureRegion mDropRegionFour3;

    /**
     * Fourth set, files ending in 4, same layout.
     */
    public BitmapTextureAtlas mDropTextureOne4;
    public TiledTextureRegion mDropRegionOne4;
    public BitmapTextureAtlas mDropTextureTwo4;
    public TiledTextureRegion mDropRegionTwo4;
    public BitmapTextureAtlas mDropTextureThree4;
    public TiledTextureRegion mDropRegionThree4;
    public BitmapTextureAtlas mDropTextureFour4;
    public TiledTextureRegion mDropRegionFour4;

    /**
     * Four arrow images, each a single non-tiled region in its own 64x64 atlas, so each image must
     * fit in 64x64.
     */
    public BitmapTextureAtlas smalldropUpTexture;
    public TextureRegion UpDropRegion;
    public BitmapTextureAtlas smalldropDownTexture;
    public TextureRegion DownDropRegion;
    public BitmapTextureAtlas smalldropLeftTexture;
    public TextureRegion LeftDropRegion;
    public BitmapTextureAtlas smalldropRightTexture;
    public TextureRegion RightDropRegion;

    /**
     * Bomb strip of 4 frames in a 256x64 atlas, so each frame fits 256 / 4 = 64 px wide by 64 px
     * tall.
     */
    public BitmapTextureAtlas mDropBombTexture;
    public TiledTextureRegion mBombRegion;

    /**
     * Three-frame strip in a 512x256 atlas; each frame is at most about 170 px wide.
     */
    public BitmapTextureAtlas mTipCycleTexture;
    public TiledTextureRegion mTipCycleRegion;

    //dotBox
    public BitmapTextureAtlas dotBoxTexture;
    /**
     * Two-frame strip in a 32x32 atlas, so each frame is at most 16 px wide.
     */
    public TiledTextureRegion dotBoxRegion;
    //Font
    public BitmapTextureAtlas mFontTexture;
    /**
     * Each font renders its glyphs into its own 256x256 atlas, at sizes 28 (mFont), 52 (mFonBig)
     * and 36 (mFontTip).
     */
    public Font mFont;
    public BitmapTextureAtlas mFontBigTexture;
    public Font mFonBig;
    public BitmapTextureAtlas mFontTipTexture;
    public Font mFontTip;

    public BitmapTextureAtlas mAutoParallaxBackgroundTexture;
    /**
     * Background region, filled from one of eight images picked by Constant.BigLevel.
     */
    public TextureRegion mParallaxLayerBack;
    //游戏所有按钮
    public BitmapTextureAtlas mTip_Texture;
    /**
     * Each button image has its own atlas, with the region placed at (0, 0).
     */
    public TextureRegion mTipRegion;
    public BitmapTextureAtlas mPause_Texture;
    public TextureRegion mPauseRegion;
    public BitmapTextureAtlas mBack_Texture;
    public TextureRegion mBackRegion;
    public BitmapTextureAtlas mNext_Texture;
    public TextureRegion mNextRegion;
    public BitmapTextureAtlas mStore_Texture;
    public TextureRegion mStoreRegion;
    public BitmapTextureAtlas mReplay_Texture;
    public TextureRegion mReplayRegion;
    public BitmapTextureAtlas mHelp_Texture;
    public TextureRegion mHelpRegion;
    public BitmapTextureAtlas GameWinNextTexture;
    public TextureRegion GameWinNextRegion;
    public BitmapTextureAtlas GameFailReplayTexture;
    public TextureRegion GameFailReplayRegion;
    public BitmapTextureAtlas mOK_Texture;
    public TextureRegion mOKRegion;
    public BitmapTextureAtlas mHelpBG_Texture;
    public TextureRegion mHelpRegion_BG;
    public BitmapTextureAtlas mFailBG_Texture;
    public TextureRegion mBlackRegion_BG;

    //菜单所有按钮
    public BitmapTextureAtlas mMenu_Pause_BG;
    /**
     * mMenu_Pause holds four regions stacked at y = 0, 100, 200 and 300 in one 512x512 atlas.
     */
    public TextureRegion mMenuRegion_Pause_BG;
    public BitmapTextureAtlas mMenu_Pause;
    public TextureRegion mMenuRegion_Resume;
    public TextureRegion mMenuRegion_Restart;
    public TextureRegion mMenuRegion_Back;
    public TextureRegion mMenuRegion_Store;
    public BitmapTextureAtlas mMenu_Tip_BG;
    /**
     * mMenu_Tip holds four regions stacked 100 px apart, the same way as mMenu_Pause.
     */
    public TextureRegion mMenuRegion_Tip_BG;
    public BitmapTextureAtlas mMenu_Tip;
    public TextureRegion mMenuRegion_10hints;
    public TextureRegion mMenuRegion_25hints;
    public TextureRegion mMenuRegion_50hints;
    public TextureRegion mMenuRegion_Cancel;
    public TextureRegion mMenuRegion_Freehints;
    //提示购买菜单
    public BitmapTextureAtlas mBuyTip_Texture;
    /**
     * mBuyTip_GotStuck is a two-frame strip in a 1024x512 atlas, so each frame is at most 512 px
     * wide.
     */
    public TextureRegion mBuyTip_BG;
    public BitmapTextureAtlas mBuyTip_YN_Texture;
    public TextureRegion mBuyTip_YES;
    public BitmapTextureAtlas mBuyTip_NO_Texture;
    public TextureRegion mBuyTip_NO;
    public BitmapTextureAtlas mBuyTip_GotStuck_Texture;
    public TiledTextureRegion mBuyTip_GotStuck;

    //3星级
    public BitmapTextureAtlas OneStarTexture;
    /**
     * Three separate 512x256 atlases, one for each star-rating image.
     */
    public TextureRegion OneStarRegion;
    public BitmapTextureAtlas TwoStarTexture;
    public TextureRegion TwoStarRegion;
    public BitmapTextureAtlas ThreeStarTexture;
    public TextureRegion ThreeStarRegion;

    public TiledTextureRegion RegionBomb;
    public BitmapTextureAtlas TextureBomb;

    //背景音乐
    public MediaPlayer BackGroudPlayer;
    /**
     * Taken again from GameActivity's instance at the start of every initData call.
     */
    private Engine mEngine;
    private Context context;
    /**
     * Sound effects created from files under the "mfx/" asset folder in initData.
     */
    public Sound pop1;
    public Sound pop2;
    public Sound pop3;
    public Sound pop4;
    public Sound pop5;
    public Sound pop6;
    public Sound ButtonSound;
    public Sound WinSound;
    public Sound FailSound;
    public Sound ExplosionPop;

    /**
     * Synchronized, so two threads calling it at the same moment cannot each create an instance.
     * It does not call initData, so the fields it returns may still be null.
     */
    public static synchronized GameData getInstance() {
        if (mInstance == null)
            mInstance = new GameData();
        return mInstance;
    }

    /**
     * Each call creates new atlas, region, font and sound objects and overwrites the fields.
     * Re-running it after Constant.BigLevel changes therefore gives a new background. The font
     * atlases are loaded midway through; the rest are loaded together in the final loadTextures
     * call. Regions are only valid for drawing once their atlas has been loaded.
     */
    public void initData() {
        // GameActivity.getInstance() must return an instance here. If it returns null, these field
        // reads throw a NullPointerException. If mEngine is null, the first use of mEngine throws
        // at the font loading step.
        context = GameActivity.getInstance().mContext;
        mEngine = GameActivity.getInstance().mEngine;
        // The background image is placed at (0, 0) in this atlas and must fit within 1024x1024.
        mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 1024,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);

        // Maps BigLevel 1 to 8 onto gfx/gamebg1.png to gfx/gamebg8.png; for example, BigLevel 3
        // loads gamebg3.png. There is no default case. Any other value leaves mParallaxLayerBack
        // as it was (null on the first call), while the new, empty atlas is still loaded at the
        // end.
        switch (Constant.BigLevel) {
            case 1:
                mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                        mAutoParallaxBackgroundTexture, context,
                        "gfx/gamebg1.png", 0, 0);
                break;
            case 2:
                mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                        mAutoParallaxBackgroundTexture, context,
                        "gfx/gamebg2.png", 0, 0);
                break;
            case 3:
                mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                        mAutoParallaxBackgroundTexture, context,
                        "gfx/gamebg3.png", 0, 0);
                break;
            case 4:
                mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                        mAutoParallaxBackgroundTexture, context,
                        "gfx/gamebg4.png", 0, 0);
                break;
            case 5:
                mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                        mAutoParallaxBackgroundTexture, context,
                        "gfx/gamebg5.png", 0, 0);
                break;
            case 6:
                mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                        mAutoParallaxBackgroundTexture, context,
                        "gfx/gamebg6.png", 0, 0);
                break;
            case 7:
                mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                        mAutoParallaxBackgroundTexture, context,
                        "gfx/gamebg7.png", 0, 0);
                break;
            case 8:
                mParallaxLayerBack = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                        mAutoParallaxBackgroundTexture, context,
                        "gfx/gamebg8.png", 0, 0);
                break;
        }

        // The arguments 0, 0, 20, 1 place the image at the atlas origin and split it into 20
        // columns and 1 row. Frame width is the image width divided by 20; for example, a 2000 px
        // wide strip gives 100 px frames.
        mDropTextureOne1 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionOne1 = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(mDropTextureOne1, context,
                        "gfx/first1.png", 0, 0, 20, 1);
        mDropTextureTwo1 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionTwo1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureTwo1, context, "gfx/second1.png", 0, 0, 20, 1);
        mDropTextureThree1 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionThree1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureThree1, context, "gfx/third1.png", 0, 0, 20, 1);
        mDropTextureFour1 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionFour1 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureFour1, context, "gfx/fourth1.png", 0, 0, 20, 1);

        // Set 2: same sizes and frame count as set 1, only the file names differ.
        mDropTextureOne2 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionOne2 = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(mDropTextureOne2, context,
                        "gfx/first2.png", 0, 0, 20, 1);
        mDropTextureTwo2 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionTwo2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureTwo2, context, "gfx/second2.png", 0, 0, 20, 1);
        mDropTextureThree2 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionThree2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureThree2, context, "gfx/third2.png", 0, 0, 20, 1);
        mDropTextureFour2 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionFour2 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureFour2, context, "gfx/fourth2.png", 0, 0, 20, 1);

        // Set 3 follows the same pattern.
        mDropTextureOne3 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionOne3 = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(mDropTextureOne3, context,
                        "gfx/first3.png", 0, 0, 20, 1);
        mDropTextureTwo3 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionTwo3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureTwo3, context, "gfx/second3.png", 0, 0, 20, 1);
        mDropTextureThree3 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionThree3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureThree3, context, "gfx/third3.png", 0, 0, 20, 1);
        mDropTextureFour3 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionFour3 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureFour3, context, "gfx/fourth3.png", 0, 0, 20, 1);

        // Set 4 follows the same pattern.
        mDropTextureOne4 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionOne4 = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(mDropTextureOne4, context,
                        "gfx/first4.png", 0, 0, 20, 1);
        mDropTextureTwo4 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionTwo4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureTwo4, context, "gfx/second4.png", 0, 0, 20, 1);
        mDropTextureThree4 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionThree4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureThree4, context, "gfx/third4.png", 0, 0, 20, 1);
        mDropTextureFour4 = new BitmapTextureAtlas(2048, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mDropRegionFour4 = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropTextureFour4, context, "gfx/fourth4.png", 0, 0, 20, 1);

        // The pause panel background gets its own 512x512 atlas, separate from the four pause
        // buttons below.
        mMenu_Pause_BG = new BitmapTextureAtlas(512, 512,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mMenuRegion_Pause_BG = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                mMenu_Pause_BG, context, "gfx/menupaused.png", 0, 0);
        mMenu_Pause = new BitmapTextureAtlas(512, 512,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        // The four buttons share mMenu_Pause at y = 0, 100, 200 and 300. An image taller than 100
        // px would overlap the next one in the atlas. The last image, at y = 300, has at most 212
        // px of height before reaching the atlas edge.
        mMenuRegion_Resume = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Pause,
                context, "gfx/menuresume.png", 0, 0);
        mMenuRegion_Restart = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Pause,
                context, "gfx/menurestart.png", 0, 100);
        mMenuRegion_Back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Pause,
                context, "gfx/menu.png", 0, 200);
        mMenuRegion_Store = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Pause,
                context, "gfx/menustore.png", 0, 300);
        // The hint panel background has its own 512x512 atlas.
        mMenu_Tip_BG = new BitmapTextureAtlas(512, 512,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mMenuRegion_Tip_BG = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Tip_BG,
                context, "gfx/tipbg.png", 0, 0);
        mMenu_Tip = new BitmapTextureAtlas(512, 512,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        // Four hint-menu buttons are stacked 100 px apart in one atlas, with the same height limit
        // as the pause buttons.
        mMenuRegion_10hints = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Tip,
                context, "gfx/10hints.png", 0, 0);
        mMenuRegion_25hints = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Tip,
                context, "gfx/25hints.png", 0, 100);
        mMenuRegion_50hints = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Tip,
                context, "gfx/50hints.png", 0, 200);
        mMenuRegion_Cancel = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenu_Tip,
                context, "gfx/cancel.png", 0, 300);

        // The dot image is split into 2 frames side by side within 32x32.
        dotBoxTexture = new BitmapTextureAtlas(32, 32,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        dotBoxRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(dotBoxTexture,
                context, "gfx/dot.png", 0, 0, 2, 1);

        // Each arrow gets a separate 64x64 atlas and a single region at (0, 0).
        smalldropUpTexture = new BitmapTextureAtlas(64, 64,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        UpDropRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smalldropUpTexture,
                context, "gfx/up.png", 0, 0);
        smalldropDownTexture = new BitmapTextureAtlas(64, 64,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        DownDropRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smalldropDownTexture,
                context, "gfx/down.png", 0, 0);
        smalldropLeftTexture = new BitmapTextureAtlas(64, 64,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        LeftDropRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smalldropLeftTexture,
                context, "gfx/left.png", 0, 0);
        smalldropRightTexture = new BitmapTextureAtlas(64, 64,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        RightDropRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(smalldropRightTexture,
                context, "gfx/right.png", 0, 0);

        // The tip cycle image is split into 3 columns and 1 row.
        mTipCycleTexture = new BitmapTextureAtlas(512, 256,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mTipCycleRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mTipCycleTexture, context, "gfx/tipcycle.png", 0, 0, 3, 1);

        // The bomb image is split into 4 columns and 1 row, giving frames of at most 64x64.
        mDropBombTexture = new BitmapTextureAtlas(256, 64,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mBombRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mDropBombTexture, context, "gfx/bomb.png", 0, 0, 4, 1);

        /*白色字库*/
        mFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        // Arguments after the path are the size in points, antialiasing on, and the glyph color.
        // mFont and mFontTip use the same font file at different sizes, so each needs its own
        // atlas.
        mFont = FontFactory.createFromAsset(mFontTexture, context, "font/HoboStd.otf",
                28, true, Color.WHITE);
        mFontBigTexture = new BitmapTextureAtlas(256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mFonBig = FontFactory.createFromAsset(mFontBigTexture, context, "font/BriemScriptStd-Black.otf",
                52, true, Color.WHITE);
        mFontTipTexture = new BitmapTextureAtlas(256, 256, TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mFontTip = FontFactory.createFromAsset(mFontTipTexture, context, "font/HoboStd.otf",
                36, true, Color.WHITE);
        // Font atlases are loaded before the fonts are registered with the font manager, which
        // renders the glyph images into them.
        mEngine.getTextureManager().loadTextures(mFontTexture,mFontBigTexture,mFontTipTexture);//加载字符
        mEngine.getFontManager().loadFonts(mFont, mFonBig, mFontTip);

        // Single-image buttons, each placed at (0, 0) in its own atlas of 128 or 256 px.
        mTip_Texture = new BitmapTextureAtlas(256, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mTipRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(mTip_Texture, context, "gfx/tip.png", 0, 0);
        mPause_Texture = new BitmapTextureAtlas(128, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mPauseRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPause_Texture,
                context, "gfx/pause.png", 0, 0);
        mBack_Texture = new BitmapTextureAtlas(128, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBack_Texture,
                context, "gfx/backtosmall.png", 0, 0);
        mNext_Texture = new BitmapTextureAtlas(128, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mNextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mNext_Texture,
                context, "gfx/next.png", 0, 0);
        mStore_Texture = new BitmapTextureAtlas(128, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mStoreRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mStore_Texture,
                context, "gfx/store.png", 0, 0);
        mReplay_Texture = new BitmapTextureAtlas(128, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mReplayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mReplay_Texture,
                context, "gfx/replay.png", 0, 0);
        mHelp_Texture = new BitmapTextureAtlas(256, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mHelpRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelp_Texture,
                context, "gfx/help.png", 0, 0);



        // Buttons for the win and fail screens, in 256x128 atlases.
        GameWinNextTexture = new BitmapTextureAtlas(256, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        GameWinNextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameWinNextTexture,
                context, "gfx/gamewinnext.png", 0, 0);
        GameFailReplayTexture = new BitmapTextureAtlas(256, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        GameFailReplayRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameFailReplayTexture,
                context, "gfx/gamefailreplay.png", 0, 0);

        // The OK button has its own 256x128 atlas.
        mOK_Texture = new BitmapTextureAtlas(256, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mOKRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mOK_Texture,
                context, "gfx/ok.png", 0, 0);

        // A tall 512x1024 atlas for the help screen image.
        mHelpBG_Texture = new BitmapTextureAtlas(512, 1024,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mHelpRegion_BG = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mHelpBG_Texture,
                context, "gfx/howtoplay.png", 0, 0);

        // The black background image, in its own 512x1024 atlas.
        mFailBG_Texture = new BitmapTextureAtlas(512, 1024,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mBlackRegion_BG = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mFailBG_Texture,
                context, "gfx/blackbg.png", 0, 0);

        // The "yes" choice of the buy prompt is drawn from gfx/hint.png.
        mBuyTip_YN_Texture = new BitmapTextureAtlas(256, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mBuyTip_YES = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuyTip_YN_Texture,
                context, "gfx/hint.png", 0, 0);
        // The "no" choice of the buy prompt has its own 256x128 atlas.
        mBuyTip_NO_Texture = new BitmapTextureAtlas(256, 128,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mBuyTip_NO = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuyTip_NO_Texture,
                context, "gfx/nothanks.png", 0, 0);
        // The stuck prompt is split into 2 frames side by side within 1024x512.
        mBuyTip_GotStuck_Texture = new BitmapTextureAtlas(1024, 512,
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        mBuyTip_GotStuck = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                mBuyTip_GotStuck_Texture, context, "gfx/gotstuck.png", 0, 0, 2, 1);

        // One atlas per star count, each holding a single game-over image at (0, 0).
        OneStarTexture = new BitmapTextureAtlas(512, 256,//一星级星级显示
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        OneStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(OneStarTexture,
                context, "gfx/gameoverstar1.png", 0, 0);
        TwoStarTexture = new BitmapTextureAtlas(512, 256,//二星级星级显示
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        TwoStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(TwoStarTexture,
                context, "gfx/gameoverstar2.png", 0, 0);
        ThreeStarTexture = new BitmapTextureAtlas(512, 256,//三星级星级显示
                TextureOptions.REPEATING_BILINEAR_PREMULTIPLYALPHA);
        ThreeStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ThreeStarTexture,
                context, "gfx/gameoverstar3.png", 0, 0);
        /*添加音效*/
        SoundFactory.setAssetBasePath("mfx/");
        // setAssetBasePath is static on SoundFactory, so "mfx/" also applies to any later
        // SoundFactory calls elsewhere. All nine loads share one try block and run in order: pop1
        // to pop6, WinSound, FailSound, ButtonSound. If pop3.ogg fails, pop4 onward are skipped
        // and keep their previous values, which are null on the first call.
        try {
            pop1 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "pop1.ogg");
            pop2 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "pop2.ogg");
            pop3 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "pop3.ogg");
            pop4 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "pop4.ogg");
            pop5 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "pop5.ogg");
            pop6 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "pop6.ogg");
            WinSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "win.ogg");
            FailSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "levelfail.ogg");
            ButtonSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), context,
                    "allbutton.ogg");
        } catch (IOException e) {
            // The error is only logged; initData goes on to set up the music and load the
            // textures.
            Debug.e(e);
        }
        // The music comes from a raw resource, not from assets, so it ignores the "mfx/" base
        // path. It is set to loop here but not started in this method. The last level's player is
        // released first.
        if (BackGroudPlayer != null) {
            BackGroudPlayer.release();
        }
        // MediaPlayer.create returns a player that is already prepared, so callers can call
        // start() on it directly.
        BackGroudPlayer = MediaPlayer.create(context, R.raw.jelly);
        BackGroudPlayer.setLooping(true);

        // Hands the remaining atlases to the engine's texture manager in one batch; the font
        // atlases were handed over earlier. A new atlas created above must also be listed here, or
        // it is never given to the texture manager and its regions have no loaded texture behind
        // them.
        mEngine.getTextureManager().loadTextures(mAutoParallaxBackgroundTexture, mDropTextureOne1,
                mDropTextureTwo1, mDropTextureThree1, mDropTextureFour1, mDropTextureOne2,
                mDropTextureTwo2, mDropTextureThree2, mDropTextureFour2, mDropTextureOne3,
                mDropTextureTwo3, mDropTextureThree3, mDropTextureFour3, mDropTextureOne4,
                mDropTextureTwo4, mDropTextureThree4, mDropTextureFour4,
                mFailBG_Texture, smalldropUpTexture, smalldropDownTexture,
                smalldropLeftTexture, mTipCycleTexture, smalldropRightTexture,
                mDropBombTexture, mTip_Texture, mPause_Texture, mBack_Texture, mHelpBG_Texture,
                mNext_Texture, mStore_Texture, mReplay_Texture, mHelp_Texture, mOK_Texture,
                mMenu_Pause, mMenu_Pause_BG, mMenu_Tip, mMenu_Tip_BG, mBuyTip_YN_Texture,
                mBuyTip_NO_Texture, dotBoxTexture,
                mBuyTip_GotStuck_Texture, OneStarTexture, TwoStarTexture, ThreeStarTexture,
                GameWinNextTexture, GameFailReplayTexture);

    }
}
