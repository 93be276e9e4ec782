// Stand-in for AndEngine (GLES1) that draws nothing: moves an entity along x.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Changes x only, keeping the entity's current y.
 */
public class MoveXModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public MoveXModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setPosition(mix(mFrom, mTo, pPercentage), pItem.getY());
	}

	@Override
	public MoveXModifier deepCopy() {
		return new MoveXModifier(mDuration, mFrom, mTo);
	}
}
