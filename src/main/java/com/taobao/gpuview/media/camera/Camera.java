/*
 * Groups two enums, one for camera run state and one for capture mode, each holding an int code in
 * a package-private field.
 */
package com.taobao.gpuview.media.camera;

public final class Camera {
    public enum CameraState {
        STOPPED(0), PREVIEW(1), RECORD(2);

        final int value;

        CameraState(int value) {
            this.value = value;
        }
    }

    public enum CameraMode {
        RECORD_VIDEO(0), TAKE_PICTURE(1);

        final int nativeInt;

        CameraMode(int i) {
            nativeInt = i;
        }
    }
}
