/**
 * Stand-in for the scan camera's OpenCameraDriver: opens the device camera of the asked facing
 * through android.hardware.Camera, or the first camera when none has that facing; null when no
 * camera opens.
 */
package com.taobao.android.camera;

import android.hardware.Camera;

public class OpenCameraDriver {

    public Camera open(boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int count = Camera.getNumberOfCameras();
        if (count <= 0) {
            return null;
        }
        int index = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == wanted) {
                index = i;
                break;
            }
        }
        try {
            return Camera.open(index);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
