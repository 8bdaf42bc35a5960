/*
 * Stand-in for AndEngine GLES1's SpriteBatch (see README): takes up to its capacity of sprites
 * drawn from one atlas. Nothing is rendered.
 */
package org.anddev.andengine.entity.sprite.batch;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class SpriteBatch extends Entity {
	private final int mCapacity;
	private int mIndex;

	public SpriteBatch(final BitmapTextureAtlas pBitmapTextureAtlas, final int pCapacity) {
		super(0, 0);
		this.mCapacity = pCapacity;
	}

	public void draw(final TextureRegion pTextureRegion, final float pX, final float pY, final float pWidth, final float pHeight) {
		if (mIndex < mCapacity) {
			mIndex++;
		}
	}

	public void submit() {
	}
}
