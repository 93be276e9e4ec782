// Stand-in for AndEngine (GLES1) that draws nothing: waits, changing nothing.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}

	@Override
	public DelayModifier deepCopy() {
		return new DelayModifier(mDuration);
	}
}
