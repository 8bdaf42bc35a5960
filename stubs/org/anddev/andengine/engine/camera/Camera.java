/*
 * Stand-in for AndEngine GLES1's Camera (see README): the part of the scene on screen. With a
 * chase entity it centres on that entity each frame.
 */
package org.anddev.andengine.engine.camera;

import org.anddev.andengine.entity.shape.Shape;

public class Camera {
	private float mMinX;
	private float mMaxX;
	private float mMinY;
	private float mMaxY;
	private Shape mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mMinX = pX;
		this.mMaxX = pX + pWidth;
		this.mMinY = pY;
		this.mMaxY = pY + pHeight;
	}

	public float getMinX() {
		return mMinX;
	}

	public float getMinY() {
		return mMinY;
	}

	public float getWidth() {
		return mMaxX - mMinX;
	}

	public float getHeight() {
		return mMaxY - mMinY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float width = getWidth();
		final float height = getHeight();
		mMinX = pCenterX - width / 2;
		mMaxX = mMinX + width;
		mMinY = pCenterY - height / 2;
		mMaxY = mMinY + height;
	}

	public void setChaseEntity(final Shape pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (mChaseEntity != null) {
			setCenter(mChaseEntity.getX() + mChaseEntity.getWidth() / 2, mChaseEntity.getY() + mChaseEntity.getHeight() / 2);
		}
	}
}
