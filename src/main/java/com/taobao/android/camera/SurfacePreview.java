/*
 * Shows a camera preview in a SurfaceView and drives the camera through a background camera
 * thread. The constructor relays the thread's open, fail and release events to cameraCallback
 * whenever it is set. It also fans out each preview frame to every registered frame callback.
 * Surface lifecycle events set surfaceReady and request a preview start, and onResume reopens the
 * camera before requesting one too. The frame callback list is shared between caller threads and
 * frame delivery, so it is guarded by this instance's lock.
 */
package com.taobao.android.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class SurfacePreview implements ICameraPreview {
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to decide whether to
     * register the holder callback again.
     */
    private boolean surfaceReady                                    = false;
    /**
     * Guarded by this instance's lock. destroy sets it to null and addFrameCallback recreates it,
     * so every reader must null-check it.
     */
    private ArrayList<PreviewFrameCallback> previewFrameCallbacks   = new ArrayList<PreviewFrameCallback>();
    private SurfacePreviewCameraThread cameraThread;
    private CameraThread.CameraCallback cameraCallback;
    private FrameLayout container;
    private SurfaceView surfaceView;
    private final Context context;
    private boolean previewing;

    public SurfacePreview(Context context) {
        this.context = context;
        this.cameraThread = new SurfacePreviewCameraThread(context);
        // Each event is forwarded only if cameraCallback is non-null at that moment; after destroy
        // clears it, later events are dropped.
        this.cameraThread.setListener(new CameraThread.CameraCallback() {
            @Override
            public void onOpenFailed() {
                if (cameraCallback != null) {
                    cameraCallback.onOpenFailed();
                }
            }

            @Override
            public void onReleased() {
                previewing = false;
                if (cameraCallback != null) {
                    cameraCallback.onReleased();
                }
            }

            @Override
            public void onOpened(int width, int height) {
                previewing = false;
                if (cameraCallback != null) {
                    cameraCallback.onOpened(width, height);
                }
            }
        });
        this.cameraThread.setPreviewCallback(false, new PreviewFrameCallback() {
            @Override
            public void onFrame(byte[] buffer, Camera camera, boolean front) {
                // The list is copied under the lock and listeners run outside it, so a slow
                // listener never blocks addFrameCallback or destroy. A callback added during
                // delivery also cannot disturb the loop below.
                ArrayList<PreviewFrameCallback> callbacks = null;
                synchronized (SurfacePreview.this) {
                    if (previewFrameCallbacks != null && previewFrameCallbacks.size() > 0) {
                        callbacks = new ArrayList<PreviewFrameCallback>(previewFrameCallbacks);
                    }
                }
                if (callbacks != null) {
                    for (PreviewFrameCallback previewFrameCallback : callbacks) {
                        previewFrameCallback.onFrame(buffer, camera, front);
                    }
                }
            }
        });
        this.surfaceView = new SurfaceView(context);
        // surfaceCallback is a field initializer, which runs before this constructor body, so it
        // is already non-null here.
        this.surfaceView.getHolder().addCallback(surfaceCallback);
    }


    @Override
    public void openCamera() {
        this.cameraThread.openCamera();
    }

    @Override
    public void setPreviewLayout(FrameLayout container) {
        this.container = container;
        // Both -1 values equal MATCH_PARENT, so the preview fills the container in both width and
        // height.
        this.container.addView(this.surfaceView, -1, -1);
    }

    @Override
    public synchronized void addFrameCallback(PreviewFrameCallback callback) {
        if (previewFrameCallbacks == null) {
            previewFrameCallbacks = new ArrayList<PreviewFrameCallback>();
        }
        previewFrameCallbacks.add(callback);
    }

    @Override
    public boolean isFrontCamera() {
        return this.cameraThread.isFrontCamera();
    }

    @Override
    public void destroy() {
        // The thread is stopped first, then the listeners are dropped under the lock, so a
        // concurrent onFrame copy sees either the full list or null.
        this.cameraThread.stopThread();
        synchronized (this) {
            this.previewFrameCallbacks.clear();
            this.previewFrameCallbacks = null;
        }
        this.cameraCallback = null;
    }

    @Override
    public void takePicture(CameraThread.PictureCallback callback) {
        this.cameraThread.takePicture(callback);
    }

    @Override
    public void setFrontCamera(boolean front) {
        this.cameraThread.openCameraWithFacing(front);
    }

    @Override
    public Camera getCamera() {
        return cameraThread.getCamera();
    }

    @Override
    public void onPause() {
        // Only the camera is closed; the SurfaceView and its holder callback stay attached, so
        // onResume can restart the preview.
        cameraThread.close();
    }

    @Override
    public void onResume() {
        cameraThread.openCamera();
        // If the surface was destroyed while paused, the holder callback is registered again so
        // that surfaceCreated restarts the preview once a new surface exists.
        if (!surfaceReady) {
            SurfaceHolder holder = surfaceView.getHolder();
            holder.addCallback(surfaceCallback);
            // This type is deprecated on newer Android versions, which set it automatically.
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        startPreview();
    }

    @Override
    public void startPreview() {
        // Any exception thrown while posting is only printed, so callers never see a failure from
        // this method.
        try {
            cameraThread.postStartPreview(surfaceView.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            // A preview can only run on an existing surface, so the start request is repeated here
            // after any earlier request from onResume.
            startPreview();
        }
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only the flag is cleared here; the preview is not stopped explicitly.
            surfaceReady = false;
        }
    };
}
