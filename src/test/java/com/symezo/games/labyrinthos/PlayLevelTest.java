package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

public class PlayLevelTest extends GameTestCase {

	private static String texts(org.anddev.andengine.entity.Entity scene) {
		StringBuilder all = new StringBuilder();
		for (int i = 0; i < scene.getChildCount(); i++) {
			if (scene.getChild(i) instanceof Text) {
				all.append(((Text) scene.getChild(i)).getText()).append('|');
			}
		}
		return all.toString();
	}

	@Test
	public void levelWonSavesTimeAndLeadsThroughThePack() throws Exception {
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		assertEquals("TAP|TO|START|", texts(game.mSplashScene));
		Vector2 start = game.mBallsBodies.get(0).getPosition().cpy();
		tilt(1, 1);
		idle(1000);
		assertEquals(start, game.mBallsBodies.get(0).getPosition());

		tap(game, 360, 240);
		Thread.sleep(20);
		idle(4000);
		System.out.println("ball " + game.mBallsBodies.get(0).getPosition().scl(32));
		assertTrue(texts(game.mWinScene), texts(game.mWinScene).startsWith("YOU WIN|TIME: "));
		assertTrue(settings().getChosenMapData().getTime() > 0);

		tap(game, 360, 240);
		MyLabirynthPrototypeActivity second = follow(game, MyLabirynthPrototypeActivity.class);
		assertEquals("Easy 002.tmx", settings().getChosenMapName());
		tilt(1, -1);
		tap(second, 360, 240);
		Thread.sleep(20);
		idle(4000);
		System.out.println("ball2 " + second.mBallsBodies.get(0).getPosition().scl(32));
		tap(second, 360, 240);
		follow(second, MapPackChooseActivity.class);
	}
}
