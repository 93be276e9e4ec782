/*
 * Holds a shared tap effect and routes taps on the failure screen's buttons. The effect is a 0.2 s
 * scale pulse, from 1 to 1.2 and back, that is copied onto each sprite. The dispatcher compares
 * the tapped area by identity with GameFail's static sprites and sends the matching message to
 * GameActivity.
 */
package com.alvonix.game.jelly.utils;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.scene.GameFail;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.IEntityModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.util.modifier.IModifier;

public class TouchSpriteEffect {
	/**
	 * Acts as a template and is never run directly; its listener does nothing.
	 */
	public SequenceEntityModifier SEM = new SequenceEntityModifier(
			new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(
						IModifier<IEntity> pModifier, IEntity pItem) {

				}

				@Override
				public void onModifierFinished(
						IModifier<IEntity> pModifier, IEntity pItem) {

				}
			}, new ScaleModifier(0.1f, 1f, 1.2f), new ScaleModifier(0.1f, 1.2f, 1f));

	public static TouchSpriteEffect mTouchSpriteEffect;

	public synchronized static TouchSpriteEffect getInstance() {
		if (mTouchSpriteEffect == null) {
			mTouchSpriteEffect = new TouchSpriteEffect();
		}
		return mTouchSpriteEffect;
	}

	/**
	 * Each sprite gets its own deep copy, so pulses on different sprites run with separate timing
	 * state.
	 */
	public void registerEffects(Sprite s) {
		s.unregisterEntityModifier(SEM);
		s.registerEntityModifier(SEM.deepCopy());
	}

	/**
	 * The cast requires the touch area to be a Sprite. Sprites that match none of the four buttons
	 * are ignored.
	 */
	public void excuteTouchSprite(Scene.ITouchArea pTouchArea) {
		final Sprite sprite = (Sprite) pTouchArea;
		if (sprite == GameFail.mSpriteBackChangeSmallLevelFail) {
			GameActivity.getInstance().handlerSendMSG(GameActivity.EXIT_GAME);
		} else if (sprite == GameFail.mSpriteReplayFail) {
			// Drop state and game status are reset before GAMEPLAY_SCENE is sent.
			Constant.INIT_DROP_OK = false;
			GameActivity.GAMESTATUES = GameActivity.REPLAY_GAME;
			GameActivity.getInstance().handlerSendMSG(GameActivity.GAMEPLAY_SCENE);
		} else if (sprite == GameFail.mSpriteHelp) {
			GameActivity.getInstance().handlerSendMSG(GameActivity.GAMEHELP_SCENE);
		} else if (sprite == GameFail.mSpriteStore) {
			// The flag is set before GAMESTORE is sent, so it is already in place when the store
			// opens from a failure.
			Constant.GAME_Fail_To_Store = true;
			GameActivity.getInstance().handlerSendMSG(GameActivity.GAMESTORE);
		}
	}

}
