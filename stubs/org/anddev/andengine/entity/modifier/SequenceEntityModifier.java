// Stand-in for AndEngine (GLES1) that draws nothing: runs modifiers one after another; time left over by one goes to the next.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Keeps the index of the running modifier and hands each one the seconds the earlier ones left
 * unused, so one update can finish several.
 */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this(null, pModifiers);
	}

	public SequenceEntityModifier(final IEntityModifierListener pListener, final IEntityModifier... pModifiers) {
		super(pListener);
		mModifiers = pModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		while (mIndex < mModifiers.length) {
			used += mModifiers[mIndex].onUpdate(Math.max(0, pSecondsElapsed - used), pItem);
			if (!mModifiers[mIndex].isFinished()) {
				break;
			}
			mIndex++;
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		return mIndex >= mModifiers.length;
	}

	@Override
	protected void onReset() {
		mIndex = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public SequenceEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[mModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mModifiers[i].deepCopy();
		}
		return new SequenceEntityModifier(mListener, copies);
	}
}
