/*
 * Shows a note that reports how many days have passed since the last visit and how many hints that
 * earned. The constructor loads the note image and font, then builds the note sprite.
 * `countIfAddTip` compares the current time and day of month with values stored in the "CROSS"
 * preferences, adds the hints, puts two pulsing numbers on the note and shows it. In the store
 * scene, a tap shrinks the note away and clears the child scene two seconds later. `countIfAddTip`
 * relies on the sprite and font, so it only works on a constructed instance.
 */
package com.alvonix.game.jelly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LoadTip extends Scene {

	/**
	 * Both are set only inside `countIfAddTip`, which reopens the "CROSS" preferences on each
	 * call.
	 */
	private SharedPreferences CrossSPF;
	private SharedPreferences.Editor CrossSPF_Editor;
	private BitmapTextureAtlas TipOneTexture;
	private TextureRegion TipOneRegion;
	private BitmapTextureAtlas mTextTexture;
	private Font mFont;
	private Sprite mSpriteNoteBG;
	private Text text1, text2;
	/**
	 * The note's resting position, set once in `initScene`; the close animation starts from the
	 * same values.
	 */
	private float BGX, BGY;
	public Context context;
	public Engine mEngine;

	/**
	 * `initResource` must run first, because `initScene` builds the sprite from `TipOneRegion`.
	 */
	public LoadTip(Context context, Engine pEngine) {
		this.context = context;
		mEngine = pEngine;
		initResource();
		initScene();
	}

	/**
	 * The note image is placed at the atlas origin of a 512x256 atlas, and a 24 px red antialiased
	 * font goes into its own 256x256 atlas. Both textures and the font are loaded into the engine
	 * managers so they can be drawn.
	 */
	public void initResource() {
		TipOneTexture = new BitmapTextureAtlas(512, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TipOneRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(TipOneTexture, context, "gfx/note1.png", 0, 0);
		mTextTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
		mFont = new FontFactory().createFromAsset(mTextTexture, context,
				"font/HoboStd.otf", 24, true, Color.RED);
		mEngine.getFontManager().loadFonts(mFont);
		mEngine.getTextureManager().loadTextures(TipOneTexture, mTextTexture);
	}

	public void initScene() {
		mSpriteNoteBG = new Sprite(0f, 0f, TipOneRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					break;
				case TouchEvent.ACTION_MOVE:
					break;
				case TouchEvent.ACTION_UP:
					// Taps only close the note from the store scene; elsewhere the touch is
					// consumed and nothing happens. The first tap closes it and takes the
					// note's touch area away, so a second tap starts no second close.
					if (Constant.Where_StoreScene) {
						LoadTip.this.unregisterTouchArea(mSpriteNoteBG);

						// Loop count 1 runs the close sequence once. Over 2 s the note moves left
						// by half its width and up by half its height while scaling from 1 to 0.
						// For example, with a screen width of 800 and a note width of 400, x goes
						// from 200 to 0.
						mSpriteNoteBG
								.registerEntityModifier(new LoopEntityModifier(
										null, 1, null,
										new SequenceEntityModifier(
												new ParallelEntityModifier(
														new MoveXModifier(
																2f,
																(Constant.SCREE_WIDTH - mSpriteNoteBG
																		.getWidth()) / 2,
																(Constant.SCREE_WIDTH - mSpriteNoteBG
																		.getWidth()) / 2
																		- mSpriteNoteBG
																				.getWidth() / 2),
														new MoveYModifier(
																2f,
																Constant.SCREE_HEIGHT
																		/ 2
																		+ Constant.mGridWidth
																		* 2
																		/ 3,
																Constant.SCREE_HEIGHT
																		/ 2
																		+ Constant.mGridWidth
																		* 2
																		/ 3
																		- mSpriteNoteBG
																				.getHeight()
																		/ 2),
														new ScaleModifier(2f,
																1f, 0f)))));

						// The 2 s timer matches the close animation's length, so the child scene
						// is cleared only after the note has shrunk. The timer is registered on
						// MainActivity's scene, not on this one.
						MainActivity
								.getInstance()
								.mScene
								.registerUpdateHandler(
										new TimerHandler(2f, false,
												new ITimerCallback() {

													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														MainActivity
																.getInstance()
																.mScene
																.getChildScene()
																.clearChildScene();
													}
												}));
					}
					break;
				}
				// True is returned for every action, so touches on the note never reach what lies
				// under it.
				return true;
			}
		};
		// Centred horizontally. For example, a screen width of 480 and a note width of 400 give
		// BGX 40. Vertically, the top edge sits two-thirds of a grid width below the screen's
		// middle.
		BGX = (Constant.SCREE_WIDTH - mSpriteNoteBG.getWidth()) / 2;
		BGY = Constant.SCREE_HEIGHT / 2 + Constant.mGridWidth * 2 / 3;
		mSpriteNoteBG.setPosition(BGX, BGY);
		this.attachChild(mSpriteNoteBG);
		// Without this registration `onAreaTouched` never fires; the first tap in the store scene
		// removes it again.
		this.registerTouchArea(mSpriteNoteBG);
		// With the background off, the scene beneath shows around the note.
		this.setBackgroundEnabled(false);
	}

	/**
	 * Hints are granted only when the day of month (1–31) differs from the stored DATETIME and the
	 * time is later than the stored TODAY. A visit exactly one month later on the same date
	 * therefore grants nothing.
	 */
	public void countIfAddTip() {
		CrossSPF = context.getSharedPreferences("CROSS", Context.MODE_PRIVATE);
		CrossSPF_Editor = CrossSPF.edit();
		long day = CrossSPF.getLong("TODAY", 0);
		long today = System.currentTimeMillis();
		SimpleDateFormat format =new SimpleDateFormat("d"); 
		int DATE =Integer.parseInt(format.format(new Date())); 
		int spfDATE = CrossSPF.getInt("DATETIME", 0);
		int dateDiffirent = Math.abs(DATE - spfDATE);
		
		if (dateDiffirent>0 && today>day) {			
			// A started day counts as a day: 36 h gives 2, 20 h gives 1. On a first run TODAY is
			// 0, so the count is days since the epoch.
			int timeDiffrece = (int) Math.ceil((today - day) / (24*60*60*1000.0));
			if (timeDiffrece>0) {
				// `dayAfter` keeps the uncapped count for display, while the grant is capped. For
				// example, 14 days shows 14 and adds 10.
				int dayAfter = timeDiffrece;
				if (timeDiffrece>10) {
					timeDiffrece = 10;
				}
				CrossSPF_Editor.putInt("TIP", CrossSPF.getInt("TIP", 0) + timeDiffrece);
				// DATETIME changes only when hints are granted, but TODAY changes on every call.
				// As a result, the day count measures the time since the last call, not since the
				// last grant.
				CrossSPF_Editor.putInt("DATETIME", DATE);
				// The positions are relative to the note, because the texts become its children.
				// The day count sits at 2/5 of the width and the hint count at 5/6, both at 4/7 of
				// the height.
				text1 = new Text(mSpriteNoteBG.getWidth() * 2 / 5 - 3,
						mSpriteNoteBG.getHeight() * 4 / 7 - 8, mFont, ""+dayAfter);
				text2 = new Text(mSpriteNoteBG.getWidth() * 5 / 6 - 6,
						mSpriteNoteBG.getHeight() * 4 / 7 - 8, mFont, ""+timeDiffrece);
				// Loop count -1 repeats the 1.5 s scale sequence without end.
				text1.registerEntityModifier(new LoopEntityModifier(null, -1,
						null, new SequenceEntityModifier(
								new ParallelEntityModifier(new ScaleModifier(
										1.5f, 1.2f, 0.7f), new ScaleModifier(
										1.5f, 0.7f, 1.2f)))));
				text2.registerEntityModifier(new LoopEntityModifier(null, -1,
						null, new SequenceEntityModifier(
								new ParallelEntityModifier(new ScaleModifier(
										1.5f, 1.2f, 0.7f), new ScaleModifier(
										1.5f, 0.7f, 1.2f)))));
				// As children, the numbers move and shrink with the note during the close
				// animation.
				mSpriteNoteBG.attachChild(text1);				
				mSpriteNoteBG.attachChild(text2);
				// The store screen shows the note through TO_TIPADD to MainActivity. The game
				// scene takes it as a child that draws over the game and blocks updates and
				// touches.
				if (Constant.Where_StoreScene) {
					MainActivity.getInstance().mHander.sendEmptyMessage(MainActivity.TO_TIPADD);
				} else {
					GameActivity.getInstance().mScene.setChildScene(this, false,
							true, true);
				}
			}
		}
		// TODAY is written on every call, even with no grant. This single commit also saves any
		// TIP and DATETIME changes.
		CrossSPF_Editor.putLong("TODAY", today);
		CrossSPF_Editor.commit();
	}
}
