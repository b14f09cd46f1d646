package com.taobao.android.alimedia.filter;

import java.nio.FloatBuffer;

/**
 * Stand-in for the video-effects library's base GL filter: it keeps its shaders, size and texture
 * matrix; no GL program is made and nothing is drawn here, so a drawn frame keeps its input texture.
 */
public class CaptureBaseFilter implements ICaptureFilter {
    protected final String vertexShader;
    protected final String fragmentShader;
    protected int mGLProgId = -1;
    protected int mGLAttribPosition = -1;
    protected int mGLAttribTextureCoordinate = -1;
    protected int mGLUniformTexture = -1;
    protected int mImageWidth;
    protected int mImageHeight;
    protected float[] textureMatrix;
    private int textureId = -1;
    private boolean initialized;

    public CaptureBaseFilter() {
        this(null, null);
    }

    public CaptureBaseFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    @Override
    public void init() {
        if (!initialized) {
            initialized = true;
            onInit();
        }
    }

    protected void onInit() {
    }

    @Override
    public void onSizeChange(int width, int height) {
        mImageWidth = width;
        mImageHeight = height;
    }

    public void setTextureMatrix(float[] matrix) {
        textureMatrix = matrix;
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer) {
        this.textureId = textureId;
    }

    public void onDrawColorImage() {
    }

    protected void onDrawArraysPre(FloatBuffer textureCoordinates) {
    }

    /** Sets a float uniform of the filter's program; there is no program here, so nothing is set. */
    protected void setFloat(int location, float value) {
    }

    public int getTextureId() {
        return textureId;
    }

    @Override
    public void destroy() {
        if (initialized) {
            initialized = false;
            onDestroy();
        }
    }

    public void onDestroy() {
    }
}
