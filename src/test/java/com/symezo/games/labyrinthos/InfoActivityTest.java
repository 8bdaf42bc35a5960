/*
 * Opens the info screen from the main menu and checks its first help text, then leaves it both by
 * the back button and by the back key, each leading to the main menu.
 */
package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;

public class InfoActivityTest extends GameTestCase {

	@Test
	public void infoShowsHelpAndBackButtonOrKeyReturnsToMainMenu() {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.infoButton).performClick();
		InfoActivity info = follow(main, InfoActivity.class);
		assertEquals(app.getString(R.string.infoHelpContent1), ((TextView) info.findViewById(R.id.infoContent1)).getText().toString());

		info.findViewById(R.id.backButton).performClick();
		follow(info, MainActivity.class);

		// Started directly so that the back key is tested on its own.
		InfoActivity again = start(InfoActivity.class);
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		follow(again, MainActivity.class);
	}
}
