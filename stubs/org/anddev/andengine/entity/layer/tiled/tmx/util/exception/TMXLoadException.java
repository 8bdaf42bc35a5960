/* Stand-in for AndEngine GLES1's TMXLoadException (see README): a map that cannot be read. */
package org.anddev.andengine.entity.layer.tiled.tmx.util.exception;

public class TMXLoadException extends Exception {
	public TMXLoadException(final Throwable pCause) {
		super(pCause);
	}
}
