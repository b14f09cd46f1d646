/*
 * Opens an Android camera2 device chosen by lens facing, streams its preview to a caller's
 * SurfaceHolder and, through a YUV ImageReader, hands the first plane of each frame to registered
 * preview receivers. start() picks the camera, sizes the preview, creates the reader and opens the
 * device. The capture session begins only once the device is open and the output surface exists,
 * whichever of the two happens last. Flash, zoom and focus all edit the shared
 * mPreviewRequestBuilder and resubmit it as the repeating request, while the mCameraStop flag lets
 * callbacks that arrive after stop() bail out.
 */
package com.taobao.taopai.camera.v2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.taobao.taopai.camera.CameraImpl;
import com.taobao.taopai.camera.CameraUtil;
import com.taobao.taopai.camera.PictureReceiver;
import com.taobao.taopai.camera.PreviewReceiver;
import com.taobao.taopai.graphics.SurfaceTextureHolder;
import com.taobao.taopai.media.ImageDescriptor;
import com.taobao.taopai.ref.AtomicRefCounted;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class Camera2 extends CameraImpl implements SurfaceHolder.Callback {
    /**
     * Receives preview frames in YUV_420_888 at mPreviewSize; it is recreated on every start() and
     * closed in stop().
     */
    private ImageReader mImageReader;

    /**
     * Maps this class's facing values to LENS_FACING values; keys 0 and 1 map to themselves, and
     * any other key falls back to SparseIntArray's default of 0.
     */
    private static final SparseIntArray INTERNAL_FACINGS = new SparseIntArray();

    static {
        INTERNAL_FACINGS.put(1, 1);
        INTERNAL_FACINGS.put(0, 0);
    }

    private CameraDevice mCamera;
    private CameraManager mCameraManager;
    private Handler mHandler;

    /**
     * The handler and thread that run the session, capture and image callbacks; they exist only
     * between start() and stop().
     */
    private Handler mBackgroundHandler;
    private HandlerThread mBackgroundThread;
    /**
     * A copy-on-write list, so the image thread can iterate it while other threads add or remove
     * receivers without a ConcurrentModificationException.
     */
    private List<PreviewReceiver> mPreviewReceivers;

    private String mCameraId;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed or a holder swap; startCaptureSession
     * refuses to run while it is false.
     */
    private boolean mIsSurfaceReady;
    private CameraCharacteristics mCameraCharacteristics;
    CameraCaptureSession mCaptureSession;
    /**
     * Shared by the session, flash, zoom and focus code; it stays null until startCaptureSession
     * runs, so those methods check it before use.
     */
    CaptureRequest.Builder mPreviewRequestBuilder;
    private boolean mFlashlightOn;
    /**
     * Flash mode code read by updateFlash; setFlashlight only ever stores 2 (torch) or 0 (flash
     * off).
     */
    private int mFlashlight;
    /**
     * Current digital zoom factor, kept between 1.0 and the sensor's maximum digital zoom, and
     * reset to 1.0 by stop().
     */
    private float mZoomLevel;
    /**
     * Width and height of the chosen preview buffer, in sensor orientation, as picked by the
     * strategy in collectCameraInfo.
     */
    private int[] mPreviewSize = new int[2];
    private int mDisplayRotation = 0;
    private int mSensorOrientation;
    private int mFacing;
    private Surface mPreviewTextureSurface;
    /**
     * Starts true, becomes false in start() and true again in stop(); callbacks check it so a
     * device or session that finishes setting up after stop() is dropped.
     */
    private AtomicBoolean mCameraStop = new AtomicBoolean(true);
    private final CameraDevice.StateCallback mCameraDeviceCallback = new CameraDevice.StateCallback() {//连接相机的回调
        @Override
        public void onOpened(@NonNull CameraDevice camera) {//相机开启
            // The open request may complete after stop() has already run; closing the device here
            // keeps it from being held with nobody to release it.
            if (mCameraStop.get()) {
                camera.close();
                return;
            }
            mCamera = camera;
            // Client callbacks are posted to mHandler and re-check the flag, because a stop() may
            // come in between the post and its run.
            mHandler.post(() -> {
                if (!mCameraStop.get()) {
                    mCallback.onOpen(Camera2.this);
                }
            });
            // Succeeds only if the output surface is already ready; otherwise surfaceCreated
            // starts the session later.
            startCaptureSession();
        }

        @Override
        public void onClosed(@NonNull CameraDevice camera) {
            mCamera = null;
            mHandler.post(() -> mCallback.onStop(Camera2.this));
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice camera) {
            // Clearing mCamera makes isCameraOpened false, so later zoom, flash and focus calls
            // become no-ops.
            camera.close();
            mCamera = null;
        }

        @Override
        public void onError(@NonNull CameraDevice camera, int error) {
            Log.e(Camera2.class.getSimpleName(), "onError: " + camera.getId() + " (" + error + ")");
            camera.close();
            mCamera = null;
            mHandler.post(() -> mCallback.onError(Camera2.this, error, new Exception()));
        }
    };
    private final CameraCaptureSession.StateCallback mSessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(@NonNull CameraCaptureSession session) {//session配置成功后预览
            // The session may finish configuring after the device closed or stop() ran, and its
            // settings would then target a dead device.
            if (!isCameraOpened() || mCameraStop.get()) {
                return;
            }
            mCaptureSession = session;
            // The session is set first so that updatePreview, which needs it, can submit the
            // repeating request carrying the current focus and flash settings.
            updateAutoFocus();
            updateFlash();
            updatePreview();
            // Notifications go in this order, configure, preview size, preview start, so receivers
            // know the frame format before frames are reported as started.
            mHandler.post(()->{
                mCallback.onConfigure(Camera2.this);
                doPreviewConfigureCallback();
                mCallback.onPreviewStart(Camera2.this);
            });
        }

        @Override
        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
            Log.e(Camera2.class.getSimpleName(), "Failed to configure capture session.");
        }

        @Override
        public void onClosed(@NonNull CameraCaptureSession session) {
            // Only clears the field if it is the closing session, so a newer session that has
            // replaced it is kept.
            if (mCaptureSession != null && mCaptureSession.equals(session)) {
                mCaptureSession = null;
            }
        }
    };

    private final ImageReader.OnImageAvailableListener mOnImageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(ImageReader reader) {
            try {
                // The try-with-resources closes the Image as soon as the receivers return, which
                // invalidates its buffers, so receivers must finish with the data or copy it
                // within onPreviewFrame.
                try (final Image image = reader.acquireNextImage()) {
                    final Image.Plane[] planes = image.getPlanes();
                    if (planes.length > 0) {
                        // For YUV_420_888, plane 0 holds the luma samples; the chroma planes are
                        // not passed on.
                        final ByteBuffer data = planes[0].getBuffer();
                        // The release action does nothing, since the buffer belongs to the Image,
                        // which the enclosing try closes.
                        AtomicRefCounted<ByteBuffer> item = new AtomicRefCounted<>(data, (value, ref) -> {/* NO-OP */});
                        for (PreviewReceiver callback : mPreviewReceivers) {
                            callback.onPreviewFrame(item, image.getTimestamp());
                        }
                    }
                }
            } catch (Exception ignore) {
            }
        }
    };

    private final Matrix mPreviewDisplayMatrix = new Matrix();

    public Camera2(@NonNull Context context, @NonNull CameraImpl.Callback callback, @NonNull Handler handler) {
        super(context, callback);
        mPreviewReceivers = new CopyOnWriteArrayList<>();
        mIsSurfaceReady = false;
        mZoomLevel = 1.0f;

        mCameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        mHandler = handler;
    }

    @Override
    public void start() throws Exception {
        // The flag is cleared before opening, so onOpened accepts the device this call requests.
        mCameraStop.set(false);
        startBackgroundThread();
        // If no camera matches mFacing, nothing is opened and no callback fires.
        if (chooseCameraIdByFacing()) {
            collectCameraInfo();
            prepareImageReader();
            startOpeningCamera();
            // Announces the chosen preview size to receivers right away, before the device has
            // opened.
            doPreviewConfigureCallback();
        }
    }

    @Override
    public void stop() {
        // The flag is set first so device and session callbacks already in flight see the stop and
        // return early.
        mCameraStop.set(true);
        // quitSafely lets messages that are already due finish before the thread ends; later
        // session and image callbacks have no thread to run on.
        stopBackgroundThread();

        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }

        if (mCamera != null) {
            mCamera.close();
            mCamera = null;
        }

        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }

        if (mPreviewTextureSurface != null) {
            mPreviewTextureSurface.release();
            mPreviewTextureSurface = null;
        }

        // Zoom is reset because the next session starts with no crop region set.
        mZoomLevel = 1.0f;
    }

    @Override
    public void takePicture() {
    }

    @Override
    public void addOutputTarget(SurfaceHolder holder) {
        if (mSurfaceHolder != null) {
            // Detaching from the old holder and marking the surface not ready makes the session
            // wait for the new holder's surfaceCreated.
            mSurfaceHolder.removeCallback(this);
            mIsSurfaceReady = false;
        }

        mSurfaceHolder = holder;
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void setFlashlight(boolean on) {
        // Repeated calls with the same value do nothing; before a session exists, updateFlash and
        // updatePreview return early and onConfigured applies the stored mode later.
        if (mFlashlightOn != on) {
            mFlashlightOn = on;
            if (mFlashlightOn) {
                mFlashlight = 2;
            } else {
                mFlashlight = 0;
            }

            updateFlash();
            updatePreview();
        }
    }

    @Override
    public boolean getFlashlight() {
        return mFlashlightOn;
    }

    @Override
    public boolean hasFlashlight() {
        return mCameraCharacteristics != null ? mCameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) : false;
    }

    @Override
    public void setFacing(int facing) {
        // A new facing takes effect at once only when a device is open, by a full stop() and
        // start(); otherwise the next start() uses it.
        if (mFacing != facing) {
            mFacing = facing;

            // restart if needed
            if (isCameraOpened()) {
                stop();
                try {
                    start();
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    @Override
    public int getFacing() {
        return mFacing;
    }

    @Override
    public void zoom(boolean zoomIn) {
        if (!isCameraOpened() || mPreviewRequestBuilder == null) {
            return;
        }

        if (mCameraCharacteristics == null) {
            return;
        }

        // The zoom factor is limited by the sensor's maximum digital zoom, and the crop is taken
        // from the active pixel array.
        final float maxZoom = mCameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        Log.d(Camera2.class.getSimpleName(), "maxZoom = " + maxZoom);
        final Rect m = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (m == null) {
            return;
        }

        // Each call steps by 0.05, clamped to the range; for example, at 1.03 a zoom-out uses a
        // delta of 0.03 and lands exactly on 1.0, and near the maximum a zoom-in lands exactly on
        // it.
        float deltaZoom = 0.05f;
        if (zoomIn) {
            if (maxZoom - mZoomLevel <= deltaZoom) {
                deltaZoom = maxZoom - mZoomLevel;
            }
            mZoomLevel += deltaZoom;
        } else {
            if (mZoomLevel - deltaZoom < 1.0f) {
                deltaZoom = mZoomLevel - 1.0f;
            }
            mZoomLevel -= deltaZoom;
        }
        // The crop keeps 1/zoom of each side, centred: on a 4000x3000 array at 1.05, the ratio is
        // about 0.952, the kept width rounds to 3810 and height to 2857, so cropW=190 and
        // cropH=143, giving Rect(95, 71, 3905, 2929).
        float ratio = 1.0f / mZoomLevel;
        int cropW = m.width() - Math.round(m.width() * ratio);
        int cropH = m.height() - Math.round(m.height() * ratio);
        final Rect zoom = new Rect(cropW / 2, cropH / 2, m.width() - cropW / 2, m.height() - cropH / 2);
        Log.d(Camera2.class.getSimpleName(), "ZOOM = " + zoom);
        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoom);
        updatePreview();
    }

    @Override
    public void autoFocus(float x, float y, float size, CameraImpl.AutoFocusCallback callback) {
        if (!isCameraOpened() || mCaptureSession == null) {
            return;
        }

        // x is scaled by the array height to give the sensor row and y by the width to give the
        // column; for example, x=0.5 and y=0.25 on 4000x3000 give touchY=1500 and touchX=1000.
        Rect sensorTouchArea = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        int touchY = (int) (sensorTouchArea.height() * x);
        int touchX = (int) (sensorTouchArea.width() * y);
        // A 300x300 region centred on the touch, with its left and top clamped at 0, and at weight
        // 1000, the highest metering weight; for the example above it starts at (850, 1350).
        MeteringRectangle focusAreaTouch = new MeteringRectangle(Math.max(touchX - 150, 0), Math.max(touchY - 150, 0), 300, 300, 1000);
        MeteringRectangle[] rectangle = {focusAreaTouch};

        // Any running focus scan is cancelled before switching to single-shot AUTO mode, so the
        // START trigger below starts a fresh scan.
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);

        // Regions are only set when the device reports support for at least one metering region of
        // that kind.
        if (isMeteringAreaAESupported(mCameraCharacteristics)) {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_REGIONS, rectangle);
        }
        if (isMeteringAreaAFSupported(mCameraCharacteristics)) {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, rectangle);
        }

        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_START);
        try {
            // A one-off capture carries the triggers, so they fire once rather than on every
            // repeating frame.
            mCaptureSession.capture(mPreviewRequestBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    super.onCaptureCompleted(session, request, result);
                    // The callback receives true once the capture completes; the focus state in
                    // the result is not read.
                    callback.onAutoFocus(true, Camera2.this);
                    // Triggers go back to IDLE before the request is resubmitted as repeating;
                    // otherwise every preview frame would restart the scan, and updateAutoFocus
                    // restores continuous focus.
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CameraMetadata.CONTROL_AE_PRECAPTURE_TRIGGER_IDLE);
                    updateAutoFocus();
                    updatePreview();
                }
            }, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasFrontFacingCamera() {
        try {
            final String[] cameraIds = mCameraManager.getCameraIdList();
            if (cameraIds.length == 0) {
                return false;
            }
            // Returns true at the first front-facing camera; listing or query errors give false.
            for (String cameraId : cameraIds) {
                final CameraCharacteristics info = mCameraManager.getCameraCharacteristics(cameraId);
                final Integer internalFacing = info.get(CameraCharacteristics.LENS_FACING);
                if (internalFacing == null) {
                    return false;
                }
                if (internalFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    return true;
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isAutoFocusActive() {
        boolean isActive = false;
        if (mCameraCharacteristics != null) {
            int[] availableAFModes = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES);
            if (availableAFModes != null && availableAFModes.length != 0) {
                // Focus counts as active unless the device lists no modes or lists only OFF; for
                // example, [OFF] gives false and [OFF, AUTO] gives true.
                if (availableAFModes.length != 1 || availableAFModes[0] != CameraMetadata.CONTROL_AF_MODE_OFF) {
                    isActive = true;
                }
            }
        }
        return isActive;
    }

    @Override
    public float[] getPreviewDisplayMatrix() {
        // Matrix.getValues writes the nine 3x3 entries in row-major order.
        float[] data = new float[9];
        mPreviewDisplayMatrix.getValues(data);
        return data;
    }

    @Override
    public boolean isPreviewDataMirrored() {
        return mFacing == 0;
    }

    @Override
    public int getPreviewBufferWidth() {
        return mPreviewSize[0];
    }

    @Override
    public int getPreviewBufferHeight() {
        return mPreviewSize[1];
    }

    @Override
    public int getDisplayRotation() {
        return mDisplayRotation;
    }

    @Override
    public int getDisplayWidth() {
        // At 90 or 270 degrees the buffer's sides swap on screen: a 1280x720 buffer shown at 90
        // has display width 720 and height 1280.
        switch (mDisplayRotation) {
            case 90:
            case 270:
                return mPreviewSize[1];
            default:
                return mPreviewSize[0];
        }
    }

    @Override
    public int getDisplayHeight() {
        switch (mDisplayRotation) {
            case 90:
            case 270:
                return mPreviewSize[0];
            default:
                return mPreviewSize[1];
        }
    }

    @Override
    public int getSensorOrientation() {
        return mSensorOrientation;
    }

    @Override
    public void addCameraPreviewReceiver(PreviewReceiver callback) {
        // Adding a receiver that is already registered has no effect, so it is never called twice
        // per frame.
        if (!mPreviewReceivers.contains(callback)) {
            mPreviewReceivers.add(callback);
        }
    }

    /**
     * Builds one descriptor of facing, sensor orientation and buffer size and hands it to each
     * receiver; it is called on start, when the session is configured and when the surface
     * changes.
     */
    private void doPreviewConfigureCallback() {
        final ImageDescriptor configure = new ImageDescriptor();
        configure.lensFacing = mFacing;
        configure.sensorOrientation = mSensorOrientation;
        configure.width = mPreviewSize[0];
        configure.height = mPreviewSize[1];
        for (PreviewReceiver callback : mPreviewReceivers) {
            callback.onPreviewConfigure(configure);
        }
    }

    @Override
    public void removeCameraPreviewReceiver(PreviewReceiver callback) {
        mPreviewReceivers.remove(callback);
    }

    @Override
    public void addPictureReceiver(PictureReceiver callback) {
    }

    @Override
    public void removePictureReceiver(PictureReceiver callback) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsSurfaceReady = true;

        // If the device is not open yet, this returns early and onOpened starts the session
        // instead.
        startCaptureSession();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(Camera2.class.getSimpleName(), "surfaceChanged  width = " + width + "  height = " + height);

        doPreviewConfigureCallback();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsSurfaceReady = false;
    }

    private boolean chooseCameraIdByFacing() {
        try {
            // Looks up the LENS_FACING value that mFacing maps to, then picks the first camera
            // reporting it and stores its id and characteristics.
            final int internalFacing = INTERNAL_FACINGS.get(mFacing);

            final String[] cameraIds = mCameraManager.getCameraIdList();
            if (cameraIds.length == 0) {
                return false;
            }
            for (String cameraId : cameraIds) {
                final CameraCharacteristics info = mCameraManager.getCameraCharacteristics(cameraId);
                final Integer internalFacing2 = info.get(CameraCharacteristics.LENS_FACING);
                // A camera that reports no facing ends the search with no camera chosen, even if
                // later ids would match.
                if (internalFacing2 == null) {
                    return false;
                }
                if (internalFacing2 == internalFacing) {
                    mCameraId = cameraId;
                    mCameraCharacteristics = info;
                    return true;
                }
            }
            return false;
        } catch (Exception ignore) {
            ignore.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
        return false;
    }

    private void collectCameraInfo() {
        final StreamConfigurationMap map = mCameraCharacteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return;
        }
        List<int[]> previewSizes = new ArrayList<>();
        // Only sizes of at most 1920 wide and 1080 high are offered; for example, 1440x1080 is
        // kept and 1920x1088 is dropped.
        for (android.util.Size item : map.getOutputSizes(SurfaceTexture.class)) {
            // 限制1080p以内
            int width = item.getWidth();
            int height = item.getHeight();
            if (width > 1920 || height > 1080) {
                continue;
            }
            int[] previewSize = new int[2];
            previewSize[0] = width;
            previewSize[1] = height;
            previewSizes.add(previewSize);
        }
        int[][] supportedPreviewSizes = new int[previewSizes.size()][2];
        // The superclass's strategy picks the preview size from the filtered list, in sensor
        // orientation.
        mPreviewSize = mVideoStrategy.getPreviewSize(previewSizes.toArray(supportedPreviewSizes));

        mSensorOrientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        // Display rotation and the preview matrix are derived for a display rotation of 0, using
        // the sensor orientation and facing.
        mDisplayRotation = CameraUtil.getDisplayOrientation(mSensorOrientation, mFacing, 0);
        CameraUtil.postConcatDisplayToPreviewDataMatrix(mPreviewDisplayMatrix, mPreviewSize[0], mPreviewSize[1], mSensorOrientation, mFacing, 0);

        Range<Integer>[] availableTargetFpsRanges = mCameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
    }

    private void prepareImageReader() {
        if (mImageReader != null) {
            mImageReader.close();
        }
        // The reader matches the preview size, and at most two images can be acquired at once;
        // frames are delivered on the background thread.
        mImageReader = ImageReader.newInstance(mPreviewSize[0], mPreviewSize[1], ImageFormat.YUV_420_888, 2);
        mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
    }

    private void startOpeningCamera() throws Exception {
        // Without the camera permission the device is not opened and no callback follows; with it,
        // device callbacks run on the calling thread's looper, since the handler is null.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mCameraManager.openCamera(mCameraId, mCameraDeviceCallback, null);
        }
    }

    void startCaptureSession() {
        // The four conditions are met in varying order by onOpened and surfaceCreated, so both
        // call this and only the last one to arrive gets past this check.
        if (!isCameraOpened() || mImageReader == null || !mIsSurfaceReady || mSurfaceHolder == null) {
            return;
        }

        Surface previewSurface;
        if (mSurfaceHolder instanceof SurfaceTextureHolder) {
            SurfaceTexture surfaceTexture = ((SurfaceTextureHolder) mSurfaceHolder).getSurfaceTexture();
            if(surfaceTexture == null){
                com.taobao.taopai.logging.Log.d("Camera2","texture is null");
                return;
            }
            // The texture's buffers are sized to the preview so the camera's output stream matches
            // mPreviewSize.
            surfaceTexture.setDefaultBufferSize(mPreviewSize[0], mPreviewSize[1]);
            // Only surfaces this class created from a texture are released; a holder's own surface
            // is not touched.
            if (mPreviewTextureSurface != null) {
                mPreviewTextureSurface.release();
            }
            previewSurface = new Surface(surfaceTexture);
            mPreviewTextureSurface = previewSurface;
        } else {
            previewSurface = mSurfaceHolder.getSurface();
        }
        try {
            mPreviewRequestBuilder = mCamera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(previewSurface);
            // The request targets both the preview surface and the reader, so each frame reaches
            // the screen and the preview receivers.
            mPreviewRequestBuilder.addTarget(mImageReader.getSurface());
            mPreviewRequestBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE_ON);
            mPreviewRequestBuilder.set(CaptureRequest.SENSOR_SENSITIVITY, 1600);

            // Here, we create a CameraCaptureSession for camera preview.
            mCamera.createCaptureSession(Arrays.asList(previewSurface, mImageReader.getSurface()), mSessionCallback, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private boolean isCameraOpened() {
        return null != mCamera;
    }

    /**
     * Requires mPreviewRequestBuilder to be set: the builder is used without a null check, and
     * callers run only after startCaptureSession has created it.
     */
    void updateAutoFocus() {
        if (isAutoFocusActive()) {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
        } else {
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_OFF);
        }
    }

    void updateFlash() {
        if (!isCameraOpened() || mPreviewRequestBuilder == null) {
            return;
        }
        // Each mode pairs an auto-exposure mode with a flash mode; for example, 2 keeps AE on and
        // turns the torch on steadily, and values outside 0 to 4 leave the request unchanged.
        switch (mFlashlight) {
            case 0:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case 1:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case 2:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
                break;
            case 3:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            case 4:
                mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH_REDEYE);
                mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
                break;
            default:
                break;
        }
    }

    private void updatePreview() {
        updatePreview(null);
    }

    /**
     * Rebuilds the request from the builder and makes it the repeating request, so edits to the
     * builder take effect only through here; before a session exists it does nothing.
     */
    private void updatePreview(CameraCaptureSession.CaptureCallback listener) {
        if (!isCameraOpened() || mCaptureSession == null || mPreviewRequestBuilder == null) {
            return;
        }
        mPreviewRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        try {
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), listener, mBackgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Log.e(Camera2.class.getSimpleName(), "Failed to start camera preview because it couldn't access camera", e);
        }
    }

    private void startBackgroundThread() {
        mBackgroundThread = new HandlerThread(Camera2.class.getSimpleName());
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (mBackgroundThread != null) {
            // Fields are cleared so a second stop() does nothing and start() builds a fresh thread
            // and handler.
            mBackgroundThread.quitSafely();
            mBackgroundThread = null;
            mBackgroundHandler = null;
        }
    }

    private boolean isMeteringAreaAFSupported(CameraCharacteristics cameraCharacteristics) {
        // At least one region means the device accepts touch regions for autofocus.
        return cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF) >= 1;
    }

    private boolean isMeteringAreaAESupported(CameraCharacteristics cameraCharacteristics) {
        // At least one region means the device accepts touch regions for auto-exposure.
        return cameraCharacteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE) >= 1;
    }

    @Override
    public String toString() {
        return Camera2.class.getSimpleName();
    }
}
