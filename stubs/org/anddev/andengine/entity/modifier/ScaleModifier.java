// Stand-in for AndEngine (GLES1) that draws nothing: scales an entity about its centre.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setScale(mix(mFrom, mTo, pPercentage));
	}

	@Override
	public ScaleModifier deepCopy() {
		return new ScaleModifier(mDuration, mFrom, mTo);
	}
}
