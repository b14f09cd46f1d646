/*
 * Hosts the code-scanning screen: once camera permission is granted it builds the preview surface,
 * buttons, beep sound, camera manager and frame decoder, then opens the camera when the surface
 * appears and closes it when the surface goes away. Each preview frame goes to FrameDecoder, and
 * every recognized MaResult, whether from a frame or from a gallery image decoded on a worker,
 * meets in onScanResult. That method beeps and hands the result to ResultHandler on the UI thread.
 * The camera and decoder objects must exist before surfaceCreated runs, which is why startCamera
 * builds the views first and then creates both in the same call.
 */
package com.taobao.scancode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.android.nav.Nav;
import com.taobao.android.task.Coordinator;
import com.taobao.homeai.foundation.base.LiteTaoBaseActivity;
import com.taobao.homeai.foundation.utils.LogUtils;
import com.taobao.homeai.permission.PermissionRequest;
import com.taobao.ihomed.ResourceIds;
import com.taobao.ma.analyze.api.MaAnalyzeAPI;
import com.taobao.ma.common.result.MaResult;
import com.taobao.scancode.ui.ScanWindow;
import com.taobao.scancode.ui.VerticalSeekbar;
import com.taobao.uikit.extend.component.unify.Dialog.DialogAction;
import com.taobao.uikit.extend.component.unify.Dialog.TBMaterialDialog;
import com.taobao.uikit.extend.component.unify.Dialog.Theme;

import tb.CameraManager;
import tb.CameraOpenCallback;
import tb.FrameDecoder;
import tb.FrameDecoder.PreviewConfig;
import tb.ImageUtils;
import tb.ResultCallback;
import tb.ResultHandler;
import tb.StatusBarUtils;
import tb.TrackerUtils;
import tb.UiThread;

/**
 * 二维码扫描页面
 */
public class ScancodeActivity extends LiteTaoBaseActivity implements SurfaceHolder.Callback {



    /**
     * Button fields are only assigned in initViews, after camera permission is granted, so they
     * stay null if the user refuses.
     */
    private TextView backButton;
    private TextView historyButton;
    private TextView photoButton;
    private TextView lightButton;
    private TextView helpButton;

    /**
     * Null when loading failed or after a release error; playBeep checks for this so a missing
     * sound never blocks result handling.
     */
    private SoundPool soundPool;
    //扫码
    private CameraManager cameraManager;
    /**
     * Created once in initCameraAndDecoder and configured in surfaceCreated with the preview
     * format, size and scan rectangle; it must be configured before preview frames start arriving.
     */
    private FrameDecoder frameDecoder;
    private SurfaceView surfaceView;

    private VerticalSeekbar zoomSeekbar;

    /**
     * Read from the "scanjsb_intent" extra, defaulting to false, and passed unchanged to
     * ResultHandler so the caller's launch mode decides how a result is handled.
     */
    private boolean fromScanJsb = false;

    /**
     * The pool allows up to 10 simultaneous streams on the system stream; playback later uses the
     * fixed ID 1 rather than the value returned by load.
     */
    private void loadSound() {
        try {
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
            soundPool.load(this, ResourceIds.raw.sound_scan, 1);
        } catch (Exception e) {
            soundPool = null;
        }
    }

    /**
     * Called from onDestroy even when permission was denied and the pool was never built; the
     * resulting exception is caught and leaves the field null.
     */
    private void releaseSound() {
        try {
            soundPool.stop(1);
            soundPool.release();
        } catch (Exception e) {
            soundPool = null;
        }
    }

    private void playBeep() {
        if (soundPool != null) {
            soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    private void setupWindow() {
        // On Lollipop and later the layout extends under a translucent status bar instead of
        // hiding it, so the front overlay is pushed down by the status bar height to keep its
        // buttons out from under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#99000000"));
            View view = this.findViewById(ResourceIds.id.fl_frontview);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = StatusBarUtils.getStatusBarHeight(this);
            view.setLayoutParams(params);
        } else {
            // Older releases have no status bar colour API, so the window simply goes full screen.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.d();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as the scanner is open, since no touch input is
        // expected while aiming the camera.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(ResourceIds.layout.activity_scancode);
        setupWindow();
        fromScanJsb = this.getIntent().getBooleanExtra("scanjsb_intent", false);

        // Everything camera-related waits for this grant; a refusal shows a hint and closes the
        // screen, so no view, camera or decoder is ever created in that case.
        PermissionRequest.request(this, new String[]{Manifest.permission.CAMERA})
                .rationale("当您使用扫码时需要用到摄像头权限")
                .onGranted(new Runnable() {
                    @Override
                    public void run() {
                        startCamera();
                    }
                })
                .onDenied(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ScancodeActivity.this, "请去设置里开启摄像头权限", Toast.LENGTH_LONG).show();
                        ScancodeActivity.this.finish();
                    }
                }).execute();
    }

    /**
     * Order matters: initViews registers the surface callback, loadSound prepares the beep, and
     * initCameraAndDecoder creates the objects that surfaceCreated relies on.
     */
    private void startCamera() {
        initViews();
        loadSound();
        initCameraAndDecoder();
    }

    private void initCameraAndDecoder() {
        cameraManager = new CameraManager();
        cameraManager.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // 解码当前帧
                frameDecoder.decode(data);
                // 使用相同的缓冲区，向相机“请求”下一帧的数据
                camera.addCallbackBuffer(data);
            }
        });
        //frameDecoder,只初始化一遍
        frameDecoder = new FrameDecoder();
        // The callback may arrive off the UI thread; onScanResult posts its UI work through
        // UiThread for that reason.
        frameDecoder.setResultCallback(new ResultCallback<MaResult>() {
            @Override
            public void onResult(MaResult model) {
                String.format("recognize success result = %s", model.toString());
                onScanResult(model);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The decoder is null when permission was denied, so it is released only if it was
        // created.
        if (frameDecoder != null) {
            frameDecoder.release();
        }
        releaseSound();
    }

    private void initViews() {
        //surface
        surfaceView = new SurfaceView(this);
        // The activity itself is the holder callback, so the camera's open and close follow the
        // surface's creation and destruction, including when the screen is backgrounded.
        surfaceView.getHolder().addCallback(this);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        FrameLayout container = (FrameLayout) this.findViewById(ResourceIds.id.ll_camera_preview);
        container.addView(surfaceView);

        //按钮
        backButton = (TextView) findViewById(ResourceIds.id.btn_back);
        historyButton = (TextView) findViewById(ResourceIds.id.btn_history);
        photoButton = (TextView) findViewById(ResourceIds.id.btn_photo);
        lightButton = (TextView) findViewById(ResourceIds.id.btn_light);
        helpButton = (TextView) findViewById(ResourceIds.id.btn_question);
        //返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScancodeActivity.this.finish();
                TrackerUtils.clickEvent("Page_LtaoScan", "Button-Back", null);
            }
        });
        //闪光灯按钮
        lightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The camera is null until surfaceCreated has opened it, so taps before then
                    // only update the label.
                    Camera camera = cameraManager.getCamera();
                    if (camera != null) {
                        Camera.Parameters parameters = camera.getParameters();
                        try {
                            // 闪光灯按钮情况
                            parameters.setFlashMode(!flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                            camera.setParameters(parameters);
                            // The flag flips only after setParameters succeeds, so a rejected
                            // torch mode leaves the state and label unchanged.
                            flashOn = !flashOn;
                        } catch (Throwable throwable) {
                            Log.e("ScancodeActivity", " switchLight error");
                        }
                    }
                    lightButton.setText(flashOn ? ResourceIds.string.uik_icon_flash_light_open : ResourceIds.string.uik_icon_flash_light_close);
                    TrackerUtils.clickEvent("Page_LtaoScan", "Button-Flash", null);
                } catch (Throwable throwable) {
                    // do nothing.
                }
            }
        });
        //相册读取
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage permission is asked for only when the gallery is needed, not at startup;
                // refusal keeps the scanner running and only shows a message.
                PermissionRequest.request(getApplicationContext(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})
                        .rationale("当您使用相册时需要用到读取权限")
                        .onGranted(new Runnable() {
                            @Override
                            public void run() {
                                openGallery();
                            }
                        })
                        .onDenied(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ScancodeActivity.this, "权限获取失败无法访问相册！", Toast.LENGTH_LONG).show();
                            }
                        }).execute();
                TrackerUtils.clickEvent("Page_LtaoScan", "Button-Gallery", null);
            }
        });
        //帮助
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nav.from(ScancodeActivity.this).toUri(Uri.parse("https://h5.example/src/1212abc.html"));
                TrackerUtils.clickEvent("Page_LtaoScan", "Button-Help", null);
            }
        });
        //历史记录
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Nav.from(ScancodeActivity.this).toUri(Uri.parse("https://m.example/scanhistory"));
                TrackerUtils.clickEvent("Page_LtaoScan", "Button-History", null);
            }
        });
        //镜头拉近
        zoomSeekbar = (VerticalSeekbar) findViewById(ResourceIds.id.sb_camera_zoom);
        zoomSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    Camera camera = cameraManager.getCamera();
                    if (camera != null) {
                        // Maps the bar position linearly onto the camera's zoom range and
                        // truncates; with max 100, progress 50 and a maxZoom of 30, rate is 0.5,
                        // then 15.0, so zoom 15.
                        float rate = (float) progress / (float) zoomSeekbar.getMax();
                        float maxZoom = camera.getParameters().getMaxZoom();
                        rate = maxZoom * rate;
                        Camera.Parameters parameters = camera.getParameters();
                        // Truncation means small cameras lose steps: with maxZoom 5 and progress
                        // 10 the product is 0.5, which becomes zoom 0.
                        parameters.setZoom((int) rate);
                        camera.setParameters(parameters);
                    }
                } catch (Throwable th) {
                    // do nothing.
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // do nothing.
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // do nothing.
            }
        });
        ScanWindow scanWindow = (ScanWindow) this.findViewById(ResourceIds.id.v_scanwindow);
        // The scan window is given the seek bar and its container so it can position them relative
        // to itself.
        scanWindow.setRelationView(zoomSeekbar,(FrameLayout)findViewById(ResourceIds.id.fl_seekbar));
    }

    /**
     * Tracks torch state for the flash button; it starts false, matching the camera's default of
     * no torch.
     */
    private boolean flashOn = false;

    /**
     * 打开相册读取二维码
     */
    public void openGallery() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 is the value onActivityResult checks to recognise the picked image.
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            // do nothing.
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 1:
                // Cancelled picks return a result code other than RESULT_OK and are ignored.
                if (resultCode == RESULT_OK) {
                    decodeAlbumImage(this, intent);
                }
                break;
            default:
                break;
        }
    }

    public void decodeAlbumImage(final Activity context, final Intent intent) {

        // Loading the bitmap and decoding it are handed to Coordinator.execute; both follow-up
        // paths, the dialog and onScanResult, post their UI work through UiThread so they can be
        // reached from there.
        Coordinator.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ImageUtils.getBitmapFromIntent(context, intent);
                    //这个方法有可能会throw Exception，接着跑到case Throwable里面了
                    MaResult maResult = MaAnalyzeAPI.decode(bitmap, 33280);
                    // A null result means decoding finished without finding a code, so the user is
                    // told; exceptions instead, such as a failed image load, are only logged and
                    // show nothing.
                    if (maResult == null) {
                        showNotRecognizedDialog();
                    } else {
                        onScanResult(maResult);
                    }
                } catch (Throwable throwable) {
                    LogUtils.e("ScancodeActivity", "error when handleGetAlbum4Decode throwable = " + Log.getStackTraceString(throwable));
                }
            }
        });
    }

    private void showNotRecognizedDialog() {
        UiThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is not cancelable, so it stays until the single confirm button
                    // dismisses it.
                    new TBMaterialDialog.Builder(ScancodeActivity.this)
                            .title("照片中未识别到二维码")
                            .theme(Theme.LIGHT)
                            .cancelable(false)
                            .positiveText("确定")
                            .onPositive(new TBMaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(TBMaterialDialog dialog, DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } catch (Throwable throwable) {
                    // do nothing.
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is switched on here and off in onPause, so the page counts as visible only
        // between resume and pause.
        TrackerUtils.trackPage(this, "Page_LtaoScan", true, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TrackerUtils.trackPage(this, "Page_LtaoScan", false, null);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // The camera is opened each time the surface is created, pairing with the close in
        // surfaceDestroyed.
        cameraManager.openCamera(new CameraOpenCallback.OpenListener() {
            @Override
            public void onCameraOpened(Camera camera) {
                try {
                    Camera.Parameters parameters = camera.getParameters();
                    Camera.Size size = parameters.getPreviewSize();

                    // 初始化预览界面和解码器
                    int zoomLevel = (int)(camera.getParameters().getMaxZoom() * 0.1f);
                    UiThread.post(new Runnable() {
                        @Override
                        public void run() {
                            // Seek bar changes must run on the UI thread, while this callback may
                            // not, so they are posted.
                            zoomSeekbar.setMax(100);
                            zoomSeekbar.setProgress(10);
                        }
                    });
                    parameters.setZoom(zoomLevel);
                    camera.setParameters(parameters);
                    // The scan rectangle is computed in preview coordinates from the preview width
                    // and height, so the decoder only needs to look at the part of each frame
                    // behind the scan window.
                    Rect scanArea = ImageUtils.getScanRect(ScancodeActivity.this, size.width, size.height);
                    // 初始化解码器
                    frameDecoder.configure(
                            new PreviewConfig(
                                    camera.getParameters().getPreviewFormat(),
                                    size.width,
                                    size.height,
                                    scanArea));
                    // 连接相机和预览界面
                    camera.setPreviewDisplay(holder);
                    // 开始预览
                    cameraManager.startPreview();
                } catch (Throwable throwable) {
                    // Any failure in this chain leaves the preview unstarted, and the user sees no
                    // message, only this log entry.
                    LogUtils.e("ScancodeActivity", String.format("camera init error throwable = %s", Log.getStackTraceString(throwable)));
                }
            }

            @Override
            public void onCameraOpenFailed() {
                Toast.makeText(ScancodeActivity.this, "相机初始化失败，请退出重试", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reached from both the live preview decoder and the gallery worker; a null result is ignored
     * without a beep.
     */
    public void onScanResult(final MaResult result) {
        if (result != null) {
            playBeep();

            // ResultHandler receives the activity and the launch flag and runs on the UI thread
            // regardless of which thread delivered the result.
            UiThread.post(new Runnable() {
                @Override
                public void run() {
                    ResultHandler.handle(ScancodeActivity.this, fromScanJsb, result);
                }
            });
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Preview is stopped before the camera is closed so no frame callback reaches a released
        // camera.
        if (cameraManager != null) {
            cameraManager.stopPreview();
            cameraManager.closeCamera();
        }
    }
}
