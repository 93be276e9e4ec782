// Stand-in for AndEngine (GLES1) that draws nothing: moves an entity along y.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Changes y only, keeping the entity's current x.
 */
public class MoveYModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public MoveYModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setPosition(pItem.getX(), mix(mFrom, mTo, pPercentage));
	}

	@Override
	public MoveYModifier deepCopy() {
		return new MoveYModifier(mDuration, mFrom, mTo);
	}
}
