/*
 * Embeds a native camera preview in a web page as an embed view of type "camera", and turns page
 * attributes and bridge messages into calls on a CameraView. getView builds the view and
 * applyParams sets facing, flash, scan mode and aspect ratio; later attribute changes come through
 * onParamChanged or onReceivedRender and pass to updateParams, which acts only on values that
 * differ. onCreate must run before scanning or frame listening, because it starts the background
 * handler both of them post to, and it registers the config listener that feeds the decode mode
 * read in startFrameCallback. Three outputs share the cameraView: scan frames decoded on the
 * handler thread and sent as "scancode" events, frame listeners started by "frameListenerStart",
 * and photos from "takePhoto" saved to the media store on an IO executor. When a render arrives
 * and the camera is closed, camera permission is requested by reflection, and a local broadcast
 * receiver starts the camera once the results are all granted.
 */
package com.alibaba.triver.embed.camera;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.embed.camera.base.AspectRatio;
import com.alibaba.triver.embed.camera.base.CameraViewImpl;
import com.alibaba.triver.embed.camera.base.Size;
import com.alibaba.triver.embed.camera.egl.CameraFrameListener;
import com.alibaba.triver.embed.camera.egl.CameraFrameListener2;
import com.alibaba.triver.embed.camera.view.CameraView;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.alipay.ma.analyze.api.MaAnalyzeAPI;
import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.DecodeType;
import com.taobao.alivfssdk.cache.AVFSCache;
import com.taobao.alivfssdk.cache.AVFSCacheManager;
import com.taobao.alivfssdk.cache.IAVFSCache;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class EmbedUniversalCameraView extends BaseEmbedView {
    private String TAG = "EmbedUniversalCameraView";
    private CameraView cameraView;
    /**
     * Last applied attribute strings. applyParams fills them with defaults (normal, medium, back,
     * auto), and updateParams compares incoming values against them with equals.
     */
    private String captureMode;
    private String frameSizeName;
    private String devicePosition;
    private String flashMode;

    /**
     * Only one listener is created per startFrameCallback call, chosen by isFrameV2Enabled;
     * stopFrameCallbacks releases and clears both fields.
     */
    private CameraFrameListener frameListener;

    private CameraFrameListener2 frameListener2;

    /**
     * Value of the "id" attribute read in getView, passed to CameraFrameListener next to
     * getViewId().
     */
    private String viewId;

    /**
     * Background thread and handler used for delayed scan decoding and readiness polling; created
     * in onCreate and quit in onDestroy, so neither path works before onCreate.
     */
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Target size picked from frameSizeName in startFrameCallback; onWebViewResume applies it
     * again while frameListening is set.
     */
    private Size frameSize;

    /**
     * getView raises zero to 1, so the ratio built in applyParams never has a zero side.
     */
    private int viewWidth;
    private int viewHeight;


    /**
     * Holds one of the DECODE_MODE_* values; startFrameCallback refreshes it from the config cache
     * and passes it to CameraFrameListener.
     */
    private int decodeMode = 0;
    public static final int DECODE_MODE_RS = 0x01;
    public static final int DECODE_MODE_OPENGL = 0x02;
    public static final int DECODE_MODE_UNKNOWN = 0x00;


    public final static String TYPE = "camera";

    /**
     * Set by "frameListenerStart" and cleared by stopFrameCallbacks; startWhenReady stops polling
     * once it is false.
     */
    private boolean frameListening = false;
    /**
     * True while a ScanPreviewCallback is installed, so leaving scan mode clears only a frame
     * callback that scan mode set.
     */
    private boolean scanCodeMode = false;
    /**
     * Written on the camera callback thread and on the handler thread, hence volatile; while it is
     * true, incoming preview frames are dropped.
     */
    private volatile boolean scanBusy;

    private OrientationEventListener orientationListener;
    /**
     * Device orientation rounded to a multiple of 90 and kept in 0..270 by
     * initOrientationListener.
     */
    private int orientationDegrees;


    public final static String LARGE_FRAME_SIZE = "large";
    public final static String MEDIUM_FRAME_SIZE = "medium";
    public final static String SMALL_FRAME_SIZE = "small";

    /**
     * Target sizes for the small, medium and large names; CameraFrameListener receives the
     * Camera.Size that updatePreviewSizeUsingCurrentParams returns for them, not these values.
     */
    public final static Size smallFrameSize = new Size(640, 360);
    public final static Size mediumFrameSize = new Size(960, 540);
    public final static Size largeFrameSize = new Size(1280, 720);

    /**
     * The decode mode is kept under this key in a cache whose name joins SP_CAMERA_NAME, a hyphen
     * and this class's simple name.
     */
    public static final String SP_KEY_DECODE_MODE = "cameraDecodeMode";
    public static final String SP_CAMERA_NAME = "camera-config";

    /**
     * requestCameraPermission checks each entry and asks only for the ones not yet granted.
     */
    protected static String[] requiredPermissions = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };


    @Override
    public View getView(int viewWidth, int viewHeight, String s, String s1, Map<String, String> map) {
        // Zero sizes become 1; the two values feed AspectRatio.of at the end of applyParams.
        this.viewWidth = viewWidth == 0 ? 1 : viewWidth;
        this.viewHeight = viewHeight == 0 ? 1 : viewHeight;
        viewId = map.get("id");
        Context context = mOuterApp.getAppContext().getContext();
        cameraView = new CameraView(context);
        // Must follow the CameraView creation, since applyParams returns at once when cameraView
        // is null.
        applyParams(map);
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        frameLayout.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    public Size getFrameSize() {
        return frameSize;
    }

    /**
     * Throttles barcode decoding. At most one decode is pending at a time, each one runs 750 ms
     * after the frame that scheduled it, and frames that arrive while one is pending are ignored.
     */
    private class ScanPreviewCallback implements CameraViewImpl.PreviewCallback {

        @Override
        public void onPreviewFrame(final byte[] data, final int format, final int width, final int height, int orientation, int facing, boolean mirrored) {
            if (data == null)
                return;
            try {
                if (!scanBusy) {
                    // The decode runs on the handler thread, off the thread that delivers camera
                    // frames.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            // The frame bytes are wrapped as they are; format, width and height
                            // come straight from the camera callback.
                            YuvImage yuvimage = new YuvImage(
                                    data,
                                    format,
                                    width,
                                    height,
                                    null
                            );

                            // Decodes the whole frame through buildImageRect and accepts product,
                            // QR and all barcode types; only the first result is reported.
                            DecodeResult[] result = MaAnalyzeAPI.decode(yuvimage, buildImageRect(yuvimage),
                                    DecodeType.PRODUCT, DecodeType.QRCODE, DecodeType.ALLBARCODE);

                            RVLogger.d(TAG, "Scan code run");

                            // A null or empty result sends no event, but the flag below is still
                            // cleared so the next frame can schedule another decode.
                            if (result != null && result.length > 0 && result[0] != null) {
                                RVLogger.d(TAG, "Scan code result : " + result[0].strCode);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("type", String.valueOf(result[0].type));
                                jsonObject.put("result", result[0].strCode);
                                jsonObject.put("charSet", result[0].encodeCharset);
                                sendEvent("scancode", jsonObject, null);
                            }
                            scanBusy = false;
                        }
                    }, 750);
                    // Marks a decode as pending; every later frame returns without posting until
                    // the runnable resets the flag.
                    scanBusy = true;
                }
            } catch (Exception e) {
                RVLogger.e(TAG, "onPreviewFrame exception:", e);
            }
        }

    }

    /**
     * Returns a rect that covers the full image, from (0,0) to (width,height); for example, a
     * 1280x720 frame gives right 1280 and bottom 720.
     */
    private Rect buildImageRect(YuvImage image){
        Rect frameRect = new Rect();
        frameRect.left = 0;
        frameRect.top = 0;
        frameRect.right = image.getWidth();
        frameRect.bottom = image.getHeight();

        RVLogger.d(TAG, "rect is " + frameRect.left + ", " + frameRect.right + ", " + frameRect.top + ", " + frameRect.bottom);
        return frameRect;
    }

    @Override
    public void onCreate(Map<String, String> data) {
        super.onCreate(data);
        // Sets up state that later calls rely on: the orientation listener, the shared config
        // listener, and the handler that scan decoding and startWhenReady post to.
        initOrientationListener(mOuterApp.getAppContext().getContext());
        registerConfigListener();
        handlerThread = new HandlerThread("universal-camera-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Checks every 250 ms on the handler thread until the camera is opened and its parameters are
     * set up, then starts frame callbacks. The frameListening check ends the polling once
     * stopFrameCallbacks clears the flag, which is why the message handler sets the flag before
     * calling. If the camera was not ready on the first check, startFrameCallback runs on the
     * handler thread.
     */
    public void startWhenReady(final JSONObject object, final BridgeCallback callback) {
        if (!frameListening) {
            return;
        }
        if (cameraView.isCameraOpened() && cameraView.isCameraParamInit()) {
            startFrameCallback(object, callback);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startWhenReady(object, callback);
                }
            }, 250);
        }

    }

    @Override
    public void onDestroy() {
        // Order matters here: queued handler work is removed before the thread quits, and only
        // then are the camera stopped and the frame listeners released.
        super.onDestroy();
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (handlerThread != null) {
            try {
                // Passing null removes every pending runnable and message on this handler,
                // including delayed scans and readiness polls.
                handler.removeCallbacksAndMessages(null);
                handlerThread.quitSafely();
            } catch (Exception e) {
                RVLogger.e(TAG, "onDestroy exception:", e);
            }
        }
        try {
            if (cameraView != null) {
                cameraView.stop();
                stopFrameCallbacks();
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "onDestroy exception:", e);
        }
    }

    private void initOrientationListener(Context context) {
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) return;
                // Rounds to the nearest quarter turn. For example, 130 becomes (175/90)*90 = 90,
                // and 350 becomes (395/90)*90 = 360, which the modulo folds to 0.
                orientation = (orientation + 45) / 90 * 90;
                orientationDegrees = orientation % 360;
            }
        };
        // If the device cannot detect orientation, the listener stays disabled and
        // orientationDegrees keeps its initial 0.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    @Override
    public void onEmbedViewVisibilityChanged(int i) {

    }

    @Override
    public void onParamChanged(String[] keys, String[] values) {
        try {
            super.onParamChanged(keys, values);
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < keys.length; i++) {
                map.put(keys[i], values[i]);
            }
            updateParams(map);
        } catch (Exception e) {
            RVLogger.e(TAG, "onParamChanged exception:", e);
        }
    }

    @Override
    public void onReceivedRender(JSONObject param, BridgeCallback callback) {
        if (param != null) {
            Map<String, String> map = new HashMap<>();
            for (String key : param.keySet()) {
                map.put(key, param.getString(key));
            }
            updateParams(map);
        }
        if (!cameraView.isCameraOpened()) {
            requestCameraPermission(mOuterPage.getPageContext().getActivity());
        }
    }

    @Override
    public void onReceivedMessage(String action, JSONObject param, BridgeCallback callback) {
        RVLogger.d(TAG, action);
        if (cameraView == null) {
            RVLogger.e(TAG, "onReceivedMessage error, view is null");
            return;
        }
        if (action == null) {
            RVLogger.e(TAG, "onReceivedMessage error, action is null");
            return;
        }
        switch (action) {
            case "frameListenerStart":
                // Must be set before startWhenReady, which returns immediately while the flag is
                // false.
                frameListening = true;
                startWhenReady(param, callback);
                break;
            case "frameListenerStop":
                stopFrameCallbacks();
                break;
            case "takePhoto":
                takePhoto(param, callback);
                return;
            default:
                break;
        }
        JSONObject response = new JSONObject();
        response.put("success", "true");
        callback.sendJSONResponse(response);
    }

    /**
     * Maps quality to a JPEG quality, ignoring case: "normal" gives 80, "low" gives 60, and
     * anything else, including a missing value, gives 100. isNeedBase64 defaults to false when the
     * key is absent.
     */
    private void takePhoto(JSONObject param, BridgeCallback callback) {
        String quality = param.getString("quality");
        int compressQuality = "normal".equalsIgnoreCase(quality) ? 80 : "low".equalsIgnoreCase(quality) ? 60 : 100;
        boolean needBase64 = param.containsKey("isNeedBase64") ? param.getBoolean("isNeedBase64") : false;
        cameraView.takePicture(new PhotoCaptureCallback(cameraView.getContext(), compressQuality, needBase64, callback));
    }

    /**
     * Turns frameSizeName into a target size, opens the camera if needed, applies a preview size
     * based on that target and installs a frame listener. Any name other than small or large,
     * medium included, uses mediumFrameSize. If no preview size is found it logs and returns
     * before any listener is installed, and frameListening stays set.
     */
    private void startFrameCallback(JSONObject param, BridgeCallback callback) {
        if (frameSizeName.equals(SMALL_FRAME_SIZE)) {
            RVLogger.d(TAG, "small");
            frameSize = smallFrameSize;
        } else if (frameSizeName.equals(LARGE_FRAME_SIZE)) {
            RVLogger.d(TAG, "large");
            frameSize = largeFrameSize;
        } else {
            RVLogger.d(TAG, "medium");
            frameSize = mediumFrameSize;
        }
        if (!cameraView.isCameraOpened()) {
            cameraView.start();
        }
        final Camera.Size newSize = cameraView.updatePreviewSizeUsingCurrentParams(frameSize);
        if (newSize == null) {
            RVLogger.e(TAG, "Can't find a suitable size");
            return;
        }

        // The decode mode comes from the cache that configListener fills. An empty string or any
        // number other than 1 or 2 gives DECODE_MODE_UNKNOWN, while a null cache leaves decodeMode
        // at its previous value.
        IAVFSCache iavfsCache = getConfigCache();
        if (iavfsCache != null) {
            String modeStr = iavfsCache.s(SP_KEY_DECODE_MODE, String.class);
            if (!TextUtils.isEmpty(modeStr)) {
                int mode = Integer.valueOf(modeStr);
                switch (mode) {
                    case DECODE_MODE_OPENGL:
                        decodeMode = DECODE_MODE_OPENGL;
                        break;
                    case DECODE_MODE_RS:
                        decodeMode = DECODE_MODE_RS;
                        break;
                    case DECODE_MODE_UNKNOWN:
                    default:
                        decodeMode = DECODE_MODE_UNKNOWN;
                        break;
                }
            } else {
                decodeMode = DECODE_MODE_UNKNOWN;
            }
        }

        RVLogger.d(TAG, "frameListenerStart in " + decodeMode + " mode");

        String currentPage = null;
        if (getOuterPage() != null) {
            currentPage = getOuterPage().getPageURI();
        }

        // A listener is created only when none exists, so a repeated start keeps the current
        // listener with its earlier size and decode mode.
        if (isFrameV2Enabled()) {
            if (frameListener2 == null) {
                frameListener2 = new CameraFrameListener2(this, currentPage, getViewId(),
                        isFrame4by3Enabled(), isSlowModeEnabled());
                // The V2 listener hooks the preview texture instead of the frame callback and
                // receives neither the preview size nor decodeMode.
                cameraView.setOnPreviewTextureCallback(frameListener2);
            }
        } else {
            // The V1 listener needs the app context and is given the chosen preview size, the
            // decode mode and the bridge callback.
            if (frameListener == null && mOuterApp.getAppContext() != null) {
                frameListener = new CameraFrameListener(
                        this, currentPage, getViewId(), viewId, callback, mOuterApp.getAppContext().getContext(),
                        newSize.width, newSize.height, decodeMode, isFrame4by3Enabled());
                cameraView.setOnFrameCallback(frameListener);
            }
        }
    }

    /**
     * Detaches the frame callback, restores the preview size and releases both listener kinds,
     * then clears frameListening so any pending startWhenReady poll stops.
     * setOnFrameCallback(null) also removes a ScanPreviewCallback, because scan mode installs
     * through the same setter.
     */
    private void stopFrameCallbacks() {
        cameraView.setOnFrameCallback(null);
        cameraView.restorePreviewSize();
        if (frameListener != null) {
            frameListener.release();
            frameListener = null;
        }
        if (frameListener2 != null) {
            frameListener2.release();
            frameListener2 = null;
        }
        frameListening = false;
    }

    @Nullable
    private static IAVFSCache getConfigCache() {
        AVFSCache avfsCache = AVFSCacheManager.d().a(SP_CAMERA_NAME + "-" + EmbedUniversalCameraView.class.getSimpleName());
        if(avfsCache != null){
            return avfsCache.v();
        }else{
            return null;
        }
    }

    /**
     * Applies the first set of attributes, with defaults for absent keys: mode normal, frameSize
     * medium, devicePosition back, flash auto. Unlike updateParams it sets facing and flash every
     * time, and any flash value other than off or on is treated as auto.
     */
    private void applyParams(Map<String, String> data) {
        if (cameraView == null) {
            return;
        }
        captureMode = data != null && data.containsKey("mode")? data.get("mode"): "normal";
        frameSizeName = data != null && data.containsKey("frameSize")? data.get("frameSize"): "medium";
        devicePosition = data != null && data.containsKey("devicePosition") ? data.get("devicePosition") : "back";
        flashMode = data != null && data.containsKey("flash")? data.get("flash"): "auto";

        // facing: 1 = front, 0 = back
        if (devicePosition.equalsIgnoreCase("front")) {
            cameraView.setFacing(1);
        } else {
            cameraView.setFacing(0);
        }
        // flash: 0 = off, 1 = on, 3 = auto
        if (flashMode.equalsIgnoreCase("off")) {
            cameraView.setFlash(0);
        } else if (flashMode.equalsIgnoreCase("on")) {
            cameraView.setFlash(1);
        } else {
            cameraView.setFlash(3);
        }
        // Scan mode installs a fresh ScanPreviewCallback; leaving it clears the frame callback
        // only if scan mode had set one.
        if (captureMode.equalsIgnoreCase("scanCode")) {
            scanCodeMode = true;
            cameraView.setOnFrameCallback(new ScanPreviewCallback());
        } else {
            if (scanCodeMode) {
                scanCodeMode = false;
                cameraView.setOnFrameCallback(null);
            }
        }
        // Height comes first, so a 360-wide, 640-high view passes (640, 360).
        cameraView.setAspectRatio(AspectRatio.of(viewHeight, viewWidth));
    }

    /**
     * Applies only attributes whose values differ from the stored ones. Absent mode and frameSize
     * default to normal and medium, so an update without them switches back to those values;
     * absent devicePosition and flash default to empty and are ignored.
     */
    private void updateParams(Map<String, String> data) {
        if (cameraView == null) {
            return;
        }
        String newCaptureMode = (data != null && data.containsKey("mode")) ? data.get("mode") : "normal";
        String newFrameSizeName = (data != null && data.containsKey("frameSize")) ? data.get("frameSize") : "medium";
        String newDevicePosition = (data != null && data.containsKey("devicePosition")) ? data.get("devicePosition") : "";
        String newFlashModel = (data != null && data.containsKey("flash")) ? data.get("flash") : "";

        if(!TextUtils.isEmpty(newCaptureMode) && !captureMode.equals(newCaptureMode)) {
            // Other mode values are ignored and captureMode keeps its value.
            if(newCaptureMode.equalsIgnoreCase("normal") || newCaptureMode.equalsIgnoreCase("scanCode")) {
                captureMode = newCaptureMode;
                if (newCaptureMode.equals("scanCode")) {
                    scanCodeMode = true;
                    cameraView.setOnFrameCallback(new ScanPreviewCallback());
                } else {
                    if (scanCodeMode) {
                        scanCodeMode = false;
                        cameraView.setOnFrameCallback(null);
                    }
                }
            }
        }
        // The new name takes effect only at the next startFrameCallback, which reads
        // frameSizeName; a running listener keeps its old size.
        if (!TextUtils.isEmpty(newFrameSizeName) && !frameSizeName.equals(newFrameSizeName)) {
            if(newFrameSizeName.equalsIgnoreCase("small") || newFrameSizeName.equalsIgnoreCase("medium") ||
                    newFrameSizeName.equalsIgnoreCase("large")) {
                frameSizeName = newFrameSizeName;
            }
        }

        // The new position is stored even if it is neither back nor front, and then facing is left
        // as it is; the getFacing checks avoid setting a side the camera already uses.
        if (!TextUtils.isEmpty(newDevicePosition) && !devicePosition.equals(newDevicePosition)) {
            if (newDevicePosition.equalsIgnoreCase("back") && cameraView.getFacing() != 0) {
                cameraView.setFacing(0);
            } else if (newDevicePosition.equalsIgnoreCase("front") && cameraView.getFacing() != 1) {
                cameraView.setFacing(1);
            }
            devicePosition = newDevicePosition;
        }
        // Same pattern for flash with codes 3 auto, 1 on and 0 off; an unknown value is stored but
        // the flash setting is unchanged.
        if (!TextUtils.isEmpty(newFlashModel) && !flashMode.equals(newFlashModel)) {
            if (newFlashModel.equalsIgnoreCase("auto") && cameraView.getFlash() != 3) {
                cameraView.setFlash(3);
            } else if (newFlashModel.equalsIgnoreCase("on") && cameraView.getFlash() != 1) {
                cameraView.setFlash(1);
            } else if (newFlashModel.equalsIgnoreCase("off") && cameraView.getFlash() != 0) {
                cameraView.setFlash(0);
            }
            flashMode = newFlashModel;
        }
    }


    /**
     * Returns true only when the start parameter is a String that Boolean.parseBoolean accepts,
     * that is "true" in any case; a Boolean object, a missing key or any thrown error gives false.
     */
    private boolean isFrame4by3Enabled() {
        try {
            if (mOuterApp == null || mOuterApp.getStartParams() == null) {
                return false;
            }
            Object enable = mOuterApp.getStartParams().get("enableCameraFrame4by3");
            if (enable == null) {
                return false;
            }
            if (enable instanceof String) {
                return Boolean.parseBoolean((String) enable);
            } else {
                return false;
            }
        } catch (Throwable t) {
            RVLogger.e(TAG, "unexpected error", t);
        }
        return false;
    }

    /**
     * Same rule as isFrame4by3Enabled for enableCameraFrameSlowMode; only CameraFrameListener2
     * receives the result.
     */
    private boolean isSlowModeEnabled() {
        try {
            if (mOuterApp == null || mOuterApp.getStartParams() == null) {
                return false;
            }
            Object enable = mOuterApp.getStartParams().get("enableCameraFrameSlowMode");
            if (enable == null) {
                return false;
            }
            if (enable instanceof String) {
                return Boolean.parseBoolean((String) enable);
            } else {
                return false;
            }
        } catch (Throwable t) {
            RVLogger.e(TAG, "unexpected error", t);
        }
        return false;
    }

    /**
     * Two switches must both be on. The start parameter enableCameraFrameV2 must parse as true,
     * and camera_use_new_frame_callback in triver_common_config must equal "true", which is also
     * the default passed for that lookup.
     */
    private boolean isFrameV2Enabled() {
        try {
            if (mOuterApp == null || mOuterApp.getStartParams() == null) {
                return false;
            }
            Object enable = mOuterApp.getStartParams().get("enableCameraFrameV2");
            if (enable == null) {
                return false;
            }
            if (enable instanceof String) {
                boolean openFlag = Boolean.parseBoolean((String) enable);
                if (openFlag && "true".equals(RVProxy.get(IConfigProxy.class)
                            .getConfigsByGroupAndName("triver_common_config", "camera_use_new_frame_callback", "true"))) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Throwable t) {
            RVLogger.e(TAG, "unexpected error", t);
        }
        return false;
    }

    @Override
    public void onDetachedToWebView() {
        if (cameraView != null) {
            cameraView.stop();
        }
    }

    @Override
    public void onAttachedToWebView() {

    }

    @Override
    public void onWebViewPause() {
        if (cameraView != null && cameraView.isCameraOpened()) {
            cameraView.stop();
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onWebViewResume() {
        try {
            if (cameraView != null && !cameraView.isCameraOpened()) {
                cameraView.start();
                if (frameListening) {
                    cameraView.updatePreviewSizeUsingCurrentParams(frameSize);
                }
                cameraView.forceLayout();
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "onWebViewResume exception:", e);
        }
    }

    @Override
    public Bitmap getSnapshot() {
        return null;
    }



    /**
     * Handles one takePicture result. The JPEG is compressed again at the chosen quality, rotated
     * by its EXIF orientation (and mirrored for the front camera), saved to the media store and
     * described to the bridge callback; all heavy work runs on the IO executor.
     */
    private class PhotoCaptureCallback implements CameraViewImpl.TakePictureCallback {

        private int quality;
        private boolean needBase64;
        private Context context;
        private BridgeCallback callback;

        public PhotoCaptureCallback(Context context, int quality, boolean needBase64, BridgeCallback callback) {
            this.quality = quality;
            this.needBase64 = needBase64;
            this.context = context;
            this.callback = callback;
        }

        /**
         * Joins the prefix, the current time formatted as yyyy-MM-dd_HH-mm-ss with Locale.US so
         * the digits stay ASCII, and ".jpg".
         */
        private String buildFileName() {
            return "Universal-CAMERA" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date()) + ".jpg";
        }

        @Override
        public void onPictureTaken(final byte[] data) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap oriBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // The orientation is read from the original camera bytes, before they are
                        // compressed again below.
                        int rotation = readExifRotation(data);

                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        Camera.getCameraInfo(0, cameraInfo);

                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        // Compressing at quality (100, 80 or 60) and decoding again gives a bitmap
                        // that reflects the requested quality; the first bitmap is recycled right
                        // away to free its memory.
                        oriBitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                        oriBitmap.recycle();

                        byte[] bytes = outputStream.toByteArray();

                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                        outputStream.flush();
                        outputStream.close();

                        RVLogger.d(TAG, "save photo finish");
                        Matrix matrix = new Matrix();
                        matrix.reset();
                        // Facing 0 (back) rotates about the centre, and facing 1 (front) also
                        // mirrors horizontally with the -1 x scale. For EXIF orientation 6 the
                        // rotation is 90, so a 4000x3000 bitmap becomes 3000x4000.
                        if (cameraView.getFacing() == 0) {
                            matrix.setRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                            matrix.postScale(1, 1);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        } else if (cameraView.getFacing() == 1) {
                            matrix.setRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                            matrix.postScale(-1, 1);
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                        }
                        String base64 = null;
                        // The Base64 text is built from data, the bytes the camera delivered, not
                        // from the compressed or rotated bitmap.
                        if (needBase64) {
                            base64 = Base64.encodeToString(data, Base64.DEFAULT);
                        }

                        // insertImage returns the new image's content URI as a string; the
                        // broadcast asks the media scanner to index it.
                        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, buildFileName(), "");
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.parse(url);
                        mediaScanIntent.setData(contentUri);
                        context.sendBroadcast(mediaScanIntent);

                        JSONObject jsonObject = new JSONObject();

                        //url path to file
                        String realPath = CommonUtils.getRealPathFromUri(context, contentUri);

                        // If the URI cannot be mapped to a file path, the callback gets only an
                        // empty tempImagePath and no success field.
                        if (realPath == null) {
                            if (callback != null) {
                                jsonObject.put("tempImagePath", "");
                                callback.sendJSONResponse(jsonObject);
                            }
                            return;
                        }
                        // width and height are measured after rotation, and size is the bitmap's
                        // byte count in memory, not the file size.
                        String apUrl = FileUtils.filePathToApUrl(realPath, "image");
                        jsonObject.put("success", true);
                        jsonObject.put("picWidth", bitmap.getWidth());
                        jsonObject.put("picHeight", bitmap.getHeight());
                        jsonObject.put("size", bitmap.getByteCount());
                        jsonObject.put("tempImagePath", apUrl);
                        jsonObject.put("imageBase64", !TextUtils.isEmpty(base64) ? base64 : "");
                        if (callback != null) {
                            callback.sendJSONResponse(jsonObject);
                        }
                        bitmap.recycle();

                    } catch (Throwable e) {
                        // Errors here are logged and reported to the callback.
                        RVLogger.e(TAG, "onPictureTaken e:", e);
                        if (callback != null) {
                            JSONObject errorJson = new JSONObject();
                            errorJson.put("success", false);
                            errorJson.put("errorMessage", "take photo failed");
                            callback.sendJSONResponse(errorJson);
                        }
                    }
                }
            });
        }

        @Override
        public void onPictureError(int errorCode, String errorMessage) {
            JSONObject jsonObject = buildErrorJson(errorCode, errorMessage);
            if (callback != null) {
                callback.sendJSONResponse(jsonObject);
            }
        }

        /**
         * Walks the JPEG markers to find the EXIF APP1 segment, then reads the first IFD of its
         * TIFF header for orientation tag 0x0112 and turns its value into degrees: 1 gives 0, 3
         * gives 180, 6 gives 90 and 8 gives 270. A bad length, an unknown byte order or a missing
         * tag gives 0, which leaves the image unrotated.
         */
        private int readExifRotation(byte[] data) {
            if (data == null) return 0;

            int offset = 0;
            int length = 0;

            // Walk the JPEG markers to find the EXIF APP1 segment.
            while (offset+3 < data.length && (data[offset++]&0xFF) == 0xFF) {
                // The loop condition has already consumed the 0xFF prefix, so offset points at the
                // marker code; the walk ends at the first byte that is not 0xFF.
                int marker = data[offset] & 0xFF;

                // Check if the marker is a padding.
                if (marker == 0xFF) {
                    continue;
                }
                offset++;

                // Check if the marker is SOI or TEM.
                if (marker == 0xD8 || marker == 0x01) {
                    continue;
                }
                // Check if the marker is EOI or SOS.
                if (marker == 0xD9 || marker == 0xDA) {
                    break;
                }

                // Get the length and check if it is reasonable.
                length = readExifInt(data, offset, 2, false);
                if (length < 2 || offset+length > data.length) {
                    return 0;
                }

                // Break if the marker is EXIF in APP1.
                if (marker == 0xE1 && length >= 8 &&
                        readExifInt(data, offset + 2, 4, false) == 0x45786966 &&
                        readExifInt(data, offset + 6, 2, false) == 0) {
                    // Skips the 2 length bytes, the 4-byte identifier and the 2 zero bytes, which
                    // leaves offset at the TIFF header and length as the bytes left in the
                    // segment.
                    offset += 8;
                    length -= 8;
                    break;
                }

                // Skip other markers.
                offset += length;
                length = 0;
            }

            // Parse the TIFF header and the first IFD for the orientation tag.
            if (length > 8) {
                // Identify the byte order.
                int tag = readExifInt(data, offset, 4, false);

                if (tag != 0x49492A00 && tag != 0x4D4D002A) {
                    return 0;
                }

                // Only the first header form is little-endian; the other one makes every later
                // read big-endian.
                boolean littleEndian = tag == 0x49492A00;

                // Get the offset and check if it is reasonable.
                int count = readExifInt(data, offset + 4, 4, littleEndian) + 2;
                // The IFD offset counts from the TIFF header, and the added 2 skips the
                // entry-count field, so offset ends on the first entry; the usual offset of 8
                // gives count 10, the smallest value accepted.
                if (count < 10 || count > length) {
                    return 0;
                }

                offset += count;
                length -= count;

                // Get the count and go through all the elements.
                count = readExifInt(data, offset - 2, 2, littleEndian);
                // Each IFD entry is 12 bytes: tag 2, type 2, count 4 and value 4; a short
                // orientation value sits in the first 2 bytes of the value field, at offset + 8.
                while (count-- > 0 && length >= 12) {
                    // Get the tag and check if it is orientation.
                    tag = readExifInt(data, offset, 2, littleEndian);
                    if (tag == 0x0112) {
                        int orientation = readExifInt(data, offset + 8, 2, littleEndian);
                        switch (orientation) {
                            case 1:
                                return 0;
                            case 3:
                                return 180;
                            case 6:
                                return 90;
                            case 8:
                                return 270;
                        }
                        // Other orientation values, such as the mirrored ones, count as no
                        // rotation.
                        return 0;
                    }
                    offset += 12;
                    length -= 12;
                }
            }
            return 0;
        }

        /**
         * Builds an int from length bytes, most significant first. For little-endian it starts at
         * the last byte and walks backwards, so bytes 0x2A 0x00 read as 0x002A little-endian and
         * 0x2A00 big-endian; callers use lengths of 2 or 4, so the value fits.
         */
        private int readExifInt(byte[] data, int offset, int length, boolean littleEndian) {
            int mIncrement = 1;
            int mOffset = offset;
            if (littleEndian) {
                mOffset += (length - 1);
                mIncrement = -1;
            }
            int value = 0;
            while (length-- > 0) {
                value = (value << 8) | (data[mOffset] & 0xFF);
                mOffset += mIncrement;
            }
            return value;
        }

        private JSONObject buildErrorJson(int code, String msg) {
            JSONObject json = new JSONObject();
            json.put("error", code);
            json.put("errorMessage", msg);
            return json;
        }

    }



    /**
     * One-shot receiver for the permission result broadcast: after the first broadcast it
     * receives, it unregisters itself in finally, whatever the request code.
     */
    private class LocalPermissionReceiver extends BroadcastReceiver {

        final Context context;

        LocalPermissionReceiver(Context context) {
            this.context = context;
        }

        /**
         * Reports a missing permission to the page as an "error" event with an empty errorCode.
         */
        private void sendPermissionError() {
            RVLogger.e("LocalPermissionReceiver", "No Camera permission");
            JSONObject data = new JSONObject();
            data.put("errorMessage", "没有相机权限");
            data.put("errorCode", "");
            sendEvent("error", data, null);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int requestCode = intent.getIntExtra("requestCode", 0);
                int[] grantResults = intent.getIntArrayExtra("grantResults");
                // 275 is the request code used in requestCameraPermission
                if (requestCode == 275) {
                    // The camera starts once, only when every result is granted; a denied entry
                    // sends the error event.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                RVLogger.e("LocalPermissionReceiver", "No permission");
                                sendPermissionError();
                                return;
                            }
                        }
                        // The camera starts only after the loop has confirmed that every entry is
                        // granted.
                        if (cameraView != null) {
                            cameraView.start();
                        }
                    } else {
                        sendPermissionError();
                    }
                }
            } catch (Exception e) {
                RVLogger.e("LocalPermissionReceiver", "onReceive e:", e);
            } finally {
                // Unregisters with the context given to onReceive, so it works whichever activity
                // registered the receiver.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(LocalPermissionReceiver.this);
            }
        }
    }

    /**
     * Collects the entries of requiredPermissions that are not yet granted. If none are missing it
     * starts the camera directly; otherwise it calls requestPermissions on the activity by
     * reflection with request code 275 and registers a LocalPermissionReceiver for
     * "actionRequestPermissionsResult". getMethod finds only public methods, and any failure, a
     * missing method included, is logged without starting the camera.
     */
    private void requestCameraPermission(final Activity activity) {
        try {
            List<String> permissionArray = new ArrayList<String>();
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionArray.add(permission);
                }
            }
            if (permissionArray.size() == 0) {
                if (cameraView != null) {
                    cameraView.start();
                }
            } else {
                final String[] permissions = permissionArray.toArray(new String[permissionArray.size()]);
                Method requestPermissionsMethod = activity.getClass().getMethod("requestPermissions", String[].class, int.class);
                requestPermissionsMethod.invoke(activity, permissions, 275);
                LocalBroadcastManager.getInstance(activity).registerReceiver(
                        new LocalPermissionReceiver(activity), new IntentFilter("actionRequestPermissionsResult"));
            }
        } catch(Exception e) {
            RVLogger.e(TAG, "requestPermission exception:", e);
        }
    }

    /**
     * Static, so one listener is shared by every camera view, and the update map it receives is
     * not read. On each update it reads SP_KEY_DECODE_MODE from triver_common_config, with "0" as
     * the default, and on the idle executor passes that key and value to j on the config cache.
     */
    private static IConfigProxy.ConfigListener configListener = new IConfigProxy.ConfigListener() {
        @Override
        public void onConfigUpdate(Map<String, String> map) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IDLE).execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        IAVFSCache iavfsCache = getConfigCache();
                        if (iavfsCache != null) {
                            iavfsCache.j(SP_KEY_DECODE_MODE, RVProxy.get(IConfigProxy.class)
                                    .getConfigsByGroupAndName("triver_common_config", SP_KEY_DECODE_MODE, String.valueOf(DECODE_MODE_UNKNOWN)));
                        }
                    } catch (Exception e) {
                        RVLogger.e(EmbedUniversalCameraView.class.getSimpleName(), "onConfigUpdate exception:", e);
                    }

                }
            });
        }
    };

    /**
     * Runs from every onCreate, each time with the same static listener.
     */
    private void registerConfigListener() {
        RVProxy.get(IConfigProxy.class).registerListener("triver_common_config", configListener);
    }
}
