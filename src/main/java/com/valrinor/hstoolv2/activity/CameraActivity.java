/*
 * Runs a full-screen photo capture screen on the legacy android.hardware.Camera API and hands the
 * shot to the room-analysis tools. onCreate either builds the UI through initCamera or first asks
 * for the camera permission. initCamera inflates the layout, hooks surfaceCallback, opens the
 * camera and registers for rotation-vector updates. surfaceChanged then sizes and starts the
 * preview, and startPreview arms the capture button. A capture ends in myPictureCallback_JPG,
 * which saves, crops and caches the image, stores orientation and field of view when a gyroscope
 * exists, then opens the next screen and finishes. m_camera is released to null in onPause, onStop
 * and onDestroy and reopened by onResume, while onSensorChanged keeps rotationMatrix current until
 * the capture reads it.
 */
package com.valrinor.hstoolv2.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Time;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.evrinex.valrinor.AnalyzeActivity;
import com.evrinex.valrinor.interfaces.IHelpDialogEventListener;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.BitmapUtils;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.SPUtils;
import com.evrinex.valrinor.util.ServerApiManager;
import com.evrinex.valrinor.util.State;
import com.evrinex.valrinor.util.UITools;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hstoolapi.IHSToolRouter;
import com.valrinor.hstoolv2.R;
import com.valrinor.hstoolv2.js.GetShootImageDataAction;
import com.valrinor.hstoolv2.publish.adapter.CameraBannerPagerAdapter;
import com.valrinor.hstoolv2.publish.model.HSCameraBannerItem;
import com.valrinor.sdk.cache.DiskCache;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.common.ApiCenter;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.utils.ImmersiveStatusBarUtils;

import java.util.List;

/**
 * Listens to the rotation-vector sensor so the device pose at the moment of capture can be stored
 * with the photo; both help-dialog callbacks are left empty.
 */
public class CameraActivity extends FragmentActivity implements
        SensorEventListener, IHelpDialogEventListener {
    public SurfaceView m_preview = null;

    public SurfaceHolder m_previewHolder = null;

    public SensorManager m_sensorManager;

    public Camera m_camera = null;

    public final boolean m_previewStarted = false;

    public boolean m_hasFlash;

    /**
     * Set by startPreview and cleared on release, so the lifecycle methods call stopPreview only
     * after a preview was started.
     */
    public boolean m_inPreview = false;

    /**
     * Starts at 1 and is reset to 1 by resetOrientation; useGyro compares it with
     * Surface.ROTATION_90 (1) and Surface.ROTATION_0 (0), so the default value selects the
     * ROTATION_90 remap.
     */
    public int m_currentRotation = 1;
    public boolean startOrientationListener = true;
    /**
     * Becomes true in the JPEG callback, which freezes rotationMatrix at the pose of the shot.
     */
    public boolean doneSampling = false;

    public boolean canShow = false;
    /**
     * True while the tip overlay is visible; the capture click is ignored in that state.
     */
    public boolean isShowTip = false;

    public Sensor mRotationVectorSensor;

    public final boolean DEBUG_MODE = false;

    public float[] accelGData = new float[3];
    public final float[] bufferedAccelGData = new float[3];

    public float[] magnetData = new float[3];
    public final float[] bufferedMagnetData = new float[3];

    /**
     * Row-major 3x3 rotation matrix written by onSensorChanged and read by useGyro.
     */
    public final float[] rotationMatrix = new float[9];


    public View flipCameraRl;
    public View btnCapture;
    public View mRlTip;
    /**
     * Three-page tip banner whose pages match the three indicator dots wired in initTip.
     */
    public ViewPager2 vpBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen mode is requested before any content view is set.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Without the permission no layout is inflated yet; the request code 1 is the one
        // onRequestPermissionsResult checks before calling initCamera. With the permission held,
        // onResume calls initCamera again, which re-inflates the layout but does not reopen the
        // camera that is already held.
        if (isHasCameraPermission()) {
            initCamera();
        } else {
            ActivityCompat.requestPermissions(CameraActivity.this,
                    new String[]{Manifest.permission.CAMERA}, 1);
        }
        AnalyticsUtils.getInstance().trackClickEvent("camera", "enter", null);
        ImmersiveStatusBarUtils.setTransparentStatusBar(this);
        ImmersiveStatusBarUtils.setLightStatusBar(getWindow(), true);

    }


    /**
     * Hides the flip warning and shows the capture button, leaving the screen ready to shoot.
     */
    public final void removeWarnPopup() {
        if (flipCameraRl != null) {
            flipCameraRl.setVisibility(View.GONE);
        }
        if (btnCapture != null) {
            btnCapture.setVisibility(View.VISIBLE);
        }
    }

    public final void showTipPopup() {
        if (mRlTip != null) {
            mRlTip.setVisibility(View.VISIBLE);
            isShowTip = true;
        }
    }

    /**
     * Runs at the end of each initCamera. The tip shows while the stored flag is still at its
     * default of true, which initTip sets to false once the user reaches the last page.
     */
    public final void resetOrientation() {
        initTip();
        removeWarnPopup();
        if ((boolean) SPUtils.get("is_first_show_camera_tip", true)) {
            showTipPopup();
        }
        m_currentRotation = 1;
    }

    /**
     * The layout must be set before the findViewById calls. The surface callback is registered
     * before the camera opens, and surfaceChanged returns early while m_camera is null.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initCamera() {
        startOrientationListener = true;
        m_hasFlash = getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH);

        setContentView(R.layout.hs_activity_camera);

        findViewById(R.id.imgClose).setOnClickListener(view -> {
            onBackPressed();
            AnalyticsUtils.getInstance().trackClickEvent("camera", "close_click", null);
        });

        flipCameraRl = findViewById(R.id.flip_warn_main_rl);
        flipCameraRl.setVisibility(View.GONE);
        mRlTip = findViewById(R.id.rl_tip);

        btnCapture = findViewById(R.id.btnCapture);

        m_preview = (SurfaceView) findViewById(R.id.preview);
        m_previewHolder = m_preview.getHolder();
        m_previewHolder.addCallback(surfaceCallback);
        m_previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        m_sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Opens the camera only when none is held, so a second call from onResume does not open it
        // twice. After onPause has released it to null, the camera is opened again.
        if (m_camera == null) {
            initCameraParameter();
        }
        resetOrientation();
    }

    /**
     * Wires the tip overlay. The next button steps through pages 0, 1 and 2, and on page 2 it
     * stores the "seen" flag and hides the overlay. vpBanner is assigned after the click listener
     * is set, but the listener reads it only when clicked.
     */
    public final void initTip() {
        TextView tvNext = findViewById(R.id.tv_next);

        tvNext.setOnClickListener(view -> {
            // The limit 2 assumes the adapter holds three pages, matching the three dots below.
            if (vpBanner.getCurrentItem() < 2) {
                vpBanner.setCurrentItem(vpBanner.getCurrentItem() + 1);
            } else {
                SPUtils.put("is_first_show_camera_tip", false);
                removeTipPopup();
            }
        });
        ImageView ivCircle01 = (ImageView) findViewById(R.id.iv_circle_01);
        ImageView ivCircle02 = (ImageView) findViewById(R.id.iv_circle_02);
        ImageView ivCircle03 = (ImageView) findViewById(R.id.iv_circle_03);
        vpBanner = (ViewPager2) findViewById(R.id.vp_banner);
        CameraBannerPagerAdapter bannerPagerAdapter = new CameraBannerPagerAdapter(this, HSCameraBannerItem.getRes());
        vpBanner.setAdapter(bannerPagerAdapter);
        vpBanner.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // All dots are reset to gray first, so only the selected page's dot ends up black;
                // a position above 2 leaves all three gray.
                ivCircle01.setImageResource(R.drawable.hs_bg_circle_gray);
                ivCircle02.setImageResource(R.drawable.hs_bg_circle_gray);
                ivCircle03.setImageResource(R.drawable.hs_bg_circle_gray);
                switch (position) {
                    case 0:
                        ivCircle01.setImageResource(R.drawable.hs_bg_circle_black);
                        break;
                    case 1:
                        ivCircle02.setImageResource(R.drawable.hs_bg_circle_black);
                        break;
                    case 2:
                        ivCircle03.setImageResource(R.drawable.hs_bg_circle_black);
                        break;
                }
                super.onPageSelected(position);
            }
        });
    }


    /**
     * Clearing isShowTip lets capture clicks through again.
     */
    public final void removeTipPopup() {
        mRlTip.setVisibility(View.GONE);
        isShowTip = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 2 from any activity started from here also closes this screen.
        if (resultCode == 2) {
            this.finish();
        }
    }

    /**
     * Only rotation-vector events are handled; every other sensor type falls through the switch
     * unchanged.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        // If the image has been taken, not to move anymore.
        if (doneSampling) {

            return;
        }
        switch (event.sensor.getType()) {
            // motion
            case Sensor.TYPE_ROTATION_VECTOR:
                // If the conversion throws, it is retried with only the first three components,
                // from which the platform derives the scalar part. With three or fewer values
                // there is no retry, and the matrix keeps its previous content.
                try {
                    SensorManager.getRotationMatrixFromVector(rotationMatrix,
                            event.values);
                } catch (Exception e) {
                    float[] input = event.values;
                    if (event.values.length > 3) {
                        input = new float[]{event.values[0], event.values[1],
                                event.values[2]};
                        SensorManager.getRotationMatrixFromVector(rotationMatrix, input);
                    }
                }
                break;

        }
    }

    /**
     * Only looks the sensor up; initCameraParameter registers the listener for it.
     */
    public final void setListeners() {
        mRotationVectorSensor = m_sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
    }

    /**
     * Camera teardown order: stop the preview, detach the preview callback, release, then null the
     * field so a later initCameraParameter call reopens it.
     */
    @Override
    public void onStop() {
        if (m_inPreview) {
            m_camera.stopPreview();
        }

        if (m_camera != null) {
            m_camera.setPreviewCallback(null);
            m_camera.release();
            m_camera = null;
        }

        m_inPreview = false;

        super.onStop();

        if (m_sensorManager != null)
            m_sensorManager.unregisterListener(this);
    }


    /**
     * onPause always releases the camera, so every resume with permission rebuilds the screen and
     * reopens it.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isHasCameraPermission()) {
            initCamera();
        }
    }

    /**
     * Camera.open() returns null when there is no back-facing camera, and then camera 0 is tried.
     * Any exception here, such as the camera being busy, shows an error and closes the screen.
     */
    public final void initCameraParameter() {
        try{
            m_camera = Camera.open();
            if (m_camera == null) {
                m_camera = Camera.open(0);
            }
            m_camera.setPreviewCallback(null);
            // The sampling period of 10000 microseconds asks for updates about every 10 ms, which
            // is roughly 100 Hz.
            setListeners();
            // Register listener, sampling period in microseconds
            m_sensorManager.registerListener(CameraActivity.this, mRotationVectorSensor,
                    10000);
        }catch (Exception e){
            handleCameraError();
        }

    }

    /**
     * Shows the camera error toast and hands UITools a thread that, when run, waits 3000 ms and
     * then finishes the activity on the UI thread.
     */
    public final void handleCameraError() {
        UITools.customToast(getString(com.talvario.android.designer.R.string.error_initializing_camera),
                this, new Thread() {
                    @Override
                    public void run() {
                        try {
                            sleep(3000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    }
                }, false);
    }

    /**
     * Runs before onStop, so the teardown in onStop then finds m_camera null and m_inPreview false
     * and skips the camera steps.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (m_inPreview)
            m_camera.stopPreview();

        if (m_camera != null) {
            m_camera.setPreviewCallback(null);
            m_camera.release();
            m_camera = null;
        }

        m_inPreview = false;

        if (m_sensorManager != null)
            m_sensorManager.unregisterListener(CameraActivity.this);
    }

    /**
     * Repeats the teardown in case the activity is destroyed while it still holds the camera.
     */
    @Override
    public void onDestroy() {
        if (m_inPreview)
            m_camera.stopPreview();

        if (m_camera != null) {
            m_camera.setPreviewCallback(null);
            m_camera.release();
            m_camera = null;
        }

        m_inPreview = false;

        super.onDestroy();

        if (m_sensorManager != null)
            m_sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Skips only sizes larger than the surface in both dimensions, so a size larger in just one
     * passes. A later size replaces the result only when its area is not smaller and its aspect
     * ratio is no farther from width/height. For a 1080x1920 surface (ratio 0.5625), 1920x1080
     * passes because 1080 is not above 1920. A following 1280x720 is then rejected for its smaller
     * area, so the outcome depends on list order. Returns null only when no size passes.
     */
    @SuppressWarnings("deprecation")
    public Size getBestPreviewSize(int width, int height, Parameters parameters) {

        Size result = null;
        float aspectRatio = (float) width / (float) height;

        for (Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width > width && size.height > height) {
                continue;
            }
            if (result != null) {
                int resultArea = result.width * result.height;
                int newArea = size.width * size.height;

                // keep the current result unless the new size is at least as large and fits the aspect ratio no worse
                if (newArea < resultArea
                        || !(Math.abs(aspectRatio - ((float) size.width / (float) size.height)) <= Math.abs(aspectRatio - ((float) result.width / (float) result.height)))) {
                    continue;
                }
            }
            result = size;
        }

        return result;
    }

    /**
     * Accepts sizes up to twice the surface in both dimensions and keeps the largest one that is
     * no worse in aspect ratio, as the preview picker does. For a 1080x1920 surface the limit is
     * 2160x3840, so 4000x3000 is excluded while 1920x1080 is allowed. Returns null when nothing
     * fits.
     */
    @SuppressWarnings("deprecation")
    public Size getBestPicturesSize(int width, int height, Parameters parameters) {

        Size result = null;
        float aspectRatio = (float) width / (float) height;

        for (Size size : parameters.getSupportedPictureSizes()) {
            if (size.width <= 2 * width && size.height <= 2 * height) {
                if (result != null) {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;

                    // keep the current result unless the new size is at least as large and fits the aspect ratio no worse
                    if (newArea < resultArea
                            || !(Math.abs(aspectRatio - ((float) size.width / (float) size.height)) <= Math.abs(aspectRatio - ((float) result.width / (float) result.height)))) {
                        continue;
                    }
                }
                result = size;
            }
        }

        Log.d("_TESTING_", "result Image " + result);

        return result;
    }

    /**
     * Called from surfaceChanged with the surface size. A failure to attach the display is only
     * toasted, and the parameters are still configured afterwards.
     */
    public final void initPreview(int width, int height) {

        if (m_camera != null && m_previewHolder.getSurface() != null) {
            try {
                m_camera.setPreviewDisplay(m_previewHolder);
            } catch (Throwable t) {
                Log.e("AUTODESK", "PreviewDemo-surfaceCallback - Exception in setPreviewDisplay()", t);
                CommonWidgetManager.defaultToastKit().showLong(t.getMessage());
            }

            Size bestPreviewSize = null;
            Size bestPictureSize = null;

            Camera.Parameters parameters = m_camera.getParameters();
            bestPreviewSize = getBestPreviewSize(width, height, parameters);
            bestPictureSize = getBestPicturesSize(width, height, parameters);

            String previewList = "";
            for (Size size : parameters.getSupportedPictureSizes()) {
                previewList += "," + size.width + "x" + size.height;
            }

            // With no usable size, no parameters are applied and handleCameraError closes the
            // screen.
            if (bestPreviewSize == null || bestPictureSize == null) {
                handleCameraError();
            } else {

                parameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
                parameters.setPictureSize(bestPictureSize.width, bestPictureSize.height);

                // activate the auto-focus
                List<String> focusModes = parameters.getSupportedFocusModes();
                // Continuous-picture focus is set only when it is listed; otherwise the camera
                // keeps its current focus mode.
                if (focusModes != null && !focusModes.isEmpty()) {
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }
                }

                m_camera.setParameters(parameters);
            }
        }
    }

    /**
     * Starts the preview and attaches the capture handler. Any exception ends in
     * handleCameraError.
     */
    public final void startPreview() {
        try {
            if (m_camera != null) {
                m_camera.startPreview();
                btnCapture.setEnabled(true);
                btnCapture.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while the tip overlay covers the preview.
                        if (isShowTip) {
                            return;
                        }
                        AnalyticsUtils.getInstance().trackClickEvent("camera", "take_photo_click", null);
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The waiting indicator shown here is stopped in the JPEG callback
                                // or in the failure branch below.
                                ServerApiManager.getInstance().startWaiting(CameraActivity.this);
                            }

                        });

                        // Disabled so a second tap cannot start another capture before this one
                        // finishes; only the failure branch re-enables it.
                        btnCapture.setEnabled(false);
                        try {
                            // Writes the current parameters back unchanged. A failure is reported
                            // through UITools.handle, and the capture still goes ahead.
                            Camera.Parameters valrinorParameters = m_camera
                                    .getParameters();
                            m_camera.setParameters(valrinorParameters);
                        } catch (Exception e) {
                            UITools.handle(CameraActivity.this, e);
                        }


                        try {
                            System.gc();
                            System.runFinalization();
                            System.gc();
                            // The camera calls the shutter, raw and JPEG callbacks in that order;
                            // only the JPEG one does any work.
                            m_camera.takePicture(myShutterCallback,
                                    myPictureCallback_RAW,
                                    myPictureCallback_JPG);

                        } catch (Exception e) {
                            e.printStackTrace();
                            // On failure the button and the waiting indicator are restored so the
                            // user can try again.
                            btnCapture.setEnabled(true);
                            ServerApiManager.getInstance().stopWaiting();
                            UITools.customToast(com.talvario.android.designer.R.string.error_taking_picture, CameraActivity.this, false);
                        }
                    }
                });
            }

            m_inPreview = true;
        } catch (Exception e) {
            e.printStackTrace();
            handleCameraError();
        }

    }

    /**
     * Called at the moment of exposure; it does nothing here.
     */
    public ShutterCallback myShutterCallback = new ShutterCallback() {
        public void onShutter() {
            // this will be called when the camera shutter closes
        }
    };

    public PictureCallback myPictureCallback_RAW = new PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // This will be called when picture is captured to memory in
            // raw(no compression) mode.

        }
    };

    /**
     * Turns the captured JPEG bytes into the next screen's input.
     */
    public PictureCallback myPictureCallback_JPG = new PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The camera has captured the image. Set the flag so that
            // sensor update will be ignored.
            doneSampling = true;

            btnCapture.setEnabled(false);

            // The camera is still held after this; it is released later by onPause, onStop or
            // onDestroy.
            m_camera.stopPreview();

            // Decodes the JPEG at full resolution.
            Bitmap rawImage = BitmapFactory.decodeByteArray(data, 0,
                    data.length);
            Time now = new Time();
            now.set(System.currentTimeMillis());

            // The name uses the pattern month-day-year_hour:minute:second after the "IMG_" prefix.
            String filename = "IMG_" + now.format("%m-%d-%Y_%H:%M:%S");

            // Save the image to gallery
            UITools.saveImageToDevice(rawImage, filename, ".jpg",
                    Bitmap.CompressFormat.JPEG, 100, getBaseContext());


            // Send to the tool
            Point size = PlatformCompat.current().getScreenSize(CameraActivity.this);
            // Fits the photo to the current screen size; this cropped bitmap, not the raw one, is
            // cached and sent on.
            Bitmap croppedBitmap = BitmapUtils.getAdjustedBackgroundBitmap(rawImage, size.x, size.y);
            // The scale is reset to 1.0 and then read back as the previous scale before the cache
            // is reinitialized. The new State is set only after reinitialize.
            AppCache.setGlobalScale(1.0F);
            AppCache.m_prevGlobalScale = AppCache.globalScale();
            AppCache.reinitialize();
            AppCache.setState(new State(croppedBitmap));
            // The returned path is what the next screen receives.
            String path = DiskCache.cacheToPrivateJpeg(CameraActivity.this, croppedBitmap, "documentBackground.jpg");
            String openType = "gallery";
            // The check is for a gyroscope, while the pose comes from the rotation-vector matrix.
            // Only with a gyroscope are orientation and fields of view stored, and the type
            // becomes "camera".
            if (m_sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) == null) {
                openType = "gallery";
            } else {
                useGyro(croppedBitmap);
                openType = "camera";
            }

            ServerApiManager.getInstance().stopWaiting();

            // A missing OPEN_TYPE extra also takes the AnalyzeActivity branch. Only
            // "OPEN_TYPE_WEB" stores the path in the static GetShootImageDataAction.path and
            // routes to the empty-room tool instead.
            if (!"OPEN_TYPE_WEB".equals(getIntent().getStringExtra("OPEN_TYPE"))) {
                AnalyzeActivity.startActivity(CameraActivity.this, path, openType);
            } else {
                GetShootImageDataAction.path = path;
                ApiCenter.get(IHSToolRouter.class).toToolV5EmptyRoom(null);
            }
            finish();
        }

    };

    /**
     * surfaceChanged delivers the real surface size, so preview sizing and start both happen
     * there; the other two callbacks do nothing.
     */
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
            // The surface can appear before the camera is open, or after opening failed.
            if (m_camera == null) {
                return;
            }
            try {
                initPreview(width, height);
                startPreview();
            } catch (Exception e) {
                e.printStackTrace();
                // Cancels any autofocus before the error path closes the screen.
                m_camera.cancelAutoFocus();
                handleCameraError();
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }

    };

    /**
     * Stores the capture pose and field of view in AppCache. With the default rotation 1 the
     * matrix is remapped with Z and minus X as the new axes, and with 0 it uses X and Z. Any other
     * value leaves outputMatrix as zeros.
     */
    public final void useGyro(Bitmap bm) {
        final float[] outputMatrix = new float[9];
        if (m_currentRotation == Surface.ROTATION_90) {
            SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_Z, SensorManager.AXIS_MINUS_X,
                    outputMatrix);
        } else if (m_currentRotation == Surface.ROTATION_0) {
            SensorManager.remapCoordinateSystem(rotationMatrix,
                    SensorManager.AXIS_X, SensorManager.AXIS_Z, outputMatrix);
        }

        float[] orientation = new float[3];
        // Fills azimuth, pitch and roll in radians from the remapped matrix.
        SensorManager.getOrientation(outputMatrix, orientation);
        AppCache.setOrientantion(orientation);

        Parameters params = m_camera.getParameters();
        int zoom = 1;
        // Zoom ratios are hundredths, with 100 meaning 1x, so an unzoomed camera gives zoom 100.
        if (params.isZoomSupported()) {
            List<Integer> zoomRatios = params.getZoomRatios();
            zoom = zoomRatios.get(params.getZoom());
        }

        // Width over height of the cropped bitmap, used to derive the horizontal angle from the
        // vertical one.
        double ar = (double) bm.getWidth() / (double) bm.getHeight();// Camera
        // AspectRatio

        double alpha_x = params.getVerticalViewAngle();
        alpha_x = Math.toRadians(alpha_x / 2);
        // Half-angles share a focal length, so tan(half-horizontal) = ar * tan(half-vertical).
        // With a 60 degree vertical angle and ar 0.5625, tan(30°)*0.5625 = 0.325, which gives
        // about 18 degrees, and alpha_y becomes about 36 degrees.
        double alpha_y = Math.atan(ar * Math.tan(alpha_x));
        alpha_y *= 2;

        // At zoom 100, 2*atan(100*tan(a)/100) returns the unzoomed angle: 60 degrees stays 60. At
        // zoom 200 it becomes 2*atan(0.289), about 32 degrees.
        double h = 100 * Math.tan(alpha_x);
        double op = zoom;
        double rad = Math.atan(h / op);
        rad *= 2;

        double hy = 100 * Math.tan(alpha_y / 2);
        double rad2 = 2 * Math.atan(hy / op);

        // hFOV takes the aspect-derived angle and vFOV the vertical one, both in radians.
        AppCache.hFOV = (float) rad2;
        AppCache.vFOV = (float) rad;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates; the camera is not reconfigured here.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Checked by onCreate and onResume before any camera work.
     */
    public final boolean isHasCameraPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, which the platform delivers when the request is interrupted, is
        // ignored.
        if (grantResults.length <= 0) {
            return;
        }
        if (requestCode == 1) {
            int requestCameraResult = grantResults[0];
            if (requestCameraResult == PackageManager.PERMISSION_GRANTED) {
                initCamera();
            } else {
                denyHandle();
            }
        }
    }

    /**
     * 拒绝打开相机权限后，需要调到设置页面重新开启
     */
    public final void denyHandle() {
        // The rationale flag is true after an ordinary denial. Then Enable restarts this screen,
        // and its onCreate asks again. When the flag is false, as after "don't ask again", Enable
        // opens the system settings.
        final boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
        AlertDialog.Builder builder = new AlertDialog.Builder(CameraActivity.this);
        builder.setMessage(com.talvario.android.designer.R.string.camera_permission_deny_reminder);
        if (shouldShowRequest) {
            builder.setPositiveButton(com.talvario.android.designer.R.string.enable, new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Starts a fresh instance, whose onCreate repeats the permission request, and
                    // closes this one.
                    Intent intent = new Intent(CameraActivity.this, CameraActivity.class);
                    startActivity(intent);
                    CameraActivity.this.finish();
                    dialog.dismiss();
                }
            });
        } else {
            builder.setPositiveButton(com.talvario.android.designer.R.string.enable, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jumpToSetting();
                    dialog.dismiss();
                }
            });
        }
        // Cancelling leaves the screen without a camera.
        builder.setNegativeButton(com.talvario.android.designer.R.string.cancel_cap, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                CameraActivity.this.finish();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Opens this app's details page in system settings. When the user returns, onResume calls
     * initCamera if the permission is now granted.
     */
    public final void jumpToSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Help dialog events need no handling on this screen.
     */
    @Override
    public void helpDialogDismissed() {

    }

    @Override
    public void helpDialogShowing() {

    }
}
