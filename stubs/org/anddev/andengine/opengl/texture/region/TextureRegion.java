// Stand-in for AndEngine (GLES1) that draws nothing: a rectangle of an atlas holding one image.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureRegion {
	protected final BitmapTextureAtlas mAtlas;
	protected final int mX, mY, mWidth, mHeight;

	public TextureRegion(final BitmapTextureAtlas pAtlas, final int pX, final int pY, final int pWidth,
			final int pHeight) {
		mAtlas = pAtlas;
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mAtlas, mX, mY, mWidth, mHeight);
	}
}
