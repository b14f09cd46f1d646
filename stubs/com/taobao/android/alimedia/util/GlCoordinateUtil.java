package com.taobao.android.alimedia.util;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/** Stand-in for the video-effects library's GL coordinate helper: the full-screen quad and the identity matrix. */
public class GlCoordinateUtil {
    public static FloatBuffer createSquareVtx() {
        float[] vtx = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        FloatBuffer buffer = ByteBuffer.allocateDirect(vtx.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(vtx).position(0);
        return buffer;
    }

    public static float[] createIdentityMtx() {
        float[] mtx = new float[16];
        Matrix.setIdentityM(mtx, 0);
        return mtx;
    }
}
