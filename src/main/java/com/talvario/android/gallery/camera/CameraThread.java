package com.talvario.android.gallery.camera;

import android.os.HandlerThread;

/**
 * The thread the camera is opened, previewed and released on.
 */
public class CameraThread extends HandlerThread {

    public CameraThread() {
        super("gallery-camera");
    }
}
