/*
 * Detects arrow hits on jelly cells and maps grid cells to their collision rectangles. The
 * constructor builds the arrow, blast and jelly sprites on one scene and one shared GetSprite, and
 * hands the arrows and blast to the jelly sprite. collisionDetection is the per-check pass that
 * consumes hits, and getCollisionRect looks up the rectangle at a grid cell.
 */
package com.alvonix.game.jelly.effects;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.sprite.ArrowsSprite;
import com.alvonix.game.jelly.sprite.BlastSprite;
import com.alvonix.game.jelly.sprite.JellySprite;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GetSprite;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;

public class Collision {
		

		public int cycle_num = 0;
		public int JellyLayer = 1;
		public Scene MainScene;
		public JellySprite Jelly;
		public ArrowsSprite JellyAroows;
		public BlastSprite JellyBlast;
		public GetSprite getSprite = new GetSprite();

		
		public Collision(Scene m_scene) {
			MainScene = m_scene;
			JellyAroows = new ArrowsSprite(m_scene, getSprite);
			JellyBlast = new BlastSprite(m_scene, getSprite);
			Jelly = new JellySprite(m_scene, getSprite, JellyAroows, JellyBlast);
		}
		
		/**
		 * Tests every arrow against every rectangle in Jelly.ListRect. A rectangle's top-left
		 * pixel is truncated by the grid width to its cell (mx, my). A hit counts only when
		 * JELLY_STATUES for that cell is positive.
		 */
		public void collisionDetection() {
			for (int i = 0; i < JellyAroows.ArrowsList.size(); i++) {
				for (int j = 0; j < Jelly.ListRect.size(); j++) {
					int mx = (int) ((int) Jelly.ListRect.get(j).getX()/ Constant.mGridWidth);
					int my = (int) ((int) Jelly.ListRect.get(j).getY()/ Constant.mGridWidth);

					// 与箭头碰撞，静态果冻正常显示，动态果冻消除
					if (JellyAroows.ArrowsList.get(i).collidesWith(Jelly.ListRect.get(j))) {
						if (Jelly.JELLY_STATUES[mx][my] > 0) {
							// Only the first undeleted jelly that contains the rectangle's corner
							// is consumed. The break stops a single hit from deleting several
							// jellies.
							for (int z = 0; z < Jelly.JellyList.size(); z++) {
								if (!Jelly.JellyList.get(z).isDelete()) {
									if (Jelly.JellyList.get(z).contains(Jelly.ListRect.get(j).getX(),Jelly.ListRect.get(j).getY())) {
										// Sends the arrow off-screen with direction 4 so it cannot
										// collide again on later passes.
										JellyAroows.ArrowsList.get(i).setDriction(4);
										JellyAroows.ArrowsList.get(i).setPosition(-50, 0);
										
										Jelly.JellyList.get(z).setDelete(true);
										Jelly.StaticJellyAfter(mx, my);
										GameActivity.getInstance().mediaPlay.CollisionMusicPlay();
										break;
									}
								}
							}
						}
					}	
				}
			}

		}
		
		
		/**
		 * Turns grid cell (dx, dy) into a pixel origin. With a grid width of 80, dx = 2 gives 160,
		 * so Rect_X values strictly between 160 and 200 match. The last matching Rect_X/Rect_Y
		 * point wins, and the point stays (0, 0) if none matches.
		 */
		public Rectangle getCollisionRect(float dx, float dy) {
			Rectangle mRectangle = null;
			float dx_x = dx * Constant.mGridWidth;
			float dy_y = dy * Constant.mGridWidth;

			float x = 0;
			float y = 0;
			for (int i = 0; i < GetSprite.Rect_X.size(); i++) {
			
				if (GetSprite.Rect_X.get(i) > dx_x
						&& GetSprite.Rect_X.get(i) < dx_x
								+ (Constant.mGridWidth / 2.0F)) {

					if (GetSprite.Rect_Y.get(i) > dy_y
							&& GetSprite.Rect_Y.get(i) < dy_y
									+ (Constant.mGridWidth / 2.0F)) {

						x = GetSprite.Rect_X.get(i);
						y = GetSprite.Rect_Y.get(i);
					}

				}
			}
			// Returns the last rectangle in ListRect that contains the chosen point, or null when
			// none does.
			if (Jelly.ListRect!=null&&Jelly.ListRect.size()>0) {
				for (int r = 0; r < Jelly.ListRect.size(); r++) {
					Rectangle rect = Jelly.ListRect.get(r);
					if (rect != null && rect.contains(x, y)) {
						mRectangle = Jelly.ListRect.get(r);
					}
				}
			}
			
			return mRectangle;
		}

	}
