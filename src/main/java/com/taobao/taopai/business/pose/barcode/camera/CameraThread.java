/*
 * Runs camera work on a dedicated looper thread at urgent-display priority.
 */
package com.taobao.taopai.business.pose.barcode.camera;

import android.os.HandlerThread;
import android.os.Process;

public class CameraThread extends HandlerThread {

    public CameraThread() {
        super("CameraThread", Process.THREAD_PRIORITY_URGENT_DISPLAY);
    }
}
