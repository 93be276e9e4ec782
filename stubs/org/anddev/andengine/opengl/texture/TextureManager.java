// Stand-in for AndEngine (GLES1) that draws nothing: would hand textures to GL; with no GL there is nothing to load.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	public void loadTextures(final BitmapTextureAtlas... pTextures) {
	}
}
