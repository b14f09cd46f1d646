/** Stand-in for the jPCT 3D engine's Mesh: the vertices of an object, their bounding box, and the vertex controller that may move them (no engine runs here). */
package com.threed.jpct;

import java.io.Serializable;

public class Mesh implements Serializable {
    SimpleVector[] vertices;
    private transient GenericVertexController controller;

    Mesh(SimpleVector[] vertices) {
        this.vertices = vertices;
    }

    /** minX, maxX, minY, maxY, minZ, maxZ of the vertices (all 0 without vertices). */
    public float[] getBoundingBox() {
        float[] box = new float[6];
        if (vertices.length == 0) {
            return box;
        }
        box[0] = box[2] = box[4] = Float.MAX_VALUE;
        box[1] = box[3] = box[5] = -Float.MAX_VALUE;
        for (SimpleVector v : vertices) {
            box[0] = Math.min(box[0], v.x);
            box[1] = Math.max(box[1], v.x);
            box[2] = Math.min(box[2], v.y);
            box[3] = Math.max(box[3], v.y);
            box[4] = Math.min(box[4], v.z);
            box[5] = Math.max(box[5], v.z);
        }
        return box;
    }

    public boolean setVertexController(GenericVertexController controller, boolean modify) {
        this.controller = controller;
        controller.attach(this);
        return true;
    }

    /** Runs the controller over the vertices and keeps what it wrote. */
    public void applyVertexController() {
        if (controller != null) {
            controller.apply();
            vertices = controller.getDestinationMesh();
        }
    }

    public void removeVertexController() {
        controller = null;
    }
}
