/*
 * A sprite that also stores an integer direction code, which ArrowsSprite sets when it creates the
 * arrow and reads on each ArrowsRun call to choose the way it moves.
 */
package com.alvonix.game.jelly.sprite;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Arrows extends Sprite {
	private int driction;

	
	
	public int getDriction() {
		return driction;
	}



	public void setDriction(int driction) {
		this.driction = driction;
	}



	public Arrows(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

}
