package com.symezo.games.labyrinthos;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.TreeSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Mends a fault of the test host, not of the game: under Robolectric 4.18.1 at SDK 35,
 * AssetManager.list("tmx") answers each map file with its whole path below "tmx" ("A_PACK/One 001.tmx")
 * where a device answers the pack folders ("A_PACK"). This lists each entry by its first path part, as
 * a device does.
 */
@Implements(AssetManager.class)
public class ShadowDeviceAssetList extends ShadowArscAssetManager14 {
	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		TreeSet<String> names = new TreeSet<>();
		for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) {
			int slash = name.indexOf('/');
			names.add(slash < 0 ? name : name.substring(0, slash));
		}
		return names.toArray(new String[0]);
	}
}
