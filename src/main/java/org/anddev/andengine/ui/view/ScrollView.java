/*
 * Defines a rectangle entity that also carries a camera reference, with position and size passed
 * to Rectangle.
 */
package org.anddev.andengine.ui.view;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.primitive.Rectangle;

public class ScrollView extends Rectangle {
	/**
	 * Stays null until assigned from outside, since the constructor does not set it.
	 */
	public Camera mCamera;

	public ScrollView(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
