// Stand-in for AndEngine (GLES1) that draws nothing: the camera fills the whole render view, so view pixels map to camera units by the ratio of their sizes (done by the Engine).
package org.anddev.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
