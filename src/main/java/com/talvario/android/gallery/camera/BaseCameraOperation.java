/*
 * Camera control contract: initialization reports the opened Camera or a failure through
 * InitCallback, after which preview can be started and stopped and the camera released.
 */
package com.talvario.android.gallery.camera;

import android.hardware.Camera;

public interface BaseCameraOperation {
    /**
     * 初始化相机并开启相机
     */
    void initCamera(InitCallback cb);


    /**
     * 初始化相机并开启指定摄像头
     *
     * @param cameraId 摄像头id
     */
    void initCamera(InitCallback cb, int cameraId);

    /**
     * 开启预览
     */
    boolean startPreview();

    /**
     * 停止预览
     */
    boolean stopPreview();

    /**
     * 释放相机
     */
    boolean releaseCamera();

    interface InitCallback {
        void onInitSuccess(Camera camera);

        void onInitFailed();
    }
}
