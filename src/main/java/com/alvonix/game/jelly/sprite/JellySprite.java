/*
 * Holds the jelly board: a 5×7 status grid, the jelly sprites in JellyList and the collision
 * rectangles in ListRect, all on scene child JellyLayer. A level is read from SqliteData's
 * parallel position and value lists. RandomDrop fills the grid, and RandomLocationDrop flies the
 * sprites in from a screen corner or the centre. A hit moves a cell's stage 1→2→3→4→0. The step to
 * 0 spawns arrows through ArrowsSprite and an explosion through BlastSprite. Removal takes two
 * steps: sprites are first flagged with setDelete(true), then deleteCollisionJelly detaches the
 * flagged ones.
 */
package com.alvonix.game.jelly.sprite;

import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;
import com.alvonix.game.jelly.utils.GetSprite;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public class JellySprite {
	private Scene MainScene;
	public JellySprite(Scene scene,GetSprite getSprite,ArrowsSprite arrowsSprite,BlastSprite blastSprite){
		this.MainScene=scene;
		this.getSprite=getSprite;
		this.arrowsSprite=arrowsSprite;
		this.blastSprite = blastSprite;
		// These fields hold the SqliteData list objects themselves, so entries added there later
		// are seen here.
		WaterPositionX = SqliteData.List_Position_X;
		WaterPositionY = SqliteData.List_Position_Y;
	}
	private List<Integer> WaterPositionX;
	private List<Integer> WaterPositionY;
	public GetSprite getSprite;
	public ArrowsSprite arrowsSprite;
	public BlastSprite blastSprite;
	/**
	 * Indexed [x][y], so 5 columns by 7 rows. 0 means empty and 1–4 is a jelly's stage. A position
	 * outside that range throws ArrayIndexOutOfBoundsException.
	 */
	public int JELLY_STATUES[][]=new int[5][7];
	public ArrayList<Jelly> JellyList = new ArrayList<Jelly>();
	public ArrayList<Integer> intx = new ArrayList<Integer>();
	public ArrayList<Integer> inty = new ArrayList<Integer>();
	public ArrayList<Rectangle> ListRect = new ArrayList<Rectangle>();
	private float WaterWidth = Constant.mGridWidth;
	private int JellyLayer = 1;
	//慢慢下落的位置store in array
	public void RandomDrop(){
		for (int i = 0; i < SqliteData.List_Position_Value.size(); i++){
			// The position and value lists are parallel by index. If a position is repeated, the
			// last value wins.
			JELLY_STATUES[WaterPositionX.get(i)][WaterPositionY.get(i)]=SqliteData.List_Position_Value.get(i);
		}
	}
	//根据随机位置画出状态
	public void RandomLocationDrop(){
		// Value v in 1–4 draws with getJellyRegion(v-1), and any other value draws nothing. Cell
		// (x,y) maps to pixel (WaterWidth·x, WaterWidth·y).
		int dropSize = SqliteData.List_Position_Value.size();
		for (int i = 0; i < dropSize; i++) {
			switch (SqliteData.List_Position_Value.get(i)) {
			case 1:
				initDrawDrop(WaterWidth * WaterPositionX.get(i), WaterPositionY
						.get(i)
						* WaterWidth, getJellyRegion(0));
				break;
			case 2:
				initDrawDrop(WaterWidth * WaterPositionX.get(i), WaterPositionY
						.get(i)
						* WaterWidth, getJellyRegion(1));
				break;
			case 3:
				initDrawDrop(WaterWidth * WaterPositionX.get(i), WaterPositionY
						.get(i)
						* WaterWidth, getJellyRegion(2));
				break;
			case 4:
				initDrawDrop(WaterWidth * WaterPositionX.get(i), WaterPositionY
						.get(i)
						* WaterWidth, getJellyRegion(3));
				break;
			}
		}
		
	}
	public TiledTextureRegion getJellyRegion(int num){
		// num 0–3 picks one of four region sets, and a random 0–3 picks a variant within that set.
		// Any other num returns null. deepCopy gives each sprite its own region to animate.
		int randomRegion=new Random().nextInt(4);
		TiledTextureRegion tiledRegion=null;
		switch (num) {
		case 0:
			if(randomRegion==0){
				tiledRegion=GameData.getInstance().mDropRegionFour1.deepCopy();
			}else 
				if(randomRegion==1){
					tiledRegion=GameData.getInstance().mDropRegionFour2.deepCopy();
			}else 
				if(randomRegion==2){
					tiledRegion=GameData.getInstance().mDropRegionFour3.deepCopy();
			}else 
				if(randomRegion==3){
					tiledRegion=GameData.getInstance().mDropRegionFour4.deepCopy();
			}
			break;
		case 1:
			if(randomRegion==0){
				tiledRegion=GameData.getInstance().mDropRegionThree1.deepCopy();
			}else 
				if(randomRegion==1){
					tiledRegion=GameData.getInstance().mDropRegionThree2.deepCopy();
			}else 
				if(randomRegion==2){
					tiledRegion=GameData.getInstance().mDropRegionThree3.deepCopy();
			}else 
				if(randomRegion==3){
					tiledRegion=GameData.getInstance().mDropRegionThree4.deepCopy();
			}
			break;
		case 2:
			if(randomRegion==0){
				tiledRegion=GameData.getInstance().mDropRegionTwo1.deepCopy();
			}else 
				if(randomRegion==1){
					tiledRegion=GameData.getInstance().mDropRegionTwo2.deepCopy();
			}else 
				if(randomRegion==2){
					tiledRegion=GameData.getInstance().mDropRegionTwo3.deepCopy();
			}else 
				if(randomRegion==3){
					tiledRegion=GameData.getInstance().mDropRegionTwo4.deepCopy();
			}
			break;
		case 3:
			if(randomRegion==0){
				tiledRegion=GameData.getInstance().mDropRegionOne1.deepCopy();
			}else 
				if(randomRegion==1){
					tiledRegion=GameData.getInstance().mDropRegionOne2.deepCopy();
			}else 
				if(randomRegion==2){
					tiledRegion=GameData.getInstance().mDropRegionOne3.deepCopy();
			}else 
				if(randomRegion==3){
					tiledRegion=GameData.getInstance().mDropRegionOne4.deepCopy();
			}
			break;
		}
		return tiledRegion;
	}
	/**
	 * 画抗屏幕下落的Drop(根据点划)
	 * 
	 * @param tX
	 * @param tY
	 * @param mTextureRegion
	 */
	public void DrawDrop(float tX, float tY, TiledTextureRegion mTextureRegion) {
		// The sprite is placed at exactly (tX, tY), without the centring offset w that
		// initDrawDrop adds.
		Constant.Bomb_To_Arrows=true;
		Jelly mDropSprite;
		mDropSprite = getSprite.getASprite(tX, tY, mTextureRegion);
		mDropSprite.setDelete(false);
		JellyList.add(mDropSprite);
		mDropSprite.animate(randomFrameDuration(), true);
		MainScene.getChild(JellyLayer).attachChild(mDropSprite);

	}
	
	/**
	 * One listener is shared by every fly-in. INIT_DROP_OK turns false when any move starts and
	 * true when any move finishes, so it is true again once the first of several moves ends.
	 */
	IEntityModifier.IEntityModifierListener movingListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			Constant.INIT_DROP_OK = false;
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			Constant.INIT_DROP_OK = true;
		}
	};
	public void initDrawDrop(float tX, float tY,
			TiledTextureRegion mTextureRegion) {
		// Centres the sprite in its cell using the region height on both axes. Example: cell 60
		// and height 40 give w=10, so the target is (tX+10, tY+10).
		float w = (WaterWidth - mTextureRegion.getHeight()) / 2;
		Jelly mDropSprite;
		// The sprite is created off screen, and the MoveModifier puts it at its start point. The
		// collision rectangle sits at the cell corner at once.
		mDropSprite = getSprite.getASprite(-100 , -100, mTextureRegion);
		mDropSprite.setDelete(false);
		Rectangle mRect = getSprite.collisionRect(tX, tY);
		mDropSprite.animate(randomFrameDuration(), true);
		// Start points are the screen centre, bottom-right, bottom-left, top-right or top-left.
		// Each move lasts DropToPosition seconds and ends at the centred cell position.
		switch (new Random().nextInt(5)) {
		case 0:
			mDropSprite.registerEntityModifier(new MoveModifier(DropToPosition,(Constant.SCREE_WIDTH - mDropSprite.getWidth()) / 2,tX + w,
					(Constant.SCREE_HEIGHT - mDropSprite.getHeight()) / 2,
					tY + w, movingListener));
			break;
		case 1:
			mDropSprite.registerEntityModifier(new MoveModifier(DropToPosition,Constant.SCREE_WIDTH,tX + w,
					Constant.SCREE_HEIGHT,tY + w, movingListener));
			break;
		case 2:
			mDropSprite.registerEntityModifier(new MoveModifier(DropToPosition,0,tX + w,
					Constant.SCREE_HEIGHT, tY + w, movingListener));
			break;
		case 3:
			mDropSprite.registerEntityModifier(new MoveModifier(DropToPosition,Constant.SCREE_WIDTH,tX + w,
					0, tY + w, movingListener));
			break;
		case 4:
			mDropSprite.registerEntityModifier(new MoveModifier(DropToPosition,0,tX + w, 0,
					tY + w, movingListener));
			break;
		}
		MainScene.getChild(JellyLayer).attachChild(mDropSprite);

		MainScene.getChild(JellyLayer).attachChild(mRect);
		JellyList.add(mDropSprite);
		ListRect.add(mRect);
	}
	/**
	 * 改变滴落的动画速度
	 * @return
	 */
	public int randomFrameDuration() {
		int r = new Random().nextInt(10);
		// Returns 150 to 168 ms in steps of 2. For example, r=3 gives 156.
		return r * 2 + 150;
	}
	/**
	 * Read each time initDrawDrop builds a MoveModifier, so a change affects only later fly-ins.
	 */
	public float DropToPosition=1;
	
	/**
	 * 根据存在数组中JELLY状态重画水滴
	 * @param tX
	 * @param tY
	 */
	public void RedrawDrop(int tX,int tY){
		// Draws a sprite for the cell's current stage and leaves the grid as it is. Stage 0 draws
		// nothing.
		switch (JELLY_STATUES[tX][tY]) {
		case 1:
			DrawDrop(tX  * WaterWidth, tY * WaterWidth,
					getJellyRegion(0));
			break;
		case 2:
			DrawDrop(tX  * WaterWidth, tY * WaterWidth,
					getJellyRegion(1));
			break;
		case 3:
			DrawDrop(tX * WaterWidth, tY * WaterWidth,
					getJellyRegion(2));
			break;
		case 4:
			DrawDrop(tX * WaterWidth, tY * WaterWidth,
					getJellyRegion(3));
			break;
		}
	}
	
	/**
	 * 改变JELLY的状态序列号
	 * @param STMP_TILE_X
	 * @param STMP_TILE_Y
	 */
	public void UpdateDropStatic(int STMP_TILE_X,int STMP_TILE_Y){
		// Changes only the grid for stages 1–3, with no sprite drawn. Stage 4 clears the cell and
		// fires arrows and an explosion at the cell's top-left pixel.
		switch (JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y]) {
		case 1:
			JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y]=2;
			break;
		case 2:
			JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y]=3;
			break;
		case 3:
			JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y]=4;
			break;
		case 4:
			JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y]=0;
			arrowsSprite.TimerFourDirectionDrop(Constant.mGridWidth*STMP_TILE_X,Constant.mGridWidth*STMP_TILE_Y);
			blastSprite.JellyBomb(Constant.mGridWidth*STMP_TILE_X, Constant.mGridWidth*STMP_TILE_Y);
			break;
		}
	}
	/**
	 * 改变JELLY的状态序列号
	 * @param STMP_TILE_X
	 * @param STMP_TILE_Y
	 */
	public void StaticJellyAfter(int STMP_TILE_X,int STMP_TILE_Y){
		
			// Same stage steps as UpdateDropStatic, but stages 2–4 also draw a new sprite. It does
			// not remove the cell's previous sprite.
			if (JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y] == 1) {
				JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y] =2;
				DrawDrop(Constant.mGridWidth*STMP_TILE_X, Constant.mGridWidth*STMP_TILE_Y,getJellyRegion(1));
				
			} else if (JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y] == 2) {
				JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y] =3;
				DrawDrop(Constant.mGridWidth*STMP_TILE_X, Constant.mGridWidth*STMP_TILE_Y,getJellyRegion(2));
				
			} else if (JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y] == 3) {
				JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y] =4;
				DrawDrop(Constant.mGridWidth*STMP_TILE_X, Constant.mGridWidth*STMP_TILE_Y,getJellyRegion(3));
				
			}else if (JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y] == 4) {
				JELLY_STATUES[STMP_TILE_X][STMP_TILE_Y] =0;
				arrowsSprite.TimerFourDirectionDrop(Constant.mGridWidth*STMP_TILE_X,Constant.mGridWidth*STMP_TILE_Y);
				blastSprite.JellyBomb(Constant.mGridWidth*STMP_TILE_X, Constant.mGridWidth*STMP_TILE_Y);
				
			}
	}
	/**
	 * 箭头 发射，碰撞到，水滴下落
	 * @param tX
	 * @param tY
	 */
	public void EliminationDrop(int tX, int tY) {
		// Flags any jelly whose top-left lies strictly within 10 px of the centred spot in the
		// cell. Example: cell (1,2), grid 60, height 40 gives an expected spot of (70,130), so x
		// must be in (60,80) and y in (120,140).
		for (int i = 0; i < JellyList.size(); i++) {
			if (JellyList.get(i).getX() < Constant.mGridWidth * tX+(Constant.mGridWidth-JellyList.get(i).getHeight())/2+10&&
					JellyList.get(i).getX() > Constant.mGridWidth * tX+(Constant.mGridWidth-JellyList.get(i).getHeight())/2-10&&
					JellyList.get(i).getY() < Constant.mGridWidth * tY+(Constant.mGridWidth-JellyList.get(i).getHeight())/2+10&&
					JellyList.get(i).getY() > Constant.mGridWidth * tY+(Constant.mGridWidth-JellyList.get(i).getHeight())/2-10
					) {
				JellyList.get(i).setDelete(true);
			}
		}
	}
	
	/**
	 * 碰撞删除
	 */
	public void deleteCollisionJelly(){
		// Detaches flagged jellies. i is stepped back after each removal so the next jelly is not
		// skipped.
		for (int i = 0; i < JellyList.size(); i++) {
			if (JellyList.get(i).isDelete()) {
				MainScene.getChild(JellyLayer).detachChild(JellyList.get(i));
				JellyList.remove(JellyList.get(i));
				JellyList.trimToSize();
				i--;
			}
		}
	}
	
	/**设置要删除的水滴
	 * @param tX
	 * @param tY
	 * 
	 */
	public Jelly setJellyToDelete(int tX, int tY) {
		Jelly jelly=null;
		// The probe point lies 15 px inside the cell's top-left corner. Every jelly containing it
		// is flagged, and the last match is returned, or null if none.
		float dx = Constant.mGridWidth * tX+15;
		float dy = Constant.mGridWidth * tY+15;
		for (int i = 0; i < JellyList.size(); i++) {
			if (JellyList.get(i).contains(dx, dy)){
				jelly=JellyList.get(i);
				JellyList.get(i).setDelete(true);
			}
		}
	return jelly;
	}
	
	
	public boolean isClean() {
		// Looks only at JellyList, not at ListRect or the status grid.
		if (JellyList == null || JellyList.size() <= 0) {
			return true;
		} else {
			return false;
		}
	}

	public void CleanJelly() {
		// Zeroes only the cells named in the position lists, then detaches all sprites and
		// rectangles and clears every list.
		for(int i=0;i<WaterPositionX.size();i++){
			if(JELLY_STATUES[WaterPositionX.get(i)][WaterPositionY.get(i)] != 0){
				JELLY_STATUES[WaterPositionX.get(i)][WaterPositionY.get(i)] = 0;
			}
		}
		for (int i = 0; i < JellyList.size(); i++) {
			MainScene.getChild(JellyLayer).detachChild(JellyList.get(i));
		}
		JellyList.clear();
		JellyList.trimToSize();
		for (int i = 0; i < ListRect.size(); i++) {
			MainScene.getChild(JellyLayer).detachChild(ListRect.get(i));
		}
		ListRect.clear();
		ListRect.trimToSize();
		intx.clear();
		inty.clear();
	}
}
