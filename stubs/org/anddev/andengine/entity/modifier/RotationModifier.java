// Stand-in for AndEngine (GLES1) that draws nothing: turns an entity about its centre (degrees).
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setRotation(mix(mFrom, mTo, pPercentage));
	}

	@Override
	public RotationModifier deepCopy() {
		return new RotationModifier(mDuration, mFrom, mTo);
	}
}
