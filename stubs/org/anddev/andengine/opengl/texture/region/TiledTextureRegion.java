// Stand-in for AndEngine (GLES1) that draws nothing: a region cut into equal tiles, keeping which tile is shown (so sprites sharing it show the same tile; deepCopy gives a sprite its own).
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TiledTextureRegion extends TextureRegion {
	private final int mColumns, mRows;
	private int mCurrentTileIndex;

	/** getWidth/getHeight stay the whole image's; a tile is the image divided by columns and rows. */
	public TiledTextureRegion(final BitmapTextureAtlas pAtlas, final int pX, final int pY, final int pWidth,
			final int pHeight, final int pColumns, final int pRows) {
		super(pAtlas, pX, pY, pWidth, pHeight);
		mColumns = pColumns;
		mRows = pRows;
	}

	public int getTileWidth() {
		return mWidth / mColumns;
	}

	public int getTileHeight() {
		return mHeight / mRows;
	}

	public int getTileCount() {
		return mColumns * mRows;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pTileIndex) {
		mCurrentTileIndex = pTileIndex;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		final TiledTextureRegion copy = new TiledTextureRegion(mAtlas, mX, mY, mWidth, mHeight, mColumns, mRows);
		copy.mCurrentTileIndex = mCurrentTileIndex;
		return copy;
	}
}
