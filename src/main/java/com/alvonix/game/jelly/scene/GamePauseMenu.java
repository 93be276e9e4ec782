/*
 * Shows a pause overlay with a full-screen sprite background, a pause panel and four sprite menu
 * items: resume, restart, back and store. A click starts a short pulse on the chosen item, which
 * scales it up and back down over 0.4 seconds. The button sound plays when the pulse starts, and
 * the matching message is posted to GameActivity's handler when it ends. Restart sets
 * GameActivity.GAMESTATUES and store sets Constant.GAME_Pause_To_Store before posting, so the
 * handler can read them.
 */
package com.alvonix.game.jelly.scene;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

public class GamePauseMenu extends MenuScene
		implements MenuScene.IOnMenuItemClickListener

{
	/**
	 * Item IDs run 0 to 3 in steps of one. onMenuItemClicked switches on the values returned by
	 * getID, so the four IDs must stay distinct.
	 */
	private static final int MENU_RESUME = 0;
	private static final int MENU_RESTART = MENU_RESUME + 1;
	private static final int MENU_BACK = MENU_RESTART + 1;
	private static final int MENU_STORE = MENU_BACK + 1;

	private Sprite mSpriteMenuPaused, mSpriteMenuPausedBG;

	/**
	 * initResource must run first, because initScene wraps mSpriteMenuPausedBG in the background
	 * and attaches mSpriteMenuPaused. Swapping the two calls would hand it null sprites.
	 */
	public GamePauseMenu()
	{
		initResource();
		initScene();
	}

	public void initResource()
	{
		// Sized to the whole screen, so the game behind the menu is covered.
		mSpriteMenuPausedBG = new Sprite(0, 0, Constant.SCREE_WIDTH, Constant.SCREE_HEIGHT,
				GameData.getInstance().mBlackRegion_BG);
		// No width or height is passed, so the sprite takes its size from the region. Its corner
		// sits at 0.8 grid widths across and one grid width down; a grid width of 100 gives (80,
		// 100).
		mSpriteMenuPaused = new Sprite(Constant.mGridWidth * 4.0f / 5.0f, Constant.mGridWidth,
				GameData.getInstance().mMenuRegion_Pause_BG);
	}

	public void initScene()
	{
		this.setBackgroundEnabled(true);
		SpriteBackground pausebg = new SpriteBackground(mSpriteMenuPausedBG);
		// Turning the colour fill off leaves the sprite as the only thing drawn behind the menu.
		pausebg.setColorEnabled(false);
		setBackground(pausebg);
		this.attachChild(mSpriteMenuPaused);
		// The ID given to each SpriteMenuItem is the value onMenuItemClicked later reads with
		// getID.
		this.addMenuItem(new SpriteMenuItem(MENU_RESUME,
				GameData.getInstance().mMenuRegion_Resume));
		this.addMenuItem(new SpriteMenuItem(MENU_RESTART,
				GameData.getInstance().mMenuRegion_Restart));
		this.addMenuItem(new SpriteMenuItem(MENU_BACK,
				GameData.getInstance().mMenuRegion_Back));
		this.addMenuItem(new SpriteMenuItem(MENU_STORE,
				GameData.getInstance().mMenuRegion_Store));

		// The scene handles its own item clicks.
		this.setOnMenuItemClickListener(this);
	}

	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			final IMenuItem pMenuItem, float pMenuItemLocalX,
			float pMenuItemLocalY)
	{
		// No case acts at once. Each one registers a 0.2 s grow plus a 0.2 s shrink, and the real
		// action runs only in onModifierFinished, after the 0.4 s pulse.
		switch (pMenuItem.getID())
		{
		case MENU_RESUME:

			pMenuItem.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							// Resume only posts GAMEPLAY_SCENE and leaves every game state value
							// as it is.
							GameActivity.getInstance().gameHandler
									.sendEmptyMessage(GameActivity.GAMEPLAY_SCENE);
						}
					}, new ScaleModifier(0.2f, 1f, 1.2f), new ScaleModifier(
							0.2f, 1.2f, 1f)));
			break;

		case MENU_RESTART:
			pMenuItem.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							// Set before the message is posted, so the value is already in place
							// when GAMEPLAY_SCENE is handled. Resume posts the same code without
							// setting it.
							GameActivity.GAMESTATUES = GameActivity.REPLAY_GAME;
							GameActivity.getInstance().gameHandler
									.sendEmptyMessage(GameActivity.GAMEPLAY_SCENE);
						}
					}, new ScaleModifier(0.2f, 1f, 1.2f), new ScaleModifier(
							0.2f, 1.2f, 1f)));
			break;

		case MENU_BACK:
			pMenuItem.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							// Back leaves through EXIT_GAME instead of returning to play.
							GameActivity.getInstance().gameHandler
									.sendEmptyMessage(GameActivity.EXIT_GAME);
						}
					}, new ScaleModifier(0.2f, 1f, 1.2f), new ScaleModifier(
							0.2f, 1.2f, 1f)));
			break;

		case MENU_STORE:
			pMenuItem.registerEntityModifier(new SequenceEntityModifier(
					new IEntityModifier.IEntityModifierListener()
					{
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							GameActivity.getInstance().mediaPlay.ButtonMusicPlay();
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem)
						{
							// Set before GAMESTORE is posted, for the same reason as GAMESTATUES
							// above.
							Constant.GAME_Pause_To_Store = true;
							GameActivity.getInstance().gameHandler
									.sendEmptyMessage(GameActivity.GAMESTORE);

						}
					}, new ScaleModifier(0.2f, 1f, 1.2f), new ScaleModifier(
							0.2f, 1.2f, 1f)));
			break;

		}
		// The click counts as handled for every ID. An ID outside the four cases does nothing but
		// is still consumed.
		return true;
	}
}
