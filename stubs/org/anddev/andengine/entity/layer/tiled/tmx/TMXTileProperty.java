/* Stand-in for AndEngine GLES1's TMXTileProperty (see README); tile properties are not read. */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXTileProperty {
}
