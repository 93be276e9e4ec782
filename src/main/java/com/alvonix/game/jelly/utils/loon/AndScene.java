package com.alvonix.game.jelly.utils.loon;

import org.anddev.andengine.entity.scene.Scene;

/**
 * A scene of FADE_LAYER content layers (children 0 to FADE_LAYER - 1) with the AndFadeLayer on top
 * of them as child FADE_LAYER. AndGameActivity sets its transparency when the menu key opens or
 * closes the menu of createMenu.
 */
public abstract class AndScene extends Scene implements IAndScene {
	public static final int FADE_LAYER = 3;

	public AndScene() {
		super(FADE_LAYER);
		attachChild(new AndFadeLayer());
	}
}
