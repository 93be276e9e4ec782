// Stand-in for AndEngine (GLES1) that draws nothing: the visible area in scene units (it never moves here), with an optional HUD.
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.engine.camera.hud.HUD;

public class Camera {
	private final float mWidth, mHeight;
	private HUD mHUD;

	/** The camera's position (pX, pY) plays no part: callers keep it at 0,0. */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(final HUD pHUD) {
		mHUD = pHUD;
		if (pHUD != null) {
			pHUD.setCamera(this);
		}
	}
}
