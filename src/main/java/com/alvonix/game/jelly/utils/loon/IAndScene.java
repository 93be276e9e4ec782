/*
 * Contract for a game scene. It covers the create, start and end steps, touches on the whole scene
 * or on one area, fade timing, and swapping a layer by ID. It also supplies a menu, which the
 * menu-key handler allows to be null.
 */
package com.alvonix.game.jelly.utils.loon;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.input.touch.TouchEvent;

public interface IAndScene{
	public void createScene();
	public void startScene();
	public void endScene();
	
	public void manageSceneTouch(TouchEvent pTouchEvent);
	public void manageAreaTouch(Scene.ITouchArea pTouchArea);
	
	public MenuScene createMenu();
	
	public void setFadeDuration(float pDuration);
	public void setFadeDelay(float pDelay);
	
	public void replaceLayer(int pLayerID, IEntity pLayer);
}
