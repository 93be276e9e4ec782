// Stand-in for AndEngine (GLES1) that draws nothing: a touch in camera (scene) units, with its MotionEvent.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/**
 * Its values are fixed once built, unlike AndEngine, where TouchEvents are pooled and their
 * coordinates can be set or offset.
 */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private final int mAction, mPointerID;
	private final float mX, mY;
	private final MotionEvent mMotionEvent;

	public TouchEvent(final int pAction, final float pX, final float pY, final int pPointerID,
			final MotionEvent pMotionEvent) {
		mAction = pAction;
		mX = pX;
		mY = pY;
		mPointerID = pPointerID;
		mMotionEvent = pMotionEvent;
	}

	public int getAction() {
		return mAction;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public MotionEvent getMotionEvent() {
		return mMotionEvent;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}
}
