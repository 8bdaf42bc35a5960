/*
 * Checks the options screen reached from the main menu: the sound toggle, saved and read back
 * after restarts, and the calibration that moves a marker with the tilt and stores offsets.
 */
package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import org.junit.Test;

public class OptionsActivityTest extends GameTestCase {

	private OptionsActivity openOptions() {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.optionsButton).performClick();
		return follow(main, OptionsActivity.class);
	}

	@Test
	public void soundToggleIsSavedAndKeptAfterARestart() throws Exception {
		Button sound = (Button) openOptions().findViewById(R.id.soundButton);
		assertEquals("Sound ON", sound.getText().toString());
		sound.performClick();
		assertEquals("Sound OFF", sound.getText().toString());

		restartApp();
		// After a restart the setting comes from the database, so OFF must have been saved by the
		// click.
		assertFalse(settings().isSoundEnabled());
		sound = (Button) openOptions().findViewById(R.id.soundButton);
		assertEquals("Sound OFF", sound.getText().toString());
		sound.performClick();

		restartApp();
		assertTrue(settings().isSoundEnabled());
		assertEquals("ON", settings().getOptionValue("SOUND"));
	}

	@Test
	public void ballFollowsTheTiltAndCalibrateSavesTheOffsets() {
		OptionsActivity options = openOptions();
		tilt(2, -1);
		View space = options.findViewById(R.id.calibration_space);
		// The padding grows 15 pixels per unit of tilt: 2 gives 30 on the left, -1 gives -15 on
		// top.
		assertEquals(30, space.getPaddingLeft());
		assertEquals(-15, space.getPaddingTop());

		options.findViewById(R.id.calibrateButton).performClick();
		// The stored offsets are the tilt negated, -2 and 1, so adding them to this tilt gives
		// zero.
		assertEquals(-2f, Float.parseFloat(settings().getOptionValue("DELTA_X")), 0);
		assertEquals(1f, Float.parseFloat(settings().getOptionValue("DELTA_Y")), 0);

		options.findViewById(R.id.backButton).performClick();
		follow(options, MainActivity.class);
	}
}
