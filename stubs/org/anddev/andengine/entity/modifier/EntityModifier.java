// Stand-in for AndEngine (GLES1) that draws nothing: base of the entity modifiers; tells its listener of the start (first update) and of the finish (once).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	protected final IEntityModifierListener mListener;
	private boolean mStarted, mFinished;

	protected EntityModifier(final IEntityModifierListener pListener) {
		mListener = pListener;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		final float used = onManagedUpdate(Math.max(0, pSecondsElapsed), pItem);
		if (isDone()) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = mFinished = false;
		onReset();
	}

	/** Applies up to pSecondsElapsed to the item; returns the seconds used. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pItem);

	protected abstract boolean isDone();

	protected abstract void onReset();
}
