/*
 * Extends CameraThread to attach the camera preview to a SurfaceHolder. The attach runs on the
 * work handler and is retried while the camera is absent or the attach throws.
 */
package com.taobao.android.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

public class SurfacePreviewCameraThread extends CameraThread {
    public SurfacePreviewCameraThread(Context context) {
        super(context);
    }

    /**
     * Synchronized on this thread object. The loop makes up to previewRetryCount + 1 attempts
     * (with a count of 3: retry values 0, 1, 2, 3 → four tries). It sleeps after each failed
     * attempt, including the last, and gives up silently.
     */
    private synchronized void startPreviewWithRetry(SurfaceHolder surfaceholder) {
        int retry = 0;
        do {
            Log.e("scan_camera", ">>>>>>>>>startPreview...");
            // Reads mCamera once per attempt, so the null check and the calls below use the same
            // reference.
            Camera camera = this.mCamera;
            if (camera != null) {
                Log.e("scan_camera", "startPreview and camera not null");
                try {
                    camera.setPreviewDisplay(surfaceholder);
                    camera.startPreview();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                Log.e("scan_camera", "wait a mount retry startPreview");
                // Sleep takes milliseconds; an interrupt only cuts the wait short and the loop
                // continues.
                Thread.sleep(previewRetryInterval);
            } catch (InterruptedException e) {
            }
        } while (retry++ < previewRetryCount);
    }

    public void postStartPreview(SurfaceHolder surfaceHolder) {
        // Posting moves the retry loop and its sleeps onto the work handler's thread, so the
        // caller is not blocked.
        mWorkHandler.post(new RunnableEx() {
            @Override
            public void execute() {
                startPreviewWithRetry(surfaceHolder);
            }
        });
    }
}
