// Stand-in for AndEngine (GLES1) that draws nothing: moves an entity from one point to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

/**
 * Sets both coordinates on each update by mixing start and end with the eased share done; the
 * public constructors pass null for whichever of listener or ease they lack.
 */
public class MoveModifier extends DurationEntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final IEntityModifierListener pListener) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pListener, null);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, pEaseFunction);
	}

	private MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY,
			final float pToY, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pListener, pEaseFunction);
		mFromX = pFromX;
		mToX = pToX;
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setPosition(mix(mFromX, mToX, pPercentage), mix(mFromY, mToY, pPercentage));
	}

	@Override
	public MoveModifier deepCopy() {
		return new MoveModifier(mDuration, mFromX, mToX, mFromY, mToY, mListener, mEaseFunction);
	}
}
