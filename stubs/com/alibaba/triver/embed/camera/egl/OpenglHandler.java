package com.alibaba.triver.embed.camera.egl;

import android.opengl.Matrix;

import java.nio.Buffer;

/**
 * Stand-in for the mini-app camera's frame drawing helper (plain: the camera device gives no
 * frames, so nothing is uploaded or drawn). It keeps the frame transform it is given: the mirror
 * flag of a front camera and the scale, reset to identity.
 */
public class OpenglHandler {

    private static final float[] sMatrix = new float[16];
    private static boolean sRightCamera;
    private static boolean sSetUp;

    static {
        Matrix.setIdentityM(sMatrix, 0);
    }

    public static void init() {
        resetMatrix();
    }

    public static void setUp() {
        sSetUp = true;
    }

    public static void setRightCamera(boolean rightCamera) {
        sRightCamera = rightCamera;
    }

    public static void prepare() {
    }

    public static void uploadTexture(int width, int height, Buffer[] yuvPlanes) {
    }

    public static void drawArrays() {
    }

    public static void resetMatrix() {
        Matrix.setIdentityM(sMatrix, 0);
    }

    public static void scale(float x, float y, float z) {
        Matrix.scaleM(sMatrix, 0, x, y, z);
    }

    public static void release() {
        sSetUp = false;
        resetMatrix();
    }
}
