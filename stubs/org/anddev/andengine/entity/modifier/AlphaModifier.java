// Stand-in for AndEngine (GLES1) that draws nothing: fades an entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

/**
 * Sets the entity's alpha, eased from the first value to the second.
 */
public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, null, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setAlpha(mix(mFrom, mTo, pPercentage));
	}

	@Override
	public AlphaModifier deepCopy() {
		return new AlphaModifier(mDuration, mFrom, mTo);
	}
}
