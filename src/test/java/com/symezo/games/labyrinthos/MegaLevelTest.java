/*
 * Plays a mega map and checks that the bounded camera keeps the ball centred while it crosses the
 * map, ends at its bounds, and that a tap after winning leads to the pack list.
 */
package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.engine.camera.BoundCamera;
import org.junit.Test;

public class MegaLevelTest extends GameTestCase {

	@Test
	public void boundCameraChasesTheBallAcrossAWideMap() {
		chooseMap("G_MEGA_EXTRA", "Mega 001.tmx");
		MegaLabyrinthActivity game = start(MegaLabyrinthActivity.class);
		BoundCamera camera = (BoundCamera) game.mCamera;
		tilt(1, 1);
		tap(game, 360, 240);
		idle(100);
		assertEquals(0, camera.getMinX(), 0);
		boolean chased = false;
		for (int frame = 0; frame < 300; frame++) {
			idle(16);
			float ballX = game.mBallsBodies.get(0).getPosition().x * 32;
			if (ballX > 400 && ballX < 600) {
				// Centred means the view's left edge lies 360, half the 720 width, before the
				// ball: a ball at x 500 puts minX at 140.
				assertEquals(ballX, camera.getMinX() + 360, 0.5f);
				chased = true;
			}
		}
		assertTrue(chased);
		assertEquals(1020 - 720, camera.getMinX(), 0.01f);
		assertEquals(680 - 480, camera.getMinY(), 0.01f);

		assertTrue(texts(game.mWinScene).startsWith("YOU WIN|"));
		tap(game, 360, 240);
		follow(game, MapPackChooseActivity.class);
	}
}
