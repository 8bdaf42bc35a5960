/* Stand-in for AndEngine GLES1's TMXProperties (see README); properties are not read. */
package org.anddev.andengine.entity.layer.tiled.tmx;

public class TMXProperties<T> {
}
