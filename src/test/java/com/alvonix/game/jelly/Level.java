package com.alvonix.game.jelly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvonix.game.jelly.sprite.BlastSprite;
import com.alvonix.game.jelly.utils.Constant;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Gets into a level as MainActivity.PlayGame does, and plays it as a player would. */
final class Level {
	/** The controller of the last level opened, to leave and return to it. */
	static ActivityController<GameActivity> controller;

	private Level() {
	}

	/** Launches the game, opens pack big, level small and lets the jellies fly in. */
	static GameActivity open(int big, int small) {
		return open(GameHost.launch(), big, small);
	}

	/** Opens pack big, level small from the menu as the level list does (MainActivity's PlayGame). */
	static GameActivity open(MainActivity main, int big, int small) {
		Constant.BigLevel = big;
		Constant.SmallLevel = small;
		GameActivity.GAMESTATUES = 0;
		main.mHander.sendEmptyMessage(MainActivity.TO_START_NEW_GAME);
		GameHost.run(0.1f);
		controller = Robolectric.buildActivity(GameActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		assertTrue("the jellies flew in", await(() -> Constant.INIT_DROP_OK, 10));
		return controller.get();
	}

	/** Lets time pass until the condition holds, at most the given seconds; says whether it holds. */
	static boolean await(BooleanSupplier condition, float seconds) {
		for (float t = 0; t < seconds && !condition.getAsBoolean(); t += 0.1f)
			GameHost.run(0.1f);
		return condition.getAsBoolean();
	}

	/** Taps the cell of a solution token "RC" (row from 1 below the buttons, column from 1) and lets the board settle. */
	static void tap(GameActivity game, String cell) {
		tapCell(game, Integer.parseInt(cell));
		await(() -> !BlastSprite.ISBOMB && game.gamePlay.collision.Jelly.arrowsSprite.AllLeft(), 5);
		GameHost.run(0.1f);
	}

	/** Taps cell RC (row from 1 below the buttons, column from 1) without waiting. */
	static void tapCell(GameActivity game, int rc) {
		GameHost.tap(game, Constant.mGridWidth * (rc % 10 - 0.5f), Constant.mGridWidth * (rc / 10 + 0.5f));
	}

	/** Taps the cells in order. */
	static void play(GameActivity game, String cells) {
		for (String cell : cells.split(","))
			tap(game, cell);
	}

	/** Taps a button and lets its bounce finish and its message run. */
	static void press(GameActivity game, RectangularShape button) {
		GameHost.tap(game, button);
		GameHost.run(0.5f);
	}

	/** The menu item of that ID among a menu scene's children. */
	static RectangularShape item(IEntity menu, int id) {
		for (int i = 0; i < menu.getChildCount(); i++)
			if (menu.getChild(i) instanceof IMenuItem && ((IMenuItem) menu.getChild(i)).getID() == id)
				return (RectangularShape) menu.getChild(i);
		throw new AssertionError("no menu item " + id);
	}

	/** The texts among an entity's children. */
	static List<String> texts(IEntity entity) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < entity.getChildCount(); i++)
			if (entity.getChild(i) instanceof Text)
				texts.add(((Text) entity.getChild(i)).getText());
		return texts;
	}

	/** The activity the game started last, or null. */
	static Intent started(GameActivity game) {
		return shadowOf(game).getNextStartedActivity();
	}
}
