package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the app as Android does: the manifest's launcher activity. */
	@Test
	public void launcherShowsMainMenuAndStartOpensMapPacks() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		assertEquals(MainActivity.class.getName(), info.activityInfo.name);
		Activity main = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

		assertEquals("Start", ((Button) main.findViewById(R.id.startButton)).getText().toString());
		assertEquals("Options", ((Button) main.findViewById(R.id.optionsButton)).getText().toString());
		assertEquals("Info", ((Button) main.findViewById(R.id.infoButton)).getText().toString());
		assertEquals("Exit", ((Button) main.findViewById(R.id.exitButton)).getText().toString());

		main.findViewById(R.id.startButton).performClick();
		assertEquals(MapPackChooseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
