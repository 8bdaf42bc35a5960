/*
 * Drives the in-game menu of the maze activity: the menu key pauses play and shows the map name
 * with its best time, the menu items skip to the next map, go to the main menu or quit, and the
 * back key returns to the map list. startPlaying picks a map of the easy pack, starts the game and
 * taps the screen centre to leave the splash, so each case begins with the ball in play.
 */
package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;

public class GameMenuTest extends GameTestCase {
	/**
	 * Camera y of the skip, main menu and quit items, each tapped at x 360; they lie 64 apart.
	 */
	private static final float SKIP_Y = 216, MAIN_Y = 280, QUIT_Y = 344;

	private MyLabirynthPrototypeActivity startPlaying(String map) {
		chooseMap("A_VERY_EASY", map);
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		tap(game, 360, 240);
		return game;
	}

	@Test
	public void menuKeyStopsTheGameAndItsTimeIsLeftOut() throws Exception {
		long begin = System.currentTimeMillis();
		saveTime("Easy 001.tmx", 83456);
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		key(game, KeyEvent.KEYCODE_MENU);
		tap(game, 360, 240);
		tilt(1, 1);
		idle(200);
		key(game, KeyEvent.KEYCODE_MENU);
		assertTrue(game.mScene.hasChildScene());
		// 83456 ms shows as 01:23:456, that is minutes, seconds and milliseconds.
		assertEquals("Easy 1|Best time: 01:23:456|", texts(game.mMenuScene));
		Vector2 paused = game.mBallsBodies.get(0).getPosition().cpy();
		idle(1000);
		// Real time passes while the menu is open, so the menu time must grow by at least these
		// 100 ms.
		Thread.sleep(100);
		assertEquals(paused, game.mBallsBodies.get(0).getPosition());
		key(game, KeyEvent.KEYCODE_MENU);
		assertFalse(game.mScene.hasChildScene());

		idle(4000);
		assertTrue(texts(game.mWinScene).startsWith("YOU WIN|"));
		assertTrue(game.mMenuTime >= 100);
		// The game time and the menu time together must fit inside the real time the test has
		// taken.
		assertTrue(game.mGameTime > 0 && game.mGameTime + game.mMenuTime <= System.currentTimeMillis() - begin);
	}

	@Test
	public void menuSkipsMapsOrGoesToMainMenuOrQuitsAndBackKeyReturnsToTheMaps() {
		MyLabirynthPrototypeActivity game = startPlaying("Easy 001.tmx");
		key(game, KeyEvent.KEYCODE_MENU);
		tap(game, 360, SKIP_Y);
		MyLabirynthPrototypeActivity last = follow(game, MyLabirynthPrototypeActivity.class);
		assertEquals("Easy 002.tmx", settings().getChosenMapName());
		tap(last, 360, 240);
		key(last, KeyEvent.KEYCODE_MENU);
		// Skipping from the last map of the pack ends at the pack list instead of a new level.
		tap(last, 360, SKIP_Y);
		follow(last, MapPackChooseActivity.class);

		game = startPlaying("Easy 001.tmx");
		key(game, KeyEvent.KEYCODE_MENU);
		tap(game, 360, MAIN_Y);
		follow(game, MainActivity.class);

		game = startPlaying("Easy 001.tmx");
		key(game, KeyEvent.KEYCODE_MENU);
		tap(game, 360, QUIT_Y);
		assertTrue(game.isFinishing());

		game = startPlaying("Easy 001.tmx");
		key(game, KeyEvent.KEYCODE_BACK);
		follow(game, MapChooseActivity.class);
	}
}
