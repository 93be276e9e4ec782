/*
 * Creates game entities placed inside grid cells, and records the position of every collision
 * rectangle it makes in two static lists shared by all instances.
 */
package com.alvonix.game.jelly.utils;

import com.alvonix.game.jelly.sprite.Arrows;
import com.alvonix.game.jelly.sprite.Jelly;

import java.util.ArrayList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GetSprite{
	/**Rect position*/
	public static ArrayList<Float> Rect_X = new ArrayList<Float>();
	public static ArrayList<Float> Rect_Y = new ArrayList<Float>();
	/**Sprite*/
	public Jelly getASprite(float x,float y,TiledTextureRegion tRegion){		
		// The offset centres a tile in its cell, using the region height for both axes: a cell of
		// 96 and a tile of 64 give 16.
		float position = (Constant.mGridWidth - tRegion.getHeight())/ 2;

		return new Jelly(x+position,y+position,tRegion);
	}
	
	public Sprite getSprite(float x,float y,TextureRegion mRegion){		
		return new Sprite(x,y,mRegion);
	}	
	
	public Arrows getArrows(float x,float y,TextureRegion mRegion){	
		return new Arrows(x,y,mRegion);
	}	
	/**Rect*/
	public Rectangle collisionRect(float x , float y){
		// A one-pixel invisible marker at the cell centre: a cell of 96 puts it at x + 47.5.
		// Rect_X and Rect_Y gain one entry per call, and nothing here clears them.
		Rectangle  rect = new Rectangle(0,0,1,1);
		rect.setAlpha(0);	
		float position = (Constant.mGridWidth - rect.getWidth()) * 0.5f;
    	Rect_X.add(x+position);
    	Rect_Y.add(y+position);
		rect.setPosition(x+position , y+position);	
		return rect;
	}
}
