/*
 * Both prepareFaceNet overloads ignore useGpu and smooth and pass to prepareNet, which calls
 * onFailed before returning and never onSucceeded, so the listener never gets a net.
 */
package com.taobao.android.alinnkit.net;

import android.content.Context;

import com.taobao.android.alinnkit.core.AliNNFlipType;
import com.taobao.android.alinnkit.entity.FaceDetectionReport;
import com.taobao.android.alinnkit.intf.NetPreparedListener;

import java.nio.ByteBuffer;

/**
 * Stand-in for the on-device inference kit's face detection net: no model or native engine is
 * here, so preparing a net always fails through the listener, and a net finds no face.
 */
public class FaceDetectionNet {
    public enum FaceDetectMode {
        MOBILE_DETECT_MODE_VIDEO, MOBILE_DETECT_MODE_IMAGE
    }

    public enum FacePixelFormat {
        FACE_PIXEL_FORMAT_Y, FACE_PIXEL_FORMAT_NV21, FACE_PIXEL_FORMAT_RGBA
    }

    public static void prepareNet(Context context, FaceDetectMode mode, String authCode,
                                  NetPreparedListener<FaceDetectionNet> listener, String... modelPaths) {
        listener.onFailed(new UnsupportedOperationException("no face detection model on this device"));
    }

    public static void prepareFaceNet(Context context, FaceDetectMode mode, boolean useGpu, String authCode,
                                      NetPreparedListener<FaceDetectionNet> listener) {
        prepareNet(context, mode, authCode, listener);
    }

    public static void prepareFaceNet(Context context, FaceDetectMode mode, boolean useGpu, boolean smooth, String authCode,
                                      NetPreparedListener<FaceDetectionNet> listener) {
        prepareNet(context, mode, authCode, listener);
    }

    public void setSmoothThreshold(float threshold) {
    }

    public FaceDetectionReport[] inferenceByteBuffer(ByteBuffer data, FacePixelFormat format, int width, int height,
                                                     int inAngle, int outAngle, int faceAngle, AliNNFlipType flip,
                                                     boolean smooth, Object extra) {
        return new FaceDetectionReport[0];
    }

    public FaceDetectionReport[] inference(byte[] data, int width, int height, int angle) {
        return new FaceDetectionReport[0];
    }

    public void release() {
    }
}
