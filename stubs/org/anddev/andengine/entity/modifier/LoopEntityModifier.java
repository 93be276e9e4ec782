// Stand-in for AndEngine (GLES1) that draws nothing: runs a modifier a number of times, or forever with count -1.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	/** Per-loop callbacks; the callers pass none, so none are made. */
	public interface ILoopEntityModifierListener {
	}

	private final int mLoopCount;
	private final IEntityModifier mModifier;
	private int mLoops;

	public LoopEntityModifier(final IEntityModifierListener pListener, final int pLoopCount,
			final ILoopEntityModifierListener pLoopListener, final IEntityModifier pModifier) {
		super(pListener);
		mLoopCount = pLoopCount;
		mModifier = pModifier;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (!isDone()) {
			final float step = mModifier.onUpdate(Math.max(0, pSecondsElapsed - used), pItem);
			used += step;
			if (!mModifier.isFinished()) {
				break;
			}
			mLoops++;
			if (!isDone()) {
				mModifier.reset();
				if (step <= 0) {
					break;
				}
			}
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		return mLoopCount != LOOP_CONTINUOUS && mLoops >= mLoopCount;
	}

	@Override
	protected void onReset() {
		mLoops = 0;
		mModifier.reset();
	}

	@Override
	public LoopEntityModifier deepCopy() {
		return new LoopEntityModifier(mListener, mLoopCount, null, mModifier.deepCopy());
	}
}
