// Stand-in for AndEngine (GLES1) that draws nothing: a DOWN then UP within the set time (by the MotionEvents' times, else the clock) is a click, while enabled.
package org.anddev.andengine.input.touch.detector;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.anddev.andengine.input.touch.TouchEvent;

public class ClickDetector {
	private final IClickDetectorListener mListener;
	private long mTriggerClickMaximumMilliseconds = 200;
	private boolean mEnabled = true;
	private long mDownTime = Long.MIN_VALUE;

	public ClickDetector(final IClickDetectorListener pListener) {
		mListener = pListener;
	}

	public void setTriggerClickMaximumMilliseconds(final long pMilliseconds) {
		mTriggerClickMaximumMilliseconds = pMilliseconds;
	}

	/** While disabled every event is ignored. */
	public void setEnabled(final boolean pEnabled) {
		mEnabled = pEnabled;
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		if (!mEnabled) {
			return false;
		}
		final MotionEvent motionEvent = pTouchEvent.getMotionEvent();
		final long time = motionEvent != null ? motionEvent.getEventTime() : SystemClock.uptimeMillis();
		if (pTouchEvent.isActionDown()) {
			mDownTime = time;
			return true;
		}
		if (pTouchEvent.isActionUp() && mDownTime != Long.MIN_VALUE) {
			final boolean click = time - mDownTime <= mTriggerClickMaximumMilliseconds;
			mDownTime = Long.MIN_VALUE;
			if (click) {
				mListener.onClick(this, pTouchEvent);
			}
			return click;
		}
		return false;
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent);
	}
}
