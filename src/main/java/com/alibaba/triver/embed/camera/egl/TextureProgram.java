/*
 * Builds a GLES2 program that samples an external OES texture and draws it with a position
 * transform and a texture transform. The constructor compiles and links the shaders and looks up
 * the four attribute and uniform handles. draw then binds everything, issues the draw and unbinds.
 * A GL context must be current on the calling thread for both.
 */
package com.alibaba.triver.embed.camera.egl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

class TextureProgram {

    private int textureTarget;
    private int program;
    private int positionHandle;
    private int texCoordHandle;
    private int mvpMatrixHandle;
    private int texMatrixHandle;


    /**
     * The position is multiplied by the MVP matrix; texture coordinates pass through the texture
     * matrix and only xy is kept.
     */
    private static final String vertexShader =
            "uniform mat4 uMVPMatrix;\n" +
                    "uniform mat4 uTexMatrix;\n" +
                    "attribute vec4 aPosition;\n" +
                    "attribute vec4 aTextureCoord;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "void main() {\n" +
                    "    gl_Position = uMVPMatrix * aPosition;\n" +
                    "    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n" +
                    "}\n";


    /**
     * The extension line and samplerExternalOES are required to sample GL_TEXTURE_EXTERNAL_OES
     * textures.
     */
    private static final String fragmentShader =
            "#extension GL_OES_EGL_image_external : require\n" +
                    "precision mediump float;\n" +
                    "varying vec2 vTextureCoord;\n" +
                    "uniform samplerExternalOES sTexture;\n" +
                    "void main() {\n" +
                    "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                    "}\n";


    TextureProgram() throws GlUtil.GLException {
        // Turns the static check flag off for the whole process. From here on, every
        // GlUtil.checkGlError, including those in draw, returns without reading glGetError.
        GlUtil.setCheckEnabled(false);
        textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        program = GlUtil.createProgram(vertexShader, fragmentShader);
        // createProgram reports compile or link failure as 0, and this turns that into an
        // exception.
        if (program == 0) {
            throw new GlUtil.GLException("Unable to create program");
        }

        // Each lookup throws GLException if the name is missing from the linked program.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        GlUtil.checkLocation(positionHandle, "aPosition");

        texCoordHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        GlUtil.checkLocation(texCoordHandle, "aTextureCoord");

        mvpMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        GlUtil.checkLocation(mvpMatrixHandle, "uMVPMatrix");

        texMatrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");
        GlUtil.checkLocation(texMatrixHandle, "uTexMatrix");
    }

    void draw(float[] mvpMatrix, FloatBuffer vertexBuffer, int vertexOffset, int vertexCount,
                       int coordsPerVertex, int vertexStride, float[] texMatrix,
                       FloatBuffer texBuffer, int textureId, int texStride) throws GlUtil.GLException {
        GlUtil.checkGlError("draw start");
        GLES20.glUseProgram(program);
        GlUtil.checkGlError("glUseProgram");

        // The texture is bound on unit 0. The sTexture sampler uniform is never set here, and
        // sampler uniforms default to unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, textureId);
        GlUtil.checkGlError("glBindTexture");

        // false means the matrices are not transposed; both are column-major 4x4 float arrays.
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, texMatrix, 0);
        GlUtil.checkGlError("glUniformMatrix4fv");
        GLES20.glEnableVertexAttribArray(positionHandle);
        GlUtil.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(positionHandle, coordsPerVertex,
                GLES20.GL_FLOAT, false, vertexStride, vertexBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GlUtil.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(texCoordHandle, 2,
                GLES20.GL_FLOAT, false, texStride, texBuffer);
        GlUtil.checkGlError("glVertexAttribPointer");

        // Draws a triangle strip over vertexCount vertices starting at vertexOffset; four vertices
        // make two triangles forming a quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, vertexOffset, vertexCount);
        GlUtil.checkGlError("glDrawArrays");

        // Afterwards no attribute array, external texture or program is left bound.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);

        GLES20.glBindTexture(textureTarget, 0);
        GLES20.glUseProgram(0);
    }

    void release() {
        GLES20.glDeleteProgram(program);
        // -1 marks the program as deleted.
        program = -1;
    }
}
