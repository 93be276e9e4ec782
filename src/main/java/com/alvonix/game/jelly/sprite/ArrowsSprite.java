/*
 * Spawns four arrows around a grid cell and steps each one along the direction stored on it.
 * Arrows are kept in ArrowsList and are also attached to the scene child at index JellyLayer, so
 * every removal path detaches an arrow before dropping it from the list. TimerFourDirectionDrop
 * spawns the arrows. ArrowsRun moves them on each call. CrossBorderArrows drops arrows that have
 * passed the screen edges, AllLeft reports whether none are still inside, and CleanArrows removes
 * all of them.
 */
package com.alvonix.game.jelly.sprite;

import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;
import com.alvonix.game.jelly.utils.GetSprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.Scene;

public class ArrowsSprite {
	public Scene MainScene;
	public ArrayList<Arrows> ArrowsList = new ArrayList<Arrows>();
	public GetSprite getSprite;
	public int BOMB_NUM;
	private float WaterWidth = Constant.mGridWidth;
	public int JellyLayer = 1;
	float center;
	float ArrowsSpeed;

	public ArrowsSprite(Scene scene, GetSprite getSprite) {
		this.MainScene = scene;
		this.getSprite = getSprite;
		// center is the width of the up-arrow region. It is used to offset spawn points so arrows
		// sit centred in the cell, and half of it is the step per ArrowsRun call: a width of 20
		// gives a step of 10 px.
		center = GameData.getInstance().UpDropRegion.getWidth();
		ArrowsSpeed = center / 2;
	}

	/**
	 * 集合箭头
	 * @param x
	 * @param y
	 */
	public void BlastArrows( float x,  float y) {
		BOMB_NUM++;
		// Codes 0–3 move up, right, down and left. With WaterWidth 60, center 20 and the cell at
		// (0,0), the four arrows start at (20,30), (10,20), (20,10) and (30,20).
		for (int i = 0; i < 4; i++) {
			Arrows mBlastDropSprite;
			switch (i) {
			case 0:
				mBlastDropSprite = getSprite.getArrows(
						x + (WaterWidth - center) / 2,
						y + WaterWidth / 2, GameData.getInstance().UpDropRegion);
				mBlastDropSprite.setDriction(0);
				ArrowsList.add(mBlastDropSprite);
				MainScene.getChild(JellyLayer).attachChild(mBlastDropSprite);
				break;
			case 1:
				mBlastDropSprite = getSprite.getArrows(
						x + WaterWidth / 2 - center, y + (WaterWidth - center)
								/ 2, GameData.getInstance().RightDropRegion);
				mBlastDropSprite.setDriction(1);
				ArrowsList.add(mBlastDropSprite);
				MainScene.getChild(JellyLayer).attachChild(mBlastDropSprite);
				break;
			case 2:
				mBlastDropSprite = getSprite.getArrows(
						x + (WaterWidth - center) / 2,
						y + WaterWidth / 2 - center,
						GameData.getInstance().DownDropRegion);
				mBlastDropSprite.setDriction(2);
				ArrowsList.add(mBlastDropSprite);
				MainScene.getChild(JellyLayer).attachChild(mBlastDropSprite);

				break;
			case 3:
				mBlastDropSprite = getSprite.getArrows(
						x + WaterWidth / 2, y + (WaterWidth - center) / 2,
						GameData.getInstance().LeftDropRegion);
				mBlastDropSprite.setDriction(3);
				ArrowsList.add(mBlastDropSprite);
				MainScene.getChild(JellyLayer).attachChild(mBlastDropSprite);
				break;

			}
		}
	}
	/**
	 * 箭头跑
	 */
	public void ArrowsRun() {
		// size() is re-read on every pass, and i is stepped back after a removal, so the arrow
		// that shifts into slot i is not skipped.
		for (int i = 0; i < this.ArrowsList.size(); i++) {
			switch (ArrowsList.get(i).getDriction()) {
			case 0:
				this.ArrowsList.get(i).setPosition(ArrowsList.get(i).getX(),
						ArrowsList.get(i).getY()-ArrowsSpeed);
				break;
			case 1:
				this.ArrowsList.get(i).setPosition(ArrowsList.get(i).getX() +ArrowsSpeed,
						ArrowsList.get(i).getY());
				
				break;
			case 2:
				this.ArrowsList.get(i).setPosition(ArrowsList.get(i).getX(),
						ArrowsList.get(i).getY() + ArrowsSpeed);
				break;
			case 3:
				this.ArrowsList.get(i).setPosition(ArrowsList.get(i).getX()-ArrowsSpeed ,
						ArrowsList.get(i).getY());
				break;
			// Code 4 takes the arrow out of the game: it is detached from the layer and removed
			// from the list. BlastArrows itself only assigns codes 0–3.
			case 4:
				MainScene.getChild(JellyLayer).detachChild(ArrowsList.get(i));
				ArrowsList.remove(ArrowsList.get(i));
				ArrowsList.trimToSize();
				i--;
				break;
			}
		}
	}
	
	/**
	 * Spawns the four arrows and then sets the shared Constant.Bomb_To_Arrows flag. JellySprite
	 * calls this when a jelly at stage 4 bursts.
	 */
	public void TimerFourDirectionDrop(float x,float y) {
		BlastArrows(x,y);
		Constant.Bomb_To_Arrows=true;
	}
	/**
	 * 是否删除集合
	 * @return
	 */
	public boolean AllLeft(){
		// A null list is treated like an empty one: both return true.
		if(ArrowsList!=null){
			for(int i = 0, ArrowsListSize = ArrowsList.size(); i < ArrowsListSize; i++){
				Arrows GetArrows = ArrowsList.get(i);
		         // An arrow counts as on screen while both coordinates lie strictly inside their
		         // ranges. So this returns true once every arrow is off one axis or the other, and
		         // an empty list gives true.
		         if(GetArrows.getX()<Constant.SCREE_WIDTH&&GetArrows.getX()>0&&
		        		 GetArrows.getY()<Constant.SCREE_HEIGHT&&GetArrows.getY()>0)
		        	 return false;
		    }
	     return true;
		}
		return true;
	}
	
	/**
	 * 删除集合中越界的对象
	 */
	public void CrossBorderArrows(){
		// Removes only arrows strictly beyond 0 or the screen size. An arrow lying exactly on an
		// edge stays in the list, although AllLeft already counts it as off screen.
		for(int i=0;i<ArrowsList.size();i++){
			if(ArrowsList.get(i).getX()>Constant.SCREE_WIDTH || 
			   ArrowsList.get(i).getX()<0 ||
			   ArrowsList.get(i).getY()>Constant.SCREE_HEIGHT ||
			   ArrowsList.get(i).getY()<0){
				this.MainScene.getChild(JellyLayer).detachChild(ArrowsList.get(i));
				ArrowsList.remove(i);
				ArrowsList.trimToSize();
				i--;
			}
		}
	}
	/**
	 * 清空集合
	 */
	public void CleanArrows() {
		// Every arrow is detached first, so none stays drawn after the list is emptied.
		for(int i=0;i<ArrowsList.size();i++){
			this.MainScene.getChild(JellyLayer).detachChild(ArrowsList.get(i));
		}
		ArrowsList.clear();
		ArrowsList.trimToSize();
	}
	

}
