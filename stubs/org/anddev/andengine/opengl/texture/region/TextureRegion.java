/* Stand-in for AndEngine GLES1's TextureRegion (see README): a place on an atlas with a size. */
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {
	private int mWidth;
	private int mHeight;

	public TextureRegion(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	public void setWidth(final int pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final int pHeight) {
		this.mHeight = pHeight;
	}
}
