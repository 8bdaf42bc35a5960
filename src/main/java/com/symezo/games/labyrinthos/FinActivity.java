package com.symezo.games.labyrinthos;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes itself as soon as it is created and shows nothing.
 */
public class FinActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
