// Stand-in for AndEngine (GLES1) that draws nothing: a ScrollDetector measuring on the render surface; touches here are always surface positions in camera units, so a scene moved by the scroll does not feed back.
package org.anddev.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pListener) {
		super(pListener);
	}
}
