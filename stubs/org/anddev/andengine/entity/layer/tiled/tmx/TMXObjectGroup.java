/* Stand-in for AndEngine GLES1's TMXObjectGroup (see README): the objects of one object group. */
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	public ArrayList<TMXObject> getTMXObjects() {
		return mTMXObjects;
	}
}
