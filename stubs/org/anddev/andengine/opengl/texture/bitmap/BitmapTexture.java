/* Stand-in for AndEngine GLES1's BitmapTexture (see README): holds the pixel formats. */
package org.anddev.andengine.opengl.texture.bitmap;

public class BitmapTexture {
	public enum BitmapTextureFormat {
		RGBA_8888
	}
}
