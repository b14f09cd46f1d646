/*
 * Drives one legacy camera device through asynchronous open, preview-session setup and teardown,
 * reporting progress to a CameraImpl.Callback. start() marks the camera wanted and opens the
 * selected id through a DeviceLoader. When the device opens, its characteristics and a request
 * builder are created, preview size, orientation and frame rate are configured, and a capture
 * session is built from the SurfaceHolder plus any registered receivers once the preview surface
 * exists. A configured session gets a repeating request, and its first activation reports preview
 * start. Each loader carries a cancelled flag and is compared by identity, so callbacks from
 * superseded opens or sessions are dropped or closed.
 */
package com.taobao.taopai.camera.v1;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.taobao.taopai.camera.CameraImpl;
import com.taobao.taopai.camera.CameraUtil;
import com.taobao.taopai.camera.PictureReceiver;
import com.taobao.taopai.camera.PreviewReceiver;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.util.ArrayUtil;
import com.taobao.taopai.util.MathUtil;

import java.util.ArrayList;

/**
 * Acts as the SurfaceHolder callback, so surface creation and destruction start and stop the
 * capture session while the device stays open.
 */
public class Camera1 extends CameraImpl implements SurfaceHolder.Callback {
    private static final String TAG = Camera1.class.getSimpleName();

    private final CameraManager1 mManager;

    private SurfaceHolder mHolder;
    private Handler mHandler;

    /**
     * -1 means no camera selected; hasPossibleCamera rejects it, so doStart opens nothing until
     * setFacing picks a valid id.
     */
    private int id;
    /**
     * Non-null while an open is pending; doStart refuses to open another while it is set, and
     * callbacks are matched against it by identity.
     */
    private DeviceLoader deviceLoader;
    private CameraDevice1 device;
    private CameraCharacteristics1 chara;

    private CaptureRequest1.Builder requestBuilder;
    private CameraCaptureSession1 session;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed or a holder change; doStartSession
     * requires it.
     */
    private boolean hasPreviewSurface;
    /**
     * true if preview data is being produced via the preview surface.
     */
    private boolean previewStarted;
    /**
     * true once the session has reported active after the latest repeating request.
     */
    private boolean sessionActive;

    /**
     * true if Camera1 has been started.
     */
    private boolean started;

    /**
     * Holds both preview and picture receivers; doStartSession passes them as output targets after
     * the holder.
     */
    private final ArrayList<Object> receivers;

    /**
     * Non-null from session creation until doStopSession or a configure failure; it is not cleared
     * on success, so no second session is created while one exists.
     */
    private SessionLoader sessionLoader;

    private int previewBufferWidth;
    private int previewBufferHeight;
    private int previewBufferFormat;
    private int previewBufferRotation;
    private int displayRotation;

    /**
     * Rebuilt by doConfigureRequest for every device open; getPreviewDisplayMatrix copies its
     * values out.
     */
    private final Matrix previewDisplayMatrix;

    public Camera1(Context context, CameraImpl.Callback callback, Handler handler) {
        super(context, callback);
        mManager = new CameraManager1();
        receivers = new ArrayList<>();
        previewDisplayMatrix = new Matrix();
        id = -1;
        mHandler = handler;
    }

    @Override
    public void start() {
        // The flag is set first because doStart returns early unless started is true.
        started = true;
        doStart();
    }

    @Override
    public void stop() {
        // Clearing the flag first makes the doStart call in the later onDeviceClosed a no-op, so
        // the device is not reopened.
        started = false;
        doStop();
    }

    @Override
    public void takePicture() {
        if (null == session) {
            Log.e(TAG, "no active session");
            return;
        }
        // The still capture uses the same builder settings as the repeating preview request.
        session.capture(requestBuilder.build());
    }

    @Override
    public void addOutputTarget(SurfaceHolder holder) {
        // The old holder is detached; hasPreviewSurface stays false until the new holder reports
        // surfaceCreated.
        if (mHolder != null) {
            mHolder.removeCallback(this);
            hasPreviewSurface = false;
        }
        mHolder = holder;
        if (mHolder != null) {
            mHolder.addCallback(this);
        }
    }

    @Override
    public boolean hasFlashlight() {
        // chara is only set after a device opens, so this is false before the first open
        // completes.
        return null != chara && CameraUtil.find(chara.supportedFlashModeList, 2);
    }

    @Override
    public void setFlashlight(boolean enabled) {
        if (null == session)
            return;

        CameraCharacteristics1 pc = device.getCameraInfo();

        // Mode 0 is used when disabling; enabling picks from the candidates 2, 5, 3 and 0 against
        // the device's supported list.
        int mode = 0;
        if (enabled) {
            mode = CameraUtil.findFirst(pc.supportedFlashModeList, 2, 5, 3, 0);
        }

        requestBuilder.setFlashMode(mode);

        doUpdateSession();
    }

    @Override
    public boolean getFlashlight() {
        if (null == requestBuilder)
            return false;

        // These are the non-zero modes setFlashlight can choose, so any of them reads as on.
        switch (requestBuilder.getFlashMode()) {
            case 2:
            case 3:
            case 5:
                return true;
        }

        return false;
    }

    @Override
    public void setFacing(int facing) {
        int newId = id;
        int count = mManager.getDeviceCount();

        // Every device is scanned and the last match wins; with no match newId keeps the current
        // id and setCamera does nothing. Example: device 0 facing 1, device 1 facing 0,
        // setFacing(0) gives newId 1.
        for (int i = 0; i < count; i++) {
            // device may suddenly disappear if some service crashes
            CameraCharacteristics1 cc;
            try {
                cc = mManager.getCameraCharacteristics(i);
            } catch (Exception e) {
                Log.e(TAG, "camera service may have died", e);
                continue;
            }

            if (cc.lensFacing == facing) {
                newId = i;
            }
        }

        setCamera(newId);
    }

    @Override
    public int getFacing() {
        int facing = 0;

        // Returns 0 both for an invalid id and when the characteristics lookup throws.
        if (!hasPossibleCamera()) {
            Log.fw(TAG, "invalid camera id: %d", this.id);
            return facing;
        }

        CameraCharacteristics1 chara;
        try {
            chara = mManager.getCameraCharacteristics(this.id);
        } catch (Exception e) {
            Log.e(TAG, "camera service may have died", e);
            return facing;
        }

        facing = chara.lensFacing;

        return facing;
    }

    @Override
    public void zoom(boolean zoomIn) {
        // Bail out for the preview isn't started
        if (!isPreviewStarted())
            return;

        int step = zoomIn ? 1 : -1;
        int zoom = requestBuilder.getZoom();
        int maxZoom = getMaxZoom();

        // Example: zoom 3 with maxZoom 3 and zoomIn gives 4, clamped back to 3; zooming out from 0
        // stays at 0.
        requestBuilder.setZoom(MathUtil.clamp(zoom + step, 0, maxZoom));

        // Update the session
        if (isSessionActive())
            doUpdateSession();
    }

    @Override
    public void autoFocus(float x, float y, float coefficient, AutoFocusCallback callback) {
        Rect rect = calculateFocusArea(x, y, coefficient);

        // Weight 1000 is passed with the area built from the normalized point.
        autoFocus(rect, 1000, callback);
    }

    @Override
    public boolean hasFrontFacingCamera() {
        int count = mManager.getDeviceCount();
        for (int i = 0; i < count; i++) {
            // device may suddenly disappear if some service crashes
            CameraCharacteristics1 cc;
            try {
                cc = mManager.getCameraCharacteristics(i);
            } catch (Exception e) {
                Log.e(TAG, "camera service may have died", e);
                continue;
            }

            // Facing value 0 counts as front-facing here and in isPreviewDataMirrored.
            if (cc.lensFacing == 0)
                return true;
        }

        return false;
    }

    @Override
    public boolean isAutoFocusActive() {
        if (null == session)
            return false;

        // Reads the focus mode from the builder, so it reflects the requested mode rather than a
        // device report.
        int mode = requestBuilder.getFocusMode();
        switch (mode) {
            case 1:
            case 3:
            case 4:
                return true;
        }

        return false;
    }

    @Override
    public float[] getPreviewDisplayMatrix() {
        float[] v = new float[9];
        previewDisplayMatrix.getValues(v);
        return v;
    }

    @Override
    public int getDisplayWidth() {
        // At 90 or 270 degrees width and height swap. Example: a 1280x720 buffer at rotation 90
        // reports a 720x1280 display.
        switch (displayRotation) {
            case 90:
            case 270:
                return previewBufferHeight;
            default:
                return previewBufferWidth;
        }
    }

    @Override
    public int getDisplayHeight() {
        switch (displayRotation) {
            case 90:
            case 270:
                return previewBufferWidth;
            default:
                return previewBufferHeight;
        }
    }

    @Override
    public int getDisplayRotation() {
        return displayRotation;
    }

    @Override
    public int getPreviewBufferWidth() {
        return previewBufferWidth;
    }

    @Override
    public int getPreviewBufferHeight() {
        return previewBufferHeight;
    }

    @Override
    public int getSensorOrientation() {
        int orientation = 0;

        if (!hasPossibleCamera()) {
            Log.fw(TAG, "invalid camera id: %d", this.id);
            return orientation;
        }

        CameraCharacteristics1 chara;
        try {
            chara = mManager.getCameraCharacteristics(this.id);
        } catch (Exception e) {
            Log.e(TAG, "camera service may have died", e);
            return orientation;
        }

        orientation = chara.sensorOrientation;

        return orientation;
    }

    @Override
    public boolean isPreviewDataMirrored() {
        boolean mirrored = false;

        if (!hasPossibleCamera()) {
            Log.fw(TAG, "invalid camera id: %d", this.id);
            return mirrored;
        }

        CameraCharacteristics1 chara;
        try {
            chara = mManager.getCameraCharacteristics(this.id);
        } catch (Exception e) {
            Log.e(TAG, "camera service may have died", e);
            return mirrored;
        }

        // Preview data is reported mirrored only for facing value 0.
        mirrored = 0 == chara.lensFacing;

        return mirrored;
    }

    @Override
    public void addCameraPreviewReceiver(PreviewReceiver callback) {
        // Duplicates are ignored; a new receiver forces the session to be rebuilt so it is
        // included as an output target.
        if (!receivers.contains(callback)) {
            receivers.add(callback);
            doStopSession();
            doStartSession();
        }
    }

    @Override
    public void removeCameraPreviewReceiver(PreviewReceiver callback) {
        // The list is read only in doStartSession, so removal takes effect when the next session
        // is created.
        receivers.remove(callback);
    }

    @Override
    public void addPictureReceiver(PictureReceiver callback) {
        if (!receivers.contains(callback)) {
            receivers.add(callback);
            doStopSession();
            doStartSession();
        }
    }

    @Override
    public void removePictureReceiver(PictureReceiver callback) {
        receivers.remove(callback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasPreviewSurface = true;
        // doStart is a no-op if a device is open or opening; doStartSession only proceeds if the
        // device is already open, otherwise onDeviceOpened starts the session later.
        doStart();
        doStartSession();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasPreviewSurface = false;
        // Only the session is closed; the device stays open for the next surface.
        doStopSession();
    }

    private void onSessionActive() {
        sessionActive = true;
        // previewStarted is reset only in doStopSession, so onPreviewStart fires once per session
        // even though doUpdateSession causes later activations.
        if (!previewStarted) {
            previewStarted = true;
            mCallback.onPreviewStart(this);
        }
    }
    private void onOpenError(DeviceLoader loader, CameraDevice1 device, int error, Exception cause) {
        // Errors from a loader that is no longer current are ignored so they cannot clear the
        // current open.
        if (deviceLoader != loader) {
            Log.e(TAG, "unexpected device loader, device error ignored");
            return;
        }

        deviceLoader = null;
        mCallback.onError(this, error, cause);
    }

    private void onDeviceOpened(DeviceLoader loader, CameraDevice1 device) {
        // Characteristics are fetched before the device is stored; on failure the open is reported
        // as error 0 and the device is closed without being stored.
        try {
            chara = mManager.getCameraCharacteristics(device.id);
        } catch (Exception e) {
            onOpenError(loader, device, 0, e);
            device.close();
            return;
        }

        // The device is stored and the loader cleared before onOpen, so doStart sees an open
        // device and starts nothing further.
        this.device = device;
        deviceLoader = null;

        requestBuilder = device.createCaptureRequest();

        mCallback.onOpen(this);

        // The request is configured before the session starts so the first repeating request
        // already carries the preview size and orientation.
        doConfigureRequest();
        doStartSession();
    }

    private void onDeviceClosed(CameraDevice1 device) {
        // Closes from devices that are no longer current are ignored.
        if (this.device != device)
            return;

        this.device = null;
        this.chara = null;
        mCallback.onStop(this);

        // Reopens if still started. Example: setCamera closes the old device, changes id, and its
        // doStart returns because device is still set; this call then opens the new id.
        doStart();
    }

    private void onDeviceCancelled(DeviceLoader loader) {
        if (loader != deviceLoader)
            return;
        deviceLoader = null;
        // After a cancelled open finishes, doStart retries with the current id and started flag,
        // which is how setCamera completes when it interrupts a pending open.
        doStart();
    }

    private void onSessionConfigured(CameraCaptureSession1 session) {
        this.session = session;
        // The session is kept and given its repeating request immediately.
        doConfigureSession();
    }

    private void doConfigureRequest() {
        requestBuilder.setRecordingHint(true);

        int[][] previewSizeList = chara.supportedPreviewSizeList;
        // The strategy picks a preview size only when the list is non-empty and a strategy is set;
        // otherwise the builder's current size is used.
        if (0 < previewSizeList.length && null != mVideoStrategy) {
            int[] previewSize = mVideoStrategy.getPreviewSize(previewSizeList);
            if (null != previewSize) {
                requestBuilder.setPreviewSize(previewSize);
            }
        }

        // The display orientation is computed for display rotation 0.
        int displayRotation = CameraUtil.getDisplayOrientation(chara.sensorOrientation, chara.lensFacing, 0);
        requestBuilder.setDisplayOrientation(displayRotation);

        int[] previewSize = requestBuilder.getPreviewSize();
        int previewWidth = previewSize[0];
        int previewHeight = previewSize[1];

        // Reset before concatenating, otherwise transforms from earlier opens would accumulate.
        previewDisplayMatrix.reset();
        CameraUtil.postConcatPreviewDisplayMatrix(previewDisplayMatrix, previewWidth, previewHeight, chara.sensorOrientation, chara.lensFacing, 0);

        if (null != mVideoStrategy) {
            int[] frameRateRange = mVideoStrategy.getPreviewFrameRateRange(chara.supportedPreviewFrameRateRangeList);
            if (null != frameRateRange) {
                requestBuilder.setPreviewFrameRateRange(frameRateRange);
            }
        }

        if (chara.videoStabilizationSupported) {
        }

        // The buffer fields are set before onConfigure so the callback reads the new values.
        this.previewBufferWidth = previewWidth;
        this.previewBufferHeight = previewHeight;
        this.previewBufferFormat = chara.defaultPreviewFormat;
        this.previewBufferRotation = chara.sensorOrientation;
        this.displayRotation = displayRotation;
        mCallback.onConfigure(this);
    }

    private boolean hasPossibleCamera() {
        return 0 <= id && id < mManager.getDeviceCount();
    }

    private void setCamera(int id) {
        if (this.id == id)
            return;

        doStop();
        this.id = id;
        doStart();
    }

    private void doStart() {
        // Only one open at a time, none while a device is held, and none unless start was
        // requested.
        if (null != deviceLoader || null != device || !started)
            return;

        if (!hasPossibleCamera()) {
            Log.fe(TAG, "invalid camera id: %d", id);
            return;
        }

        deviceLoader = new DeviceLoader(id);
        deviceLoader.start();
    }

    private void doStartSession() {
        // Requires an open device, no session loader, and a live preview surface.
        if (null == device || null != sessionLoader || !hasPreviewSurface)
            return;

        ArrayList<Object> outputTargets = new ArrayList<>();
        // The holder is always the first output target, followed by receivers in registration
        // order.
        outputTargets.add(mHolder);
        outputTargets.addAll(receivers);

        sessionLoader = new SessionLoader();
        device.createCaptureSession(outputTargets, sessionLoader, mHandler);
    }

    private void doConfigureSession() {
        if(session != null){
            sessionActive = false;
            // sessionActive is cleared until the session reports active again for this request.
            session.setRepeatingRequest(requestBuilder.build());
        }
    }

    private void doUpdateSession() {
        if(session != null){
            sessionActive = false;
            session.setRepeatingRequest(requestBuilder.build());
        }
    }

    private void doStopSession() {
        // The loader is cancelled so that a session configured later is closed in
        // SessionLoader.onConfigured instead of being stored.
        sessionActive = false;
        previewStarted = false;
        if (null != session) {
            session.close();
            session = null;
        }
        if (null != sessionLoader) {
            sessionLoader.cancel();
            sessionLoader = null;
        }
    }

    private void doStop() {
        // The session is stopped first; device and deviceLoader are cleared later by their
        // callbacks, not here.
        doStopSession();
        if (null != deviceLoader)
            deviceLoader.cancel();
        if (null != device)
            device.close();
    }

    private int getMaxZoom()
    {
        // Returns 0 before characteristics exist; otherwise maxZoomList is indexed in parallel
        // with supportedPreviewSizeList, using the position of the builder's preview size found by
        // ArrayUtil.indexOfByIdentity.
        if (null == chara)
            return 0;
        int[] previewSize = requestBuilder.getPreviewSize();
        int previewSizeIndex = ArrayUtil.indexOfByIdentity(chara.supportedPreviewSizeList, previewSize);
        return chara.maxZoomList[previewSizeIndex];
    }

    private void autoFocus(Rect rect, int weight, AutoFocusCallback callback)
    {
        // Without a session the request is dropped and the callback is never called.
        if (null != session)
        {
            Camera.Area area = new Camera.Area(rect, weight);
            // The callback reports this Camera1 instead of the underlying camera object.
            session.autoFocus(area, (success, camera) -> callback.onAutoFocus(success, this));
        }
    }

    private Rect calculateFocusArea(float x, float y, float coefficient) {
        // Normalized x and y in 0..1 map to the -1000..1000 area space of android.hardware.Camera.
        // Example: x 0.5, y 0.25, coefficient 1 gives center (0, -500) and rect (-150, -650, 150,
        // -350); x 1 gives center 1000, so the right edge 1150 clamps to 1000.
        final float focusAreaSize = 300;

        // Get focus area size
        int areaSize = Float.valueOf(focusAreaSize * coefficient).intValue();
        // Transform input coordinates to matrix array
        int centerX = (int) (x * 2000 - 1000);
        int centerY = (int) (y * 2000 - 1000);
        // Draw a rect area
        RectF rect = new RectF(
                clamp(centerX - areaSize / 2, -1000, 1000),
                clamp(centerY - areaSize / 2, -1000, 1000),
                clamp(centerX + areaSize / 2, -1000, 1000),
                clamp(centerY + areaSize / 2, -1000, 1000));
        return new Rect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom));
    }

    /**
     * Bounds are inclusive; clamping happens after halving areaSize with integer division.
     */
    private static int clamp (int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    private boolean isPreviewStarted()
    {
        // Checks the session too, since previewStarted alone can stay true only until
        // doStopSession.
        return null != session && previewStarted;
    }

    private boolean isSessionActive() {
        return null != session && sessionActive;
    }

    @Override
    public String toString() {
        return "Camera1";
    }

    private class SessionLoader implements CameraCaptureSession1.StateCallback {
        /**
         * Set by doStopSession; every later callback from this loader is then ignored, except that
         * a configured session is closed.
         */
        private boolean cancelled;

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void onConfigured(CameraCaptureSession1 session) {
            if (cancelled) {
                session.close();
            } else {
                onSessionConfigured(session);
            }
        }

        @Override
        public void onActive(CameraCaptureSession1 session) {
            if (cancelled)
                return;
            onSessionActive();
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession1 session, Exception e) {
            if (cancelled)
                return;
            // Clearing the loader lets a later surface or receiver change try to create a session
            // again.
            sessionLoader = null;
            Log.e(TAG, "session configuration failed", e);
            mCallback.onError(Camera1.this, 0, e);
        }

        @Override
        public void onClosed(CameraCaptureSession1 session) {
        }
    }

    private class DeviceLoader implements CameraDevice1.StateCallback {
        private final int id;
        /**
         * Set when an open is abandoned; the device is then closed on open, and the resulting
         * close is routed to onDeviceCancelled.
         */
        private boolean cancelled;

        public DeviceLoader(int id) {
            this.id = id;
        }

        public void start() {
            mManager.openCamera(id, this, mHandler);
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void onOpened(CameraDevice1 device) {
            if (cancelled)
                device.close();
            else
                onDeviceOpened(this, device);
        }

        @Override
        public void onError(CameraDevice1 device, int error, Exception cause) {
            if (cancelled)
                onDeviceCancelled(this);
            else
                onOpenError(this, device, error, cause);
        }

        @Override
        public void onClosed(CameraDevice1 device) {
            // While this loader is still current, the device never reached onDeviceOpened, so the
            // close is handled as a cancellation; otherwise it is the close of a stored device.
            if (this == deviceLoader)
                onDeviceCancelled(this);
            else
                onDeviceClosed(device);
        }

    }
}
