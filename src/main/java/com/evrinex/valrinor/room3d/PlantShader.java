/*
 * The vertex stage transforms positions and passes each vertex's texture0 coordinate on as
 * texCoord; the fragment stage samples textureUnit0 there and either drops the fragment or writes
 * the texel unchanged, with no lighting applied.
 */
package com.evrinex.valrinor.room3d;

import android.content.Context;

import com.threed.jpct.GLSLShader;

/**
 * Draws plants: their texture, leaving out the see-through parts of the leaves (alpha test).
 */
public class PlantShader extends GLSLShader {

    static final String VERTEX = "uniform mat4 modelViewProjectionMatrix;\n"
            + "attribute vec4 position;\n"
            + "attribute vec2 texture0;\n"
            + "varying vec2 texCoord;\n"
            + "void main() {\n"
            + "  texCoord = texture0;\n"
            + "  gl_Position = modelViewProjectionMatrix * position;\n"
            + "}\n";

    /**
     * A texel with alpha 0.4 is discarded, one with 0.6 is kept; discarded fragments write no
     * depth, so objects behind the gaps in the leaves still show through.
     */
    static final String FRAGMENT = "precision mediump float;\n"
            + "uniform sampler2D textureUnit0;\n"
            + "varying vec2 texCoord;\n"
            + "void main() {\n"
            + "  vec4 color = texture2D(textureUnit0, texCoord);\n"
            + "  if (color.a < 0.5) discard;\n"
            + "  gl_FragColor = color;\n"
            + "}\n";

    public PlantShader(Context context) {
        super(VERTEX, FRAGMENT);
    }
}
