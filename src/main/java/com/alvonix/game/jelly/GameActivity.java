/*
 * Runs a tile-tapping jelly game on AndEngine inside an Android activity. A scene touch is mapped
 * to a grid cell, checked against the game status and remaining score, and then queued as jelly
 * changes on the engine update thread. Button taps play a short pulse and act when it ends, mostly
 * by posting integer codes to gameHandler. That handler stacks the win, fail, pause, tip, store
 * and help scenes over the main scene. Scenes share flags in Constant and the static GAMESTATUES,
 * which decide what back keys and resumes do.
 */
package com.alvonix.game.jelly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.solbelor.bannerad.BannerAd;
import com.solbelor.bannerad.SlideAd;
import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.GameAds;
import com.alvonix.game.jelly.scene.GameFail;
import com.alvonix.game.jelly.scene.GameHelp;
import com.alvonix.game.jelly.scene.GamePauseMenu;
import com.alvonix.game.jelly.scene.GamePlay;
import com.alvonix.game.jelly.scene.GameSixFail;
import com.alvonix.game.jelly.scene.GameTipMenu;
import com.alvonix.game.jelly.scene.GameWin;
import com.alvonix.game.jelly.scene.StoreScene;
import com.alvonix.game.jelly.sprite.JellySprite;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;
import com.alvonix.game.jelly.utils.MediaPlay;
import com.alvonix.game.jelly.utils.TouchPrompt;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.MathUtils;
import org.anddev.andengine.util.modifier.IModifier;
import com.alvonix.game.jelly.utils.loon.AndGameActivity;

/**
 * 消除水弹类型的游戏，主要存在跟几个引擎交互的关系，首先是触摸引擎，触摸事件
 * 分发到mScene上。
 * 其次，就是Update更新线程，通过在其中进行消除动画，更新和渲染，画面主要使用Update线程
 * 进行渲染的，然后通过handler来处理消息的传递，从而对各个游戏场景的调用。
 */
public class GameActivity extends AndGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener
{
	/**
	 * Set to this activity in onLoadEngine; static members such as the button listeners reach the
	 * activity through it.
	 */
	public static GameActivity mGameActivity;
	public Context mContext;
	public Camera mCamera;
	public Engine mEngine;
	public Scene mScene;
	/** 广告类 **/
	public GameAds gameAds;
	/** 游戏执行类 **/
	public GamePlay gamePlay;
	/** 游戏场景类 **/
	public GameWin gameWin;
	private GameFail gameFail;
	public GamePauseMenu gamePauseMenu;
	private GameTipMenu gameTipMenu;
	private GameHelp gameHelp;
	private GameSixFail gameSixFail;
	private StoreScene gameStore;
	/** 背景音效类 **/
	public MediaPlay mediaPlay;
	/** 顶层背景图片图层 **/
	private Sprite bgSprite;
	/** 橡皮鸭图片类 **/
	public JellySprite jelly;
	/**
	 * Both point at the "CROSS" preferences file and are filled in onLoadScene; TIP and NOAD are
	 * read from it here.
	 */
	public static SharedPreferences.Editor CrossSPF_Editor;
	public static SharedPreferences CrossSPF;
	/**
	 * Raw scene coordinates of the latest scene touch.
	 */
	private float touchX, touchY;
	/**
	 * True when the NOAD preference is set; the help scene then skips hiding the banner.
	 */
	public boolean AdUnShow;
	/**
	 * Grid column and row of the latest touch, shared by onSceneTouchEvent and updateTouchScene.
	 */
	private static int tx, ty;
	/**
	 * Hint count last read from the TIP preference when the tip button was released.
	 */
	public static int TipNum;
	/** 分层背景图片图层 **/
	public static final int JELLY_LAYER_BG = 0;
	/** 分层游戏游戏图层 **/
	public static final int JELLY_LAYER_GAME = 1;
	/** 分层游戏暂停图层 **/
	public static final int JELLY_LAYER_PAUSE = 2;
	/** 自定义广告设置标志位 **/
	public static boolean CUSTOM_ADS = false;
	/** GAME_PLAY SCENE RESUME **/
	public static final int GAMEPLAY_SCENE = 0;
	/** GAME_WIN SCENE SHOW **/
	public static final int GAMEWIN_SCENE = 1;
	/** GAME_FAIL SCENE SHOW **/
	public static final int GAMEFAIL_SCENE = 2;
	/** GAME_PAUSE SCENE SHOW **/
	public static final int GAMEPAUSE_SCENE = 3;
	/** GAME_TIP SCENE SHOW **/
	public static final int GAMETIP_SCENE = 4;
	/** GAME_STORE SHOW **/
	public static final int GAMESTORE = 5;
	/** GAME_SixFail SCENE SHOW **/
	public static final int GAMESIXFAIL_SCENE = 6;
	/** GAME_Help SCENE SHOW **/
	public static final int GAMEHELP_SCENE = 7;
	/** EXIT GAME **/
	public static final int EXIT_GAME = 8;
	/** SHOW ADMOB ADS in Handler **/
	public static final int SHOW_ADMOB_ADS = 9;
	/** SHOW CUSTOM ADS in Handler **/
	public static final int SHOW_CUSTOM_ADS = 10;
	/** REPLAY THE GAME STATUE **/
	public static int GAMESTATUES = 0;
	/** GAME REPLAY **/
	public static final int REPLAY_GAME = 1;
	/** GAME NEXT LEVEL **/
	public static final int NEXT_GAME = 2;
	/** SECOND Activity resume **/
	public int ResumeGameActivity = 0;

	/**
	 * Returns mGameActivity, which onLoadEngine sets to this activity.
	 */
	public static synchronized GameActivity getInstance()
	{
		if (mGameActivity == null)
			mGameActivity = new GameActivity();
		return mGameActivity;
	}

	@Override
	protected void onSetContentView()
	{
		super.onSetContentView();

		BannerAd.batchInit(this);

		// Construct SlideAd class
		SlideAd slideAd = (SlideAd) findViewById(R.id.slide_ad);
		// findViewById only finds the slide view once a content view exists, so this follows the
		// super call.
		BannerAd.initSlideAd(slideAd);

		BannerAd.setSlideAdDipSize(340, 60);
	}

	@Override
	public Engine onLoadEngine()
	{
		// The camera spans the whole design size, and FillResolutionPolicy stretches that area
		// over the surface.
		mCamera = new Camera(0, 0, Constant.SCREE_WIDTH, Constant.SCREE_HEIGHT);
		mEngine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), mCamera)
				.setNeedsSound(true));
		mGameActivity = this;
		mContext = this;
		return mEngine;
	}

	@Override
	public void onLoadResources()
	{
		// 初始化图片数据
		GameData.getInstance().initData();
		// Reads the "CROSS" file directly; when NOAD is set, no ad message is sent.
		if (!getSharedPreferences("CROSS", MODE_PRIVATE).getBoolean("NOAD", false))
		{
			// One random draw picks the ad kind: values of 5 or more show the slide ad, lower
			// values the banner.
			if (MathUtils.random(0, 10) >= 5)
				getInstance().gameHandler.sendEmptyMessage(SHOW_CUSTOM_ADS);
			else
				getInstance().gameHandler.sendEmptyMessage(SHOW_ADMOB_ADS);
		}
	}

	@Override
	public Scene onLoadScene()
	{
		// 定义背景图层
		mScene = new Scene(3);
		// 取出storePrefile中保存的字符串,以判断是否去除广告
		CrossSPF = this.getSharedPreferences("CROSS", MODE_PRIVATE);
		// The editor is kept static so other scenes can write TIP and NOAD through it.
		CrossSPF_Editor = CrossSPF.edit();

		AdUnShow = CrossSPF.getBoolean("NOAD", false);
		// A level opened anew starts with no hint active, whatever the last one left.
		Constant.GameStatus = 0;
		// 背景图添加入图层0
		bgSprite = new Sprite(0, 0, Constant.SCREE_WIDTH, Constant.SCREE_HEIGHT, GameData.getInstance().mParallaxLayerBack);
		// Layer 0 draws beneath the game layer 1, so the background stays behind the jellies.
		mScene.getChild(JELLY_LAYER_BG).attachChild(bgSprite);
		// 暂停图层
		gamePauseMenu = new GamePauseMenu();
		// 提示菜单
		gameTipMenu = new GameTipMenu(this);
		// 添加广流启动类
		gameAds = new GameAds();
		// 游戏启动
		gamePlay = new GamePlay(mScene);
		// 消除类中的橡皮鸭
		jelly = gamePlay.collision.Jelly;
		// 音效启动
		mediaPlay = new MediaPlay(this);
		// 设置触摸
		mScene.setOnAreaTouchListener(this);
		// 设置触摸监听
		mScene.setOnSceneTouchListener(this);

		return mScene;
	}

	@Override
	public void onLoadComplete()
	{
		// 播放背景音效
		mediaPlay.BGMusicPlay();
	}

	/**
	 * Each of the three buttons pulses on release, growing 1 to 1.2 and back at 0.1 s per step.
	 * Its sound plays as the pulse starts, and its action runs when the pulse finishes.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY)
	{
		switch (pSceneTouchEvent.getAction())
		{

		case TouchEvent.ACTION_UP:
			// 点击“TIP”
			if (pTouchArea == gamePlay.tipSprite)
				gamePlay.tipSprite.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{
								// 播放音效
								getInstance().mediaPlay.ButtonMusicPlay();
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{
								// Hints work only once the opening drop is done and no other hint
								// is active.
								if (Constant.INIT_DROP_OK && Constant.GameStatus == 0)
								{
									// 读取当前Tip的值
									TipNum = CrossSPF.getInt("TIP", 0);

									// With saved hints the circle is drawn; with none, the tip
									// menu opens so more can be had.
									if (TipNum > 0)
									{
										GamePlay.DrawTipCircle = true;
										TouchPrompt.AttachTipCircle = true;
									} else
										gameHandler.sendEmptyMessage(GAMETIP_SCENE);
								}
							}

						}, new ScaleModifier(0.1f, 1f, 1.2f), new ScaleModifier(0.1f, 1.2f, 1f)));

			// 如果游戏在点击“REPLAY”
			else if (pTouchArea == gamePlay.replaySprite)
				gamePlay.replaySprite.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{
								// 播放音效
								getInstance().mediaPlay.ButtonMusicPlay();
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{
								// 如果在TIP等状态下点击“REPLAY”，则消除这些状态
								if (Constant.GameStatus != 0)
									Constant.GameStatus = 0;
								// The status is cleared first, so a replay started during a hint
								// leaves no hint mode behind.
								gamePlay.replayGame();
							}

						}, new ScaleModifier(0.1f, 1f, 1.2f), new ScaleModifier(0.1f, 1.2f, 1f)));

			else if (pTouchArea == gamePlay.pauseSprite)
				gamePlay.pauseSprite.registerEntityModifier(new SequenceEntityModifier(
						new IEntityModifier.IEntityModifierListener()
						{
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
							{
								// 播放音效
								getInstance().mediaPlay.ButtonMusicPlay();
							}

							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
							{
								// 暂停
								gameHandler.sendEmptyMessage(GAMEPAUSE_SCENE);
							}

						}, new ScaleModifier(0.1f, 1f, 1.2f), new ScaleModifier(0.1f, 1.2f, 1f)));
			break;
		}

		// Returning true keeps the touch from reaching other areas.
		return true;
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// 触摸的实际坐标
		touchX = pSceneTouchEvent.getX();
		// Cells are square, so both axes divide by mGridWidth. With a width of 60, a touch at
		// (130, 200) gives column 2, row 3.
		touchY = pSceneTouchEvent.getY();

		// 触摸位置传入,以便后面消除的判断
		tx = (int) ((int) (touchX - 0) / Constant.mGridWidth);
		ty = (int) ((int) (touchY - 0) / Constant.mGridWidth);
		// 从游戏箭头图片类中判断是否箭头已经全部出现
		boolean arrowsLeft = gamePlay.collision.Jelly.arrowsSprite.AllLeft();
		// 只有当游戏移动动画完成时，并且箭头出现完成时进行触摸响应
		// A tap acts once, on its down; its up would grow the same jelly again.
		if (Constant.INIT_DROP_OK && arrowsLeft && pSceneTouchEvent.isActionDown())
			// 判断游戏状态
			switch (Constant.GameStatus)
			{

			// The touch counts only above row 1 and below about row 7, with 10-pixel margins, and
			// not in the rightmost 5 pixels.
			case 0:
				// 保证触摸有效区域
				if (touchY > Constant.mGridWidth + 10 && touchY <= (Constant.mGridWidth * 7 - 10) && touchX < Constant.SCREE_WIDTH - 5)
				{
					updateTouchScene();
				}
				break;

			// In hint mode only the hinted cell responds. Its stored X is one greater than the
			// column, so List_Tip_X of 3 matches tx 2.
			case 1:
				// 当有游戏提示时进行点击
				if (tx == SqliteData.List_Tip_X.get(0) - 1 && ty == SqliteData.List_Tip_Y.get(0))
				{
					// 取消画圈
					TouchPrompt.DetachTipCircle = true;
					updateTouchScene();
					Constant.GameStatus = 0;
				}
				break;
			}

		// Returning false means this listener does not consume the touch.
		return false;
	}

	/**
	 * Score works as taps left, so with none left nothing happens. A tap on a non-empty cell costs
	 * one. Even on an empty cell the drop is still recorded and both redraw steps are queued.
	 */
	public void updateTouchScene()
	{
		// 判断当前的得分
		if (Constant.score > 0)
		{
			// 如果存在的JELLY不是白的时,则播放音效并移动，否则不存在
			if (jelly.JELLY_STATUES[tx][ty] > 0)
			{
				// 播放碰撞的音效
				mediaPlay.CollisionMusicPlay();
				// 得分自减
				Constant.score--;
				// Tells the game play to refresh the tap counter it shows.
				gamePlay.UpDateTapCount = true;
				// 取消炸弹情况下直接消除
				Constant.Bomb_To_Arrows = false;
			}
			// 重新记录位置
			jelly.UpdateDropStatic(tx, ty);
			// 线程启动两两消除效果
			TimerRedrawDropOne(tx, ty);
			// 线程启动拖滴效果
			TimerRedrawDrop(tx, ty);
		}
	}

	public void TimerRedrawDrop(final int x, final int y)
	{
		// Jelly state is changed on the engine update thread, not the touch thread. EliminationDrop is
		// queued before RedrawDrop, so the old sprite is marked before the grown one is drawn.
		GameActivity.this.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				jelly.RedrawDrop(x, y);
			}
		});
	}

	/**
	 * Called before TimerRedrawDrop in updateTouchScene, which gives the queue order the comment
	 * above relies on.
	 */
	public void TimerRedrawDropOne(final int x, final int y)
	{
		GameActivity.this.runOnUpdateThread(new Runnable()
		{
			@Override
			public void run()
			{
				jelly.EliminationDrop(x, y);
			}
		});
	}

	/**
	 * Runs when the game scene is shown again. A pending replay or next level is carried out once,
	 * and the flag goes back to 0 so a later resume does not repeat it.
	 */
	public void getGameStatus()
	{
		// handler进行游戏隐藏，并作出相应的动作
		if (GAMESTATUES == REPLAY_GAME)
		{
			// 游戏重新开始
			gamePlay.replayGame();
			// 标志位重置
			GAMESTATUES = 0;
		} else if (GAMESTATUES == NEXT_GAME)
		{
			// 游戏进入下一关
			gamePlay.playNextLevel();
			// 标志位重置
			GAMESTATUES = 0;
		}
		// 背景音乐恢复
		mediaPlay.BGMusicResume();
		// 游戏可见
		gamePlay.gameButtonVisibleTrue();
	}

	/**
	 * Selects the menu page MainActivity should open: 2 normally, or 1 after the hundredth level,
	 * clearing that flag. It then starts MainActivity and finishes this activity.
	 */
	public void gotoSmallLevel()
	{
		if (!Constant.PASS_100LEVEL)
		{
			// 小关
			Constant.MainActSceneStatus = 2;
		} else
		{
			// 大关
			Constant.MainActSceneStatus = 1;
			// 重置
			Constant.PASS_100LEVEL = false;
		}
		// 商店标志位处理
		Constant.Where_StoreScene = true;
		// 返回主菜单
		Intent intent = new Intent(GameActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The counter is 0 only at the first resume, so starting the game shows no pause menu. After
	 * the first pause it is 2, and any later resume brings up the pause menu unless a fail, win or
	 * store scene is showing.
	 */
	@Override
	protected void onResume()
	{
		// handler进行游戏隐藏
		if (ResumeGameActivity > 0 && !Constant.GAMEFAIL_SCENE_SHOW && !Constant.GAMEWIN_SCENE_SHOW && !Constant.STORE_SCENE_SHOW)
			gameHandler.sendEmptyMessage(GAMEPAUSE_SCENE);
		ResumeGameActivity++;
		super.onResume();
	}

	/**
	 * The counter is never 0 here after a first resume, so pausing the app always stops the music
	 * then.
	 */
	@Override
	protected void onPause()
	{
		if (ResumeGameActivity > 0)
			// 背景音停止
			mediaPlay.BGMusicStop();
		ResumeGameActivity++;
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		// 背景音停止销毁
		mediaPlay.BGMusicRlease();
		super.onDestroy();
	}

	/**
	 * 返回键与菜单键的处理方法
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
	{
		// Back and Menu are both consumed here. In the store they return to the scene that opened
		// it. Otherwise they open the pause menu, unless a win or fail scene is up. Other keys
		// return false for default handling.
		switch (pKeyCode)
		{

		// 监听返回键或者菜单键
		case KeyEvent.KEYCODE_BACK:
		// The store flags are checked in a fixed order, and only the first one set is cleared and
		// followed.
		case KeyEvent.KEYCODE_MENU:
			// 处理“发光钻石”功能的返回操作
			if (Constant.STORE_SCENE_SHOW)
			{
				// 处理“胜利”场景的“发光钻石”功能
				if (Constant.GAME_Win_To_Store)
				{
					Constant.GAME_Win_To_Store = false;
					gameHandler.sendEmptyMessage(GAMEWIN_SCENE);
				} else if (Constant.GAME_Pause_To_Store)
				{
					Constant.GAME_Pause_To_Store = false;
					gamePauseMenu.reset();
					gameHandler.sendEmptyMessage(GAMEPAUSE_SCENE);
				} else if (Constant.GAME_Fail_To_Store)
				{
					Constant.GAME_Fail_To_Store = false;
					gameHandler.sendEmptyMessage(GAMEFAIL_SCENE);
				} else if (Constant.GAME_SixFail_To_Store)
				{
					Constant.GAME_SixFail_To_Store = false;
					// The six-fail case reopens the fail scene. With GameFailTime still 6, that
					// scene stacks the six-fail scene again.
					gameHandler.sendEmptyMessage(GAMEFAIL_SCENE);
				}
				// An empty HUD replaces the store's HUD, so its overlay goes away with it.
				mCamera.setHUD(new HUD());
				Constant.STORE_SCENE_SHOW = false;
				return true;
			}
			//如果没有游戏失败和游戏胜利的界面，则点击返回或者Menu是回到pause界面
			if (!Constant.GAMEFAIL_SCENE_SHOW && !Constant.GAMEWIN_SCENE_SHOW)
				gameHandler.sendEmptyMessage(GAMEPAUSE_SCENE);
			return true;
		}
		return false;
	}

	/**
	 * Waits half a second on a one-shot timer on the scene's update thread, then posts MSG to
	 * gameHandler, so the scene change runs on the handler's thread.
	 */
	public void handlerSendMSG(final int MSG)
	{
		GameActivity.this.mScene.registerUpdateHandler(new TimerHandler(0.5f, false, new ITimerCallback()
		{
			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				gameHandler.sendEmptyMessage(MSG);
			}
		}));
	}

	@Override
	protected int getLayoutID()
	{
		return R.layout.activity_game;
	}

	@Override
	protected int getRenderSurfaceViewID()
	{
		return R.id.surface_view;
	}

	/**
	 * Uses the looper of the thread that builds the activity. Each case stacks a scene with
	 * setChildScene(scene, false, true, true): the game still draws beneath, but stops updating
	 * and getting touches.
	 */
	public Handler gameHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{

			// Clears whatever child scene is up and applies any pending replay or next level.
			case GAMEPLAY_SCENE:
				// 移除子场景，回到游戏
				mScene.clearChildScene();
				getGameStatus();
				break;
			case GAMEWIN_SCENE:
				// 背景音乐停止
				mediaPlay.BGMusicStop();
				// gameWin场景加载
				gameWin = null;
				// A new win scene is built each time, so it always reflects the current state.
				gameWin = new GameWin();
				// Its buttons clear the flag on release; shown again from the store, it is set anew.
				Constant.GAMEWIN_SCENE_SHOW = true;
				// 场景分层重置
				gameWin.setCamera(mCamera);
				mScene.setChildScene(gameWin, false, true, true);

				break;
			case GAMEFAIL_SCENE:
				// 背景音乐停止
				mediaPlay.BGMusicStop();
				// gameFail场景加载
				gameFail = null;
				gameFail = new GameFail();
				Constant.GAMEFAIL_SCENE_SHOW = true;
				// 场景分层重置
				gameFail.setCamera(mCamera);
				mScene.setChildScene(gameFail, false, true, true);
				// Reaching six failures stacks the six-fail scene on top of the fail scene just
				// shown.
				if (Constant.GameFailTime == 6)
					gameHandler.sendEmptyMessage(GAMESIXFAIL_SCENE);
				break;
			case GAMEPAUSE_SCENE:
				// 背景音乐停止
				mediaPlay.BGMusicStop();

				gamePauseMenu.setCamera(mCamera);
				// 重新初始化暂停菜单
				gamePauseMenu.reset();
				// The same pause menu object is reused, so it is reset and its animations rebuilt
				// before each showing.
				gamePauseMenu.buildAnimations();
				mScene.setChildScene(gamePauseMenu, false, true, true);
				break;
			case GAMETIP_SCENE:
				// 背景音乐停止
				mediaPlay.BGMusicStop();
				gameTipMenu.setCamera(mCamera);
				// 重新初始化提示菜单
				gameTipMenu.reset();
				gameTipMenu.buildAnimations();
				// At six failures the tip request opens the store instead, with the flag that lets
				// Back return to the fail scene.
				if (Constant.GameFailTime == 6)
				{
					Constant.GAME_SixFail_To_Store = true;
					// 进入商店界面
					gameStore = null;
					gameStore = new StoreScene(mCamera, true, mEngine, GameActivity.this);
					// 显示发光钻石界面
					mScene.setChildScene(gameStore, false, true, true);
					// 界面中提示显示
					mCamera.setHUD(gameStore.hud);
					// 商店标志位
					Constant.STORE_SCENE_SHOW = true;
				} else
					mScene.setChildScene(gameTipMenu, false, true, true);
				break;
			// Opened without an origin flag, so Back in the store only drops its HUD and clears
			// the store flag.
			case GAMESTORE:
				// 背景音乐停止
				mediaPlay.BGMusicStop();

				// 进入商店界面
				gameStore = null;
				gameStore = new StoreScene(mCamera, true, mEngine, GameActivity.this);
				// 界面中提示显示
				mCamera.setHUD(gameStore.hud);
				// 显示发光钻石界面
				mScene.setChildScene(gameStore, false, true, true);
				// 商店标志位
				Constant.STORE_SCENE_SHOW = true;

				break;
			case GAMESIXFAIL_SCENE:
				// 背景音乐停止
				mediaPlay.BGMusicStop();

				gameSixFail = null;
				gameSixFail = new GameSixFail();

				gameSixFail.setCamera(mCamera);
				// Attached to the current child scene, normally the fail scene, so it stacks over
				// it. A child scene must already be present.
				mScene.getChildScene().setChildScene(gameSixFail, false, true, true);
				break;
			case GAMEHELP_SCENE:
				// 背景音乐停止
				mediaPlay.BGMusicStop();
				// 在游戏帮助场景加载时候就去除广告
				if (!AdUnShow)
					gameAds.adViewUnShow();
				// The slide ad is dismissed whether or not the banner is hidden.
				BannerAd.dissmissSlideAd();
				// gameHelp场景加载
				gameHelp = null;
				gameHelp = new GameHelp();
				// 场景分层重置
				gameHelp.setCamera(mCamera);
				mScene.setChildScene(gameHelp, false, true, true);

				break;
			case EXIT_GAME:
				gotoSmallLevel();
				break;
			// The two ad codes each show one ad kind and hide the other, so only one is visible.
			case SHOW_ADMOB_ADS:
				gameAds.adViewShow();
				BannerAd.dissmissSlideAd();
				break;
			case SHOW_CUSTOM_ADS:
				BannerAd.showSlideAd(0, 0);
				gameAds.adViewUnShow();
				break;
			}
		}
	};
}
