// Stand-in for AndEngine (GLES1) that draws nothing: the root of an entity tree, with an optional child scene (modal or not), touch areas and touch listeners.
package org.anddev.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private Scene mParentScene, mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mTouchAreaBindingEnabled, mOnSceneTouchListenerBindingEnabled;
	private final SparseArray<ITouchArea> mBoundTouchAreas = new SparseArray<ITouchArea>();
	private final SparseArray<IOnSceneTouchListener> mBoundSceneTouchListeners = new SparseArray<IOnSceneTouchListener>();
	private SpriteBackground mBackground;

	public Scene() {
	}

	/** With pLayerCount empty entities as children 0 to pLayerCount - 1. */
	public Scene(final int pLayerCount) {
		for (int i = 0; i < pLayerCount; i++) {
			attachChild(new Entity());
		}
	}

	public void setBackground(final SpriteBackground pBackground) {
		mBackground = pBackground;
	}

	public SpriteBackground getBackground() {
		return mBackground;
	}

	/** Whether the background is drawn; nothing is drawn here. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	// Child scene

	/** Not modal: this scene keeps updating and takes the touches the child scene does not take. */
	public void setChildScene(final Scene pChildScene) {
		setChildScene(pChildScene, false, false, false);
	}

	/** pModalDraw only matters for drawing; pModalUpdate stops this scene's own updates while the child is set; pModalTouch keeps the touches the child does not take from this scene. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
			final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public void clearChildScene() {
		if (mChildScene != null) {
			mChildScene.mParentScene = null;
			mChildScene = null;
		}
	}

	/** Drops this scene's child scene and takes this scene off its parent scene. */
	public void back() {
		clearChildScene();
		if (mParentScene != null) {
			mParentScene.clearChildScene();
		}
	}

	@Override
	public void reset() {
		super.reset();
		clearChildScene();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = mChildScene;
		if (childScene == null || !mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// Touch

	public void registerTouchArea(final ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pListener) {
		mOnAreaTouchListener = pListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	/** When on, the rest of a touch whose DOWN an area took goes to that area first. */
	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		mTouchAreaBindingEnabled = pEnabled;
	}

	/** When on, the rest of a touch whose DOWN the scene listener took goes to it first. */
	public void setOnSceneTouchListenerBindingEnabled(final boolean pEnabled) {
		mOnSceneTouchListenerBindingEnabled = pEnabled;
	}

	/**
	 * Order: the taker bound to this pointer (if any); the child scene (a modal-touch child ends it
	 * there); each registered area containing the point, in registration order, by its own
	 * onAreaTouched and else the area listener; then the scene listener. Returns whether it was taken.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final int pointerID = pSceneTouchEvent.getPointerID();
		final boolean down = pSceneTouchEvent.isActionDown();
		final boolean last = pSceneTouchEvent.isActionUp() || pSceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL;
		final IOnSceneTouchListener boundListener = mBoundSceneTouchListeners.get(pointerID);
		final ITouchArea boundArea = mBoundTouchAreas.get(pointerID);
		if (down || last) {
			mBoundSceneTouchListeners.remove(pointerID);
			mBoundTouchAreas.remove(pointerID);
		}
		if (!down) {
			if (boundListener != null && boundListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
				return true;
			}
			if (boundArea != null && onAreaTouchEvent(pSceneTouchEvent, boundArea)) {
				return true;
			}
		}

		final Scene childScene = mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (mChildSceneModalTouch) {
				return false;
			}
		}

		for (final ITouchArea area : mTouchAreas.toArray(new ITouchArea[0])) {
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())
					&& onAreaTouchEvent(pSceneTouchEvent, area)) {
				if (down && mTouchAreaBindingEnabled) {
					mBoundTouchAreas.put(pointerID, area);
				}
				return true;
			}
		}

		final IOnSceneTouchListener listener = mOnSceneTouchListener;
		if (listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			if (down && mOnSceneTouchListenerBindingEnabled) {
				mBoundSceneTouchListeners.put(pointerID, listener);
			}
			return true;
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final ITouchArea pArea) {
		final float[] local = pArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		if (pArea.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
			return true;
		}
		return mOnAreaTouchListener != null
				&& mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, pArea, local[0], local[1]);
	}

	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
