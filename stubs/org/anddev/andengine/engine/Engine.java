// Stand-in for AndEngine (GLES1) that draws nothing: updates the scene every 1/60 s on the main Looper while started, and takes touches from the render view.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long FRAME_MILLISECONDS = 1000 / 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastUpdateTime;

	/** One update per frame with the time since the last (SystemClock, so a test's idling clock drives it), then the next frame is posted. */
	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - mLastUpdateTime) / 1000f;
			mLastUpdateTime = now;
			onUpdate(seconds);
			if (mRunning) {
				mHandler.postDelayed(this, FRAME_MILLISECONDS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastUpdateTime = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	/** Runs at the start of the next update, after those queued before it. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	private void onUpdate(final float pSecondsElapsed) {
		final Runnable[] runnables = mUpdateThreadRunnables.toArray(new Runnable[0]);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A touch on the render view, while running: view pixels become camera units (x * camera width /
	 * view width, likewise y; a view of no size is taken as camera-sized); the camera's HUD gets it
	 * first, then the scene. Only the first pointer's DOWN, MOVE, UP and CANCEL are passed on.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		if (!mRunning) {
			return false;
		}
		final int action = pMotionEvent.getActionMasked();
		if (action != TouchEvent.ACTION_DOWN && action != TouchEvent.ACTION_MOVE && action != TouchEvent.ACTION_UP
				&& action != TouchEvent.ACTION_CANCEL) {
			return true;
		}
		final float scaleX = pView.getWidth() > 0 ? mCamera.getWidth() / pView.getWidth() : 1;
		final float scaleY = pView.getHeight() > 0 ? mCamera.getHeight() / pView.getHeight() : 1;
		final TouchEvent touchEvent = new TouchEvent(action, pMotionEvent.getX() * scaleX,
				pMotionEvent.getY() * scaleY, pMotionEvent.getPointerId(0), pMotionEvent);
		final HUD hud = mCamera.getHUD();
		if ((hud == null || !hud.onSceneTouchEvent(touchEvent)) && mScene != null) {
			mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}
