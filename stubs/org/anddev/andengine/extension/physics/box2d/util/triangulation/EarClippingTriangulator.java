/* Stand-in for AndEngine GLES1's EarClippingTriangulator (see README): hands on to libGDX's. */
package org.anddev.andengine.extension.physics.box2d.util.triangulation;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.ShortArray;

public class EarClippingTriangulator implements ITriangulationAlgoritm {
	@Override
	public List<Vector2> computeTriangles(final List<Vector2> pVertices) {
		final float[] coordinates = new float[pVertices.size() * 2];
		for (int i = 0; i < pVertices.size(); i++) {
			coordinates[2 * i] = pVertices.get(i).x;
			coordinates[2 * i + 1] = pVertices.get(i).y;
		}
		final ShortArray indices = new com.badlogic.gdx.math.EarClippingTriangulator().computeTriangles(coordinates);
		final List<Vector2> triangles = new ArrayList<Vector2>();
		for (int i = 0; i < indices.size; i++) {
			triangles.add(pVertices.get(indices.get(i)));
		}
		return triangles;
	}
}
