/*
 * Builds a shader pair in which the vertex stage only transforms positions by
 * modelViewProjectionMatrix and the fragment stage writes the uniform iColor to every fragment,
 * ignoring textures and lighting. VERTEX and FRAGMENT are package-visible so other shaders can
 * reuse them.
 */
package com.evrinex.valrinor.room3d;

import android.content.Context;

import com.threed.jpct.GLSLShader;

/**
 * Draws the selected product in one flat colour (uniform iColor), for its outline.
 */
public class ColorOutlineShader extends GLSLShader {

    static final String VERTEX = "uniform mat4 modelViewProjectionMatrix;\n"
            + "attribute vec4 position;\n"
            + "void main() {\n"
            + "  gl_Position = modelViewProjectionMatrix * position;\n"
            + "}\n";

    static final String FRAGMENT = "precision mediump float;\n"
            + "uniform vec4 iColor;\n"
            + "void main() {\n"
            + "  gl_FragColor = iColor;\n"
            + "}\n";

    public ColorOutlineShader(Context context) {
        super(VERTEX, FRAGMENT);
        // Opaque white until a caller sets iColor again.
        setUniform("iColor", new float[] {1f, 1f, 1f, 1f});
    }
}
