// Stand-in for AndEngine (GLES1) that draws nothing: a node of the scene graph.
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	float getAlpha();

	void setAlpha(float pAlpha);

	float getScaleX();

	float getScaleY();

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	IEntity getChild(int pIndex);

	int getChildCount();

	void registerEntityModifier(IEntityModifier pModifier);

	boolean unregisterEntityModifier(IEntityModifier pModifier);

	void registerUpdateHandler(IUpdateHandler pHandler);

	boolean unregisterUpdateHandler(IUpdateHandler pHandler);

	/** One frame: modifiers, then update handlers, then children. */
	void onUpdate(float pSecondsElapsed);

	/** Visible, opaque, unscaled and unrotated again; modifiers start over; children likewise. */
	void reset();

	/** The point in the coordinates of the topmost ancestor (the scene). */
	float[] convertLocalToSceneCoordinates(float pX, float pY);

	float[] convertSceneToLocalCoordinates(float pX, float pY);
}
