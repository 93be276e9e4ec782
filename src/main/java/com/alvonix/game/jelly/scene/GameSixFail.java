/*
 * Shows a full-screen dialog with a looping animated sprite and YES and NO buttons. Only the
 * release of a touch on either button does anything. It starts the same 0.4 s pulse used by the
 * menus and plays the button sound at its start. When the pulse ends, YES posts GAMETIP_SCENE, and
 * NO posts GAMEFAIL_SCENE and sets Constant.GameFailTime to 0.
 */
package com.alvonix.game.jelly.scene;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.utils.Constant;
import com.alvonix.game.jelly.utils.GameData;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.modifier.IModifier;

public class GameSixFail extends CameraScene implements Scene.IOnAreaTouchListener
{
	/**
	 * These are static, so they are reachable without the instance, and each new GameSixFail
	 * replaces them.
	 */
	public static Sprite mTipYES, mTipNO;
	private Sprite mTipBG;
	private AnimatedSprite mTipGotStuck;

	public GameSixFail()
	{
		initResource();
		initScene();
	}

	public void initResource()
	{
		mTipBG = new Sprite(0, 0, Constant.SCREE_WIDTH, Constant.SCREE_HEIGHT,
				GameData.getInstance().mBlackRegion_BG);

		mTipGotStuck = new AnimatedSprite(0, 0,
				GameData.getInstance().mBuyTip_GotStuck);
		// Centred vertically, then raised by a third of a grid width. A screen 800 high, a sprite
		// 200 high and a grid of 90 give y = 300 - 30 = 270, with x at 0.
		mTipGotStuck
				.setPosition(
						0,
						(Constant.SCREE_HEIGHT - mTipGotStuck.getHeight()) / 2.0f
								- Constant.mGridWidth / 3.0f);

		// YES starts a tenth of a grid right of the centre line, and NO starts two thirds of a
		// grid from the left edge. Both sit one grid width below half the screen height.
		mTipYES = new Sprite(Constant.SCREE_WIDTH / 2 + Constant.mGridWidth / 10.0f, Constant.SCREE_HEIGHT
				/ 2 + Constant.mGridWidth, Constant.Fail_Tip_YN_W, Constant.Fail_Tip_YN_H,
				GameData.getInstance().mBuyTip_YES);
		mTipNO = new Sprite(Constant.mGridWidth * 2.0f / 3.0f, Constant.SCREE_HEIGHT / 2 + Constant.mGridWidth,
				Constant.Fail_Tip_YN_W, Constant.Fail_Tip_YN_H,
				GameData.getInstance().mBuyTip_NO);

	}

	public void initScene()
	{
		this.setBackgroundEnabled(true);
		SpriteBackground tipBG = new SpriteBackground(mTipBG);
		tipBG.setColorEnabled(false);
		setBackground(tipBG);

		this.attachChild(mTipGotStuck);
		// Each frame shows for 500 ms, and the animation loops.
		mTipGotStuck.animate(500, true);

		this.attachChild(mTipYES);
		this.attachChild(mTipNO);
		// These are the only registered areas, so onAreaTouched only ever sees one of these two
		// buttons.
		this.registerTouchArea(mTipYES);
		this.registerTouchArea(mTipNO);

		this.setOnAreaTouchListener(this);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY)
	{
		// ACTION_DOWN and ACTION_MOVE do nothing, so a press that slides off before release never
		// triggers a choice.
		switch (pSceneTouchEvent.getAction())
		{
		case TouchEvent.ACTION_DOWN:
			break;
		case TouchEvent.ACTION_MOVE:
			break;
		case TouchEvent.ACTION_UP:
			if (pTouchArea == mTipYES)
			{
				mTipYES.registerEntityModifier(new SequenceEntityModifier(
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
								GameActivity.getInstance().gameHandler
										.sendEmptyMessage(GameActivity.GAMETIP_SCENE);
							}
						}, new ScaleModifier(0.2f, 1f, 1.2f),
						new ScaleModifier(0.2f, 1.2f, 1f)));
			}
			else if (pTouchArea == mTipNO)
			{
				mTipNO.registerEntityModifier(new SequenceEntityModifier(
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
								GameActivity.getInstance().gameHandler
										.sendEmptyMessage(GameActivity.GAMEFAIL_SCENE);
								Constant.GameFailTime = 0;
							}
						}, new ScaleModifier(0.2f, 1f, 1.2f),
						new ScaleModifier(0.2f, 1.2f, 1f)));
			}
			break;
		default:
			break;
		}
		// Returning true consumes every touch on the two buttons, including the down and move
		// events that are ignored.
		return true;
	}
}
