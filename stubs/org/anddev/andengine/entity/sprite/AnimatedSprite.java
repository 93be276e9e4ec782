// Stand-in for AndEngine (GLES1) that draws nothing: a sprite stepping through the tiles of its tiled region (the current tile is kept in the region, as in AndEngine).
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private boolean mAnimationRunning, mLoop;
	private long mFrameDurationMs;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		this(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mTiledTextureRegion.getCurrentTileIndex();
	}

	/** Shows each tile for pFrameDurationEach ms from the first; without pLoop it stops on the last. */
	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		mFrameDurationMs = pFrameDurationEach;
		mLoop = pLoop;
		mAnimationSeconds = 0;
		mAnimationRunning = true;
		mTiledTextureRegion.setCurrentTileIndex(0);
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		mAnimationRunning = false;
		mTiledTextureRegion.setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning && mFrameDurationMs > 0) {
			mAnimationSeconds += pSecondsElapsed;
			final int tileCount = mTiledTextureRegion.getTileCount();
			int frame = (int) (mAnimationSeconds * 1000 / mFrameDurationMs);
			if (frame >= tileCount && !mLoop) {
				mAnimationRunning = false;
				frame = tileCount - 1;
			}
			mTiledTextureRegion.setCurrentTileIndex(frame % tileCount);
		}
	}

	@Override
	public void reset() {
		super.reset();
		mAnimationRunning = false;
		mTiledTextureRegion.setCurrentTileIndex(0);
	}
}
