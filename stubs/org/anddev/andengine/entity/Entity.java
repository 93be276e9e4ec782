// Stand-in for AndEngine (GLES1) that draws nothing: a scene graph node with position, scale and rotation about its centre, alpha, children, modifiers and update handlers.
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Keeps the node's state in plain fields; both coordinate conversions walk the parent chain,
 * applying scale and then rotation about the centre at each level.
 */
public class Entity implements IEntity {
	private float mX, mY;
	private boolean mVisible = true;
	private float mAlpha = 1;
	private float mScaleX = 1, mScaleY = 1, mRotation;
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Entity() {
	}

	/**
	 * AndEngine's Entity also records this as the initial position that reset returns to; this
	 * stub keeps no such copy.
	 */
	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public float getAlpha() {
		return mAlpha;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	/** Colour only shows when drawn, so it is not kept. */
	public void setColor(final float pRed, final float pGreen, final float pBlue) {
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(final float pScale) {
		mScaleX = mScaleY = pScale;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	/** Centre of scaling and rotation in local coordinates: the origin here, the middle for shapes. */
	protected float getCenterX() {
		return 0;
	}

	protected float getCenterY() {
		return 0;
	}

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(final IEntity pParent) {
		mParent = pParent;
	}

	public void attachChild(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(final IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public IEntity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public void registerEntityModifier(final IEntityModifier pModifier) {
		mModifiers.add(pModifier);
	}

	public boolean unregisterEntityModifier(final IEntityModifier pModifier) {
		return mModifiers.remove(pModifier);
	}

	public void registerUpdateHandler(final IUpdateHandler pHandler) {
		mUpdateHandlers.add(pHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pHandler) {
		return mUpdateHandlers.remove(pHandler);
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Works on copies of the lists, so callbacks may add or remove entries; those removed this frame are skipped. */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for (final IEntityModifier modifier : mModifiers.toArray(new IEntityModifier[0])) {
			if (mModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mModifiers.remove(modifier);
				}
			}
		}
		for (final IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (final IEntity child : mChildren.toArray(new IEntity[0])) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/**
	 * AndEngine's reset also puts x and y back to the position given at construction; here the
	 * position stays where it is.
	 */
	public void reset() {
		mVisible = true;
		mAlpha = 1;
		mScaleX = mScaleY = 1;
		mRotation = 0;
		for (final IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
		for (final IEntity child : mChildren) {
			child.reset();
		}
	}

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float cx = getCenterX(), cy = getCenterY();
		float x = (pX - cx) * mScaleX, y = (pY - cy) * mScaleY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float rx = x * cos - y * sin;
			y = x * sin + y * cos;
			x = rx;
		}
		x += mX + cx;
		y += mY + cy;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalToSceneCoordinates(x, y);
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneToLocalCoordinates(pX, pY);
		final float cx = getCenterX(), cy = getCenterY();
		float x = p[0] - mX - cx, y = p[1] - mY - cy;
		if (mRotation != 0) {
			final double rad = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float rx = x * cos - y * sin;
			y = x * sin + y * cos;
			x = rx;
		}
		p[0] = cx + x / mScaleX;
		p[1] = cy + y / mScaleY;
		return p;
	}
}
