/*
 * Draws an external camera texture onto a quad spanning clip space through a TextureProgram, using
 * a scale-only MVP matrix and texture coordinates that setClip can crop. CameraFrameListener2
 * builds one renderer, sets its scale and clip once, then calls draw for each frame on the GL
 * thread and release at teardown.
 */
package com.alibaba.triver.embed.camera.egl;

import android.opengl.Matrix;

import java.nio.FloatBuffer;

class TextureRenderer {
    private TextureProgram drawer;
    private static final float[] IDENTITY_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    private float[] mvpMatrix;

    private static final float[] VERTEX_COORDS = {
            -1.0f, -1.0f,   // 0 bottom left
            1.0f, -1.0f,   // 1 bottom right
            -1.0f, 1.0f,   // 2 top left
            1.0f, 1.0f,   // 3 top right
    };
    /**
     * Texture v runs opposite to vertex y: bottom vertices take v=1 and top vertices v=0.
     */
    private static final float[] TEXTURE_COORDS = {
            0.0f, 1.0f,     // 0 bottom left
            1.0f, 1.0f,     // 1 bottom right
            0.0f, 0.0f,     // 2 top left
            1.0f, 0.0f      // 3 top right
    };

    /**
     * Built once at class load from the arrays' initial values; put copies the floats, so later
     * writes to TEXTURE_COORDS do not reach TEXTURE_BUFFER.
     */
    private static final FloatBuffer VERTEX_BUFFER = GlUtil.createFloatBuffer(VERTEX_COORDS);
    private static final FloatBuffer TEXTURE_BUFFER = GlUtil.createFloatBuffer(TEXTURE_COORDS);

    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;

    private int vertexCount;
    private int coordsPerVertex;
    private int vertexStride;
    private int textureStride;

    TextureRenderer(TextureProgram drawer) {
        this.drawer = drawer;
        vertexBuffer = VERTEX_BUFFER;
        textureBuffer = TEXTURE_BUFFER;

        // Two 4-byte floats give an 8-byte stride, and 8 coordinates / 2 = 4 vertices.
        coordsPerVertex = 2;
        vertexStride = coordsPerVertex * 4;
        vertexCount = VERTEX_COORDS.length / coordsPerVertex;
        textureStride = 2 * 4;
        // mvpMatrix is a copy of the static IDENTITY_MATRIX array, so setScale writes only into
        // this renderer's array.
        mvpMatrix = IDENTITY_MATRIX.clone();
    }

    // Crops the texture coordinates by the given fraction on each side.
    void setClip(float horizontalClip, float verticalClip) {

        // Writes into the static TEXTURE_COORDS array shared by all renderers, then builds this
        // renderer's own buffer from it. With horizontalClip 0.27 and verticalClip 0, u runs from
        // 0.27 to 0.73 and v from 0 to 1, keeping the middle 46% of the width.
        TEXTURE_COORDS[1] = 1.0f - verticalClip;
        TEXTURE_COORDS[3] = 1.0f - verticalClip;

        TEXTURE_COORDS[0] = horizontalClip;
        TEXTURE_COORDS[4] = horizontalClip;

        TEXTURE_COORDS[5] = verticalClip;
        TEXTURE_COORDS[7] = verticalClip;

        TEXTURE_COORDS[2] = 1.0f - horizontalClip;
        TEXTURE_COORDS[6] = 1.0f - horizontalClip;

        textureBuffer = GlUtil.createFloatBuffer(TEXTURE_COORDS);
    }

    /**
     * Resets to identity before scaling x and y, so repeated calls replace earlier values rather
     * than compound them; z stays 1.
     */
    void setScale(float xScale, float yScale) {
        Matrix.setIdentityM(mvpMatrix, 0);
        Matrix.scaleM(mvpMatrix, 0, xScale, yScale, 1.0f);
    }

    void draw(int textureId, float[] texMatrix) throws GlUtil.GLException {
        drawer.draw(mvpMatrix, vertexBuffer, 0, vertexCount, coordsPerVertex,
                vertexStride, texMatrix, textureBuffer, textureId, textureStride);
    }

    /**
     * A GL error still pending after the program is released is logged by checkGlError, and its
     * exception is caught here so it does not propagate.
     */
    void release() {
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        try {
            GlUtil.checkGlError("releaseGl done");
        } catch (GlUtil.GLException e) {
        }
    }

}
