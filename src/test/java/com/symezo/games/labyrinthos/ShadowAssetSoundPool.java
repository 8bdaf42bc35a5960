package com.symezo.games.labyrinthos;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Lets a test see which asset a sound played: Robolectric's SoundPool keeps playbacks by path, but
 * a sound loaded from an asset has none. It is named here by the asset's place in the apk.
 */
@Implements(SoundPool.class)
public class ShadowAssetSoundPool extends ShadowSoundPool {
	@Implementation
	protected int load(AssetFileDescriptor afd, int priority) {
		return load("apk@" + afd.getStartOffset(), priority);
	}
}
