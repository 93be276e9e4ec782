// Stand-in for AndEngine (GLES1) that draws nothing: a scene background showing a sprite over a colour fill.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		mSprite = pSprite;
	}

	public Sprite getSprite() {
		return mSprite;
	}

	/** Whether a colour fill is drawn under the sprite; nothing is drawn here. */
	public void setColorEnabled(final boolean pColorEnabled) {
	}
}
