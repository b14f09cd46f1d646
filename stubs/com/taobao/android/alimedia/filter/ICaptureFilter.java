package com.taobao.android.alimedia.filter;

import java.nio.FloatBuffer;

/** Stand-in for the video-effects library's filter interface. */
public interface ICaptureFilter {
    void init();

    void onSizeChange(int width, int height);

    void onDraw(int textureId, FloatBuffer cubeBuffer);

    void destroy();
}
