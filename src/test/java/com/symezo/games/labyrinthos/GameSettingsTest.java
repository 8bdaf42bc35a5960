/*
 * Checks GameSettings over the easy pack's two maps: the step to the next map, and when a pack
 * counts as completed, also after a restart makes saved times come back from the database.
 */
package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameSettingsTest extends GameTestCase {

	@Test
	public void nextMapFollowsThePackOrderAndStopsAtTheLast() {
		chooseMap("A_VERY_EASY", "Easy 001.tmx");
		assertTrue(settings().isNextMap());
		assertTrue(settings().setNextMap());
		assertEquals("Easy 002.tmx", settings().getChosenMapName());
		assertEquals("Easy 002.tmx", settings().getChosenMapData().getName());

		// Easy 002 is the last map, so no further step exists and the choice stays where it is.
		assertFalse(settings().isNextMap());
		assertFalse(settings().setNextMap());
		assertEquals("Easy 002.tmx", settings().getChosenMapName());
	}

	@Test
	public void packIsCompletedOnlyWhenEveryMapHasASavedTime() throws Exception {
		saveTime("Easy 001.tmx", 5000);
		assertFalse(settings().isMapPackCompleted("A_VERY_EASY"));
		saveTime("Easy 002.tmx", 7000);
		assertTrue(settings().isMapPackCompleted("A_VERY_EASY"));
		assertFalse(settings().isMapPackCompleted("G_MEGA_EXTRA"));

		// Dropping the singletons forces completion and times to be read again from the database.
		restartApp();
		assertTrue(settings().isMapPackCompleted("A_VERY_EASY"));
		settings().setChosenMapPack("A_VERY_EASY");
		assertEquals(5000, settings().getChosenMapPackContent().get(0).getTime());
	}
}
