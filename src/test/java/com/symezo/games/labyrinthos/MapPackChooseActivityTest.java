/*
 * Checks the pack list: labels, difficulty marks, a star for a completed pack and the extra
 * description row, then a tap that stores the pack and opens its maps, and the back key leading to
 * the main menu. Its static helpers read rows and icons and are shared with the map list test.
 */
package com.symezo.games.labyrinthos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class MapPackChooseActivityTest extends GameTestCase {

	/**
	 * Builds the row through the adapter with no view to reuse, so the test needs no laid-out
	 * list.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Reads which drawable resource the row's icon was made from, through Robolectric's shadow.
	 */
	static int icon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.gameMapIcon)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Counts only the difficulty marks that are visible; hidden ones are left out.
	 */
	private static int visibleMarks(View row) {
		ViewGroup marks = (ViewGroup) row.findViewById(R.id.dificultyMark);
		int visible = 0;
		for (int i = 0; i < marks.getChildCount(); i++) {
			visible += marks.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return visible;
	}

	@Test
	public void packsShowLabelsMarksStarAndExtraRowAndATapOpensTheMaps() {
		// Both easy maps get times so that the easy pack counts as completed.
		saveTime("Easy 001.tmx", 1000);
		saveTime("Easy 002.tmx", 2000);
		MainActivity main = start(MainActivity.class);
		main.findViewById(R.id.startButton).performClick();
		MapPackChooseActivity packs = follow(main, MapPackChooseActivity.class);
		ListView list = packs.getListView();
		assertEquals(2, list.getAdapter().getCount());

		View easy = row(list, 0);
		assertEquals("Very easy", ((TextView) easy.findViewById(R.id.gameMapPackNameText)).getText().toString());
		assertEquals(1, visibleMarks(easy));
		assertEquals(R.drawable.icon_star_on, icon(easy));
		// The easy row's description area holds no views.
		assertEquals(0, ((ViewGroup) easy.findViewById(R.id.gameMapDescriptionRow)).getChildCount());

		View mega = row(list, 1);
		assertEquals("Mega extra", ((TextView) mega.findViewById(R.id.gameMapPackNameText)).getText().toString());
		assertEquals(2, visibleMarks(mega));
		assertEquals(R.drawable.icon_star_off, icon(mega));
		assertEquals(View.VISIBLE, mega.findViewById(R.id.gameMapDescriptionRow).getVisibility());

		list.performItemClick(row(list, 1), 1, 1);
		assertEquals("G_MEGA_EXTRA", settings().getChosenMapPack());
		MapChooseActivity maps = follow(packs, MapChooseActivity.class);
		assertEquals(1, maps.getListView().getAdapter().getCount());

		MapPackChooseActivity again = start(MapPackChooseActivity.class);
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		follow(again, MainActivity.class);
	}
}
