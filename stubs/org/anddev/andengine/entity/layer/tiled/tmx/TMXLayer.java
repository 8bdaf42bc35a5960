/* Stand-in for AndEngine GLES1's TMXLayer (see README); tile layers are not read. */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXLayer {
}
