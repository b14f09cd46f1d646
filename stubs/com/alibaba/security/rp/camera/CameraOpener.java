/** Stand-in for the identity-verification SDK's CameraOpener: opens the requested camera, or the first back camera for -1; null when there is none or it can't be opened. */
package com.alibaba.security.rp.camera;

import android.hardware.Camera;

public class CameraOpener {
    public static Camera open(int cameraId) {
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            return null;
        }
        int id = cameraId;
        if (id < 0) {
            id = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < count; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    id = i;
                    break;
                }
            }
        }
        if (id >= count) {
            return null;
        }
        try {
            return Camera.open(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
