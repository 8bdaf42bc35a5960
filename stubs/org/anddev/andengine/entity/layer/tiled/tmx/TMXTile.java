/* Stand-in for AndEngine GLES1's TMXTile (see README); tiles are not read. */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXTile {
}
