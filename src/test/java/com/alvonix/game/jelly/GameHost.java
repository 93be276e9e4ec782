package com.alvonix.game.jelly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.utils.Constant;

import java.time.Duration;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a run: media known to Robolectric's MediaPlayer, launches as Android makes
 * them, time passing on the main Looper, and touches and keys as a player gives them.
 */
public final class GameHost {
	private GameHost() {
	}

	/** Registers the media and resets the game's static state to a fresh process. */
	public static void freshProcess() {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Constant.MainActSceneStatus = 0;
		Constant.GameStatus = 0;
		Constant.GameFailTime = 0;
		Constant.INIT_DROP_OK = false;
		Constant.GAMEWIN_SCENE_SHOW = false;
		Constant.GAMEFAIL_SCENE_SHOW = false;
		Constant.STORE_SCENE_SHOW = false;
		Constant.PASS_100LEVEL = false;
		Constant.GAME_Win_To_Store = false;
		Constant.GAME_Pause_To_Store = false;
		Constant.GAME_Fail_To_Store = false;
		Constant.GAME_SixFail_To_Store = false;
		Constant.Where_StoreScene = true;
		Constant.StoreScene_Current = 1;
		MainActivity.STORESTATUS = false;
		try {
			// The database handle of an earlier test points into that test's data folder.
			java.lang.reflect.Field db = SqliteData.class.getDeclaredField("db");
			db.setAccessible(true);
			db.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the LAUNCHER activity with its launcher intent and follows it to MainActivity. */
	public static MainActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity first = Robolectric.buildActivity(BannerAdForFTActivity.class, launcher).setup().get();
		Intent next = shadowOf(first).getNextStartedActivity();
		if (next == null)
			return null;
		MainActivity main = (MainActivity) start(next);
		run(1.0f);
		return main;
	}

	/** Starts the activity that an intent names, through its whole start-up. */
	public static Activity start(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
			return controller.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Lets the given seconds pass on the main Looper, so the engine updates and messages run. */
	public static void run(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A tap (down, then up) at camera coordinates on the activity's render surface. */
	public static void tap(Activity activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
	}

	/** A tap on the centre of a shape, as placed in its scene now. */
	public static void tap(Activity activity, RectangularShape shape) {
		float[] centre = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(activity, centre[0], centre[1]);
	}

	/** A finger drag from one camera point to another in a few moves. */
	public static void drag(Activity activity, float x1, float y1, float x2, float y2) {
		touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 4; i++)
			touch(activity, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		touch(activity, MotionEvent.ACTION_UP, x2, y2);
	}

	public static void touch(Activity activity, int action, float x, float y) {
		View surface = surface(activity);
		float px = x * surface.getWidth() / Constant.SCREE_WIDTH;
		float py = y * surface.getHeight() / Constant.SCREE_HEIGHT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
		run(0.05f);
	}

	/** The back key, down then up, as the activity gets it. */
	public static void back(Activity activity) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.1f);
	}

	public static RenderSurfaceView surface(Activity activity) {
		View root = activity.getWindow().getDecorView();
		return find(root);
	}

	private static RenderSurfaceView find(View view) {
		if (view instanceof RenderSurfaceView)
			return (RenderSurfaceView) view;
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				RenderSurfaceView found = find(group.getChildAt(i));
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Whether an entity and every parent above it are visible. */
	public static boolean shown(IEntity entity) {
		for (IEntity e = entity; e != null; e = e.getParent())
			if (!e.isVisible())
				return false;
		return true;
	}
}
