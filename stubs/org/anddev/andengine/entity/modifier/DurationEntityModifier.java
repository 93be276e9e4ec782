// Stand-in for AndEngine (GLES1) that draws nothing: a modifier running for a fixed time, setting values eased from start to end.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener,
			final IEaseFunction pEaseFunction) {
		super(pListener);
		mDuration = pDuration;
		mEaseFunction = pEaseFunction == null ? IEaseFunction.DEFAULT : pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float left = mDuration - mSecondsElapsed;
		final float used;
		if (pSecondsElapsed >= left) {
			used = Math.max(0, left);
			mSecondsElapsed = mDuration;
		} else {
			used = pSecondsElapsed;
			mSecondsElapsed += pSecondsElapsed;
		}
		onSetValue(pItem, isDone() ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return used;
	}

	@Override
	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	protected void onReset() {
		mSecondsElapsed = 0;
	}

	/** pPercentage: eased share done, exactly 0 at the start and 1 at the end. */
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected static float mix(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom * (1 - pPercentage) + pTo * pPercentage;
	}
}
