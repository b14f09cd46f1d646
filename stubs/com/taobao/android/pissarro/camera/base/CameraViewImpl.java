/**
 * Stand-in for the pissarro image SDK's camera engine base.
 */
package com.taobao.android.pissarro.camera.base;

/** What the camera view tells when the camera fails. */
public abstract class CameraViewImpl {

    public interface OnExceptionHandler {
        void onException();
    }
}
