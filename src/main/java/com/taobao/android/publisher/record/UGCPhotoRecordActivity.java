/*
 * Runs a full-screen photo camera screen that shoots a still, crops it to the chosen aspect ratio
 * and hands the saved file to a preview page. Intent query parameters set which ratios may be
 * chosen and which one starts. The camera client is created before the views because binding
 * attaches the preview surface to it. Once the camera is configured, reflection sets a picture
 * size that is also a preview size. Each shot is rotated, mirrored for facing 0, cropped to the
 * curtain window and saved. The preview page's OK result is passed back to this screen's caller.
 */
package com.taobao.android.publisher.record;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taobao.android.nav.Nav;
import com.taobao.android.publisher.base.BaseActivity;
import com.taobao.android.publisher.base.PublishConfig;
import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.session.EngineFactory;
import com.taobao.taopai.camera.v1.Camera1;
import com.taobao.taopai.camera.v1.Camera1Characteristics;
import com.taobao.taopai.camera.v1.Camera1Request;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tb.CameraClient;
import tb.DisplayUtils;
import tb.ErrorReporter;
import tb.ImageSaver;
import tb.Logger;
import tb.PictureReceiver;
import tb.ScreenUtils;
import tb.Tracker;
import tb.VideoSizeStrategy;

public class UGCPhotoRecordActivity extends BaseActivity implements View.OnClickListener, CameraClient.Callback, PictureReceiver {

    private static final String TAG = UGCPhotoRecordActivity.class.getSimpleName();

    private CurtainView curtainView;
    private CameraClient camera;

    private ImageView ratioSwitchView;
    private SurfaceView previewSurface;

    /**
     * Never read or written below; preview sizing goes through the surface holder in onConfigure
     * instead.
     */
    private Rect previewRect = new Rect();

    //相机支持的显示比例
    private int cameraSupportRatio = 0x00000007;
    //当前比例
    private int currentRatio = 1;

    /**
     * The order matters: intent values must be parsed before bindViews applies currentRatio, and
     * bindViews needs the camera from initCamera to attach the preview surface.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.layout.activity_ugcphoto_record);
        parseIntentParams();
        initCamera();
        bindViews();
        setupWindow();
    }

    /**
     * A missing intent or URI keeps the defaults: mask 7 (ratios 1, 2 and 4 all allowed) and ratio
     * 1. A non-numeric parameter makes Integer.parseInt throw NumberFormatException, which is not
     * caught here. The ratio is not checked against the mask.
     */
    private void parseIntentParams() {

        Intent intent = getIntent();

        if (intent == null || intent.getData() == null) {
            return;
        }

        String cameraSupportRatioString = intent.getData().getQueryParameter("camera_support_ratio");
        String cameraCurrentRatioString = intent.getData().getQueryParameter("key_camera_current_ratio");
        if (!TextUtils.isEmpty(cameraSupportRatioString)){
            cameraSupportRatio = Integer.parseInt(cameraSupportRatioString);
        }
        if (!TextUtils.isEmpty(cameraCurrentRatioString)) {
            currentRatio = Integer.parseInt(cameraCurrentRatioString);
        }
    }

    @Override
    public String getPageName() {
        PublishConfig config = getPublishConfig();
        // A null config counts as not type 0, so it gets the "Util" page name.
        boolean isAppStream = (config != null && config.type == 0);
        //Page_iHomeAPP_PostImage_Camera
        //Page_iHomeAPP_PostImage_CameraUtil
        return "Page_iHomeAPP_PostImage_Camera" + (isAppStream ? "" : "Util");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PublishConfig config = getPublishConfig();
        // Uses the same type-0 test as getPageName, so the page name and the spm value always
        // match.
        boolean isAppStream = (config != null && config.type == 0);
        String spmB = isAppStream ? "a212qk.12674681" : "a212qk.13055309";
        Tracker.trackPage(this, getPageName(), spmB);
    }

    @Override
    public void setupWindow() {
        setStatusBarLight(getWindow(), isLightStatusBar());
        setNavigationBarLight(getWindow(), isLightStatusBar());
        // isLightStatusBar returns false here, so the second flag set is used and the status bar
        // is black. The layout flags let content draw under the system bars.
        getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= 23 && isLightStatusBar() ?
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION :
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(isLightStatusBar() ? getStatusBarColor() : Color.BLACK);

        View actionBar = findViewById(ResourceIds.id.include_actionbar);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) actionBar.getLayoutParams();
        // The action bar is pushed down by the status bar height so it sits below the status bar
        // while the preview runs underneath.
        params.topMargin = BaseActivity.getStatusBarHeight(this);

        actionBar.setLayoutParams(params);
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    private void initCamera() {
        //create engine
        camera = EngineFactory.create(this, this, true);
        //lens facing
        camera.setFacing(1);
        //set callback
        camera.addPictureReceiver(this);
        //set video strategy
        int screenWidthPx = ScreenUtils.getScreenWidth(this);

        int screenHeightPx = ScreenUtils.getScreenHeight(this);

        // The strategy gets the screen height and the height-to-width ratio. For a 1080x1920
        // screen that is 1920 and 1.777.
        camera.setVideoStrategy(new VideoSizeStrategy(
                screenHeightPx, ((1.0f * screenHeightPx) / screenWidthPx)));
    }

    private void bindViews() {
        findViewById(ResourceIds.id.action_back).setOnClickListener(this);
        findViewById(ResourceIds.id.iv_camera_switch).setOnClickListener(this);
        ratioSwitchView = (ImageView)findViewById(ResourceIds.id.iv_ratio_switch);
        ratioSwitchView.setOnClickListener(this);
        findViewById(ResourceIds.id.iv_capture).setOnClickListener(this);

        // setCurrentRatio needs ratioSwitchView, so it is bound first.
        curtainView = (CurtainView) findViewById(ResourceIds.id.v_camera_curtain);
        previewSurface = (SurfaceView) findViewById(ResourceIds.id.sv_camera_preview);

        //use surface view
        camera.addOutputTarget(previewSurface.getHolder());
        setCurrentRatio(currentRatio);

        // The curtain has no size before layout, so its first ratio update waits for the first
        // pre-draw. The listener removes itself so it runs once. Returning false cancels that one
        // drawing pass so the curtain is drawn again with the ratio applied.
        curtainView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        curtainView.getViewTreeObserver().removeOnPreDrawListener(this);
                        curtainView.onRatioChange(currentRatio, currentRatio);
                        return false;
                    }
                }
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // A failure to start is only logged; the screen stays open without a preview.
            camera.start();
        } catch (Exception e) {
            Logger.logError(TAG, "", e);
        }
    }

    @Override
    public void onStop() {
        // The camera is stopped before super.onStop, so it is released whenever the screen leaves
        // view.
        camera.stop();
        super.onStop();
    }

    @Override
    public void onCameraOpened(CameraClient camera) {}

    @Override
    public void onCameraClosed(CameraClient camera) {}

    /**
     * Sets the picture format and the picture and preview sizes of a Camera1 request.
     */
    @Override
    public void onConfigure(CameraClient camera) {

        //1. 判断是否为camera1
        if (!(camera instanceof Camera1)) {}
        else {

            // The request builder and characteristics are private fields of Camera1
            // ("requestBuilder", "chara"), so they are read by reflection. A null from either
            // leaves the camera's own configuration as it is.
            Camera1 camera1 = (Camera1) camera;

            Camera1Request.Builder build = getFieldValue(camera1, "requestBuilder");

            Camera1Characteristics characteristics = getFieldValue(camera1, "chara");

            if (build == null || characteristics == null) {}

            else {

                //设置拍照类型
                int[] formats = characteristics.pictureFormats;

                // Format 3 is set only when the camera lists it. Otherwise the builder keeps its
                // current format.
                for (int i: formats) {
                    if (i == 3) {
                        build.setPictureFormat(3);
                    }
                }

                //size
                int[][] sizes =
                        commonSizes(characteristics.pictureSizes, characteristics.previewSizes);

                // Only sizes that are both picture and preview sizes are offered, so the preview
                // shows the same frame as the shot. The target ratio is display height over screen
                // width.
                int[] picturesSize = VideoSizeStrategy.selectSize(sizes, 5000,
                        (float) DisplayUtils.getDisplayHeight(this) / ScreenUtils.getScreenWidth(this));

                build.setPictureSize(picturesSize);
                build.setPreviewSize(picturesSize);

                // The surface buffer is fixed to the camera's preview buffer size rather than the
                // view size.
                previewSurface.getHolder().setFixedSize(
                        camera.getPreviewBufferWidth(), camera.getPreviewBufferHeight()
                );
            }
        }
    }

    /**
     * Keeps each size from size1 whose width and height match an entry in size2, in size1's order.
     * A size found twice in size2 is added twice. Returns null, not an empty array, when nothing
     * matches.
     */
    private int[][] commonSizes(int[][] size1, int[][] size2) {
        ArrayList<int[]> commonSizes = new ArrayList<>();
        for (int i = 0; i < size1.length; i++) {
            for (int j = 0; j < size2.length; j++) {
                if (size1[i][0] == size2[j][0] && size1[i][1] == size2[j][1]) {
                    commonSizes.add(size1[i]);
                }
            }
        }

        int[][] commonSizeArr;
        if (commonSizes.size() <= 0) {
            commonSizeArr = null;
        }
        else {
            commonSizeArr = new int[commonSizes.size()][];
            for (int i = 0; i < commonSizes.size(); i++) {
                commonSizeArr[i] = commonSizes.get(i);
                Logger.log(TAG, String.format("common size = (%d, %d)", commonSizeArr[i][0], commonSizeArr[i][1]));
            }
        }

        return commonSizeArr;
    }

    /**
     * Searches only fields declared on the runtime class itself, not its superclasses. Returns
     * null when no field matches or when reading fails (the failure is reported). The unchecked
     * cast means a wrong T only fails at the caller's assignment.
     */
    private <T> T getFieldValue(Camera1 camera1, String fieldName) {
        Field fields[] = camera1.getClass().getDeclaredFields();
        for (Field field :
                fields) {

            if (fieldName.equals(field.getName())) {
                try{
                    // Accessibility is restored after a successful read so the field's flag is
                    // left as it was found.
                    boolean accessFlag = field.isAccessible();
                    if (!accessFlag) {
                        field.setAccessible(true);
                    }
                    Object value = field.get(camera1);
                    if (!accessFlag) {
                        field.setAccessible(false);
                    }
                    return (T) value;
                }
                catch (Exception e) {
                    ErrorReporter.report(e);
                }
            }
        }

        return null;
    }

    @Override
    public void onError(CameraClient camera, int errorCode, Exception e) {}

    @Override
    public void onPictureTaken(byte[] data, @Nullable Object tag) {

        // A ratio with no curtain window cannot be cropped, so the shot is dropped.
        if (!CurtainView.sCurtainRatioMap.containsKey(currentRatio)) {
            // 不支持的裁切比例
        } else {
            try {
                Bundle bundle = new Bundle();
                String savePath = saveBitmap(data);
                bundle.putString("IMAGE_PATH", savePath);

                // Request code 260 is the one onActivityResult waits for to pass the result back.
                Nav.from(this)
                        .withExtras(bundle)
                        .forResult(260)
                        .toUri("http://m.shop.example/ihome/flipped_photopreview.html");
            } catch (Throwable e) {
                Logger.logError(TAG, "generate picture error, detail", e);
            }
        }
    }

    /**
     * Rotates the picture, crops it to the current ratio, saves it and returns its path.
     *
     * @param data encoded picture
     */
    private String saveBitmap(byte[] data) {

        // An undecodable byte array yields null, and the next getWidth call throws; onPictureTaken
        // catches it.
        Bitmap fullBitmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        int rotation = camera.getPreviewDisplayRotation();

        // Facing 0 adds 180 degrees and then mirrors horizontally. With display rotation 90 that
        // is a 270-degree turn followed by the flip.
        int realRotation = rotation + (camera.getFacing() == 0 ? 180 : 0);
        Matrix matrix = new Matrix();
        matrix.setRotate(realRotation, fullBitmp.getWidth() / 2.0f, fullBitmp.getHeight() / 2.0f);

        if (camera.getFacing() == 0) {
            matrix.postScale(-1, 1);
        }

        fullBitmp = Bitmap.createBitmap(fullBitmp, 0, 0, fullBitmp.getWidth(), fullBitmp.getHeight(), matrix, false);

        RectF windowRect = new RectF(CurtainView.sCurtainRatioMap.get(currentRatio));

        // Scales the curtain rect to the largest size that fits the rotated bitmap. For a
        // 3000x4000 bitmap and a 1080x1080 window, the factors are 2.78 and 3.70. The minimum,
        // 2.78, gives a 3000x3000 crop. Left and top are scaled too, so the window's offset is
        // kept in proportion.
        float windowRatio = Math.min(fullBitmp.getWidth() / windowRect.width(), fullBitmp.getHeight() / windowRect.height());

        matrix = new Matrix();
        matrix.setScale(windowRatio, windowRatio);
        matrix.mapRect(windowRect);

        Bitmap clipBitmap = Bitmap.createBitmap(fullBitmp, (int)windowRect.left, (int)windowRect.top,
                (int)windowRect.width(), (int)windowRect.height());

        // Adds the millisecond time and the hash code as numbers, then turns the sum into the file
        // name.
        String name = String.valueOf(System.currentTimeMillis() + hashCode());

        String path = ImageSaver.saveBitmap(getBaseContext(), clipBitmap, name);

        // The crop is freed only after ImageSaver has written it.
        if (null != clipBitmap) clipBitmap.recycle();

        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the preview page closes this screen. Its data goes to the caller,
        // and a cancel keeps the camera open.
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                case 260:
                    setResult(RESULT_OK, data);
                    finish();
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {

        int resId = v.getId();

        if (resId == ResourceIds.id.action_back) {
            finish();
        }

        else if (resId == ResourceIds.id.iv_capture) {
            camera.takePicture();
        }

        else if (resId == ResourceIds.id.iv_camera_switch) {
            Map<String, String> params = new HashMap<>();
            // Toggles between facings 1 and 0. Any value other than 1 goes to 1. The tracked type
            // is the new facing.
            if (camera.getFacing() == 1) {
                params.put("type", String.valueOf(0));
                camera.setFacing(0);
            } else {
                params.put("type", String.valueOf(1));
                camera.setFacing(1);
            }
            Tracker.trackClick(getPageName(), "Button", "Switch", params);
        }

        else if (resId == ResourceIds.id.iv_ratio_switch) {
            // The ratio is switched before tracking, so the event reports the new ratio. If only
            // one ratio is allowed, it reports the unchanged one. An unknown ratio sends empty
            // params.
            switchRatio();
            Map<String, String> params = new HashMap<>();
            switch (currentRatio) {
                case 2:{
                    params.put("type", "1:1");
                    break;
                }
                case 1: {
                    params.put("type", "3:4");
                    break;
                }
                case 4: {
                    params.put("type", "4:3");
                    break;
                }
            }
            Tracker.trackClick(getPageName(), "Button", "Resize", params);
        }
    }

    /**
     * Cycles through the allowed ratios in the order 1, 2, 4. With mask 7 the list is [1, 2, 4];
     * from 4 at index 2, (2+1)%3 gives index 0, which is ratio 1. With mask 5 the list is [1, 4],
     * so 1 goes to 4. A current ratio missing from the list has index -1 and moves to the first
     * allowed ratio. Nothing changes with fewer than two.
     */
    private void switchRatio() {
        List<Integer> ratioList = new ArrayList<>();
        for (int ratio: new int []{1, 2, 4}) {
            if (isRatioSupported(ratio)) {
                ratioList.add(ratio);
            }
        }

        if (ratioList.size() > 1) {

            int currentIndex = ratioList.indexOf(currentRatio);
            int nextIndex = (currentIndex + 1) % ratioList.size();

            int preRatio = currentRatio;
            int nextRatio = ratioList.get(nextIndex);

            setCurrentRatio(nextRatio);
            curtainView.onRatioChange(preRatio, nextRatio, true);
        }
    }

    private boolean isRatioSupported(int ratio) {
        // The mask is a bit set. Ratios 1, 2 and 4 each test one bit.
        return (cameraSupportRatio & ratio) != 0;
    }

    /**
     * Ratios other than 1, 2 and 4 are stored but leave the icon unchanged.
     */
    private void setCurrentRatio(int ratio){
        currentRatio = ratio;
        switch (currentRatio) {
            case 2: {
                ratioSwitchView.setBackgroundResource(ResourceIds.drawable.icon_camera_ratio_1_1);
                break;
            }
            case 1: {
                ratioSwitchView.setBackgroundResource(ResourceIds.drawable.icon_camera_ratio_3_4);
                break;
            }
            case 4: {
                ratioSwitchView.setBackgroundResource(ResourceIds.drawable.icon_camera_ratio_4_3);
                break;
            }
        }

        Logger.log(TAG, String.format("switchRatioTo%d", ratio));
    }
}
