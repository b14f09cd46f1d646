/*
 * Shows a live camera preview, decodes codes from it through the scan service, and passes the
 * first decoded result to ScanResultProcessorCenter. onCreate builds the scan service, its camera
 * handler and a ScanHandler, picks a SurfaceView or a TextureView based on the renderer property,
 * and either starts scanning or asks for permissions. Scanning opens the camera; the camera's
 * parameter callback marks it ready, and applySurface then binds the preview and starts decoding
 * through switchScanType. Results come back through createEngineCallback or the top view callback,
 * and resultReceived stops scanning from restarting. lifecycleState, set in onResume and onPause,
 * lets late camera callbacks be ignored.
 */
package com.allemex.scancode;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.alipay.ma.MaLogger;
import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanCallback;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.BQCScanError;
import com.alipay.mobile.bqcscanservice.CameraHandler;
import com.alipay.mobile.bqcscanservice.MPaasLogger;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.alipay.mobile.mascanengine.IOnMaSDKDecodeInfo;
import com.alipay.mobile.mascanengine.MaScanCallback;
import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.allemex.scancode.camera.MPaasScanServiceFactory;
import com.allemex.scancode.camera.ScanHandler;
import com.allemex.scancode.executor.ScanExecutor;
import com.allemex.scancode.utils.AutoZoomOperator;
import com.allemex.scancode.utils.ImmersionUtils;
import com.allemex.scancode.widget.APTextureView;
import com.allemex.scancode.widget.ScanType;
import com.allemex.scancode.widget.ma.BaseScanTopView;
import com.allemex.scancode.widget.ma.ToolScanTopView;
import com.taobao.designerscancode.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScancodeActivity extends AppCompatActivity
        implements
        ScanHandler.ScanResultCallbackProducer {

    /**
     * Overlay view picked in initTopView by useNewTopView; it supplies the scan rect and focus
     * region and receives brightness and code-size updates.
     */
    private BaseScanTopView topView;
    /**
     * camera service
     */
    private MPaasScanService scanService;
    /**
     * Taken from scanService in onCreate; it opens, closes and releases the camera.
     */
    private CameraHandler cameraHandler;
    /**
     * Created in onCreate, and created again in applySurface or onResume if it is null; it starts
     * and stops decoding of preview frames.
     */
    private ScanHandler scanHandler;
    /**
     * Computed on the first preview frame and reused after that, because updateScanRegion only
     * computes it while it is null.
     */
    private Rect scanRect;
    /**
     * When true, openCamera leaves the scan service disabled and switchScanType does not start
     * scanning; the only assignment here sets it to false.
     */
    private boolean scanDisabled;
    /**
     * Stays -1 until the camera parameters are set; cameraHandler.release gets it in onPause and
     * after an engine result.
     */
    private long parametersToken = -1L;
    /**
     * applySurface does nothing until this flag is set and a display exists, so whichever of the
     * two arrives last does the binding.
     */
    private boolean cameraReady;
    /**
     * 自动变焦
     */
    private AutoZoomOperator autoZoomOperator;
    /**
     * Kept, along with maEngineType, so applySurface can apply the current type again with
     * force=true after each camera open.
     */
    private ScanType scanType = ScanType.SCAN_MA;
    private BQCCameraParam.MaEngineType maEngineType = BQCCameraParam.MaEngineType.DEFAULT;

    /**
     * 是否已经触发了扫描
     */
    private boolean autoStarted = false;

    /**
     * 是否已经授权
     */
    private boolean permissionGranted = false;

    /**
     * 界面生命周期标识
     * onResume=1, onPause=-1
     */
    private int lifecycleState = 0;

    /**
     * 是否已经收码。限制重复扫出多个结果
     */
    private boolean resultReceived = false;

    private APTextureView textureView;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Set from isSkiaGlRenderer in onCreate; true uses the SurfaceView path and false uses the
     * TextureView path, and the value is also sent to the service as scan_use_new_surface.
     */
    private boolean useNewSurface = false;

    /**
     * System status bar height in pixels, or 0 if the resource is not found; it goes to the new
     * top view's getScanRect.
     */
    protected int statusBarHeight = 0;

    /**
     * Chooses top_view_v2 or top_view_v1, the getScanRect overload to call, and whether the camera
     * is closed after an engine result.
     */
    private boolean useNewTopView = true;

    /**
     * 相机及扫码服务的回调事件
     */
    private BQCScanCallback scanCallback = new BQCScanCallback() {

        @Override
        public void onSetEnable() {

        }

        @Override
        public void onPreOpenCamera() {

        }

        @Override
        public void onParametersSetted(final long token) {
            if (isFinishing()) {
                return;
            }
            // The token and the ready flag are written on the main thread, the same thread on
            // which surfaceCreated calls applySurface, so the two triggers don't overlap.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    parametersToken = token;
                    cameraReady = true;
                    applySurface();
                }
            });
        }

        @Override
        public void onCameraParametersSetFailed() {

        }

        @Override
        public void onEngineLoadSuccess() {

        }

        @Override
        public void onError(BQCScanError error) {
            Log.d("ToolsCaptureActivity", "onError(),error=" + error.msg);

            // onPause closes the camera, so errors that arrive after it show no dialog.
            if (lifecycleState == -1) {
                return;
            }
            if (isFinishing()) {
                return;
            }

            // A missing camera gets a dialog that offers a retry through startCamera(1); any other
            // error gets a dialog whose one button finishes the activity.
            if (error != null &&
                    TextUtils.equals(error.msg, "Requested camera does not exist")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showBackCameraErrorDialog(getString(R.string.back_camera_error_msg));
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showCameraErrorDialog(getString(R.string.camera_open_error));
                    }
                });
            }
        }

        @Override
        public void onCameraOpened() {
            if (lifecycleState == -1) {
                return;
            }
        }

        @Override
        public void onCameraReady() {

        }

        @Override
        public void onCameraClose() {

        }

        @Override
        public void onCameraFrameRecognized(boolean firstFrame, long interval) {

        }

        @Override
        public void onCameraManualFocusResult(boolean succ) {

        }

        @Override
        public void onCameraAutoFocus(boolean succ) {

        }

        @Override
        public void onCameraErrorResult(int ret) {

        }

        @Override
        public void onStartingPreview() {

        }

        @Override
        public void onPreviewFrameShow() {
            if (lifecycleState == -1) {
                return;
            }

            if (isFinishing()) {
                return;
            }

            // Posting to topView runs updateScanRegion on the main thread, where view sizes and
            // the top view can be read.
            topView.post(new Runnable() {
                @Override
                public void run() {
                    updateScanRegion();
                }
            });
        }

        @Override
        public void onFirstFrameRecognized() {

        }

        @Override
        public void onSurfaceAvaliable() {
            if (lifecycleState == -1) {
                return;
            }

            // Forwarded to the camera handler only while the activity is not paused and the
            // service exists.
            if (scanService == null) {
                return;
            }

            cameraHandler.onSurfaceViewAvailable();
        }

        @Override
        public void onSurfaceUpdated() {

        }

        @Override
        public void onOuterEnvDetected(boolean isOuterEnv) {

        }
    };

    /**
     * Normal entry (fromEntry 0), used by onCreate, the permission result and onResume.
     */
    private void startScan() {
        startCamera(0);
    }

    /**
     * 进入摄像模块
     */
    private void startCamera(int fromEntry) {
        // 从后置摄像头错误弹窗重试时（1），让CameraHandler考虑上下文
        if (fromEntry == 1) {
            // The flag is static, so once it is set it stays set for later instances in the same
            // process.
            CameraHandler.mConsiderContext = true;
        }
        cameraHandler.init(this, scanCallback, fromEntry);
        scanHandler.bindCallback(this, this);
        openCamera();
    }


    /**
     * Called from onParametersSetted, surfaceCreated and initViews; binding only happens once the
     * camera is ready and the display for the chosen path exists. For example, the first call from
     * initViews, while cameraReady is still false, does nothing, and onParametersSetted finishes
     * the job later. The TextureView path needs textureView; the SurfaceView path needs the holder
     * from surfaceCreated.
     */
    private void applySurface() {
        if (!useNewSurface) {
            if (textureView != null && cameraReady) {
                scanService.setDisplay(textureView);
                cameraHandler.onSurfaceViewAvailable();

                if (scanHandler == null) {
                    scanHandler = new ScanHandler();
                    scanHandler.attachService(scanService);
                }

                scanHandler.setFrameEnabled(false);
                // force=true makes switchScanType stop and restart scanning even though scanType
                // has not changed.
                switchScanType(scanType, maEngineType, true);
            }
        } else {
            if (cameraReady && surfaceHolder != null) {
                if (scanHandler == null) {
                    scanHandler = new ScanHandler();
                    scanHandler.attachService(scanService);
                }

                scanService.setDisplay(surfaceView);
                cameraHandler.onSurfaceViewAvailable();

                scanHandler.setFrameEnabled(false);
                switchScanType(scanType, maEngineType, true);
            }
        }
    }

    /**
     * Sends the service's trace log and the global MaLogger output to Logcat, with tags prefixed
     * "[scan]".
     */
    private void registerLoggers() {
        if (scanService != null) {
            scanService.setTraceLogger(new MPaasLogger.BqcLogger() {
                @Override
                public void v(String tag, StringBuilder content) {
                    Log.v("[scan]" + tag, content.toString());
                }

                @Override
                public void d(String tag, StringBuilder content) {
                    Log.d("[scan]" + tag, content.toString());
                }

                @Override
                public void i(String tag, StringBuilder content) {
                    Log.i("[scan]" + tag, content.toString());
                }

                @Override
                public void w(String tag, StringBuilder content) {
                    Log.w("[scan]" + tag, content.toString());
                }

                @Override
                public void e(String tag, StringBuilder content) {
                    Log.e("[scan]" + tag, content.toString());
                }

                @Override
                public void e(String tag, StringBuilder content, Throwable t) {
                    Log.d("[scan]" + tag, content.toString(), t);
                }

                // A new builder for each call, and checkStringBuilderValid accepts any builder, so
                // nothing is pooled.
                @Override
                public StringBuilder getLocalStringBuilder() {
                    return new StringBuilder();
                }


                @Override
                public boolean checkStringBuilderValid(StringBuilder sb) {
                    return true;
                }

                @Override
                public boolean isDebuggable() {
                    return true;
                }

                @Override
                public boolean isAppInside() {
                    return false;
                }
            });
        }

        MaLogger.registerLogger(new MaLogger.MaEngineLogger() {

            @Override
            public void v(String tag, String msg) {
                Log.v("[scan]" + tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                Log.d("[scan]" + tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Log.e("[scan]" + tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable exception) {
                Log.e("[scan]" + tag, msg, exception);
            }

            @Override
            public void i(String tag, String msg) {
                Log.i("[scan]" + tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Log.w("[scan]" + tag, msg);
            }

            @Override
            public boolean isDebuggable() {
                return true;
            }
        });
    }

    /**
     * 构建打开相机时的参数
     */
    private Map<String, Object> buildCameraParams() {
        Map<String, Object> params = new HashMap<>();

        params.put("support_picture_size", "no");
        params.put("enable_compatible", "no");
        params.put("merge_camera_param", ",,,,yes,,no,wx,,");
        return params;
    }

    /**
     * Reads the display view size and the camera's preview size and rotation. The scan rect is
     * computed only once, and then the region and the focus area are applied again on every
     * preview-frame event. The new top view gets the preview size (0 if unknown), the view size,
     * the status bar height and the rotation; the old one gets the Camera object.
     */
    private void updateScanRegion() {
        int width, height;
        if (!useNewSurface) {
            width = textureView.getWidth();
            height = textureView.getHeight();
        } else {
            width = surfaceView.getWidth();
            height = surfaceView.getHeight();
        }
        // Camera parameters come back as Object and are cast to Integer; the size values are
        // null-checked below before use.
        final Integer previewWidth = (Integer) scanService.getCameraParam("Preview_Width");
        final Integer previewHeight = (Integer) scanService.getCameraParam("Preview_Height");
        final Integer rotation = (Integer) scanService.getCameraParam("Camera_Rotate_Orientation");

        topView.onStartScan();

        if (scanRect == null) {

            if (!useNewTopView) {
                scanRect = topView.getScanRect(scanService.getCamera(),
                        width, height);
            } else {
                scanRect = topView.getScanRect(previewWidth == null ? 0 : previewWidth, previewHeight == null ? 0 : previewHeight, width, height, statusBarHeight, rotation.intValue());
            }
        }

        // The focus area comes from topView.getScanRegion, which is separate from the rect used
        // for decoding.
        scanService.setScanRegion(scanRect);
        final Rect scanRegion = topView.getScanRegion();
        scanService.setFocusArea(scanRegion);
    }

    /**
     * Runs at the end of initViews, after onCreate may already have started scanning, so engine
     * callbacks guard against topView being null.
     */
    private void initTopView() {
        if (!useNewTopView) {
            topView = findViewById(R.id.top_view_v1);
        } else {
            topView = findViewById(R.id.top_view_v2);
        }
        topView.setVisibility(View.VISIBLE);
        topView.setTopViewCallback(topViewCallback);
        topView.attachActivity(this);
    }

    /**
     * Handles results decoded by the top view, torch toggling and picking an image for decoding.
     */
    private ToolScanTopView.TopViewCallback topViewCallback = new ToolScanTopView.TopViewCallback() {
        // 扫描结果回调处理
        @Override
        public void onScanResult(MaScanResult[] sourceArray) {
            // 只需要一个码，取第一个就够了
            resultReceived = true;
            // resultReceived now stops switchScanType and onResume from restarting scanning;
            // sourceArray must hold at least one element.
            scanDisabled = false;
            if (scanHandler != null) {
                scanHandler.stopScan();
            }

            ScanResultProcessorCenter.getInstance().processResult(ScancodeActivity.this, sourceArray[0]);
        }

        @Override
        public boolean onToggleTorch() {
            if (scanService != null) {
                boolean isTorchOn = scanService.isTorchOn();
                scanService.setTorch(!isTorchOn);
                return scanService.isTorchOn();
            }
            return false;
        }

        @Override
        public void onSelectPicture() {
            // 从相册选择图片进行识别
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // The picked image comes back in onActivityResult under REQUEST_PICTURE.
            startActivityForResult(intent, REQUEST_PICTURE);
        }
    };

    // region 拍照设置相关

    /**
     * 闪光灯是否开启
     *
     * @return boolean
     */
    public boolean isTorchOn() {
        // Returns false when the service is missing.
        if (scanService != null) {
            return scanService.isTorchOn();
        } else {
            return false;
        }
    }

    /**
     * 重置变焦缩放大小，恢复到初始状态
     */
    public void resetZoom() {
        // 值传Integer.MIN_VALUE，即恢复到初值
        if (scanService != null) {
            scanService.setZoom(Integer.MIN_VALUE);
        }
    }

    /**
     * Does nothing when the type is unchanged (unless force is set) or the service is null. It
     * needs scanHandler to be non-null, and the callers create it first. Scanning restarts only if
     * it is not disabled and no result has been received; for example, applySurface after a result
     * applies the type but leaves scanning stopped.
     */
    public void switchScanType(ScanType type, BQCCameraParam.MaEngineType engineType, boolean force) {
        if (!force && scanType == type) {
            return;
        }

        if (scanService == null) {
            return;
        }

        scanHandler.stopScan();
        scanType = type;
        maEngineType = engineType;
        scanHandler.setScanType(type, engineType);
        if (!scanDisabled && !resultReceived) {
            scanHandler.startScanning();
        }
    }

    /**
     * 设置变焦缩放大小
     * @param scale
     */
    public void setZoom(int scale) {
        // Does nothing if the scan service does not exist.
        if (scanService != null) {
            scanService.setZoom(scale);
        }
    }
    // endregion

    /**
     * 显示没有相机权限的提示
     */
    void showNoPermissionDialog() {
        // Shows the error dialog, whose OK button finishes the activity.
        if (isFinishing()) {
            return;
        }

        showCameraErrorDialog(getString(R.string.camera_no_permission));
    }

    @Override
    public BQCScanEngine.EngineCallback createEngineCallback(final ScanType type) {
        class ScanCallbackAdapter implements MaScanCallback, IOnMaSDKDecodeInfo {
            @Override
            public void onScanResultType(int i, MultiMaScanResult multiMaScanResult) {

            }

            @Override
            public void onResultMa(MultiMaScanResult multiMaScanResult) {
                // Set first so that onResume and switchScanType won't start scanning again.
                resultReceived = true;
                if (scanHandler != null) {
                    scanHandler.stopScan();
                    scanHandler.resumeScan();
                }
                if (ScancodeActivity.this != null && !ScancodeActivity.this.isFinishing()) {
                    // With the new top view, the camera is closed and released with the token
                    // before the result is handled; with the old one it stays open.
                    if (useNewTopView) {
                        stopCamera();
                        if (scanService != null) {
                            cameraHandler.release(ScancodeActivity.this, parametersToken);
                        }
                    }
                    // Only the first decoded code is used.
                    ScanResultProcessorCenter.getInstance().processResult(ScancodeActivity.this, multiMaScanResult.maScanResults[0]);
                }
            }

            @Override
            public boolean onMaCodeInterceptor(List<String> list) {
                return false;
            }

            @Override
            public void onGetAvgGray(int avgGray) {
                if (topView != null) {
                    // Guarded because scanning can start in onCreate before initViews assigns
                    // topView.
                    topView.onGetAvgGray(avgGray);
                }
            }

            @Override
            public void onGetRecognizeStage(int i) {

            }

            @Override
            public void onGetMaPosition(int i, int i1, int i2) {

            }

            @Override
            public void onLostMaPosition() {

            }

            @Override
            public void onGetMaProportion(float maProportion) {
                if (topView != null) {
                    topView.onGetMaProportion(maProportion);
                }
            }

            @Override
            public void onGetMaProportionAndSource(float v, int i) {

            }

            @Override
            public void onGetWhetherFrameBlur(float v, float v1, boolean b) {

            }

            @Override
            public void onGetWhetherFrameBlurSVM(boolean b, long l, long l1) {

            }
        }
        if (type == ScanType.SCAN_MA)
            return new ScanCallbackAdapter();

        return null;
    }

    public void setAutoZoom(int zoomPercent) {
        // Does nothing if the operator does not exist; the second argument is passed as 0.
        if (autoZoomOperator != null) {
            autoZoomOperator.startAutoZoom(zoomPercent, 0);
        }
    }

    /**
     * Opening completes asynchronously; setup continues in scanCallback.onParametersSetted, which
     * leads to applySurface.
     */
    public void openCamera() {
        Map<String, Object> params = buildCameraParams();
        params.put("key_support_frame_callback", "yes");
        cameraHandler.configAndOpenCamera(params);
        if (!scanDisabled) {
            scanService.setScanEnable(true);
        }
    }


    // region life cycle

    // 处理onActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns when no data came back or the request code is not the picture picker's.
        if (data == null || requestCode != REQUEST_PICTURE) {
            return;
        }

        // 选取相册中的图片进行识别
        Uri originalUri = data.getData();
        if (topView != null) {
            // The top view decodes the picked image and reports through
            // topViewCallback.onScanResult.
            topView.onPictureSelected(originalUri);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on and turns it on while the scanner is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        //支持流畅的扫码过场体验 --start
        overridePendingTransition(0, 0);
        //支持流畅的扫码过场体验 --end

        //沉浸式状态栏-start
        ImmersionUtils.makeStatusBarTransparent(this);
        ImmersionUtils.setStatusBarDarkMode(getWindow(),true);
        //沉浸式状态栏--end

        this.setContentView(R.layout.activity_scan);

        // Looks up the platform's status_bar_height dimension; the lookup returns 0 when it is
        // missing, and the default 0 stays.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {

            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }

        useNewSurface = isSkiaGlRenderer();

        //全局参数初始化
        ScanExecutor.init();
        autoZoomOperator = new AutoZoomOperator(this);

        // scanService build
        scanService = MPaasScanServiceFactory.create(ScancodeActivity.this);

        scanService.serviceInit(null);

        Map<String,String> scanServiceConfig = new HashMap<>();
        // Tells the service which kind of view setDisplay will receive; this must match the branch
        // applySurface takes.
        scanServiceConfig.put("scan_use_new_surface", useNewSurface ? "yes" : "no");
        scanService.setServiceParameters(scanServiceConfig);

        cameraHandler = scanService.getCameraHandler();
        scanHandler = new ScanHandler();
        scanHandler.attachService(scanService);

        registerLoggers();

        // Scanning starts here only if camera and storage are both granted. Otherwise both are
        // requested, and scanning starts in onRequestPermissionsResult. permissionGranted is set
        // on both paths.
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA) == PermissionChecker.PERMISSION_GRANTED &&
                PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
            permissionGranted = true;
            autoStarted = true;
            try {
                startScan();
            } catch (Exception exp) {
                Log.e("ToolsCaptureActivity", "autoStartScan: Exception " + exp.getMessage());
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    REQ_PERMISSION_CODE);
        }

        // A global BqcLogger that writes under the library's own tags, without the "[scan]"
        // prefix; the three-argument e drops its message.
        MPaasLogger.registerBqcLogger(new MPaasLogger.BqcLogger() {
            @Override
            public void v(String tag, StringBuilder content) {
                Log.v(tag, content.toString());
            }

            @Override
            public void d(String tag, StringBuilder content) {
                Log.d(tag, content.toString());
            }

            @Override
            public void i(String tag, StringBuilder content) {
                Log.i(tag, content.toString());
            }

            @Override
            public void w(String tag, StringBuilder content) {
                Log.w(tag, content.toString());
            }

            @Override
            public void e(String tag, StringBuilder content) {
                Log.e(tag, content.toString());
            }

            @Override
            public void e(String s, StringBuilder stringBuilder, Throwable throwable) {

            }

            @Override
            public StringBuilder getLocalStringBuilder() {
                return new StringBuilder();
            }

            @Override
            public boolean checkStringBuilderValid(StringBuilder stringBuilder) {
                return true;
            }

            @Override
            public boolean isDebuggable() {
                return true;
            }

            @Override
            public boolean isAppInside() {
                return false;
            }
        });

        // MaLogger is registered again here, after registerLoggers, this time without the prefix;
        // onDestroy unregisters it.
        MaLogger.registerLogger(new MaLogger.MaEngineLogger() {
            @Override
            public void v(String tag, String msg) {
                Log.v(tag, msg);
            }

            @Override
            public void d(String tag, String msg) {
                Log.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                Log.i(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                Log.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                Log.e(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable t) {
                Log.e(tag, msg, t);
            }

            @Override
            public boolean isDebuggable() {
                return true;
            }
        });

        initViews();

    }


    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 2;
    /**
     * Request code for the camera and storage permission request.
     */
    private static final int REQ_PERMISSION_CODE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSION_CODE:
                if (permissions != null && grantResults != null) {
                    for (int i = 0; i < permissions.length && i < grantResults.length; ++i) {
                        if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                            // 0 is PackageManager.PERMISSION_GRANTED, so any other value means the
                            // permission was denied.
                            if (grantResults[i] != 0) {
                                showNoPermissionDialog();
                                break;
                            } else {
                                permissionGranted = true;
                                autoStarted = true;
                                try {
                                    startScan();
                                } catch (Exception exp) {
                                    Log.e("ToolsCaptureActivity", "autoStartScan: Exception " + exp.getMessage());
                                }
                            }
                        }
                    }
                }
        }

        // Passed to the superclass for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleState = 1;
        // Recreated here if missing, so the scan handler exists before scanning restarts.
        if (scanHandler == null) {
            scanHandler = new ScanHandler();
            scanHandler.attachService(scanService);
        }

        // 尚未触发扫描时，打开相机并开始识别
        if (!autoStarted) {
            // onPause cleared autoStarted. Scanning restarts only before any result, once the top
            // view exists, and if permission was granted.
            if (!resultReceived && topView != null && permissionGranted) {
                try {
                    startScan();
                } catch (Exception exp) {
                    Log.e("ToolsCaptureActivity", "autoStartScan: Exception " + exp.getMessage());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleState = -1;
        autoStarted = false;

        if (permissionGranted) {
            stopCamera();
        }
        if (scanService != null && cameraHandler != null) {
            // Uses parametersToken, which stays -1 if the camera never reported parameters.
            cameraHandler.release(parametersToken);
        }

        if (scanHandler != null) {
            scanHandler.pause();
        }
    }

    /**
     * Closes the camera and then stops decoding; it needs cameraHandler and scanHandler to be
     * non-null.
     */
    private void stopCamera() {
        cameraHandler.closeCamera();
        scanHandler.stopScan();
    }

    private void showCameraErrorDialog(final String msg) {
        // The only button finishes the activity, so any camera error ends the scanner.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.show();
    }

    private void showBackCameraErrorDialog(final String msg) {
        // Cancel finishes the activity; retry calls startCamera(1), which sets
        // CameraHandler.mConsiderContext before opening again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setNegativeButton(
                        getString(R.string.back_camera_error_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                .setPositiveButton(
                        getString(R.string.back_camera_error_btn),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startCamera(1);
                            }
                        });

        builder.show();
    }

    //判断Skia是否开启GL加速
    private static boolean isSkiaGlRenderer() {
        // From API 26 on, reads the debug.hwui.renderer system property through the
        // SystemProperties class via reflection, and returns true only for "skiagl". Any
        // reflection failure is logged and leaves the value null, which gives false; below API 26
        // the result is false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String skiaProfileDir = null;
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");

                Method get = c.getMethod("get", String.class);
                skiaProfileDir = (String) get.invoke(null, "debug.hwui.renderer");

            } catch (IllegalAccessException e) {
                Log.e("skiaGlUsedDetect", "IllegalAccessException error");
            } catch (InvocationTargetException e) {
                Log.e("skiaGlUsedDetect", "InvocationTargetException error");
            } catch (ClassNotFoundException e) {
                Log.e("skiaGlUsedDetect", "ClassNotFoundException error");
            } catch (NoSuchMethodException e) {
                Log.e("skiaGlUsedDetect", "NoSuchMethodException error");
            }
            return !TextUtils.isEmpty(skiaProfileDir) &&
                    TextUtils.equals(skiaProfileDir, "skiagl");
        }

        return false;

    }

    /**
     * Shows just one of textureView and surfaceView, matching useNewSurface.
     */
    private void initViews() {
        Log.d("ToolsCaptureActivity", "mUseNewSurface= " + useNewSurface);
        if (useNewSurface == false) {
            textureView = findViewById(R.id.textureView);
            textureView.setVisibility(View.VISIBLE);
        } else {
            surfaceView = findViewById(R.id.surfaceView);
            surfaceView.setVisibility(View.VISIBLE);
            // surfaceCreated stores the holder and tries to bind; surfaceDestroyed clears it, so
            // applySurface won't bind the SurfaceView again until a new surface is created.
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                public void surfaceCreated(SurfaceHolder holder) {
                    surfaceHolder = holder;
                    applySurface();
                }

                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

                }

                public void surfaceDestroyed(SurfaceHolder holder) {
                    surfaceHolder = null;
                }
            });

        }

        // Covers the TextureView path, where the camera may already have reported ready before the
        // views existed.
        applySurface();
        initTopView();
    }

    @Override
    public void onBackPressed() {
        // The top view can consume the back press; if it doesn't, the activity finishes.
        if (topView != null && topView.onBackPressed()) {
            return;
        }

        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanService != null) {
            scanService.serviceOut(null);
        }

        MaLogger.unRegisterLogger();
        if (scanHandler != null) {
            scanHandler.release();
            scanHandler.destroy();
        }
        if (topView != null) {
            topView.detachActivity();
        }
        if (autoZoomOperator != null) {
            autoZoomOperator.release();
        }

        ScanExecutor.shutdown();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    // endregion

}
