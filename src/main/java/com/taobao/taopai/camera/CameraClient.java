/*
 * Chooses one camera backend when it is built and passes every camera operation on to it. The
 * constructor picks the Camera2-based implementation only when all three hold: the platform is
 * Lollipop or newer, the caller has not asked to fall back, and no camera reports the legacy
 * hardware level. Otherwise it builds the Camera1-based one. Both get the same callback and a
 * handler that defaults to the main looper. Each overridden method passes its arguments to that
 * instance and returns its result, so the delegate handles facing, flash, focus and receivers.
 */
package com.taobao.taopai.camera;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.taobao.taopai.camera.v1.Camera1;
import com.taobao.taopai.camera.v2.Camera2;
import com.taobao.taopai.logging.Log;

public final class CameraClient extends CameraImpl {
    /**
     * Set only in the constructor, so the chosen backend stays the same for the life of this
     * client.
     */
    private CameraImpl mCameraImpl;

    public CameraClient(Context context, Callback callback, boolean degradationCamera1) {
        this(context, callback, null, degradationCamera1);
    }

    public CameraClient(Context context, Callback callback, Handler handler, boolean degradationCamera1) {
        super(context, callback);
        // A null handler means callbacks run on the main thread, so the three-argument constructor
        // always ends up with the main looper.
        if (handler == null) handler = new Handler(Looper.getMainLooper());
        // Passing true for degradationCamera1 forces Camera1 even on a device that would qualify
        // for Camera2.
        if (isUseCamera2(context) && !degradationCamera1) {
            mCameraImpl = new Camera2(context, callback, handler);
        } else {
            mCameraImpl = new Camera1(context, callback, handler);
        }
        Log.d("CameraClient", "Camera = " + mCameraImpl.toString());
    }

    private boolean isUseCamera2(Context context) {
        // The version check runs first and short-circuits, so CameraManager, which exists only
        // from Lollipop on, is never queried on older platforms.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !isHardwareLegacyLevel(context);
    }

    private boolean isHardwareLegacyLevel(Context context) {
        int deviceLevel;
        try {
            final CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            final String[] cameraIdList = cameraManager.getCameraIdList();
            // One legacy camera is enough to treat the whole device as legacy. For example, a
            // full-level back camera plus a legacy front camera still returns true, which selects
            // Camera1.
            for (String cameraId : cameraIdList) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(cameraId);
                // If the characteristic comes back null, unboxing it throws a
                // NullPointerException, and the catch below turns that into a legacy result.
                deviceLevel = cc.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                Log.d("CameraClient", "HardwareLevel = " + deviceLevel);
                if (deviceLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while querying, whether an exception or an Error, counts as legacy so
            // the constructor falls back to Camera1.
            return true;
        } catch (Error error) {
            error.printStackTrace();
            return true;
        }
        // Reached when no camera is legacy, which includes an empty id list, so Camera2 stays
        // eligible.
        return false;
    }

    @Override
    public void start() throws Exception {
        mCameraImpl.start();
    }

    @Override
    public void stop() {
        mCameraImpl.stop();
    }

    @Override
    public void takePicture() {
        mCameraImpl.takePicture();
    }

    @Override
    public void addOutputTarget(SurfaceHolder sh) {
        mCameraImpl.addOutputTarget(sh);
    }

    @Override
    public void setFlashlight(boolean enabled) {
        mCameraImpl.setFlashlight(enabled);
    }

    @Override
    public boolean getFlashlight() {
        return mCameraImpl.getFlashlight();
    }

    @Override
    public boolean hasFlashlight() {
        return mCameraImpl.hasFlashlight();
    }

    @Override
    public void setFacing(int facing) {
        mCameraImpl.setFacing(facing);
    }

    @Override
    public int getFacing() {
        return mCameraImpl.getFacing();
    }

    @Override
    public void zoom(boolean in) {
        mCameraImpl.zoom(in);
    }

    @Override
    public void autoFocus(float x, float y, float radius, AutoFocusCallback callback) {
        mCameraImpl.autoFocus(x, y, radius, callback);
    }

    @Override
    public boolean hasFrontFacingCamera() {
        return mCameraImpl.hasFrontFacingCamera();
    }

    @Override
    public boolean isAutoFocusActive() {
        return mCameraImpl.isAutoFocusActive();
    }

    @Override
    public float[] getPreviewDisplayMatrix() {
        return mCameraImpl.getPreviewDisplayMatrix();
    }

    @Override
    public boolean isPreviewDataMirrored() {
        return mCameraImpl.isPreviewDataMirrored();
    }

    @Override
    public int getPreviewBufferWidth() {
        return mCameraImpl.getPreviewBufferWidth();
    }

    @Override
    public int getPreviewBufferHeight() {
        return mCameraImpl.getPreviewBufferHeight();
    }

    @Override
    public int getDisplayRotation() {
        return mCameraImpl.getDisplayRotation();
    }

    @Override
    public int getDisplayWidth() {
        return mCameraImpl.getDisplayWidth();
    }

    @Override
    public int getDisplayHeight() {
        return mCameraImpl.getDisplayHeight();
    }

    @Override
    public int getSensorOrientation() {
        return mCameraImpl.getSensorOrientation();
    }

    @Override
    public void setVideoStrategy(VideoStrategy strategy) {
        mCameraImpl.setVideoStrategy(strategy);
    }

    @Override
    public void addCameraPreviewReceiver(PreviewReceiver receiver) {
        mCameraImpl.addCameraPreviewReceiver(receiver);
    }

    @Override
    public void removeCameraPreviewReceiver(PreviewReceiver receiver) {
        mCameraImpl.removeCameraPreviewReceiver(receiver);
    }

    @Override
    public void addPictureReceiver(PictureReceiver receiver) {
        mCameraImpl.addPictureReceiver(receiver);
    }

    @Override
    public void removePictureReceiver(PictureReceiver receiver) {
        mCameraImpl.removePictureReceiver(receiver);
    }
}
