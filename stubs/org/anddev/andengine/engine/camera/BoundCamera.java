/* Stand-in for AndEngine GLES1's BoundCamera (see README): a camera kept inside its bounds. */
package org.anddev.andengine.engine.camera;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsMinX;
	private float mBoundsMaxX;
	private float mBoundsMinY;
	private float mBoundsMaxY;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundMinX, final float pBoundMaxX, final float pBoundMinY, final float pBoundMaxY) {
		this.mBoundsMinX = pBoundMinX;
		this.mBoundsMaxX = pBoundMaxX;
		this.mBoundsMinY = pBoundMinY;
		this.mBoundsMaxY = pBoundMaxY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		if (!mBoundsEnabled) {
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		final float halfWidth = getWidth() / 2;
		final float halfHeight = getHeight() / 2;
		// If the bounds are narrower than the view, this pins the camera's min edge to the bound
		// minimum, whereas AndEngine's BoundCamera centres the view on the bounds.
		super.setCenter(Math.max(mBoundsMinX + halfWidth, Math.min(mBoundsMaxX - halfWidth, pCenterX)),
				Math.max(mBoundsMinY + halfHeight, Math.min(mBoundsMaxY - halfHeight, pCenterY)));
	}
}
