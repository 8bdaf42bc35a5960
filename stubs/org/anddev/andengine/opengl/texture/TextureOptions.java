/* Stand-in for AndEngine GLES1's TextureOptions (see README): how a texture is filtered; nothing is rendered. */
package org.anddev.andengine.opengl.texture;

public enum TextureOptions {
	DEFAULT, BILINEAR_PREMULTIPLYALPHA, REPEATING_BILINEAR_PREMULTIPLYALPHA
}
