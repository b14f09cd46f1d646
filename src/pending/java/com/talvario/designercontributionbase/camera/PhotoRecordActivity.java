/*
 * Shows a camera preview under a curtain overlay for one aspect ratio, then turns each captured
 * JPEG into a rotated, mirrored and cropped bitmap on disk and opens a preview screen for it.
 * onCreate must create the CameraClient before readRatioParams and initViews, because initViews
 * binds the surface view and the picture callback to it. The ratio state is a bitmask of allowed
 * ratios (bits 1, 2, 4) plus the current ratio, both read from the launching Intent's data URI and
 * changed by the ratio button. When the preview screen returns RESULT_OK for request 260, its
 * result Intent is passed back and this activity finishes.
 */
package com.talvario.designercontributionbase.camera;

import com.talvario.android.gallery.camera.PhotoPreviewActivity;
import com.talvario.android.gallery.camera.CameraUtil;
import com.talvario.android.gallery.camera.CameraClient;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvario.android.gallery.camera.CurtainView;
import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseModel;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.BasePresenter;
import com.talvario.designercontributionbase.base.BaseUI;
import com.talvario.designercontributionbase.utils.disk.DiskLruCacheHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoRecordActivity extends BaseMvpActivity implements View.OnClickListener {
    //camera支持的比例，key&literal
    public static final String KEY_CAMERA_SUPPORT_RATIO = "camera_support_ratio";
    //camera当前比例，key
    public static final String KEY_CAMERA_CURRENT_RATIO  = "key_camera_current_ratio";
    private Rect mRectFullCrop = new Rect();
    //view
    private SurfaceView surfaceView;
    private CurtainView curtainView;
    //data
    private CameraClient cameraClient;
    /**
     * Bitmask where each of the values 1, 2 and 4 is one bit; the default 7 allows all three
     * ratios.
     */
    private int supportedRatios = 1|2|4;
    /**
     * Also the key into CurtainView.sCurtainRatioMap, so a value must have a frame there before a
     * capture can be saved.
     */
    private int currentRatio = 1;
    //ui
    private ImageView ratioSwitchView;

    private boolean isRatioSupported(int ratio) {
        // Example: mask 5 (1|4) with ratio 2 gives 5&2=0, unsupported; with ratio 4 it gives 4,
        // supported. A value with several bits set counts as supported if any one of them is in
        // the mask.
        return (ratio & supportedRatios) != 0;
    }

    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The crop in saveCapturedPicture needs this ratio's frame, so without one the picture
            // is dropped and nothing opens.
            if (!CurtainView.sCurtainRatioMap.containsKey(currentRatio)) {
                return;
            }

            // Any failure while decoding, cropping, saving or starting the preview is logged here,
            // and no preview opens.
            try {
                Bundle mBundle = new Bundle();
                mBundle.putString("IMAGE_PATH", saveCapturedPicture(data));
                Intent intent = new Intent(PhotoRecordActivity.this, PhotoPreviewActivity.class);
                intent.putExtras(mBundle);
                // Request code 260 is the one onActivityResult matches to pass the preview's
                // result back.
                startActivityForResult(intent, 260);
            } catch (Throwable e) {
                Log.e("PhotoRecordActivity", "failed to save or preview the captured picture", e);
            }
        }
    };

    private String saveCapturedPicture(byte[] data) {
        // decodeByteArray returns null for undecodable data; the next calls then throw, and the
        // callback's catch logs it.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        /*
         * rotation = camera_orientation + ui_orientation
         * 1.rotate 2.mirror
         */
        int rotation = CameraUtil.getCameraOrientation() + (cameraClient.isUsingFrontCamera() ? 180 : 0);
        Matrix matrix = new Matrix();
        // Rotation is about the bitmap centre; createBitmap with this matrix sizes the output to
        // the transformed bounds, so a 90 degree turn swaps width and height.
        matrix.setRotate(rotation, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);

        if (cameraClient.isUsingFrontCamera()) {
            // Mirrors horizontally for the front camera; createBitmap shifts the result back into
            // positive coordinates, so only the flip remains.
            matrix.postScale(-1, 1);
        }

        Bitmap targetBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

        RectF frame = CurtainView.sCurtainRatioMap.get(currentRatio);
        // Takes the smaller axis ratio so the scaled frame fits inside the bitmap. Example: bitmap
        // 1080x1440 and frame 0,0,360,360 give min(3, 4)=3, so the crop is 0,0,1080,1080; left and
        // top are scaled by the same factor.
        float scale = Math.min((float)targetBitmap.getWidth() / frame.width(), (float)targetBitmap.getHeight() / frame.height());
        Matrix matrixScale = new Matrix();
        matrixScale.setScale(scale, scale);
        matrixScale.mapRect(frame);

        // The float coordinates are cast to int, which drops any fractional part.
        Bitmap croppedBitmap = Bitmap.createBitmap(targetBitmap, (int)frame.left, (int)frame.top, (int)frame.width(), (int)frame.height());

        // The millisecond time and this activity's hash code are added as longs, and the sum
        // becomes the cache entry name.
        String displayName = String.valueOf(System.currentTimeMillis() + hashCode());
        String filepath = DiskLruCacheHelper.putBitmap(getBaseContext(), croppedBitmap, displayName);

        // Recycled only after putBitmap has stored it; the caller gets just the returned path.
        if (croppedBitmap != null)
            croppedBitmap.recycle();

        return  filepath;
    }

    /**
     * Reads the two query parameters from the Intent's data URI; with no Intent, no URI or empty
     * values, the defaults 7 and 1 stay. A non-numeric value makes Integer.parseInt throw from
     * onCreate.
     */
    private void readRatioParams() {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            return;
        }

        String supportRatios = intent.getData().getQueryParameter(KEY_CAMERA_SUPPORT_RATIO);
        String currentRatios = intent.getData().getQueryParameter(KEY_CAMERA_CURRENT_RATIO);
        if (!TextUtils.isEmpty(supportRatios)) {
            supportedRatios = Integer.parseInt(supportRatios);
        }

        if (!TextUtils.isEmpty(currentRatios)) {
            currentRatio = Integer.parseInt(currentRatios);
        }
    }

    /**
     * Cycles through the supported ratios in the order 1, 2, 4 and wraps around. With mask 5 the
     * list is [1, 4], and switching from 4 goes back to 1. A currentRatio not in the list switches
     * to the first one.
     */
    private void switchRatio() {
        List<Integer> ratioList = new ArrayList<>();
        for (int ratio: new int[]{1,2,4}) {
            if (isRatioSupported(ratio)) {
                ratioList.add(ratio);
            }
        }

        // With zero or one allowed ratio there is nothing to cycle to, so the button does nothing.
        if (ratioList.size() <= 1) {
            return;
        }

        int currentIndex = ratioList.indexOf(currentRatio);
        int targetIndex = (currentIndex+1) % ratioList.size();
        // The old ratio is saved before setRatio overwrites currentRatio, because the curtain
        // needs both to animate the change.
        int soruceRatio = currentRatio;
        int targetRatio = ratioList.get(targetIndex);

        setRatio(targetRatio);
        curtainView.onRatioChange(soruceRatio, targetRatio, true);
    }

    private void setRatio(int ratio) {
        currentRatio = ratio;

        // A ratio other than 1, 2 or 4 is still stored in currentRatio but leaves the icon
        // unchanged.
        switch (ratio) {
            case 1:
                ratioSwitchView.setBackgroundResource(R.drawable.icon_photo_record_camera_ratio_3_4);
                break;
            case 2:
                ratioSwitchView.setBackgroundResource(R.drawable.icon_photo_record_camera_ratio_1_1);
                break;
            case 4:
                ratioSwitchView.setBackgroundResource(R.drawable.icon_photo_record_camera_ratio_4_3);
                break;
        }
    }

    private void initViews() {
        findViewById(R.id.action_back).setOnClickListener(this);
        findViewById(R.id.iv_camera_switch).setOnClickListener(this);
        ratioSwitchView = (ImageView) findViewById(R.id.iv_ratio_switch);
        ratioSwitchView.setOnClickListener(this);
        findViewById(R.id.iv_capture).setOnClickListener(this);

        curtainView = (CurtainView)findViewById(R.id.v_camera_curtain);
        surfaceView = (SurfaceView) findViewById(R.id.sv_camera_preview);
        surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        cameraClient.bindSurfaceView(surfaceView);
        cameraClient.setPictureCallback(pictureCallback);

        // Shows the icon for the ratio readRatioParams chose before the first frame.
        setRatio(currentRatio);

        // Waits until the curtain has been laid out so it can size its frame, then shows the
        // starting ratio once with the same source and target. The listener removes itself so it
        // runs only once, and returning false cancels that draw pass so the first drawn frame
        // already has the ratio.
        curtainView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                curtainView.getViewTreeObserver().removeOnPreDrawListener(this);
                curtainView.onRatioChange(currentRatio, currentRatio);
                return false;
            }
        });
    }

    @Override
    protected BaseModel createModel() {
        // No model, presenter or UI object is used here; all three MVP hooks return null.
        return null;
    }

    @Override
    protected BasePresenter createPresenter(BaseModel model, BaseUI baseUI) {
        return null;
    }

    @Override
    protected BaseUI createUi() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_photopick_record;
    }

    /**
     * Since isLightStatusBar returns false here, this hides navigation in sticky immersive mode,
     * makes the status bar black and pushes the header down by the status bar height.
     */
    @Override
    public void applyStatusBarStyle() {
        //more android devices
        setMiuiStatusBarDarkIcon(getWindow(), isLightStatusBar());
        setMeizuStatusBarDarkIcon(getWindow(), isLightStatusBar());
        //Android 23+
        getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLightStatusBar() ?
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION :
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        //Android 21 +
        getWindow().setStatusBarColor(isLightStatusBar() ? 0xFFFFFFFF : 0xFF000000);
        //设置topMargin
        View headerView = findViewById(R.id.include_actionbar);
        // The cast needs the header's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
        params.topMargin = getStatusBarHeight(this);
        headerView.setLayoutParams(params);
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed preview leaves this screen open so another picture can be taken.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 260:
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_back) {
            finish();
        } else if (id == R.id.iv_capture) {
            if (cameraClient != null)
                cameraClient.takePicture3();
        } else if (id == R.id.iv_camera_switch) {
            if (cameraClient != null) {
                cameraClient.switchCamera();
            }
        } else if (id == R.id.iv_ratio_switch) {
            switchRatio();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before initViews, which binds the surface view and picture callback to this
        // client.
        cameraClient = new CameraClient();

        readRatioParams();
        initViews();

        applyStatusBarStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (cameraClient != null) {
            // Releases the client's thread when the activity is destroyed.
            cameraClient.releaseThread();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
