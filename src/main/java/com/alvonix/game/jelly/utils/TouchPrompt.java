/*
 * Draws a hint circle over the first stored hint position on the game layer and removes it again.
 * Both methods act only when their static request flag is set, and each clears its flag, so a
 * request is handled once. `attachTipCircle` first drops positions whose jelly status is 0, then
 * places an animated circle and spends one hint, saving the new count. If no position remains, it
 * clears the flags without spending a hint. `detachTipCircle` removes the circle and the first
 * stored position.
 */
package com.alvonix.game.jelly.utils;

import com.alvonix.game.jelly.GameActivity;
import com.alvonix.game.jelly.db.SqliteData;
import com.alvonix.game.jelly.scene.GamePlay;
import com.alvonix.game.jelly.sprite.JellySprite;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;

public class TouchPrompt {

	private JellySprite Jelly;
	private Scene mScene;
	/**
	 * These are request flags raised elsewhere and cleared by the matching method after it acts.
	 */
	public static boolean AttachTipCircle = false;
	public static boolean DetachTipCircle = false;
	private AnimatedSprite mASpriteTipCircle;
	/**
	 * Holds circles attached to the game layer, so older ones can be detached before a new one is
	 * added.
	 */
	private ArrayList<AnimatedSprite> TipNumList = new ArrayList<AnimatedSprite>();

	public TouchPrompt(Scene pScene, JellySprite pJelly) {
		mScene = pScene;
		Jelly = pJelly;
	}

	public void attachTipCircle() {
		if (AttachTipCircle) {
			/* drop tip positions whose jelly is already gone */
			if (SqliteData.List_Tip_X.size() > 0) {
				for (int i = 0; i < SqliteData.List_Tip_X.size(); i++) {
					// X is stored 1-based and shifted down by one, while Y is used as is. After a
					// removal, `i--` makes the loop re-check the entry that moved into slot i; for
					// example, with [3,5], removing 3 moves 5 to index 0, which is then checked.
					if (Jelly.JELLY_STATUES[SqliteData.List_Tip_X.get(i) - 1][SqliteData.List_Tip_Y
							.get(i)] == 0) {
						SqliteData.List_Tip_X.remove(i);
						SqliteData.List_Tip_Y.remove(i);
						SqliteData.List_Tip_X.trimToSize();
						SqliteData.List_Tip_Y.trimToSize();
						i--;
						}
				}
			}
			if (SqliteData.List_Tip_X.size() > 0) {
				if (TipNumList != null && TipNumList.size() > 0) {
					for (int j = 0; j < TipNumList.size(); j++) {
						// Earlier circles are detached from the game layer before a new one is added.
						mScene.getChild(GameActivity.JELLY_LAYER_GAME).detachChild(TipNumList.get(j));
						TipNumList.remove(j);
						TipNumList.trimToSize();
					}
				}

				// The circle is 7/5 of a grid cell wide. The region is deep-copied, so its frame
				// animation does not share state with GameData's region.
				mASpriteTipCircle = new AnimatedSprite(0, 0, Constant.mGridWidth*7/5, Constant.mGridWidth*7/5,
						GameData.getInstance().mTipCycleRegion.deepCopy());
				mASpriteTipCircle.reset();
				TipNumList.add(mASpriteTipCircle);
				// Offsetting x by a fifth of a cell centres the wider circle on the cell, since
				// (7/5-1)/2 = 1/5. For example, with grid 60, x=3 and y=2, the position is
				// 108,111.
				mASpriteTipCircle.setPosition(Constant.mGridWidth *
						(SqliteData.List_Tip_X.get(0) - 1) - Constant.mGridWidth/5,
						Constant.mGridWidth * SqliteData.List_Tip_Y.get(0)- Constant.mGridWidth*3/20);
				mScene.getChild(GameActivity.JELLY_LAYER_GAME).attachChild(mASpriteTipCircle);

				// Frames advance every 50 ms in a loop. Forever after, each 2 s cycle spins 720°
				// while growing from 0.75 to 1, then shrinks back while fading to 0.75 alpha.
				mASpriteTipCircle.animate(50, true);
				mASpriteTipCircle
						.registerEntityModifier(new LoopEntityModifier(
								null,
								-1,
								null,
								new SequenceEntityModifier(
										new ParallelEntityModifier(
												new RotationModifier(1, 0, 720),
												new ScaleModifier(1, 0.75f, 1f)),
										new ParallelEntityModifier(
												new ScaleModifier(1, 1f, 0.75f),
												new AlphaModifier(1, 1f, 0.75f)
												))));
				Constant.GameStatus = 1;
				AttachTipCircle = false;
				// One hint is spent and saved through GameActivity's shared editor only when a
				// circle was actually shown.
				GameActivity.TipNum--;
				GameActivity.CrossSPF_Editor.putInt("TIP", GameActivity.TipNum);
				GameActivity.CrossSPF_Editor.commit();
				GamePlay.TipNumChange = true;
			} else {
				AttachTipCircle = false;
				GamePlay.DrawTipCircle = false;
			}
		}
	}

	public void detachTipCircle() {
		if (DetachTipCircle) {
			mScene.getChild(GameActivity.JELLY_LAYER_GAME).detachChild(mASpriteTipCircle);
			if (SqliteData.List_Tip_X.size() > 0) {
				// `remove` with the Integer value deletes its first equal element, which is the
				// entry at index 0 itself.
				SqliteData.List_Tip_X.remove(SqliteData.List_Tip_X.get(0));
				SqliteData.List_Tip_Y.remove(SqliteData.List_Tip_Y.get(0));
				SqliteData.List_Tip_X.trimToSize();
				SqliteData.List_Tip_Y.trimToSize();
			}
			DetachTipCircle = false;
			GamePlay.DrawTipCircle = false;
		}
	}
}
