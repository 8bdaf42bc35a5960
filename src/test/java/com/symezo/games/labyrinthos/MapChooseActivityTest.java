/*
 * Checks the map list of a pack: each row shows the map's short name, its best time and a star
 * when a time is saved, and a tap stores the map and starts its level. Rows are built through the
 * adapter by the helpers shared with the pack list test.
 */
package com.symezo.games.labyrinthos;

import static com.symezo.games.labyrinthos.MapPackChooseActivityTest.icon;
import static com.symezo.games.labyrinthos.MapPackChooseActivityTest.row;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.Test;

public class MapChooseActivityTest extends GameTestCase {

	/**
	 * Taps the pack row at the given position in a fresh pack list and returns the map list it
	 * starts; 0 is the easy pack, 1 the mega pack.
	 */
	private MapChooseActivity openPack(int position) {
		MapPackChooseActivity packs = start(MapPackChooseActivity.class);
		packs.getListView().performItemClick(row(packs.getListView(), position), position, position);
		return follow(packs, MapChooseActivity.class);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void mapsShowNamesBestTimesAndStarAndATapStartsTheLevel() {
		saveTime("Easy 001.tmx", 83456);
		MapChooseActivity maps = openPack(0);
		ListView list = maps.getListView();
		View played = row(list, 0);
		assertEquals("Easy 1", text(played, R.id.gameMapNameText));
		assertEquals("01:23:456", text(played, R.id.gameMapTimeText));
		assertEquals(R.drawable.icon_star_on, icon(played));
		View unplayed = row(list, 1);
		assertEquals("Easy 2", text(unplayed, R.id.gameMapNameText));
		// A map with no saved time shows a zero time and no star.
		assertEquals("00:00:000", text(unplayed, R.id.gameMapTimeText));
		assertEquals(R.drawable.icon_star_off, icon(unplayed));

		list.performItemClick(unplayed, 1, 1);
		assertEquals("Easy 002.tmx", settings().getChosenMapName());
		follow(maps, MyLabirynthPrototypeActivity.class);
	}

	@Test
	public void megaPackMapStartsTheScrollingLevelAndBackReturnsToThePacks() {
		MapChooseActivity maps = openPack(1);
		maps.getListView().performItemClick(row(maps.getListView(), 0), 0, 0);
		// Mega maps run in their own scrolling activity.
		follow(maps, MegaLabyrinthActivity.class);

		MapChooseActivity again = openPack(1);
		again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		follow(again, MapPackChooseActivity.class);
	}
}
