// Stand-in for AndEngine (GLES1) that draws nothing: a scene laid out in camera coordinates (the camera never moves here, so its touches are the scene's).
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
	}

	public void setCamera(final Camera pCamera) {
		mCamera = pCamera;
	}
}
