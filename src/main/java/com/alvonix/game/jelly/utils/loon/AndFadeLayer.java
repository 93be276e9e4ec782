package com.alvonix.game.jelly.utils.loon;

import com.alvonix.game.jelly.utils.Constant;

import org.anddev.andengine.entity.primitive.Rectangle;

/**
 * A black rectangle over the whole camera area; its alpha dims the scene below while a menu is
 * shown. Clear (0) at first.
 */
public class AndFadeLayer extends Rectangle {
	public AndFadeLayer() {
		super(0, 0, Constant.SCREE_WIDTH, Constant.SCREE_HEIGHT);
		setColor(0, 0, 0);
		setTransparency(0.0f);
	}

	/**
	 * 0 leaves the scene as it is, 1 covers it with black.
	 */
	public void setTransparency(float pTransparency) {
		setAlpha(pTransparency);
	}
}
