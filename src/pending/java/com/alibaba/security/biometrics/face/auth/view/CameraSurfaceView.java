/*
 * Hosts the camera preview surface and relays the CameraMgr singleton's events and preview frames
 * to one SurfaceViewListener. Preview start depends on the surface lifecycle. startCamera opens
 * the camera but starts the preview only if the surface already exists. surfaceChanged starts the
 * preview and reports its size. surfaceDestroyed stops the camera. The surfaceReady flag, shared
 * by these methods, records whether a surface currently exists, and scaleCamera separately resizes
 * the view's frame layout to a fraction of the screen.
 */
package com.alibaba.security.biometrics.face.auth.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.security.biometrics.face.auth.camera.CameraListener;
import com.alibaba.security.biometrics.face.auth.camera.CameraMgr;
import com.alibaba.security.biometrics.face.auth.service.AuthTracker;
import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.face.auth.util.PrefUtil;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * CameraSurfaceView for camera
 *
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    Context context;
    SurfaceHolder surfaceHolder;
    SurfaceViewListener surfaceListener = null;
    float screenRate;
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed. It gates the preview start in
     * startCamera and the stopCamera call on destroy.
     */
    private boolean surfaceReady = false;

    public interface SurfaceViewListener {

        void onSurfaceCreated();

        void onPreviewSizeReady(int previewWidth, int previewHeight);

        void onPreviewFrame2(byte[] data, Camera camera);

        void onSurfaceDestroyed();

        void onError(int code);

        void onCameraStarted();
    }

    public CameraSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        screenRate = DisplayUtil.getScreenRate(context.getApplicationContext());

        surfaceHolder = getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // The push-buffer type was required for camera preview surfaces on older Android versions;
        // newer versions set it automatically and ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);
    }

    /**
     * startCamera
     *
     * @param startPreview start
     */
    public void startCamera(boolean startPreview) {
        LogUtil.debug("CameraSurfaceView", "[startCamera] start ... --"
            + "startPreview: " + startPreview);
        // Expected preview width and height are read from preferences, falling back to 0 when
        // nothing was stored, and handed to CameraMgr before the camera is opened.
        try {
            CameraMgr.getInstance().setExpectWidth(
                PrefUtil.getInt(context, CameraMgr.KEY_EXPECTWIDTH, 0));
            CameraMgr.getInstance().setExpectHeight(
                PrefUtil.getInt(context, CameraMgr.KEY_EXPECTHEIGHT, 0));
            // Each forwarding callback checks surfaceListener at the moment it fires, because the
            // listener can be set or replaced after startCamera returns.
            CameraMgr.getInstance().setListener(new CameraListener() {
                @Override
                public void onError(int code) {
                    if (surfaceListener != null) {
                        surfaceListener.onError(code);
                    }
                }

                @Override
                public void onCameraOpened() {
                    if (surfaceListener != null) {
                        surfaceListener.onCameraStarted();
                    }
                }
            });
            CameraMgr.getInstance().openCamera(context);
            CameraMgr.getInstance().setPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (surfaceListener != null) {
                        surfaceListener.onPreviewFrame2(data, camera);
                    }
                }
            });
            // When the surface is not ready yet, no preview starts here; surfaceChanged starts it
            // once the surface exists, whatever startPreview was.
            if (startPreview && surfaceReady) {
                CameraMgr.getInstance().startPreview(surfaceHolder, screenRate);
            }
        } catch (Throwable e) {
            // Any failure in opening or configuring the camera is logged, tracked and reported to
            // the listener as code 1014, the same code surfaceCreated uses.
            LogUtil.error("CameraSurfaceView", e);
            AuthTracker.getInstance().trackError(e);
            if (this.surfaceListener != null) {
                surfaceListener.onError(1014);
            }
        }
        LogUtil.debug("CameraSurfaceView", "[startCamera] ... end");
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    /**
     * setSurfaceViewListener
     *
     * @param surfaceListener listener
     */
    public void setSurfaceViewListener(SurfaceViewListener surfaceListener) {
        this.surfaceListener = surfaceListener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.debug("CameraSurfaceView", "[surfaceChanged] start ... --"
            + "width: " + width + " height: " + height);
        try {
            // Runs on every surface change, so the preview is restarted with the current holder.
            // The size reported afterwards is read back from CameraMgr, not taken from width and
            // height. A failure here is only logged and tracked, with no onError.
            CameraMgr.getInstance().startPreview(surfaceHolder, screenRate);
            if (surfaceListener != null) {
                surfaceListener.onPreviewSizeReady(CameraMgr.getInstance().getPreviewWidth(),
                    CameraMgr.getInstance().getPreviewHeight());
            }
        } catch (Throwable e) {
            LogUtil.error("CameraSurfaceView", e);
            AuthTracker.getInstance().trackError(e);
        }
        LogUtil.debug("CameraSurfaceView", "[surfaceChanged] ... end");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.debug("CameraSurfaceView", "[surfaceCreated] start ...");
        try {
            // The flag is set before the listener is notified, so a startCamera call made from
            // inside onSurfaceCreated sees the surface as ready and can start the preview.
            surfaceReady = true;
            if (surfaceListener != null) {
                surfaceListener.onSurfaceCreated();
            }
        } catch (Throwable e) {
            LogUtil.error("CameraSurfaceView", e);
            AuthTracker.getInstance().trackError(e);
            if (surfaceListener != null) {
                surfaceListener.onError(1014);
            }
        }
        LogUtil.debug("CameraSurfaceView", "[surfaceCreated] ... end");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.debug("CameraSurfaceView", "[surfaceDestroyed] start ...");
        // The camera is stopped only if a surface had been created. The listener is told of the
        // destruction either way.
        if (surfaceReady) {
            CameraMgr.getInstance().stopCamera();
            surfaceReady = false;
        }
        if (this.surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed();
        }
        LogUtil.debug("CameraSurfaceView", "[surfaceDestroyed] ... end");
    }

    /**
     * scaleCamera
     *
     * @param scale scale
     */
    public void scaleCamera(float scale) {
        LogUtil.debug("CameraSurfaceView", "[scaleCamera] start ... --scale: " + scale);
        try {
            // The view must carry FrameLayout.LayoutParams with nonzero width and height. A wrong
            // cast or a division by zero throws, which is caught, logged and tracked, leaving the
            // size unchanged.
            WindowManager windowMgr = (WindowManager)context.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowMgr.getDefaultDisplay();
            int shortLen = display.getWidth();
            int longLen = display.getHeight();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.getLayoutParams();
            int width = params.width;
            int height = params.height;
            // Compares aspect ratios without division. If the view is taller relative to its width
            // than the screen, width is pinned to scale times screen width. Example: screen
            // 1080x1920, view 720x1280, scale 0.85: the two products are equal, so the else branch
            // gives height 1632 and width 1632*720/1280 = 918.
            if (shortLen * height > longLen * width) { // scale by screen width, keep aspect ratio
                params.width = (int)(shortLen * scale);
                params.height = params.width * height / width;
            } else { // scale by screen height, keep aspect ratio
                params.height = (int)(longLen * scale);
                params.width = params.height * width / height;
            }
            // The logged width and height are the sizes before scaling.
            LogUtil.debug("CameraSurfaceView", "... run --"
                + "width: " + width + " height: " + height);
            this.setLayoutParams(params);
        } catch (Throwable e) {
            LogUtil.error("CameraSurfaceView", e);
            AuthTracker.getInstance().trackError(e);
        }
        LogUtil.debug("CameraSurfaceView", "[scaleCamera] ... end");
    }
}
