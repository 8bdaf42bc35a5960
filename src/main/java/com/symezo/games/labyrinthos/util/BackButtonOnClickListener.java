/*
 * Click handler that goes back to a fixed screen. Each click starts backActivityClass from the
 * clicked view's context, then finishes the activity passed in.
 */
package com.symezo.games.labyrinthos.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class BackButtonOnClickListener implements View.OnClickListener {
	private Activity parentActivity = null;
	private Class backActivityClass = null;

	public BackButtonOnClickListener(Activity parentActivity,
			Class backActivityClass) {
		super();
		this.parentActivity = parentActivity;
		this.backActivityClass = backActivityClass;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(v.getContext(), backActivityClass);
		this.parentActivity.startActivity(intent);
		// Finishing after the start keeps the left screen off the back stack.
		parentActivity.finish();
	}
}
