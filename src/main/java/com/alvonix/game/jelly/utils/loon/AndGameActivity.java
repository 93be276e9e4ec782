/*
 * Base activity that registers itself with the shared AndEnviroment when created and turns the
 * menu key into a toggle for the current scene's menu. If the current scene is an AndScene, a menu
 * key-down does one of two things. If a child scene is open, it clears the fade layer and goes
 * back. Otherwise it asks the scene for a menu, sets the fade layer to the menu's transparency and
 * shows the menu. Any other key, and the menu key's key-up, goes to the parent handler.
 */
package com.alvonix.game.jelly.utils.loon;

import android.os.Bundle;
import android.view.KeyEvent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class AndGameActivity extends LayoutGameActivity {
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// 初始化应用
		AndEnviroment.getInstance().initContext(this);
	}

	/**
	 * 菜单处理
	 */
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {

		boolean result = false;

		Scene scene = AndEnviroment.getInstance().getScene();

		if (scene instanceof AndScene) {
			if (pKeyCode == KeyEvent.KEYCODE_MENU) {
				// 获取KEY事件
				if (pEvent.getAction() == KeyEvent.ACTION_DOWN) {
					// 如果已经创建子场景
					if (scene.hasChildScene()) {
						// 设置透明度
						((AndFadeLayer) scene
								.getChild(AndScene.FADE_LAYER))
								.setTransparency(0.0f);
						// 后退操作
						scene.back();

					} else {
						// 创建菜单场景
						AndMenuScene menu = (AndMenuScene) ((AndScene) scene)
								.createMenu();

						// 如果创建成功
						if (menu != null) {
							// 设置透明度
							((AndFadeLayer) scene
									.getChild(AndScene.FADE_LAYER))
									.setTransparency(menu.getTransparency());
							// 设置子场景
							scene.setChildScene(menu, false, true, true);
						}
					}
					
					// The key-down is consumed even when createMenu returned null, so the parent
					// handler never sees it.
					result = true;
				}
			}
		}

		if (!result)
			result = super.onKeyDown(pKeyCode, pEvent);

		return result;
	}
}
