/*
 * Plays the first easy map to a win and checks through Robolectric's sound pool which sounds
 * played, once with sound on and once with sound saved as off.
 */
package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

public class SoundsTest extends GameTestCase {

	/**
	 * Names the sound's asset the way ShadowAssetSoundPool names it on load, by its offset in the
	 * apk, so playbacks can be looked up.
	 */
	private String asset(String sound) throws Exception {
		return "apk@" + app.getAssets().openFd("mfx/" + sound).getStartOffset();
	}

	private ShadowSoundPool playLevelOne() throws Exception {
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		MyLabirynthPrototypeActivity game = start(MyLabirynthPrototypeActivity.class);
		play(game, 1, 1);
		assertTrue(texts(game.mWinScene).startsWith("YOU WIN|"));
		return shadowOf(game.getEngine().getSoundManager().getSoundPool());
	}

	@Test
	public void wallAndBallContactsAndWinPlaySounds() throws Exception {
		ShadowSoundPool sounds = playLevelOne();
		assertTrue(sounds.wasPathPlayed(asset("ballHitWall.ogg")));
		// The first wall and ball playbacks must have a left volume above zero.
		assertTrue(sounds.getPathPlaybacks(asset("ballHitWall.ogg")).get(0).leftVolume > 0);
		assertTrue(sounds.getPathPlaybacks(asset("ballHitBall.ogg")).get(0).leftVolume > 0);
		assertTrue(sounds.wasPathPlayed(asset("ballWin.ogg")));
	}

	@Test
	public void noSoundWhenSoundIsOff() throws Exception {
		settings().setOptionValue("SOUND", "OFF");
		// The restart makes the settings read SOUND again from the database before the level
		// starts.
		restartApp();
		ShadowSoundPool sounds = playLevelOne();
		assertFalse(sounds.wasPathPlayed(asset("ballHitWall.ogg")));
		assertFalse(sounds.wasPathPlayed(asset("ballHitBall.ogg")));
		assertFalse(sounds.wasPathPlayed(asset("ballWin.ogg")));
	}
}
