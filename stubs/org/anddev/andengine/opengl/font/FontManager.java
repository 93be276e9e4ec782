// Stand-in for AndEngine (GLES1) that draws nothing: would render fonts' glyphs into their atlases; with no GL there is nothing to load.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFonts(final Font... pFonts) {
	}
}
