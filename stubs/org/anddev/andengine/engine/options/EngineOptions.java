// Stand-in for AndEngine (GLES1) that draws nothing: what the engine is built with; window and orientation come from the manifest here.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation {
		PORTRAIT
	}

	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}

	/** The sound manager is always there, so this changes nothing. */
	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}
}
