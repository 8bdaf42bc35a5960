/*
 * Stand-in for AndEngine GLES1's TouchOptions (see README). The stand-in engine runs touches and
 * updates on the one main thread, so every touch is on the update thread.
 */
package org.anddev.andengine.engine.options;

public class TouchOptions {
	private boolean mRunOnUpdateThread;

	public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
		this.mRunOnUpdateThread = pRunOnUpdateThread;
		return this;
	}
}
