/*
 * Embeds a native camera preview of type "ai-camera" in a web page and drives it from page
 * lifecycle callbacks and bridge messages. getView builds the CameraView and applies the initial
 * facing and flash settings. onReceivedRender later merges changed settings and runs a permission
 * check that starts the camera once camera and storage access are granted, either at once or
 * through a local broadcast receiver. onReceivedMessage dispatches photo capture, headset queries
 * and face-detection start and stop. PhotoSaver does the heavy photo work on an IO executor.
 * onCreate starts an orientation listener and a frame thread, and onDestroy tears both down.
 */
package com.alibaba.triver.embed.aicamera;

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
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.alibaba.triver.embed.camera.view.CameraView;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.taobao.android.alinnkit.intf.NetPreparedListener;
import com.taobao.android.alinnkit.net.FaceDetectionNet;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class EmbedAICameraView extends BaseEmbedView {

    /**
     * Tag under which the container registers this view; getType returns it.
     */
    public static final String TYPE = "ai-camera";

    /**
     * Null until getView runs, which is why most entry points return early or skip work when it is
     * null.
     */
    private CameraView cameraView;
    /**
     * Recorded by getView before the first call to applyCameraParams, because that method derives
     * the aspect ratio from them.
     */
    private int viewWidth, viewHeight;
    private OrientationEventListener orientationListener;

    /**
     * Latest device rotation in degrees, snapped by the orientation listener to 0, 90, 180 or 270.
     */
    private int orientation;

    /**
     * Non-null only while face detection is active; releaseFaceDetection resets it to null.
     */
    private FaceDetectionNet faceDetectionNet;
    /**
     * Background looper thread created in onCreate; onDestroy clears its pending work and quits
     * it.
     */
    private HandlerThread frameThread;
    private Handler frameHandler;

    /**
     * Checked one by one in requestCameraPermission, which asks only for the ones not yet granted.
     */
    protected static String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    private void onSizeReserved(int w, int h) {
    }

    /**
     * Resets both settings each time it runs: a missing key falls back to the back camera and auto
     * flash. Any devicePosition other than "back" selects the front camera, and any flash value
     * other than "auto" or "on" turns flash off. Compare updateCameraParams, which leaves absent
     * or unknown values alone.
     */
    private void applyCameraParams(Map<String, String> params) {
        if (cameraView == null) {
            return;
        }

        String devicePosition = "back", flash = "auto", orientation = "", outputSize = "";
        if (params != null) {
            if (params.containsKey("devicePosition")) {
                devicePosition = params.get("devicePosition");
            }

            if (params.containsKey("flash")) {
                flash = params.get("flash");
            }

            if (params.containsKey("orientation")) {
                orientation = params.get("orientation");
            }

            if (params.containsKey("outputDimension")) {
                outputSize = params.get("outputDimension");
            }
        }

        if (devicePosition.equalsIgnoreCase("back")) {
            cameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        } else {
            cameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }

        // flash modes: 3 = auto, 1 = on, 0 = off
        if (flash.equalsIgnoreCase("auto")) {
            cameraView.setFlash(3);
        } else if (flash.equalsIgnoreCase("on")) {
            cameraView.setFlash(1);
        } else {
            cameraView.setFlash(0);
        }

        // Height is passed first, so a 300 x 400 view gives AspectRatio.of(400, 300).
        cameraView.setAspectRatio(AspectRatio.of(viewHeight, viewWidth));
    }

    /**
     * Quality "normal" maps to 80 and "low" to 60. Any other value, or a missing one, keeps 100.
     * Base64 output is off unless the message asks for it. The bridge answer is sent later, from
     * PhotoSaver.
     */
    private void takePhoto(JSONObject params, BridgeCallback bridgeCallback) {
        String quality = params.getString("quality");
        int imgQuality = 100;
        if ("normal".equalsIgnoreCase(quality)) {
            imgQuality = 80;
        } else if ("low".equalsIgnoreCase(quality)) {
            imgQuality = 60;
        }

        boolean isNeedBase64 = false;
        if (params.containsKey("isNeedBase64")) {
            isNeedBase64 = params.getBoolean("isNeedBase64");
        }

        cameraView.takePicture(new PhotoSaver(cameraView.getContext(), imgQuality, isNeedBase64, bridgeCallback));
    }

    /**
     * Holds the settings of one capture until the camera delivers the picture or an error. The
     * callback may be null, so every response checks it first.
     */
    private class PhotoSaver implements CameraViewImpl.TakePictureCallback {
        private Context context;
        private BridgeCallback callback;
        private int quality;
        private boolean needBase64;

        public PhotoSaver(Context context, int quality, boolean isNeedBase64, BridgeCallback bridgeCallback) {
            this.quality = quality;
            this.needBase64 = isNeedBase64;
            this.context = context;
            this.callback = bridgeCallback;
        }

        /**
         * Builds the media title from the prefix, a yyyy-MM-dd_HH-mm-ss timestamp in Locale.US and
         * ".jpg", with no separator after the prefix. Two shots in the same second get the same
         * name.
         */
        private String getCreateName() {
            String insertFileName = "AI-CAMERA";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
            insertFileName += simpleDateFormat.format(new Date());
            insertFileName += ".jpg";
            return insertFileName;
        }

        /**
         * Reads the EXIF orientation tag from the raw JPEG and returns the clockwise rotation in
         * degrees. It returns 0 for null input, for data that does not parse, or when no tag is
         * present.
         */
        private int readExifRotation(byte[] jpeg) {
            if (jpeg == null) {
                return 0;
            }
            // After the marker loop, offset points at the TIFF header and length counts the EXIF
            // bytes left. If no EXIF segment was found, length stays 0 and the TIFF parsing is
            // skipped.
            int offset = 0;
            int length = 0;

            // Walk the JPEG markers looking for the EXIF APP1 segment.
            while (offset + 3 < jpeg.length && (jpeg[offset++] & 0xFF) == 0xFF) {
                int marker = jpeg[offset] & 0xFF;

                // Check if the marker is a padding.
                if (marker == 0xFF) {
                    continue;
                }
                // Steps past the marker code, so offset now points at the segment's two-byte
                // big-endian length.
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
                length = readIntBytes(jpeg, offset, 2, false);
                if (length < 2 || offset + length > jpeg.length) {
                    return 0;
                }

                // Break if the marker is EXIF in APP1.
                if (marker == 0xE1 && length >= 8 &&
                        readIntBytes(jpeg, offset + 2, 4, false) == 0x45786966 &&
                        readIntBytes(jpeg, offset + 6, 2, false) == 0) {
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
                boolean littleEndian;
                // The first four bytes of the TIFF header fix the byte order for every later read
                // in this block. Anything unrecognised returns 0.
                int tag = readIntBytes(jpeg, offset, 4, false);
                if (tag == 0x49492A00) {
                    littleEndian = true;
                } else if (tag == 0x4D4D002A) {
                    littleEndian = false;
                } else {
                    return 0;
                }
                // The IFD offset is measured from the start of the TIFF header. Adding 2 moves
                // past the IFD's two-byte entry count, so offset lands on the first entry and
                // offset - 2 reads the count. The common offset 8 gives 10, the smallest value
                // accepted (an 8-byte header plus the count).
                int offsetToFirstIFD = readIntBytes(jpeg, offset + 4, 4, littleEndian) + 2;
                if (offsetToFirstIFD < 10 || offsetToFirstIFD > length) {
                    return 0;
                }
                offset += offsetToFirstIFD;
                length -= offsetToFirstIFD;

                int numberOfTags = readIntBytes(jpeg, offset - 2, 2, littleEndian);
                // Each IFD entry is 12 bytes: tag (2), type (2), count (4) and value (4). A short
                // orientation value sits in the first two bytes of the value field, at offset + 8.
                while (numberOfTags-- > 0 && length >= 12) {
                    if (readIntBytes(jpeg, offset, 2, littleEndian) == 0x0112) {
                        int orientation = readIntBytes(jpeg, offset + 8, 2, littleEndian);
                        // EXIF values 1, 3, 6 and 8 become 0, 180, 90 and 270 degrees. The
                        // mirrored values and unknown values fall through to 0.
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
                        return 0;
                    }
                    offset += 12;
                    length -= 12;
                }
            }
            return 0;
        }

        /**
         * Combines amount bytes into an int, most significant byte first. Big-endian walks forward
         * and little-endian walks backward from the last byte, so bytes 0x12 0x34 give 0x1234
         * big-endian and 0x3412 little-endian. The caller must keep offset + amount inside the
         * array.
         */
        private int readIntBytes(byte[] bytes, int offset, int amount, boolean littleEndian) {
            int result = 0;

            int start, stop, step;
            if (littleEndian) {
                start = offset + amount - 1;
                stop = offset - 1;
                step = -1;
            } else {
                start = offset;
                stop = offset + amount;
                step = 1;
            }

            for (int i = start; i != stop; i += step) {
                result = (result << 8) | (bytes[i] & 0xFF);
            }
            return result;
        }

        /**
         * Passes the camera's error code and message to the page through buildErrorResult.
         */
        @Override
        public void onPictureError(int error, String msg) {
            JSONObject result = buildErrorResult(error, msg);
            if (callback != null) {
                callback.sendJSONResponse(result);
            }
        }

        @Override
        public void onPictureTaken(final byte[] data) {
            final byte[] mDataBytes = data;
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.IO).execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final Bitmap bitmap = BitmapFactory.decodeByteArray(mDataBytes, 0,
                                        mDataBytes.length);
                                final int rotation = readExifRotation(mDataBytes);
                                final Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                                if (Camera.getNumberOfCameras() > 1) {
                                    Camera.getCameraInfo(1, cameraInfo);
                                }
                                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                                // The original bitmap is recycled right after compressing. The
                                // re-encoded bytes are then decoded again, so the saved image
                                // carries the chosen JPEG quality.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
                                bitmap.recycle();
                                final Bitmap bitmapCom = BitmapFactory.decodeByteArray(outputStream.toByteArray(), 0, outputStream.toByteArray().length);
                                outputStream.flush();
                                outputStream.close();
                                RVLogger.d("EmbedAICameraView", "save photo finish");
                                Matrix matrix = new Matrix();
                                matrix.reset();
                                Bitmap newBM = bitmapCom;
                                // Rotates around the image centre. For the front camera the
                                // post-scale of -1 on x also mirrors the image horizontally. For
                                // any other facing value, bitmapCom is used unchanged.
                                if (cameraView.getFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                                    matrix.setRotate(rotation, bitmapCom.getWidth() / 2, bitmapCom.getHeight() / 2);
                                    matrix.postScale(1, 1);
                                    newBM = Bitmap.createBitmap(bitmapCom, 0, 0, bitmapCom.getWidth(), bitmapCom.getHeight(), matrix, false);
                                } else if (cameraView.getFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                    matrix.setRotate(rotation, bitmapCom.getWidth() / 2, bitmapCom.getHeight() / 2);
                                    matrix.postScale(-1, 1);
                                    newBM = Bitmap.createBitmap(bitmapCom, 0, 0, bitmapCom.getWidth(), bitmapCom.getHeight(), matrix, false);
                                }

                                String base64 = null;

                                // Encodes the camera's original bytes with flag 0, which is
                                // Base64.DEFAULT. The string therefore reflects neither the
                                // quality setting nor the rotation.
                                if (needBase64) {
                                    base64 = Base64.encodeToString(mDataBytes, 0);
                                }
                                // insertImage stores the bitmap in the media store and returns the
                                // new entry's URI as a string. The scan broadcast that follows
                                // announces that URI.
                                String insertFile = MediaStore.Images.Media.insertImage(context.getContentResolver(), newBM, getCreateName(), "");
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri uri = Uri.parse(insertFile);
                                intent.setData(uri);
                                context.sendBroadcast(intent);
                                JSONObject object = new JSONObject();
                                String destinationPath = CommonUtils.getRealPathFromUri(context, uri);
                                // If the URI cannot be turned into a file path, the page gets only
                                // an empty tempImagePath, with no success flag or size fields.
                                if (destinationPath == null) {
                                    if (callback != null) {
                                        object.put("tempImagePath", "");
                                        callback.sendJSONResponse(object);
                                    }
                                    return;
                                }
                                // Converts the file path into the container's "image" URL form,
                                // which is reported as tempImagePath.
                                String apURL = FileUtils.filePathToApUrl(destinationPath, "image");
                                // 添加宽高
                                object.put("success",true);
                                object.put("picWidth", newBM.getWidth());
                                object.put("picHeight", newBM.getHeight());
                                // Reports the in-memory bitmap size, not the file size. For
                                // example, a 4000 x 3000 bitmap at 4 bytes per pixel reports
                                // 48,000,000.
                                object.put("size", newBM.getByteCount());
                                object.put("tempImagePath", apURL);
                                object.put("imageBase64", TextUtils.isEmpty(base64) ? "" : base64);

                                if (callback != null) {
                                    callback.sendJSONResponse(object);
                                }
                                // The rotated bitmap is recycled only after its width, height and
                                // byte count have been read into the response.
                                newBM.recycle();
                            } catch (Throwable e) {
                                RVLogger.e("EmbedAICameraView", "onPictureTaken e:", e);
                                if (callback != null) {
                                    JSONObject failure = new JSONObject();
                                    failure.put("tempImagePath", "");
                                    callback.sendJSONResponse(failure);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onEmbedViewVisibilityChanged(int visibility) {

    }

    @Override
    public View getView(int width, int height, String bizType, String params1, Map<String, String> params2) {
        onSizeReserved(width, height);
        viewWidth = width;
        viewHeight = height;
        Context context = mOuterApp.getAppContext().getContext();
        cameraView = new CameraView(context);
        applyCameraParams(params2);

        FrameLayout frameLayout = new FrameLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.setLayoutParams(params);

        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(cameraView, flParams);

        return frameLayout;
    }

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void onAttachedToWebView() {
        // A null activity is only logged; nothing else here depends on it.
        Activity act = mOuterPage.getPageContext().getActivity();
        if (act == null) {
            RVLogger.e("EmbedAICameraView", "onAttachedToWebView Get activity context is null!");
        }
    }

    @Override
    public void onDetachedToWebView() {
        if (cameraView != null) {
            cameraView.stop();
        }
    }

    @Override
    public void onWebViewResume() {
        if (cameraView != null && !cameraView.isCameraOpened()) {
            cameraView.start();
            cameraView.forceLayout();
        }
    }

    @Override
    public void onWebViewPause() {
        if (cameraView != null && cameraView.isCameraOpened()) {
            cameraView.stop();
        }
    }

    @Override
    public void onParamChanged(String[] keys, String[] values) {
        try {
            super.onParamChanged(keys, values);
            Map<String, String> params = new HashMap<String, String>();
            for (int i = 0; i < keys.length; i++) {
                params.put(keys[i], values[i]);
            }
            applyCameraParams(params);
        } catch (Exception e) {
            RVLogger.e("EmbedAICameraView", "onParamChanged exception:", e);
        }
    }

    @Override
    public void onCreate(Map<String, String> initParams) {
        super.onCreate(initParams);

        initOrientationListener(mOuterApp.getAppContext().getContext());

        frameThread = new HandlerThread("AiCameraFrameThread");
        frameThread.start();
        frameHandler = new Handler(frameThread.getLooper());
    }

    @Override
    public void onDestroy() {
        try {
            if (cameraView != null && cameraView.isCameraOpened()) {
                cameraView.stop();
            }
            releaseFaceDetection();
            if (orientationListener != null) {
                orientationListener.disable();
            }
            if (frameHandler != null) {
                frameHandler.removeCallbacksAndMessages(null);
            }
            if (frameThread != null) {
                frameThread.quitSafely();
            }
            super.onDestroy();
        } catch (Exception e) {
            RVLogger.e("EmbedAICameraView", "onDestroy exception:", e);
            if (frameThread != null) {
                frameThread.quit();
            }
        }
    }

    @Override
    public void onReceivedMessage(String key, JSONObject params, BridgeCallback callback) {
        if (cameraView == null) {
            RVLogger.e("EmbedAICameraView", "onReceivedMessage error, view is null");
            return;
        }
        try {
            if ("takePhoto".equalsIgnoreCase(key)) {
                takePhoto(params, callback);
            } else if ("startRecord".equalsIgnoreCase(key)) {
                // ignored
            } else if ("stopRecord".equalsIgnoreCase(key)) {
                // ignored
            } else if ("startAudioRecognize".equalsIgnoreCase(key)) {
                // ignored
            } else if ("stopAudioRecognize".equalsIgnoreCase(key)) {
                // ignored
            } else if ("hasHeadset".equalsIgnoreCase(key)) {
                sendHeadsetStatus(callback);
            } else if ("startVideoRecognize".equalsIgnoreCase(key)) {
                handleVideoRecognize(params, callback);
            } else if ("stopVideoRecognize".equalsIgnoreCase(key)) {
                handleStopVideoRecognize(params, callback);
            }
        } catch (Exception e) {
            RVLogger.e("EmbedAICameraView", "onReceivedMessage exception:", e);
        }
    }

    @Override
    public void onReceivedRender(JSONObject biz, BridgeCallback callback) {
        if (null != biz) {
            Map<String, String> params = new HashMap<>();
            Set<String> keys = biz.keySet();
            for (String key : keys) {
                params.put(key, biz.getString(key));
            }
            updateCameraParams(params);
        }
        requestCameraPermission(mOuterPage.getPageContext().getActivity());
    }

    private void sendHeadsetStatus(BridgeCallback callback) {
        // From API 23 on, wired headphones, wired headsets, USB headsets and any USB device count
        // as a headset. Older versions rely on isWiredHeadsetOn. The callback must not be null
        // here.
        AudioManager audioManager = (AudioManager) cameraView.getContext().getSystemService(Context.AUDIO_SERVICE);
        boolean hasHeadset;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasHeadset = false;
            for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_ALL)) {
                int deviceType = device.getType();
                if (deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET || deviceType == AudioDeviceInfo.TYPE_USB_HEADSET || deviceType == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    hasHeadset = true;
                    RVLogger.d("EmbedAICameraView", "hasWiredHeadset: found wired headset");
                    break;
                }
            }
        } else {
            hasHeadset = audioManager.isWiredHeadsetOn();
        }
        JSONObject object = new JSONObject();
        object.put("hasHeadset", hasHeadset);
        callback.sendJSONResponse(object);
    }

    private void handleVideoRecognize(JSONObject params, BridgeCallback callback) {
        // Only the "FaceDetect" biz type starts anything. Empty or other types return without a
        // response.
        String type = params.getString("bizType");
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "FaceDetect":
                prepareFaceDetection(params, callback);
                break;
            default:
                break;
        }
    }

    private void handleStopVideoRecognize(JSONObject params, BridgeCallback callback) {
        // Stops face detection whatever the message contains.
        releaseFaceDetection();
    }

    /**
     * Result shape for capture failures: the numeric code under "error" and the text under
     * "errorMessage".
     */
    private JSONObject buildErrorResult(int i, String errMsg) {
        JSONObject errorObj = new JSONObject();
        errorObj.put("error", i);
        errorObj.put("errorMessage", errMsg);
        return errorObj;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public Bitmap getSnapshot() {
        return null;
    }

    /**
     * Asks FaceDetectionNet to prepare a video-mode detector for the camera's context, passing two
     * flags, a fixed string argument and a listener.
     */
    private void prepareFaceDetection(JSONObject params, final BridgeCallback callback) {
        FaceDetectionNet.prepareFaceNet(
                cameraView.getContext(),
                FaceDetectionNet.FaceDetectMode.MOBILE_DETECT_MODE_VIDEO,
                true,
                true,
                "jwH6QKsj+j1mHV3+pbi26Kh55aMzO/mKmHUqTY+E414CkWcXIqkh8kYP+7hkQn3lvEfmfx4RrRcitG0aMWLRsz2upDoAfAG/Yd5ry/iQf2M=",
                new NetPreparedListener<FaceDetectionNet>() {

                }
        );
    }

    /**
     * Does nothing when no detector is active. Otherwise it releases the detector, detaches the
     * camera frame callback and drops any frame work still queued on the handler.
     */
    private void releaseFaceDetection() {
        if (faceDetectionNet != null) {
            faceDetectionNet.release();
            faceDetectionNet = null;
            cameraView.setOnFrameCallback(null);
            if (frameHandler != null) {
                frameHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Rounds each sensor angle to the nearest quarter turn: 44 gives 89 / 90 * 90 = 0, 46 gives 91
     * / 90 * 90 = 90, and 350 gives 395 / 90 * 90 = 360, which % 360 turns into 0. Unknown angles
     * are ignored. The listener is enabled only when the device can detect orientation.
     */
    void initOrientationListener(Context context) {
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int i) {
                if (i == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return;
                }

                int normalized = (i + 45) / 90 * 90;
                orientation = normalized % 360;
            }
        };
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * Applies only the keys that are present and non-empty, and only the exact values
     * "back"/"front" and "auto"/"on"/"off", ignoring case. Anything else leaves the current
     * setting, and each setter runs only when the value actually changes.
     */
    private void updateCameraParams(Map<String, String> params) {
        if (cameraView == null) {
            return;
        }

        String devicePosition = "", flashMode = "", orientation = "", outputSize = "";
        if (params != null) {
            if (params.containsKey("devicePosition")) {
                devicePosition = params.get("devicePosition");
            }
            if (params.containsKey("flash")) {
                flashMode = params.get("flash");
            }

            if (params.containsKey("orientation")) {
                orientation = params.get("orientation");
            }

            if (params.containsKey("outputDimension")) {
                outputSize = params.get("outputDimension");
            }
        }

        if (!TextUtils.isEmpty(devicePosition)) {
            if (devicePosition.equalsIgnoreCase("back")) {
                if (cameraView.getFacing() != Camera.CameraInfo.CAMERA_FACING_BACK)
                    cameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
            } else if (devicePosition.equalsIgnoreCase("front")) {
                if (cameraView.getFacing() != Camera.CameraInfo.CAMERA_FACING_FRONT)
                    cameraView.setFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
            }
        }

        // flash modes: 3 = auto, 1 = on, 0 = off
        if (!TextUtils.isEmpty(flashMode)) {
            if (flashMode.equalsIgnoreCase("auto")) {
                if (cameraView.getFlash() != 3) {
                    cameraView.setFlash(3);
                }
            } else if (flashMode.equalsIgnoreCase("on")) {
                if (cameraView.getFlash() != 1) {
                    cameraView.setFlash(1);
                }
            } else if (flashMode.equalsIgnoreCase("off")) {
                if (cameraView.getFlash() != 0) {
                    cameraView.setFlash(0);
                }
            }
        }
    }

    /**
     * If every required permission is already granted, it starts the camera and returns. Otherwise
     * it requests only the missing ones by calling the activity's public
     * requestPermissions(String[], int) through reflection, then waits for the result broadcast.
     * Any failure is logged.
     */
    private void requestCameraPermission(Activity activity) {
        try {
            List<String> permissionsToReq = new ArrayList<>();
            for (String permission : requiredPermissions) {
                boolean result = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
                if (!result) {
                    permissionsToReq.add(permission);
                }
            }
            if (permissionsToReq.size() == 0) {
                if (cameraView != null) {
                    cameraView.start();
                }
                return;
            }

            String[] permissions = permissionsToReq.toArray(new String[permissionsToReq.size()]);

            java.lang.reflect.Method method;
            method = activity.getClass().getMethod(
                    "requestPermissions", new Class[]{String[].class, int.class});
            // The request code 275 must match the value LocalPermissionReceiver checks before it
            // starts the camera.
            method.invoke(activity, new Object[]{permissions, 275});
            // A new receiver is registered for each request, and each one unregisters itself after
            // the first matching broadcast it receives.
            LocalBroadcastManager.getInstance(activity).registerReceiver(
                    new LocalPermissionReceiver(activity),
                    new IntentFilter("actionRequestPermissionsResult")
            );
        } catch (Exception e) {
            RVLogger.e("EmbedAICameraView", "requestPermission exception:", e);
        }
    }

    /**
     * Expects the broadcast to carry "requestCode" and "grantResults" extras. It starts the camera
     * only when every requested permission was granted.
     */
    private class LocalPermissionReceiver extends BroadcastReceiver {
        final Context activityContext;

        LocalPermissionReceiver(Context activityContext) {
            this.activityContext = activityContext;
        }

        private void logMissingPermission() {
            RVLogger.e("LocalPermissionReceiver", "No Camera permission");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                int requestCode = intent.getIntExtra("requestCode", 0);
                int[] grantResults = intent.getIntArrayExtra("grantResults");

                // Broadcasts with another request code are ignored, but the finally block still
                // unregisters the receiver. A missing grantResults array throws, is logged, and is
                // unregistered the same way.
                if (requestCode == 275) {
                    // The first check rules out an empty result and a denied first entry; the loop
                    // then rejects the whole result if any other entry was denied.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                RVLogger.e("LocalPermissionReceiver", "No permission");
                                return;
                            }
                        }
                        if (cameraView != null) {
                            cameraView.start();
                        }
                    } else {
                        logMissingPermission();
                    }
                }
            } catch (Exception e) {
                RVLogger.e("LocalPermissionReceiver", "onReceive e:", e);
            } finally {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            }
        }
    }
}
