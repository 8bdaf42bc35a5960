/*
 * Stand-in for AndEngine GLES1's CameraScene (see README): a scene laid out in camera
 * coordinates, which stays in place however the camera moves.
 */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class CameraScene extends Scene {
	protected final Camera mCamera;

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void centerShapeInCamera(final Shape pShape) {
		pShape.setPosition((mCamera.getWidth() - pShape.getWidth()) / 2, (mCamera.getHeight() - pShape.getHeight()) / 2);
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		return super.onSceneTouchEvent(new TouchEvent(pSceneTouchEvent.getAction(), pSceneTouchEvent.getX() - mCamera.getMinX(),
				pSceneTouchEvent.getY() - mCamera.getMinY()));
	}
}
