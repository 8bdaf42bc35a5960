/*
 * Plays levels of the easy pack through the game activity: the splash holding the ball until
 * tapped, winning and saving times, moving through the pack, the win waiting for both balls in the
 * meta hole, a ball lost in a hole, the calibration offsets, and when a new time replaces the
 * saved one. savedTime restarts the app and reads the chosen map again, so it returns what the
 * database holds.
 */
package com.symezo.games.labyrinthos;

import static org.anddev.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Test;

public class PlayLevelTest extends GameTestCase {

	private int savedTime(String pack, String map) throws Exception {
		restartApp();
		chooseMap(pack, map);
		return settings().getChosenMapData().getTime();
	}

	@Test
	public void levelWonSavesTimeAndLeadsThroughThePack() throws Exception {
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		assertEquals("TAP|TO|START|", texts(game.mSplashScene));
		Vector2 start = game.mBallsBodies.get(0).getPosition().cpy();
		tilt(1, 1);
		idle(1000);
		// Tilting before the splash is tapped must leave the ball where it began.
		assertEquals(start, game.mBallsBodies.get(0).getPosition());

		play(game, 1, 1);
		// The win text gives the time as 00:ss:mmm, so this play must take under a minute.
		assertTrue(texts(game.mWinScene), texts(game.mWinScene).matches("YOU WIN\\|TIME: 00:\\d\\d:\\d\\d\\d\\|TAP TO CONTINUE\\|"));
		assertTrue(settings().getChosenMapData().getTime() > 0);

		tap(game, 360, 240);
		MyLabirynthPrototypeActivity second = follow(game, MyLabirynthPrototypeActivity.class);
		assertEquals("Easy 002.tmx", settings().getChosenMapName());
		play(second, 1, -1);
		assertTrue(texts(second.mWinScene).startsWith("YOU WIN|"));
		tap(second, 360, 240);
		follow(second, MapPackChooseActivity.class);
		// Easy 002 is the pack's last map, so its win leads to the pack list and its time must
		// reach the database.
		assertTrue(savedTime("A_VERY_EASY", "Easy 002.tmx") > 0);
	}

	@Test
	public void youWinWaitsForTheSecondBallInTheMeta() throws Exception {
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		assertEquals(2, game.mBallsBodies.size());
		tilt(1, 1);
		tap(game, 360, 240);
		// Waits up to 300 frames of 16 ms for the first ball's win animation, then up to 30 more
		// for it to end.
		for (int frame = 0; frame < 300 && !game.animWinBall.isVisible(); frame++) {
			idle(16);
		}
		for (int frame = 0; frame < 30 && game.animWinBall.isVisible(); frame++) {
			idle(16);
		}
		assertFalse(game.animWinBall.isVisible());
		// With only one ball in, the win scene shows no text yet.
		assertEquals("", texts(game.mWinScene));
		idle(2000);
		assertTrue(texts(game.mWinScene).startsWith("YOU WIN|"));
	}

	@Test
	public void twoBallsEnteringTheMetaTogetherWin() {
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		tap(game, 360, 240);
		// The hole's centre in pixels, divided by the pixel-to-meter ratio, gives the meters that
		// setTransform takes.
		float x = (game.mMetaHole.getX() + game.mMetaHole.getWidth() / 2) / PIXEL_TO_METER_RATIO_DEFAULT;
		float y = (game.mMetaHole.getY() + game.mMetaHole.getHeight() / 2) / PIXEL_TO_METER_RATIO_DEFAULT;
		for (Body ball : game.mBallsBodies) {
			ball.setTransform(x, y, 0);
		}
		idle(2000);
		assertTrue(texts(game.mWinScene).startsWith("YOU WIN|"));
	}

	@Test
	public void ballInAHoleGoesBackToItsStart() {
		chooseMap("A_VERY_EASY", "Easy 002.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		Vector2 start = game.mBallsBodies.get(0).getPosition().cpy();
		tap(game, 360, 240);
		// Waits up to 200 frames of 16 ms for the lost-ball animation.
		for (int frame = 0; frame < 200 && !game.animLostBall.isVisible(); frame++) {
			idle(16);
		}
		assertTrue(game.animLostBall.isVisible());
		// By the time the animation shows, the ball is back within 0.05 m of its start.
		assertEquals(start.x, game.mBallsBodies.get(0).getPosition().x, 0.05f);
		assertEquals(start.y, game.mBallsBodies.get(0).getPosition().y, 0.05f);
		idle(300);
		assertFalse(game.animLostBall.isVisible());
	}

	@Test
	public void calibrationOffsetsAreAddedToTheTilt() {
		// Offsets of -1 added to a tilt of 1 give zero, so the ball must not move.
		settings().setOptionValue("DELTA_X", "-1.0");
		settings().setOptionValue("DELTA_Y", "-1.0");
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		Vector2 start = game.mBallsBodies.get(0).getPosition().cpy();
		tilt(1, 1);
		tap(game, 360, 240);
		idle(1000);
		assertEquals(start, game.mBallsBodies.get(0).getPosition());
	}

	@Test
	public void onlyABetterTimeReplacesTheSavedOne() throws Exception {
		// A saved time of 1 ms can't be beaten, so the win shows TIME and the saved time stays.
		saveTime("Easy 001.tmx", 1);
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		play(game, 1, 1);
		assertTrue(texts(game.mWinScene).contains("|TIME: "));
		assertEquals(1, savedTime("A_VERY_EASY", "Easy 001.tmx"));

		// Raising the saved time to 3600000 ms lets the next play beat it, shown as RECORD and
		// saved.
		settings().getmDbHelper().updateMapData(settings().getChosenMapData().getId(), "Easy 001.tmx", 3600000);
		restartApp();
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		game = start(MyLabirynthPrototypeActivity.class);
		play(game, 1, 1);
		assertTrue(texts(game.mWinScene).contains("|RECORD: "));
		int time = savedTime("A_VERY_EASY", "Easy 001.tmx");
		assertTrue(time > 0 && time < 3600000);
	}
}
