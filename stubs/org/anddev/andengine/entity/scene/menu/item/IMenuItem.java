/* Stand-in for AndEngine GLES1's IMenuItem (see README): a shape of a MenuScene with an id. */
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();

	void onSelected();

	void onUnselected();
}
