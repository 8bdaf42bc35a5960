/*
 * Stand-in for AndEngine GLES1's TMXLoader (see README): reads a map asset's size, tile size and
 * object groups (type, x, y, width, height of each object). Tile layers are not read.
 */
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import android.content.Context;

public class TMXLoader {

	public interface ITMXTilePropertiesListener {
		void onTMXTileWithPropertiesCreated(TMXTiledMap pTMXTiledMap, TMXLayer pTMXLayer, TMXTile pTMXTile,
				TMXProperties<TMXTileProperty> pTMXTileProperties);
	}

	/**
	 * All four arguments are ignored here, so no tileset textures are loaded and the listener is
	 * never called; AndEngine calls it for each tile that has properties.
	 */
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions,
			final ITMXTilePropertiesListener pTMXTilePropertyListener) {
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final TMXTiledMap tmxTiledMap = new TMXTiledMap(number(map, "width"), number(map, "height"), number(map, "tilewidth"),
					number(map, "tileheight"));
			final NodeList groups = map.getElementsByTagName("objectgroup");
			for (int i = 0; i < groups.getLength(); i++) {
				final TMXObjectGroup group = new TMXObjectGroup();
				final NodeList objects = ((Element) groups.item(i)).getElementsByTagName("object");
				for (int j = 0; j < objects.getLength(); j++) {
					final Element object = (Element) objects.item(j);
					group.getTMXObjects().add(new TMXObject(object.hasAttribute("type") ? object.getAttribute("type") : null,
							number(object, "x"), number(object, "y"), number(object, "width"), number(object, "height")));
				}
				tmxTiledMap.getTMXObjectGroups().add(group);
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private static int number(final Element pElement, final String pAttribute) {
		return pElement.hasAttribute(pAttribute) ? Integer.parseInt(pElement.getAttribute(pAttribute)) : 0;
	}
}
