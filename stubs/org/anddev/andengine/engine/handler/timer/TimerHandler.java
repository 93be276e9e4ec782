// Stand-in for AndEngine (GLES1) that draws nothing: calls back once its seconds of updates have passed (again each period with auto reset); a 0 s one-shot fires on the next update.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mSecondsElapsed;
	private boolean mTriggered;

	public TimerHandler(final float pTimerSeconds, final boolean pAutoReset, final ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mTriggered) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		if (mSecondsElapsed >= mTimerSeconds) {
			if (mAutoReset) {
				mSecondsElapsed = mTimerSeconds > 0 ? mSecondsElapsed % mTimerSeconds : 0;
			} else {
				mTriggered = true;
			}
			mCallback.onTimePassed(this);
		}
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mTriggered = false;
	}
}
