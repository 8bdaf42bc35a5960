package com.symezo.games.labyrinthos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.symezo.games.labyrinthos.util.BackButtonOnClickListener;

/**
 * Main menu: Start opens the map packs, Options and Info their screens, and Exit closes the app.
 */
public class MainActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		findViewById(R.id.startButton).setOnClickListener(new BackButtonOnClickListener(this, MapPackChooseActivity.class));
		findViewById(R.id.optionsButton).setOnClickListener(new BackButtonOnClickListener(this, OptionsActivity.class));
		findViewById(R.id.infoButton).setOnClickListener(new BackButtonOnClickListener(this, InfoActivity.class));
		findViewById(R.id.exitButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// FinActivity clears the task and then finishes itself, which closes the app.
				Intent intent = new Intent(MainActivity.this, FinActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
			}
		});
	}
}
