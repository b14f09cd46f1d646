/*
 * Runs the capture screen. CameraClient drives the preview on a SurfaceView, and CurtainView masks
 * that preview to the chosen aspect ratio. Each shot is rotated, mirrored for the front camera and
 * cropped to the curtain rectangle. It is then saved through DiskLruCacheHelper and opened in
 * PhotoPreviewActivity. One ratio code (1, 2 or 4) is used for the bit mask, the toggle icon, the
 * keys of the static curtain map and the crop. onCreate must parse the intent before initViews so
 * that setRatio and the first curtain layout use the requested ratio. A confirmed preview comes
 * back as request 260 and its data is forwarded to this screen's caller.
 */
package com.talvario.android.gallery.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseModel;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BasePresenter;
import com.talvario.android.gallery.base.BaseUI;
import com.talvario.android.gallery.utils.disk.DiskLruCacheHelper;

import java.util.ArrayList;
import java.util.List;

public class PhotoRecordActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Created in onCreate before initViews, which attaches the surface and the picture callback to
     * it; onDestroy quits its camera thread.
     */
    private CameraClient cameraClient;
    /**
     * Query parameter names on the intent's data URI; both values go through Integer.parseInt, so
     * a non-numeric value throws from onCreate.
     */
    public static final String KEY_CAMERA_SUPPORT_RATIO = "camera_support_ratio";
    public static final String KEY_CAMERA_CURRENT_RATIO = "key_camera_current_ratio";
    // bit mask of supported ratios: 1 = 3:4, 2 = 1:1, 4 = 4:3
    private int supportedRatios = 7;
    /**
     * Must be one of 1, 2 or 4. Other values make captures return early in pictureCallback.
     */
    private int currentRatio = 1;
    private CurtainView curtainView;
    private ImageView ratioSwitchView;
    private Rect afRect = new Rect();

    @Override
    protected int getLayoutId() {
        return R.layout.gallery_activity_photopick_record;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are dropped and this screen stays open; an OK from the preview (260) is
        // forwarded with the data that holds mTakePhotoPath.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 260) {
            setResult(RESULT_OK, data);
            finish();
        }

    }

    @Override
    protected BaseModel createModel() {
        return null;
    }

    @Override
    protected BaseUI createUI() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter(BaseModel m, BaseUI v) {
        return null;
    }

    @Override
    protected boolean isDarkStatusBar() {
        return false;
    }

    /**
     * camera callback, when taken a picture
     */
    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // The map is the static one CurtainView fills when it is initialised, and
            // saveCapturedPicture looks up its entry without a null check, so this guard must stay
            // ahead of it.
            if (!CurtainView.sCurtainRatioMap.containsKey(currentRatio)) {
                return;
            }
            try {
                Bundle bundle = new Bundle();
                // Decode, crop and write all happen inside the try, so any failure is logged
                // instead of escaping the camera callback, and the preview is then not opened.
                String localPicturePath = saveCapturedPicture(data);
                bundle.putString(PhotoPreviewActivity.IMAGE_PATH, localPicturePath);
                Intent intent = new Intent(PhotoRecordActivity.this, PhotoPreviewActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 260);
            } catch (Throwable thr) {
                // failures while saving or opening the preview are logged
                Log.e("PhotoRecordActivity", "failed to save or preview the captured picture", thr);
            }

        }
    };

    /**
     * returns: true if the ratio is supported
     */
    private boolean isRatioSupported(int ratio) {
        // Bit test against the mask, e.g. ratio 2 with supportedRatios 5 gives 2 & 5 = 0, not
        // supported.
        return (ratio & supportedRatios) != 0;
    }

    /**
     * save the captured picture
     *
     * @return the local picture path
     */
    private String saveCapturedPicture(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The front camera gets an extra 180° plus a horizontal flip; createBitmap with a matrix
        // shifts the transformed bounds back to the origin, so flipping about x = 0 keeps all
        // pixels in the result.
        int rotate = CameraUtil.getCameraOrientation() + (cameraClient.isUsingFrontCamera() ? 180 : 0);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotate, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        if (cameraClient.isUsingFrontCamera()) {
            matrix.postScale(-1, 1);
        }
        Bitmap rotateBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        //the following processing calculates the rectangle needs to be cropped
        RectF curtain = CurtainView.sCurtainRatioMap.get(currentRatio);
        // Calculate the ratio of captured image to the preview
        float scaleRatio = Math.min(rotateBmp.getWidth() / curtain.width(), rotateBmp.getHeight() / curtain.height());
        // The curtain rectangle is in screen pixels and is scaled, offset included, into bitmap
        // pixels. For example, a 1080 px screen with ratio 2 gives the curtain (0,100,1080,1180).
        // A 1080x1440 bitmap gives min(1, 1.33) = 1, so a 1080x1080 square is cut starting at y =
        // 100. If the scaled rectangle runs past the bitmap, createBitmap throws and the catch
        // above logs it.
        Matrix cropMatrix = new Matrix();
        cropMatrix.setScale(scaleRatio, scaleRatio);
        RectF cropRect = new RectF();
        cropMatrix.mapRect(cropRect, curtain);

        Bitmap picture = Bitmap.createBitmap(rotateBmp, (int) cropRect.left, (int) cropRect.top,
                (int) cropRect.width(), (int) cropRect.height());
        // The long sum of time and hash code is turned into the file name, e.g. "1700000000123"
        // plus the hash, not the two joined as text.
        String filename = String.valueOf(System.currentTimeMillis() + hashCode());
        String imgPath = DiskLruCacheHelper.saveBitmap(getBaseContext(), picture, filename);
        // The cropped bitmap is recycled once saveBitmap has written it; callers get only the
        // returned path.
        if (picture != null) {
            picture.recycle();
        }
        return imgPath;
    }

    private void parseIntentParams() {
        Intent intent = getIntent();
        // Only the data URI's query parameters are read; missing or empty values keep the defaults
        // 7 and 1.
        if (null != intent && null != intent.getData()) {
            String supportRatioStr = intent.getData().getQueryParameter(KEY_CAMERA_SUPPORT_RATIO);
            String currentRatioStr = intent.getData().getQueryParameter(KEY_CAMERA_CURRENT_RATIO);
            if (!TextUtils.isEmpty(supportRatioStr)) {
                supportedRatios = Integer.parseInt(supportRatioStr);
            }
            if (!TextUtils.isEmpty(currentRatioStr)) {
                currentRatio = Integer.parseInt(currentRatioStr);
            }
        }
    }

    /**
     * switch the ratio of the current camera
     */
    private void switchRatio() {
        // First switch options
        List<Integer> all = new ArrayList<>();
        // This order sets the cycle 3:4 → 1:1 → 4:3 → 3:4 among the supported ratios.
        int[] ratios = new int[]{1, 2, 4};
        for (int ratio : ratios) {
            if (isRatioSupported(ratio)) {
                all.add(ratio);
            }
        }
        // With one or no supported ratio there is nothing to switch to.
        if (all.size() <= 1) {
            return;
        }
        // If currentRatio is not in the list, idx is -1 and the first supported ratio is next.
        // Example: with all supported and current 4, idx is 2 and the next is (3 % 3) = 0, giving
        // ratio 1.
        int idx = all.indexOf(currentRatio);
        int nextIdx = (idx + 1) % all.size();
        // An unsupported currentRatio is still used as the animation start;
        // CurtainView.onRatioChange does nothing if either code is not a key of its map.
        int from = idx < 0 ? currentRatio : all.get(idx);
        int to = all.get(nextIdx);
        // currentRatio changes at once, so a shot taken during the 400 ms curtain animation is
        // already cropped to the new ratio.
        setRatio(to);//change ratio
        curtainView.onRatioChange(from, to, true);// execute the animation
    }

    /**
     * set the ratio of the camera
     *
     * @param ratio for the camera
     */
    private void setRatio(int ratio) {
        currentRatio = ratio;
        // Codes other than 1, 2 and 4 are still stored but leave the icon unchanged.
        switch (ratio) {
            case 2:
                ratioSwitchView.setBackgroundResource(R.drawable.icon_photo_record_camera_ratio_1_1);
                break;
            case 1:
                ratioSwitchView.setBackgroundResource(R.drawable.icon_photo_record_camera_ratio_3_4);
                break;
            case 4:
                ratioSwitchView.setBackgroundResource(R.drawable.icon_photo_record_camera_ratio_4_3);
                break;
        }
    }

    private SurfaceView previewSurface;

    private void initViews() {
        findViewById(R.id.action_back).setOnClickListener(this);//exit
        findViewById(R.id.iv_camera_switch).setOnClickListener(this);//camera switch
        ratioSwitchView = findViewById(R.id.iv_ratio_switch);
        ratioSwitchView.setOnClickListener(this);//handle the ratio switching process
        findViewById(R.id.iv_capture).setOnClickListener(this);//take a picture
        curtainView = findViewById(R.id.v_camera_curtain);
        previewSurface = findViewById(R.id.sv_camera_preview);
        // setType is ignored on Android 3.0 and later, where the surface type is chosen
        // automatically.
        previewSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        cameraClient.attachSurfaceView(previewSurface);// pass the SurfaceView to CameraClient
        cameraClient.setPictureCallback(pictureCallback);
        // ratioSwitchView must already be assigned, as it is above.
        setRatio(currentRatio);// the UI update
        //initialize the display area
        curtainView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The curtain has no height until layout, so its first placement waits for
                        // the first pre-draw. The listener removes itself so it runs once and
                        // passes the same ratio twice for an instant, unanimated update.
                        curtainView.getViewTreeObserver().removeOnPreDrawListener(this);
                        curtainView.onRatioChange(currentRatio, currentRatio);
                        // Returning false cancels this frame, so the next frame is drawn with the
                        // new insets.
                        return false;
                    }
                });


    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.action_back) {
            finish();
        } else if (resId == R.id.iv_capture) {
            if (cameraClient != null) {
                cameraClient.takePicture2();
            }
        } else if (resId == R.id.iv_camera_switch) {
            if (cameraClient != null) {
                cameraClient.switchCamera();
            }
        } else if (resId == R.id.iv_ratio_switch) {
            switchRatio();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client must exist before initViews attaches the surface and callback to it.
        cameraClient = new CameraClient(this);
        parseIntentParams();
        initViews();
        applyStatusBarStyle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraClient != null) {
            cameraClient.quitCameraThread();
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
