/*
 * Scans barcodes from the camera preview and looks up the matching item remotely. On create it
 * sets up a full-screen layout and reads a seller id from the launching URI. Once camera
 * permission is granted, it registers the result parsers and builds the preview surface, the scan
 * sound and the camera. When the surface is created, the camera's preview size and format fill a
 * frame buffer and a centred square decode region; each frame is copied into that buffer and
 * decoded. A numeric result plays a sound, shows a loading dialog and sends a request whose
 * outcome posts a result or no-result dialog.
 */
package com.taobao.taopai.business.pose.barcode;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import androidx.appcompat.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.ma.analyze.api.MaAnalyzeAPI;
import com.taobao.ma.bar.parser.MaBarParSer;
import com.taobao.ma.common.result.MaResult;
import com.taobao.ma.common.result.MaType;
import com.taobao.ma.qr.parser.Ma4GParSer;
import com.taobao.ma.qr.parser.MaDMParSer;
import com.taobao.ma.qr.parser.MaGen3ParSer;
import com.taobao.ma.qr.parser.MaQrParSer;
import com.taobao.ma.qr.parser.MaTBAntiFakeParSer;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.taobao.taopai.business.image.edit.view.ProgressDialog;
import com.taobao.taopai.business.pose.barcode.bean.BarcodeItemData;
import com.taobao.taopai.business.pose.barcode.bean.BarcodeRequest;
import com.taobao.taopai.business.pose.barcode.bean.BarcodeResponse;
import com.taobao.taopai.business.pose.barcode.bean.BarcodeResponseData;
import com.taobao.taopai.business.pose.barcode.camera.BaseCameraOperation;
import com.taobao.taopai.business.pose.barcode.camera.CameraUtil;
import com.taobao.taopai.business.pose.barcode.camera.ScancodeCamera;
import com.taobao.taopai.common.TPAdapterInstance;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class BarcodeRecActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * Requested with request code 1, which onRequestPermissionsResult checks before acting on the
     * result.
     */
    private static String[] PERMISSIONS = {Manifest.permission.CAMERA};

    private ScancodeCamera mScancodeCamera;
    /**
     * Square decode area in preview-pixel coordinates; it stays null until camera init succeeds,
     * and processFrame drops every frame until then.
     */
    private Rect mRecRegion;
    /**
     * Bound to the main looper so dialog work posted from the request callbacks runs on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private SoundPool mSoundPool;
    private ProgressDialog mLoadingView;
    /**
     * Stays 0 when the URI has no usable sellerId, and 0 is then sent as-is in the request JSON.
     */
    private long mSellerId;

    /**
     * Frame copy of width*height*2 bytes, allocated only on the first successful camera init;
     * while null, frames are ignored.
     */
    private byte[] mPreviewYUV;
    private int mPreiviewWidth;
    private int mPreiviewHeight;
    private int mPreviewFormat;

    /**
     * Every MaType value, so decode is asked to look for all supported code types.
     */
    private MaType[] maTypes = MaType.values();

    /**
     * On Lollipop and above the layout extends under a transparent status bar, so the custom
     * action bar view gets a top margin equal to the status bar height to stay visible. Older
     * versions use the fullscreen window flag instead. The support action bar is hidden in both
     * cases.
     */
    private void enterFullScreen() {
        // 当全屏时，Status占位view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

            View actionbar = findViewById(R.id.fl_actionbar);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionbar
                    .getLayoutParams();
            params.topMargin = CameraUtil.getStatusBarHeight(this);
            actionbar.setLayoutParams(params);

        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Any failure is swallowed, leaving mSellerId at 0: no data URI, a missing parameter, or a
     * non-numeric value such as sellerId=abc, which throws NumberFormatException.
     */
    private void parseIntent() {
        try {
            Uri uri = getIntent().getData();
            String sellerId = uri.getQueryParameter("sellerId");
            if (!TextUtils.isEmpty(sellerId)) {
                mSellerId = Long.parseLong(sellerId);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_barcode_rec);

        enterFullScreen();

        parseIntent();

        // Runtime permissions exist only from API 23, so at API 22 and below the camera permission
        // comes with install and setup starts at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            afterPremissionGranted();
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                afterPremissionGranted();
            } else {
                ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Only a granted first entry starts setup; a denial or an empty result array shows a
            // toast and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                afterPremissionGranted();
            } else {
                Toast.makeText(this, "请开启权限", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void afterPremissionGranted() {
        registerParser();
        init();
    }

    /**
     * Registers all six parsers with the analyze API; this also runs again each time a result or
     * no-result dialog is dismissed.
     */
    private void registerParser() {
        MaAnalyzeAPI.registerResultParser(new MaBarParSer());
        MaAnalyzeAPI.registerResultParser(new MaQrParSer());
        MaAnalyzeAPI.registerResultParser(new MaDMParSer());
        MaAnalyzeAPI.registerResultParser(new Ma4GParSer());
        MaAnalyzeAPI.registerResultParser(new MaGen3ParSer());
        MaAnalyzeAPI.registerResultParser(new MaTBAntiFakeParSer());
    }

    /**
     * Views come first so the surface callback is attached; surfaceCreated arrives later, after
     * layout, and by then initCamera has already set mScancodeCamera.
     */
    private void init() {
        initViews();
        initSoundPool();
        initCamera();
    }

    private void initViews() {
        FrameLayout mCameraViewParent = (FrameLayout) findViewById(R.id.fl_camera_preview);
        SurfaceView cameraView = new SurfaceView(this);
        cameraView.getHolder().addCallback(this);
        cameraView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mCameraViewParent.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Allows up to 10 streams on the system audio stream; any failure leaves mSoundPool null,
     * which turns playSound into a no-op.
     */
    private void initSoundPool() {
        try {
            mSoundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            mSoundPool.load(this, R.raw.sound_scan, 1);
        } catch (Exception e) {
            mSoundPool = null;
        }
    }

    /**
     * Any exception here, including a null pool after a failed init, is caught and the field is
     * cleared.
     */
    private void destroySoundPool() {
        try {
            mSoundPool.stop(1);
            mSoundPool.release();
        } catch (Exception e) {
            mSoundPool = null;
        }
    }

    private void playSound() {
        if (mSoundPool != null) {
            // Sound ID 1 at full left and right volume, priority 0, no loop, normal rate.
            mSoundPool.play(1, 1, 1, 0, 0, 1);
        }
    }

    private void initCamera() {
        mScancodeCamera = new ScancodeCamera(this);
        // Decoding runs synchronously inside the callback, and the byte array is then handed back
        // to the camera so it can refill it with a later frame.
        mScancodeCamera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                processFrame(data);
                camera.addCallbackBuffer(data);
            }
        });
    }

    /**
     * Frames are skipped until surfaceCreated has set both the region and the buffer. The copy
     * length comes from mPreviewYUV, and any exception in the copy or decode is swallowed,
     * dropping that frame.
     */
    private void processFrame(byte[] frame) {
        if (mRecRegion == null) {
            return;
        }

        if (mPreviewYUV == null) {
            return;
        }

        try {
            System.arraycopy(frame, 0, mPreviewYUV, 0, mPreviewYUV.length);

            // Wraps the copy using the preview format and size from camera init; null strides let
            // YuvImage use its default row strides.
            YuvImage image = new YuvImage(mPreviewYUV, mPreviewFormat, mPreiviewWidth, mPreiviewHeight, null);

            // A null result means nothing recognisable was found inside mRecRegion.
            MaResult maResult = MaAnalyzeAPI.decode(image, mRecRegion, maTypes);
            if (maResult != null) {
                handlerResult(maResult);
            }
        } catch (Throwable e) {

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroySoundPool();
    }

    /**
     * Only text that parses to a nonzero long goes on. A QR URL fails to parse, "0" gives 0, and
     * digits beyond the long range throw; all three are ignored.
     */
    private void handlerResult(MaResult maResult) {
        long barcode = 0;
        try {
            barcode = Long.parseLong(maResult.getText());
        } catch (Throwable e) {

        }
        if (barcode == 0) {
            return;
        }

        playSound();

        showLoadingView();

        BarcodeRequest barcodeRequest = new BarcodeRequest();
        // Built by hand, e.g. barcode 6901234567890, seller 0, PRODUCT gives
        // {"barcode":6901234567890,"sellerId":0,"barcodeType":0}.
        String params = String.format("{\"barcode\":%d,\"sellerId\":%d,\"barcodeType\":%d}", barcode, mSellerId, getBarcodeType(maResult.getType()));
        barcodeRequest.params = params;

        // Maps the request environment from the configured mode: ONLINE gives 1, PREPARE gives 0,
        // and any other mode gives 2.
        EnvModeEnum envModeEnum = Mtop.instance(this).getMtopConfig().envMode;
        if (envModeEnum == EnvModeEnum.ONLINE) {
            barcodeRequest.env = 1;
        } else if (envModeEnum == EnvModeEnum.PREPARE) {
            barcodeRequest.env = 0;
        } else {
            barcodeRequest.env = 2;
        }

        // All three callbacks end in a posted dialog, and each dialog hides the loading view
        // first.
        RemoteBusiness.build(barcodeRequest).addListener(new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                showNoResultWindow();
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                if (baseOutDo != null) {
                    // Only the first item is shown; a null payload or an empty or null item list
                    // is treated as no result.
                    BarcodeResponseData returnData = (BarcodeResponseData) baseOutDo.getData();
                    if (returnData != null && returnData.items != null && returnData.items.size() > 0) {
                        showResultWindow(returnData.items.get(0));
                    } else {
                        showNoResultWindow();
                    }
                } else {
                    showNoResultWindow();
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                showNoResultWindow();
            }
        }).startRequest(BarcodeResponse.class);
    }

    /**
     * Numeric type codes sent in the request: no case produces 2, and any type not listed maps to
     * -1.
     */
    private int getBarcodeType(MaType maType) {
        switch (maType) {
            case PRODUCT:
                return 0;
            case EXPRESS:
                return 1;
            case QR:
                return 3;
            case DM:
                return 4;
            case GEN3:
                return 5;
            case TB_4G:
                return 6;
            case MEDICINE:
                return 7;
            case TB_ANTI_FAKE:
                return 8;
            default:
                return -1;
        }
    }

    /**
     * Posted through mHandler so it runs on the main thread. Tapping the item dismisses the window
     * and opens an edit page with the itemId and the URI-encoded title. Dismissal by any route
     * registers the parsers again.
     */
    private void showResultWindow(final BarcodeItemData result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoadingView();

                final ScanResultWindow scanResultWindow = new ScanResultWindow(BarcodeRecActivity.this);
                scanResultWindow.itemName = result.title;
                scanResultWindow.itemPrice = result.price;
                scanResultWindow.itemImg = result.pic;
                scanResultWindow.mOnItemSelectedListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scanResultWindow.dismiss();
                        TPAdapterInstance.mNavAdapter.openPage(BarcodeRecActivity.this, "https://h5.shop.example/taopai/pose-photo-edit.html?itemId=" + result.itemId + "&itemName=" + Uri.encode(result.title));
                    }
                };
                scanResultWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        registerParser();
                    }
                });
                scanResultWindow.show();
            }
        });
    }

    /**
     * Same posted flow as showResultWindow, but without item data.
     */
    private void showNoResultWindow() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideLoadingView();

                ScanNoResultWindow dialog = new ScanNoResultWindow(BarcodeRecActivity.this);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        registerParser();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Not posted itself; both callers invoke it from runnables already on the main thread.
     */
    private void hideLoadingView() {
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

    /**
     * Lazily creates one reusable dialog that a touch outside cannot cancel, and skips show when
     * it is already visible, so repeated scans do not stack dialogs.
     */
    private void showLoadingView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingView == null) {
                    mLoadingView = new ProgressDialog(BarcodeRecActivity.this);
                    mLoadingView.setCanceledOnTouchOutside(false);
                }
                if (!mLoadingView.isShowing()) {
                    mLoadingView.show();
                }
            }
        });
    }

    /**
     * Centred square with side equal to the height, e.g. 1920x1080 gives widthOffset 420 and rect
     * (420,0,1500,1080). When width is less than height the offset goes negative.
     */
    private Rect calculateRegion(int width, int height) {
        Rect region = new Rect();
        int widthOffset = (width - height) / 2;
        region.set(widthOffset, 0, widthOffset + height, height);
        return region;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // On success it records the preview size and format, computes the region, allocates the
        // buffer if absent, attaches the holder and starts the preview. Any failure is only
        // logged.
        mScancodeCamera.initCamera(new BaseCameraOperation.InitCallback() {
            @Override
            public void onInitSuccess(Camera camera) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    Camera.Size previewSize = parameters.getPreviewSize();
                    mPreiviewWidth = previewSize.width;
                    mPreiviewHeight = previewSize.height;
                    mPreviewFormat = parameters.getPreviewFormat();

                    mRecRegion = calculateRegion(previewSize.width, previewSize.height);

                    if (mPreviewYUV == null) {
                        mPreviewYUV = new byte[previewSize.width * previewSize.height * 2];
                    }

                    camera.setPreviewDisplay(holder);
                    mScancodeCamera.startPreview();
                } catch (Throwable throwable) {
                    Log.e("BarcodeRecActivity", String.format("camera init error throwable = %s", Log.getStackTraceString(throwable)));
                }
            }

            @Override
            public void onInitFailed() {
                // Init failure only shows a toast; the screen stays open with no preview.
                Toast.makeText(BarcodeRecActivity.this, "相机初始化失败，请退出重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * The camera is released whenever the surface goes away; if the surface is created again,
     * surfaceCreated initializes the camera again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mScancodeCamera != null) {
            mScancodeCamera.stopPreview();
            mScancodeCamera.releaseCamera();
        }
    }
}
