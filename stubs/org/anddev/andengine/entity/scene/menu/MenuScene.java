/*
 * Stand-in for AndEngine GLES1's MenuScene (see README): its items stand in a centred column; an
 * item shows itself selected while pressed, and a touch released on it calls the click listener.
 */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends CameraScene {

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}

	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		super(pCamera);
	}

	/**
	 * AndEngine also registers each item as a touch area here; this stub instead hit-tests items
	 * itself in onSceneTouchEvent.
	 */
	public void addMenuItem(final IMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild((Shape) pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** Lays the items out one below the other, centred in the camera. */
	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem item : mMenuItems) {
			height += ((Shape) item).getHeight();
		}
		float y = (mCamera.getHeight() - height) / 2;
		for (final IMenuItem item : mMenuItems) {
			final Shape shape = (Shape) item;
			shape.setPosition((mCamera.getWidth() - shape.getWidth()) / 2, y);
			y += shape.getHeight();
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		// Only down and up are handled, so an item that a press slides off stays selected until a
		// later up on that item.
		final float x = pSceneTouchEvent.getX() - mCamera.getMinX() - getX();
		final float y = pSceneTouchEvent.getY() - mCamera.getMinY() - getY();
		for (final IMenuItem item : mMenuItems) {
			final Shape shape = (Shape) item;
			if (shape.contains(x, y)) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					item.onSelected();
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					item.onUnselected();
					return mOnMenuItemClickListener != null
							&& mOnMenuItemClickListener.onMenuItemClicked(this, item, x - shape.getX(), y - shape.getY());
				}
				return true;
			}
		}
		return false;
	}
}
