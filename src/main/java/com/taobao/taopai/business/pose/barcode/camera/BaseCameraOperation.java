package com.taobao.taopai.business.pose.barcode.camera;

import android.hardware.Camera;

/**
 * The init callbacks run on the thread that opened the camera.
 */
public interface BaseCameraOperation {
    public interface InitCallback {
        /**
         * callback when camera init success
         */
        void onInitSuccess(Camera camera);

        /**
         * callback when camera init failed
         */
        void onInitFailed();
    }
}
