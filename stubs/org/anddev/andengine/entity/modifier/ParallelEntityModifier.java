// Stand-in for AndEngine (GLES1) that draws nothing: runs modifiers together until all are finished.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Gives every modifier the full elapsed time on each update and reports the most time any of them
 * used; it is done once all are finished.
 */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		super(null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float used = 0;
		for (final IEntityModifier modifier : mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (final IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onReset() {
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}

	@Override
	public ParallelEntityModifier deepCopy() {
		final IEntityModifier[] copies = new IEntityModifier[mModifiers.length];
		for (int i = 0; i < copies.length; i++) {
			copies[i] = mModifiers[i].deepCopy();
		}
		return new ParallelEntityModifier(copies);
	}
}
