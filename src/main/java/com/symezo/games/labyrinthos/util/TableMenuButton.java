package com.symezo.games.labyrinthos.util;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * An item of the in-game menu. Its region holds two tiles: the first shows the button, the second
 * the button while it is pressed.
 */
public class TableMenuButton extends AnimatedSprite implements IMenuItem {
	private final int mID;

	public TableMenuButton(final int pID, final TiledTextureRegion pTiledTextureRegion) {
		super(0, 0, pTiledTextureRegion);
		this.mID = pID;
	}

	@Override
	public int getID() {
		return mID;
	}

	@Override
	public void onSelected() {
		setCurrentTileIndex(1);
	}

	@Override
	public void onUnselected() {
		setCurrentTileIndex(0);
	}
}
