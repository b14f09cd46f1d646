/*
 * Holds a pending set of mesh vertex positions and writes it into the destination mesh on the next
 * apply. It then clears the set, so later applies do nothing until setPoints is called again.
 */
package com.evrinex.valrinor.room3d;

import com.threed.jpct.GenericVertexController;
import com.threed.jpct.SimpleVector;

public class GridVertexController extends GenericVertexController {

    private static final long serialVersionUID = 1L;

    private SimpleVector[] m_points;

    public GridVertexController() {

    }

    public void setPoints(SimpleVector[] points) {

        // Each vector is copied, so later changes to the caller's vectors do not reach the mesh.
        m_points = new SimpleVector[points.length];
        for (int i = 0; i < points.length; i++) {
            m_points[i] = new SimpleVector(points[i]);
        }
    }

    @Override
    public void apply() {
        if (m_points != null) {
            SimpleVector[] destMesh = getDestinationMesh();
            for (int i = 0; i < destMesh.length; i++) {
                destMesh[i] = m_points[i];
            }
            m_points = null;
        }

    }
}
