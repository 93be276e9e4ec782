/*
 * An animated jelly sprite that bobs up and down while the engine updates it. It also carries
 * movement values and a delete flag, which JellySprite sets to mark the sprite for later removal.
 */
package com.alvonix.game.jelly.sprite;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class Jelly extends AnimatedSprite {
	public float move_x;
	public float move_y=0;
	/**
	 * timer and pase_timer are static, so every Jelly shares the same wrap limit and update
	 * interval.
	 */
	public static float timer=180;
	public static float area=50;
	public boolean delete;
	
	public float timercont=-180;
	
	public static float pase_timer=10;
	public float pase_timercont=0;
	
	
	
	
	public float getMove_x() {
		return move_x;
	}



	public void setMove_x(float move_x) {
		this.move_x = move_x;
	}



	public float getMove_y() {
		return move_y;
	}



	public void setMove_y(float move_y) {
		this.move_y = move_y;
	}



	public boolean isDelete() {
		return delete;
	}



	public void setDelete(boolean delete) {
		this.delete = delete;
	}



	public Jelly(
			final float pX, 
			final float pY, 
			final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		// Each jelly gets a random starting phase, so jellies do not bob in step.
		timercont=MathUtils.random(-180, 180);
	}
	
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		float mY=this.getY(); 
		// The counter counts update calls, not seconds. With pase_timer at 10, y shifts once every
		// ten updates. Example: timercont 0 becomes 1, and sin(1)*1.5 ≈ 1.26 px is added to y.
		// Offsets build up on the current y, and timercont wraps from 180 back to -180.
		pase_timercont+=1;
		if(pase_timercont==pase_timer){
			pase_timercont=0;
			timercont+=1;
			if(timercont==timer){
				timercont=-timer;
			}
			float move_y=(float) Math.sin(timercont)*1.5f;
			mY+=move_y;
			this.setPosition(this.getX(), mY);
		}
		super.onManagedUpdate(pSecondsElapsed);
		
	}





}
