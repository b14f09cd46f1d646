/*
 * Builds a GL program that draws points at a chosen size and colours each fragment either solid
 * red or from a texture, picked by an integer uniform. createProgram compiles the two shader
 * sources, and getGLSLValues then reads the uniform locations from mProgramHandle, after the
 * parent's own lookups, so the program handle must already be set when it runs.
 */
package com.elnenor.glfilter;

import android.content.Context;
import android.opengl.GLES20;

import com.elnenor.glfilter.base.AbstractFilter;
import com.elnenor.glfilter.base.GlUtil;
import com.elnenor.glfilter.base.IFilter;
import com.elnenor.glfilter.base.VertexArray;

public class PointsFilter extends AbstractFilter implements IFilter {
    private int pointCount = 114;
    /**
     * Two floats per point, so 114 points give 228 floats; the array is sized once here, and later
     * changes to pointCount do not resize it.
     */
    private float[] pointsData = new float[pointCount * 2];
    private float pointSize = 3.0f;
    // 以下变量需要GLES20 获取
    private int pointSizeLocation;
    private int textureLocation;
    private int typeLocation;
    /**
     * Pairs pointsData with seven fixed texture coordinate pairs, and is built during field
     * initialisation, before the constructor body runs.
     */
    private VertexArray vertexArray = new VertexArray(pointsData, new float[]{
            0.5f, 0.5f,
            0.45f, 0.7f,
            0.55f, 0.7f,
            0.0f, 0.0f,
            1.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f});

    public PointsFilter(Context context) {
        super(context);
    }

    @Override
    protected int createProgram(Context context) {
        // In the fragment shader, a type of 1 gives opaque red, and any other value samples
        // uTexture0 at the interpolated coordinate.
        return GlUtil.createProgram("attribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nuniform float aPointSize;\nvarying vec2 vTextureCoord;\nvoid main() {\n    gl_Position = aPosition;\n    gl_PointSize = aPointSize;\n    vTextureCoord = aTextureCoord;\n}",
                "precision mediump float;\nuniform sampler2D uTexture0;\nuniform int type;\nvarying vec2 vTextureCoord;\nvoid main() {\n   if (type == 1) {\n       gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);\n   } else {\n       gl_FragColor = texture2D(uTexture0, vTextureCoord);\n   }\n}");
    }

    @Override
    protected void getGLSLValues() {
        super.getGLSLValues();
        // Each lookup returns -1 if the name is not an active uniform in the linked program.
        pointSizeLocation = GLES20.glGetUniformLocation(mProgramHandle, "aPointSize");
        textureLocation = GLES20.glGetUniformLocation(mProgramHandle, "uTexture0");
        typeLocation = GLES20.glGetUniformLocation(mProgramHandle, "type");
    }
}
