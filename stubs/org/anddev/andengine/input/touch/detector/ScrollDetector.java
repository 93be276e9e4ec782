// Stand-in for AndEngine (GLES1) that draws nothing: reports the finger's travel (onScroll) once it has moved past a small trigger distance.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScrollDetector {
	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mListener;
	private boolean mTracking, mTriggered;
	private float mLastX, mLastY;

	public ScrollDetector(final IScrollDetectorListener pListener) {
		mListener = pListener;
	}

	/** Distances are in the touch's camera units, which do not move with any scene. */
	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getX(), y = pTouchEvent.getY();
		if (pTouchEvent.isActionDown()) {
			mTracking = true;
			mTriggered = false;
			mLastX = x;
			mLastY = y;
			return true;
		}
		if (!mTracking) {
			return false;
		}
		final float dx = x - mLastX, dy = y - mLastY;
		if (!mTriggered && (Math.abs(dx) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(dy) > TRIGGER_SCROLL_MINIMUM_DISTANCE)) {
			mTriggered = true;
		}
		if (mTriggered && (dx != 0 || dy != 0)) {
			mLastX = x;
			mLastY = y;
			mListener.onScroll(this, pTouchEvent, dx, dy);
		}
		if (!pTouchEvent.isActionMove()) {
			mTracking = false;
		}
		return true;
	}

	public interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}
}
