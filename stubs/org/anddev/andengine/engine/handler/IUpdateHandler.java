/* Stand-in for AndEngine GLES1's IUpdateHandler (see README): something updated each frame. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
