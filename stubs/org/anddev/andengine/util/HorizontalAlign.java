// Stand-in for AndEngine (GLES1) that draws nothing: how lines of a Text line up.
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
