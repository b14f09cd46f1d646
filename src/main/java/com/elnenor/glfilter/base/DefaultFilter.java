/*
 * Filter whose program passes each vertex position through unchanged and samples its input texture
 * directly.
 */
package com.elnenor.glfilter.base;

import android.content.Context;

/** The plain filter: draws its input texture unchanged. */
public class DefaultFilter extends AbstractFilter {
    /**
     * The attribute names are those that AbstractFilter.getGLSLValues looks up, so renaming one
     * would leave its location at -1.
     */
    public static final String VERTEX_SHADER = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTextureCoord;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTextureCoord = aTextureCoord;\n"
            + "}";

    public static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "uniform sampler2D uTexture0;\n"
            + "varying vec2 vTextureCoord;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture0, vTextureCoord);\n"
            + "}";

    public DefaultFilter(Context context) {
        super(context);
    }

    @Override
    protected int createProgram(Context context) {
        // Returns 0 on failure, which leaves mProgramHandle at 0, so checkProgram tries again on
        // its next call.
        return GlUtil.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
    }
}
