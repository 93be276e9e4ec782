package com.alvonix.game.jelly.utils.loon;

import org.anddev.andengine.entity.scene.menu.MenuScene;

/**
 * A menu opened over an AndScene; its transparency dims the scene below while it is shown.
 */
public abstract class AndMenuScene extends MenuScene implements IAndMenuScene {
	protected float mTransparency = 0.5f;

	public float getTransparency() {
		return mTransparency;
	}

	public void setTransparency(float pTransparency) {
		mTransparency = pTransparency;
	}
}
