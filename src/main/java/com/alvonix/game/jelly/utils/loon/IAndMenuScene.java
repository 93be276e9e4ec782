/*
 * Contract for a menu scene: building and closing it, handling a clicked item by ID, and a
 * transparency value.
 */
package com.alvonix.game.jelly.utils.loon;

public interface IAndMenuScene {
	public void createMenuScene();

	public void closeMenuScene();

	public boolean manageMenuItemClicked(int pMenuID);

	public float getTransparency();

	public void setTransparency(float pTransparency);
}
