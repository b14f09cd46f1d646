/** Stand-in for the jPCT 3D engine's GenericVertexController: a controller gets the mesh's vertices as source and writes the moved ones into its destination (no engine runs here). */
package com.threed.jpct;

public abstract class GenericVertexController {
    private SimpleVector[] source = new SimpleVector[0];
    private SimpleVector[] destination = new SimpleVector[0];

    void attach(Mesh mesh) {
        source = new SimpleVector[mesh.vertices.length];
        destination = new SimpleVector[mesh.vertices.length];
        for (int i = 0; i < source.length; i++) {
            source[i] = new SimpleVector(mesh.vertices[i]);
            destination[i] = new SimpleVector(mesh.vertices[i]);
        }
    }

    public SimpleVector[] getSourceMesh() {
        return source;
    }

    public SimpleVector[] getDestinationMesh() {
        return destination;
    }

    public abstract void apply();
}
