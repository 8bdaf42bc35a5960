/*
 * Checks the main menu: the manifest's launcher entry resolves to it, its four buttons carry their
 * labels, Start opens the map packs, and Exit goes through FinActivity to close the app.
 */
package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends GameTestCase {

	/** Starts the app as Android does: the manifest's launcher activity. */
	@Test
	public void launcherShowsMainMenuAndStartOpensMapPacks() throws Exception {
		// The package manager answers from the manifest, so this fails if the launcher filter
		// names another activity.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);
		Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

		assertEquals("Start", ((Button) main.findViewById(R.id.startButton)).getText().toString());
		assertEquals("Options", ((Button) main.findViewById(R.id.optionsButton)).getText().toString());
		assertEquals("Info", ((Button) main.findViewById(R.id.infoButton)).getText().toString());
		assertEquals("Exit", ((Button) main.findViewById(R.id.exitButton)).getText().toString());

		main.findViewById(R.id.startButton).performClick();
		follow(main, MapPackChooseActivity.class);
		// Start's listener also finishes the main menu after starting the packs.
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitClosesTheAppThroughFinActivity() {
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.exitButton).performClick();
		// peek leaves the intent in place, so follow can still take it below.
		Intent exit = shadowOf(main).peekNextStartedActivity();
		assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		// FinActivity must finish itself as soon as it is set up.
		assertTrue(follow(main, FinActivity.class).isFinishing());
	}
}
