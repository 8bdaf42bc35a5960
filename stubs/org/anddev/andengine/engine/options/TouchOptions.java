/*
 * Stand-in for AndEngine GLES1's TouchOptions (see README). The stand-in engine runs touches and
 * updates on the one main thread, so every touch is on the update thread already.
 */
package org.anddev.andengine.engine.options;

public class TouchOptions {
	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		return this;
	}
}
