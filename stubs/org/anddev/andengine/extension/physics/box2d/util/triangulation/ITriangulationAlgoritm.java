/* Stand-in for AndEngine GLES1's ITriangulationAlgoritm (see README). */
package org.anddev.andengine.extension.physics.box2d.util.triangulation;

import java.util.List;

import com.badlogic.gdx.math.Vector2;

public interface ITriangulationAlgoritm {
	/** @return the corners of the triangles, three after three. */
	List<Vector2> computeTriangles(List<Vector2> pVertices);
}
