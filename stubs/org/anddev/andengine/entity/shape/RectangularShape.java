// Stand-in for AndEngine (GLES1) that draws nothing: an entity with a size, scaled and turned about its centre, that can be touched and can collide.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class RectangularShape extends Entity implements Scene.ITouchArea {
	protected float mWidth, mHeight;

	protected RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	@Override
	protected float getCenterX() {
		return mWidth / 2;
	}

	@Override
	protected float getCenterY() {
		return mHeight / 2;
	}

	/** Whether the scene point lies on this shape (edges included), through every parent's position, scale and rotation. */
	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	/** Whether the scene-space bounding boxes of the two shapes overlap. */
	public boolean collidesWith(final RectangularShape pOther) {
		final float[] a = getSceneBounds(), b = pOther.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	/** minX, minY, maxX, maxY of the four corners in scene coordinates. */
	private float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int corner = 0; corner < 4; corner++) {
			final float[] p = convertLocalToSceneCoordinates(corner % 2 * mWidth, corner / 2 * mHeight);
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}

	/** Not taken unless a subclass takes it. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
