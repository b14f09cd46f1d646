/*
 * Manages the camera preview area inside the liveness layout. initWidget looks up the container
 * and its CameraSurfaceView, and later calls reach those views through the two fields. showWidget
 * reveals the container, while startCamera and scaleCamera pass straight to the surface view.
 * setCameraSurfaceViewListener puts a relay listener on the surface view that forwards each
 * callback to the caller's listener kept in a field. When the camera starts, the relay first
 * resizes the surface view so the preview covers the display without distortion. destroyWidget
 * clears that field and detaches the relay; initWidget must run first, since showWidget does not
 * null-check the container.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.alibaba.security.biometrics.face.auth.camera.CameraMgr;
import com.alibaba.security.biometrics.face.auth.util.ViewFinder;
import com.alibaba.security.biometrics.face.auth.view.CameraSurfaceView;
import com.alibaba.security.biometrics.face.auth.view.FaceLivenessLayout;
import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 摄像头窗口
 *
 */
public class CameraWidget extends BaseWidget {
    /**
     * TAG
     */
    private static final String TAG = "CameraWidget";

    /***
     * 摄像头容器
     */
    private FrameLayout cameraContainer;

    /**
     * 摄像头SurfaceView
     */
    private CameraSurfaceView cameraSurfaceView;

    /**
     * Caller's listener, read by the relay on every callback; once it is null, callbacks still
     * arrive but nothing is forwarded.
     */
    private CameraSurfaceView.SurfaceViewListener surfaceViewListener;

    public CameraWidget(FaceLivenessLayout livenessLayout, WindowManager windowManager) {
        super(livenessLayout, windowManager);
    }

    /**
     * 显示摄像头
     */
    public void showWidget() {
        LogUtil.debug(TAG, "[showWidget] start ...");
        // Throws if initWidget has not run yet, because cameraContainer is only assigned there.
        cameraContainer.setVisibility(View.VISIBLE);
        LogUtil.debug(TAG, "[showWidget] ... end");
    }

    /**
     * 销毁该窗口
     */
    public void destroyWidget() {
        LogUtil.debug(TAG, "[destroyWidget] start ...");
        // Clearing the field alone already stops forwarding, since each relay method checks it for
        // null.
        if (surfaceViewListener != null) {
            surfaceViewListener = null;
        }
        // Also detaches the relay, so the surface view no longer calls back into this widget.
        if (cameraSurfaceView != null) {
            cameraSurfaceView.setSurfaceViewListener(null);
        }
        LogUtil.debug(TAG, "[destroyWidget] ... end");
    }

    /**
     * 暂停窗口
     */
    public void pause() {

    }

    /**
     * 初始化
     */
    public void initWidget() {
        LogUtil.debug(TAG, "[initWidget] start ...");
        cameraContainer = ViewFinder.findView(livenessLayout, R.id.abfl_widget_camera,
                FrameLayout.class);
        cameraSurfaceView = ViewFinder.findView(livenessLayout, R.id.abfl_widget_camera_surface,
                CameraSurfaceView.class);
        LogUtil.debug(TAG, "[initWidget] ... end");
    }

    public void updateSize(Point size, int orientation) {

    }

    /**
     * 调整SufaceView大小
     **/
    private void adjustCameraSurface(int width, int height) {
        // A zero or negative preview size leaves the layout untouched.
        if (height <= 0 || width <= 0) {
            return;
        }
        // The short side is used as the width and the long side as the height, so the preview is
        // treated as portrait whatever order the camera reports.
        int mPreviewWidth = (width < height) ? width : height;
        int mPreviewHeight = (width > height) ? width : height;

        Display display = windowManager.getDefaultDisplay();

        int displayWidth = display.getWidth();
        int displayHeight = display.getHeight();

        int correctWidth, correctHeight;
        FrameLayout.LayoutParams surfaceViewParams = (FrameLayout.LayoutParams) cameraSurfaceView
                .getLayoutParams();
        if (Build.MODEL.equals("2013022")) {
            surfaceViewParams.gravity = Gravity.NO_GRAVITY;
        }

        // Cross-multiplying compares the display aspect with the preview aspect without division:
        // w > h means displayWidth/displayHeight is larger than previewWidth/previewHeight.
        int w = displayWidth * mPreviewHeight;
        int h = displayHeight * mPreviewWidth;

        // Whichever side is fixed to the display, the other is scaled by the preview ratio, so it
        // is at least as large as the display and the preview fills the screen with the overflow
        // cropped. Example: preview 640x480 gives 480x640, and a 1080x1920 display gives w=691200
        // and h=921600, so the else branch sets height 1920 and width 921600/640=1440.
        if (w > h) {
            surfaceViewParams.width = displayWidth;
            correctHeight = w / mPreviewWidth;
            if (Build.MODEL.equals("2013022")) {
                // For that model the overflow is split into equal top and bottom margins. They are
                // zero or negative here, because correctHeight is never below displayHeight, so
                // the surface is centred by pulling it past both edges.
                surfaceViewParams.bottomMargin = surfaceViewParams.topMargin = (displayHeight
                        - correctHeight) / 2;
            }
            surfaceViewParams.height = correctHeight;
        } else {
            surfaceViewParams.height = displayHeight;
            correctWidth = h / mPreviewHeight;
            if (Build.MODEL.equals("2013022")) {
                // Same centring for the horizontal overflow, with equal negative or zero left and
                // right margins.
                surfaceViewParams.rightMargin = surfaceViewParams.leftMargin = (displayWidth
                        - correctWidth) / 2;
            }
            surfaceViewParams.width = correctWidth;
        }
        LogUtil.d("mCameraSurfaceView.setLayoutParams W=" + displayWidth + ", H=" + displayHeight
                + ", cameraImageWidth= " + mPreviewWidth + ", cameraImageHeight=" + mPreviewHeight
                + ",cameraSurfaceViewParam.width=" + surfaceViewParams.width
                + ",cameraSurfaceViewParam.height = " + surfaceViewParams.height
                + ",cameraSurfaceViewParam.leftMargin = "
                + surfaceViewParams.leftMargin
                + ",cameraSurfaceViewParam.topMargin = "
                + surfaceViewParams.topMargin + ",cameraSurfaceViewParam.gravity = "
                + surfaceViewParams.gravity);
        cameraSurfaceView.setLayoutParams(surfaceViewParams);
    }

    /**
     * 启动摄像头
     */
    public void startCamera(boolean startFlag) {
        LogUtil.debug(TAG, "[startCamera] start ...");
        if (cameraSurfaceView != null) {
            cameraSurfaceView.startCamera(startFlag);
        }
        LogUtil.debug(TAG, "[startCamera] ... end");
    }

    /**
     * 缩放摄像头
     *
     * @param scaleSize 缩放图像
     */
    public void scaleCamera(float scaleSize) {
        LogUtil.debug(TAG, "[scaleCamera] start ... --scale: " + scaleSize);
        if (cameraSurfaceView != null) {
            cameraSurfaceView.scaleCamera(scaleSize);
        }
        LogUtil.debug(TAG, "[scaleCamera] ... end");
    }

    /**
     * 设置CameraSurfaceView的回调函数
     *
     * @param listener 回调函数
     */
    public void setCameraSurfaceViewListener(CameraSurfaceView.SurfaceViewListener listener) {
        LogUtil.debug(TAG, "[setCameraSurfaceViewListener] start ...");
        // With a null listener, or before initWidget has found the surface view, nothing changes
        // and any earlier listener stays in place.
        if (cameraSurfaceView != null && listener != null) {
            cameraSurfaceView.setSurfaceViewListener(listener);
            surfaceViewListener = listener;
            // The relay reads surfaceViewListener at call time rather than capturing the argument,
            // so destroyWidget can cut off forwarding.
            cameraSurfaceView.setSurfaceViewListener(new CameraSurfaceView.SurfaceViewListener() {
                @Override
                public void onSurfaceCreated() {
                    LogUtil.debug(TAG, "... run surfaceCreated");
                    if (surfaceViewListener != null) {
                        surfaceViewListener.onSurfaceCreated();
                    }
                }

                @Override
                public void onSurfaceDestroyed() {
                    LogUtil.debug(TAG, "... run surfaceDestroyed");
                    if (surfaceViewListener != null) {
                        surfaceViewListener.onSurfaceDestroyed();
                    }
                }

                @Override
                public void onCameraStarted() {
                    LogUtil.debug(TAG, "... run onStartPreviewed");
                    // Size comes from the CameraMgr singleton, not from onPreviewSizeReady. The
                    // resize therefore happens on camera start and uses whatever preview size the
                    // manager reports then.
                    adjustCameraSurface(CameraMgr.getInstance().getPreviewWidth(),
                            CameraMgr.getInstance().getPreviewHeight());
                    // The resize runs before the caller is told the camera started, so the caller
                    // sees the final layout.
                    if (surfaceViewListener != null) {
                        surfaceViewListener.onCameraStarted();
                    }
                }

                @Override
                public void onPreviewSizeReady(int width, int height) {
                    LogUtil.debug(TAG, "... run surfaceChanged");
                    if (surfaceViewListener != null) {
                        // This callback only forwards; it does not resize the surface view.
                        surfaceViewListener.onPreviewSizeReady(width, height);
                    }
                }

                @Override
                public void onError(int i) {
                    LogUtil.debug(TAG, "... run onPreviewFrame errorCode: " + i);
                    if (surfaceViewListener != null) {
                        surfaceViewListener.onError(i);
                    }
                }

                @Override
                public void onPreviewFrame2(byte[] bytes, Camera camera) {
                    LogUtil.debug(TAG, "... run onPreviewFrame");
                    if (surfaceViewListener != null) {
                        surfaceViewListener.onPreviewFrame2(bytes, camera);
                    }
                }
            });
        }
        LogUtil.debug(TAG, "[setCameraSurfaceViewListener] ... end");
    }
}
