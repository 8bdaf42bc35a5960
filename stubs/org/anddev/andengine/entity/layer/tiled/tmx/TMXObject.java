/* Stand-in for AndEngine GLES1's TMXObject (see README): an object of a map, in pixels. */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXObject {
	private final String mType;
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;

	public TMXObject(final String pType, final int pX, final int pY, final int pWidth, final int pHeight) {
		this.mType = pType;
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public String getType() {
		return mType;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
