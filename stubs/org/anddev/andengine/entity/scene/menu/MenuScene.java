// Stand-in for AndEngine (GLES1) that draws nothing: a camera scene of menu items; a touch released on an item is a click.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {
	private static final float ITEM_SPACING = 1;

	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	/** Items take DOWN and MOVE; an UP is handed to the click listener, whose answer is the result. */
	public MenuScene() {
		setOnAreaTouchListener((pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY) -> {
			if (!pSceneTouchEvent.isActionUp()) {
				return pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove();
			}
			return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClicked(MenuScene.this,
					(IMenuItem) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		});
	}

	/** Attaches the item and registers it as a touch area. */
	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pListener) {
		mOnMenuItemClickListener = pListener;
	}

	/** Lays the items out top to bottom in a column centred in the camera, 1 unit apart. */
	public void buildAnimations() {
		float totalHeight = ITEM_SPACING * (mMenuItems.size() - 1);
		for (final IMenuItem item : mMenuItems) {
			totalHeight += item.getHeight();
		}
		float y = (mCamera.getHeight() - totalHeight) / 2;
		for (final IMenuItem item : mMenuItems) {
			item.setPosition((mCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight() + ITEM_SPACING;
		}
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}
}
