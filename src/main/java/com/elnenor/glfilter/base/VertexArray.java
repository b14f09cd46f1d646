/*
 * Holds vertex positions and texture coordinates in buffers that GL can read straight from memory.
 */
package com.elnenor.glfilter.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Vertex positions and texture coordinates, each in a direct native-order float buffer. */
public class VertexArray {
    private final FloatBuffer vertexBuffer;
    private final FloatBuffer textureBuffer;

    public VertexArray(float[] vertices, float[] textureCoords) {
        vertexBuffer = toBuffer(vertices);
        textureBuffer = toBuffer(textureCoords);
    }

    private static FloatBuffer toBuffer(float[] data) {
        // Four bytes per float, so 8 floats take 32 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // put leaves the position at the end; resetting it to 0 lets GL read from the first float.
        buffer.put(data).position(0);
        return buffer;
    }
}
