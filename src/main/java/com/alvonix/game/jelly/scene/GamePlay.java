/*
 * Runs one round of play on the scene it is given. It builds a Collision, which supplies the jelly
 * sprites, adds the HUD buttons and texts to two child layers, and registers one per-frame update
 * handler. While Constant.INIT_DROP_OK is true, each frame moves the arrows, checks hits, removes
 * jellies that were hit and rebuilds HUD text when a flag asks for it. It then checks for a loss
 * and for a win, and either result clears INIT_DROP_OK to halt the loop. Replay and next-level
 * reload counts from SqliteData and call startGame, which clears and reseeds the board on the next
 * update tick.
 */
package com.alvonix.game.jelly.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.effects.Collision;
import com.alvonix.game.jelly.sprite.BlastSprite;
import com.alvonix.game.jelly.sprite.JellySprite;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;
import com.alvonix.game.jelly.utils.TouchPrompt;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.HorizontalAlign;
import org.anddev.andengine.util.MathUtils;

public class GamePlay
{
	private static SharedPreferences CrossSPF;
	private TouchPrompt touchPrompt;
	private int TipNum;

	/**
	 * These are child indices into MainScene: layer 0 holds the text and layer 1 holds the
	 * buttons. Both children must already exist on the scene passed in.
	 */
	public int JellyLayer = 1, TextLayer = 0;
	public boolean UpDateTapCount = false;
	public static boolean TipNumChange = false, DrawTipCircle = false;
	/**
	 * STARGAME and ENDGAME are wall-clock milliseconds. Initialization sets STARGAME, gameWin sets
	 * ENDGAME, and updateStarScore reads both.
	 */
	public long STARGAME = 0, ENDGAME = 0;

	public Scene MainScene;
	public JellySprite JellyClass;
	public Sprite replaySprite, tipSprite, pauseSprite;
	public Text tapCountText, levelText, tipNum;
	public Collision collision;

	public GamePlay(Scene scene)
	{
		MainScene = scene;
		// JellyClass is the same instance Collision uses, so both work on one set of jellies.
		collision = new Collision(MainScene);
		JellyClass = collision.Jelly;
		touchPrompt = new TouchPrompt(scene, JellyClass);
		// Static, so each new GamePlay replaces it.
		CrossSPF = GameActivity.getInstance().getSharedPreferences("CROSS", Context.MODE_PRIVATE);
		// Order matters here. initScene needs CrossSPF, set just above, to read the tip count.
		// Initialization seeds the board and stamps the start time. playGame then starts the frame
		// loop.
		initScene();
		Initialization();
		playGame();
	}

	public void initScene()
	{
		// The tip button is 11/8 of a button wide and shifted left by 5/12 of a button. With
		// ButtonSize 96, it is 132 wide and starts 40 left of PadingReplay.
		tipSprite = new Sprite(Constant.PadingReplay - Constant.ButtonSize * 5.0f / 12.0f, 0,
				Constant.ButtonSize * 11.0f / 8.0f, Constant.ButtonSize, GameData.getInstance().mTipRegion);
		replaySprite = new Sprite(Constant.PadingNext, 0, Constant.ButtonSize, Constant.ButtonSize,
				GameData.getInstance().mReplayRegion.deepCopy());
		pauseSprite = new Sprite(Constant.PadingStore, 0, Constant.ButtonSize, Constant.ButtonSize,
				GameData.getInstance().mPauseRegion);
		initText();

		MainScene.getChild(JellyLayer).attachChild(tipSprite);
		MainScene.getChild(JellyLayer).attachChild(replaySprite);
		MainScene.getChild(JellyLayer).attachChild(pauseSprite);
		attachTextTipNum();

		// Registering the buttons as touch areas is what makes the scene report taps on them.
		MainScene.registerTouchArea(tipSprite);
		MainScene.registerTouchArea(replaySprite);
		MainScene.registerTouchArea(pauseSprite);
	}

	public void initText()
	{
		// A Text's string is fixed when it is built, which is why updateTapCount and startGame
		// replace these objects instead of editing them.
		tapCountText = new Text(Constant.mGridWidth / 8.0f, Constant.mGridWidth / 2.0f, GameData.getInstance().mFont,
				"Taps left : " + Constant.score, HorizontalAlign.CENTER);
		levelText = new Text(Constant.mGridWidth / 8.0f, Constant.mGridWidth / 12.0f, GameData.getInstance().mFont,
				"Level : " + Constant.BigLevel + "-" + Constant.SmallLevel, HorizontalAlign.CENTER);
		MainScene.getChild(TextLayer).attachChild(levelText);
		MainScene.getChild(TextLayer).attachChild(tapCountText);
	}

	public void detachText()
	{
		MainScene.getChild(TextLayer).detachChild(levelText);
		MainScene.getChild(TextLayer).detachChild(tapCountText);
	}

	public void attachTextTipNum()
	{
		// Reads key "TIP" from the "CROSS" preferences and falls back to 0 when the key is absent.
		TipNum = CrossSPF.getInt("TIP", 0);
		tipNum = new Text(Constant.ButtonSize * 4.0f / 5.0f, Constant.ButtonSize / 3.0f, GameData.getInstance().mFont,
				String.valueOf(TipNum));
		tipSprite.attachChild(tipNum);
	}

	/**
	 * Swaps in a new Text with the stored count. Clearing TipNumChange stops the frame loop from
	 * rebuilding it again on the next frame.
	 */
	public void detachTextTipNum()
	{
		tipSprite.detachChild(tipNum);
		attachTextTipNum();
		TipNumChange = false;
	}

	public void playGame()
	{
		Timerdeletedrop();
	}

	public void Initialization()
	{
		// Drops are placed before STARGAME is stamped, so time spent placing them does not count
		// toward the star timer.
		collision.Jelly.RandomDrop();
		collision.Jelly.RandomLocationDrop();
		STARGAME = System.currentTimeMillis();
	}

	public void cleanAll()
	{
		collision.Jelly.CleanJelly();
		collision.JellyAroows.CleanArrows();
		collision.JellyBlast.CleanJellyBlast();
	}

	public void startGame()
	{
		if (!GameActivity.getInstance().AdUnShow)
		{
			// Values 5 to 10 of 0 to 10 send SHOW_CUSTOM_ADS and the rest send SHOW_ADMOB_ADS.
			if (MathUtils.random(0, 10) >= 5)
			{
				GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.SHOW_CUSTOM_ADS);
			}
			else
			{
				GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.SHOW_ADMOB_ADS);
			}
		}

		// A zero-second, non-repeating TimerHandler makes the reset run on the scene's next update
		// instead of inside the caller.
		MainScene.registerUpdateHandler(new TimerHandler(0.0f, false, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				cleanAll();
				System.gc();
				Initialization();
				// Rebuilding the labels picks up the new Constant.score and level numbers, which
				// the caller set before startGame.
				if (levelText != null)
				{
					detachText();
					initText();
				}
			}
		}));
	}

	public void replayGame()
	{
		// getSolution refills only the tip lists; TAP_COUNT still holds this level's count from
		// getPack.
		SqliteData.getSolution(String.valueOf(Constant.BigLevel),
				String.valueOf(Constant.SmallLevel));
		Constant.score = SqliteData.TAP_COUNT;
		startGame();
	}

	public void playNextLevel()
	{
		// Constant.BigLevel and SmallLevel must already point at the level to load, because
		// getPack reads them and sets TAP_COUNT.
		SqliteData.getPack(Constant.BigLevel, Constant.SmallLevel);
		Constant.score = SqliteData.TAP_COUNT;
		startGame();
	}

	public boolean IsWinGame()
	{
		// A win needs three things: no jellies left, no bomb running, and arrowsSprite.AllLeft()
		// true.
		return collision.Jelly.isClean() && !BlastSprite.ISBOMB && collision.Jelly.arrowsSprite.AllLeft();
	}

	public boolean IsFailGame()
	{
		// Same test as a win, except jellies remain. The two can never be true together.
		return !BlastSprite.ISBOMB && collision.Jelly.arrowsSprite.AllLeft() && !collision.Jelly.isClean();
	}

	public void gameButtonVisibleFalse()
	{
		levelText.setVisible(false);
		tapCountText.setVisible(false);
		tipSprite.setVisible(false);
		replaySprite.setVisible(false);
		pauseSprite.setVisible(false);
	}

	public void gameButtonVisibleTrue()
	{
		tipSprite.setVisible(true);
		replaySprite.setVisible(true);
		pauseSprite.setVisible(true);
		levelText.setVisible(true);
		tapCountText.setVisible(true);
	}

	public void gameWin()
	{
		// Clearing INIT_DROP_OK halts the frame loop, so the win is not detected again on the next
		// frame. ENDGAME must be set before updateStarScore reads it.
		Constant.INIT_DROP_OK = false;
		Constant.GAMEWIN_SCENE_SHOW = true;
		ENDGAME = System.currentTimeMillis();
		updateStarScore();
		GameActivity.getInstance().mediaPlay.WinMusicPlay();
		GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEWIN_SCENE);
		gameButtonVisibleFalse();
	}

	public void gameFail()
	{
		// Clearing INIT_DROP_OK stops the loop, as in gameWin.
		Constant.INIT_DROP_OK = false;
		Constant.GAMEFAIL_SCENE_SHOW = true;
		GameActivity.getInstance().mediaPlay.FailMusicPlay();
		GameActivity.getInstance().gameHandler.sendEmptyMessage(GameActivity.GAMEFAIL_SCENE);
		gameButtonVisibleFalse();
	}

	public void updateTapCount()
	{
		// The old Text is detached first, so only one tap-count label stays on the text layer.
		MainScene.getChild(TextLayer).detachChild(tapCountText);
		tapCountText = new Text(Constant.mGridWidth / 8.0f, Constant.mGridWidth / 2.0f, GameData.getInstance().mFont,
				"Taps left : " + Constant.score, HorizontalAlign.CENTER);
		MainScene.getChild(TextLayer).attachChild(tapCountText);
		UpDateTapCount = false;
	}

	public void updateGameScene()
	{
		// Arrows move first, then collisions are found, then the jellies that were hit are
		// removed.
		collision.JellyAroows.ArrowsRun();
		collision.collisionDetection();
		collision.Jelly.deleteCollisionJelly();
	}

	public void updateStarScore()
	{
		// Integer division truncates to whole seconds. 19,999 ms gives 19 and three stars, 20,000
		// ms gives two stars, and 35,000 ms or more gives one star.
		long TimeStar = (ENDGAME - STARGAME) / 1000;

		if (TimeStar < 20)
		{
			Constant.STARNUM = 3;
			SqliteData.updataStar("A", String.valueOf(Constant.BigLevel),
					String.valueOf(Constant.SmallLevel));
		}
		else if (TimeStar >= 20 && TimeStar < 35)
		{
			Constant.STARNUM = 2;
			SqliteData.updataStar("B", String.valueOf(Constant.BigLevel),
					String.valueOf(Constant.SmallLevel));
		}
		else
		{
			Constant.STARNUM = 1;
			SqliteData.updataStar("C", String.valueOf(Constant.BigLevel),
					String.valueOf(Constant.SmallLevel));
		}
	}

	public void drawTipCircle()
	{
		if (DrawTipCircle)
		{
			touchPrompt.attachTipCircle();
			touchPrompt.detachTipCircle();
		}
	}

	public void Timerdeletedrop()
	{
		// Registered once for each GamePlay and called on every engine update.
		MainScene.registerUpdateHandler(new IUpdateHandler()
		{

			@Override
			public void reset()
			{
			}

			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				if (Constant.INIT_DROP_OK)
				{
					if (collision.JellyAroows.ArrowsList != null)
					{
						collision.JellyAroows.CrossBorderArrows();
					}

					updateGameScene();

					if (UpDateTapCount)
					{
						updateTapCount();
					}
					if (TipNumChange)
					{
						detachTextTipNum();
					}
					drawTipCircle();

					// Loss is checked only after taps run out with Bomb_To_Arrows set. Win is
					// checked every frame anyway, and both cannot fire on the same frame because
					// one needs the board clean and the other needs it not clean.
					if (Constant.score <= 0 && Constant.Bomb_To_Arrows)
					{
						if (GamePlay.this.IsFailGame())
						{
							gameFail();
						}
					}
					if (GamePlay.this.IsWinGame())
					{
						gameWin();
					}
				}
			}
		});
	}
}
