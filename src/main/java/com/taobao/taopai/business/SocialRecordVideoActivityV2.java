/*
 * Runs a camera capture screen that either takes a photo or records video clips, merges the
 * recorded clips into one file and passes the result to the next page. init builds the camera
 * client, face detection worker, audio capture and RecorderModel; initData creates the clip
 * manager and music manager; initView then wires the compositor, which draws camera frames to the
 * preview surface and to the current texture output (the media recorder for video, ImageDraw for
 * photos). A recording goes from startRecord, through the clip manager and a repeating UI timeline
 * task, to stopRecord. On completion, free mode merges all clips and opens the edit page, while
 * template mode stores each merged clip list as a TemplateSegment keyed by index and later joins
 * every segment. Child fragments added by addSubFragment report back through recordActionCallback,
 * and updateState pushes state changes to them, or only to the first highlighted one when one is
 * highlighted.
 */
package com.taobao.taopai.business;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautysticker.JsonParse;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.fragment.record.RecordActionCallback;
import com.taobao.taopai.business.fragment.record.SenceType;
import com.taobao.taopai.business.fragment.record.TPFragmentInfo;
import com.taobao.taopai.business.fragment.record.TPLifeCycle;
import com.taobao.taopai.business.fragment.record.TPRecordAction;
import com.taobao.taopai.business.fragment.record.TPRecordExtend;
import com.taobao.taopai.business.fragment.record.TPRecordInfo;
import com.taobao.taopai.business.fragment.record.TPRecordState;
import com.taobao.taopai.business.image.ImageConfig;
import com.taobao.taopai.business.image.ImageDraw;
import com.taobao.taopai.business.image.util.disk.DiskLruCacheHelper;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.paster.ArPasterManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.PasterDownloadTask;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.template.effectModel.TPBAudioSlice;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.ui.common.OnActivityResult;
import com.taobao.taopai.business.unipublish.OnionSelectGood;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.FaceInitializer;
import com.taobao.taopai.business.util.MediaUtil;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.PermissionUtil;
import com.taobao.taopai.business.util.StatisticsCollector;
import com.taobao.taopai.business.util.TPScreenOrientationListenerImpl;
import com.taobao.taopai.business.util.TPSupportDisplayCutout;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.camera.CameraImpl;
import com.taobao.taopai.camera.DefaultVideoStrategy;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.graphics.SurfaceTextureHolder;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.AudioCaptureDevice;
import com.taobao.taopai.media.AudioCaptureSession;
import com.taobao.taopai.media.RecorderAdapter;
import com.taobao.taopai.media.task.NativeMediaJoinTask;
import com.taobao.taopai.opengl.GraphicsDevice;
import com.taobao.taopai.recoder.FaceDetectWorker;
import com.taobao.taopai.recoder.RecordConfig;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.social.bean.TemplateSegment;
import com.taobao.taopai.social.viewbinding.RecordBinding;
import com.taobao.taopai.social.viewbinding.RecordProcessBinding;
import com.taobao.taopai.social.viewbinding.RecordSettingsBinding;
import com.taobao.taopai.stage.SurfaceViewCompositor;
import com.taobao.taopai.thread.UIPoster;
import com.taobao.taopai.utils.NormalUtil;
import com.taobao.taopai.utils.TPAppMonitorUtil;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPLogUtils;
import com.taobao.taopai.utils.TPVideoUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Screen controller that also serves as the RecorderModel callback, the activity result receiver,
 * the camera callback and the audio capture state callback, so events from all of these arrive on
 * this one object.
 */
public class SocialRecordVideoActivityV2 extends BaseActivity implements
    RecorderModel.Callback, OnActivityResult, CameraImpl.Callback,
    AudioCaptureDevice.StateCallback {

    /**
     * Action of the local broadcast that onError sends when the camera reports an error.
     */
    public static final String BROADCAST_ACTION_OPEN_CAMERA_ERROR = "CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR";
    public static final int TYPE_OPEN_CAMERA_ERROR_UNKNOWN = 0;
    /**
     * Error type put into that broadcast when the camera error message contains "permission";
     * every other case uses TYPE_OPEN_CAMERA_ERROR_UNKNOWN.
     */
    public static final int TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE = 1;
    /**
     * Intent extra key that holds one of the two error type values above.
     */
    public static final String TYPE_OPEN_CAMERA_ERROR_TYPE = "CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE";

    private final String TAG = "TPRecordVideoActivity";

    /**
     * Handle returned by FaceInitializer.initialize in init; onDestroy disposes it.
     */
    private Disposable faceInitializer;

    /**
     * Receives camera preview frames in init, follows device orientation through the orientation
     * listener, and sends detected faces to the compositor once initView sets that as its
     * listener.
     */
    private FaceDetectWorker faceWorker;

    private RecordBinding mRecordBinding;
    /**
     * Obtained from mRecordBinding after its settings binding has been created in initView, so it
     * stays null until then.
     */
    private RecordSettingsBinding mRecordSettingsBinding;
    /**
     * Obtained from mRecordBinding after initProcessBinding in initView; onConfigure notifies it.
     */
    private RecordProcessBinding mRecordProcessBinding;

    private TPScreenOrientationListenerImpl screenOrientationListener;
    private ImageDraw mImageDraw;
    private CameraClient mTPCameraInstance;
    /**
     * Created lazily in initMediaRecorder when the camera opens, so it is null until the first
     * onOpen; each call site that can run earlier checks for null.
     */
    private RecorderAdapter mTPMediaRecorder; //view+数据
    private TPClipManager mClipManager;
    private RecorderModel modelRecorder; //逻辑控制dispatcher

    /**
     * Starts and stops audio and video slice playback with each recorded clip, and seeks it when
     * recording template segments.
     */
    private ArPasterManager mMusicManager;

    private SurfaceViewCompositor compositor;
    /**
     * Output target the camera renders into; the compositor created in initView reads from the
     * same holder.
     */
    private SurfaceTextureHolder surfaceTextureHolder;

    /**
     * Set only when downLoadPaster finds a sticker paster for the configured sticker URL and name;
     * onDestroy cancels it.
     */
    private PasterDownloadTask defaultPasterTask;
    private StatisticsCollector statistics;

    private SurfaceView cameraPreviewView;

    /**
     * Zero tells mUpdateTimelineTask to take the current time as the clip start on its first run;
     * startRecord resets it to zero for each new clip.
     */
    private long mStartTime;
    private boolean mIsLastClipMinTime;
    /**
     * Set false when a clip is created and recomputed as "clip list is empty" by
     * onClipListChanged; recorderComplete joins template segments only when this is true in
     * template mode.
     */
    private boolean mIsTemplateRecorderComplete;
    /**
     * True while a merge is requested or running; freedomRecordComplete refuses a second merge
     * while it is set, and every join completion or error path clears it.
     */
    private volatile boolean mMergeVideoing;
    private String mVideoDir;
    /**
     * Set only by the sticker branch of onPasterItemUpdate and sent to the edit page as PASTER_ID.
     */
    private String mPasterId;
    /**
     * Starting mode; updateModel replaces it with the mode derived from the launch parameters
     * during init.
     */
    private TPRecordInfo.Mode mCurrentMode = TPRecordInfo.Mode.MODLE_PIC;

    /**
     * Every scene added by addSubFragment, in insertion order; finishSence removes entries, and
     * updateState, hideSences and showSences walk it.
     */
    private List<TPFragmentInfo> recordFragmentList = new ArrayList<>();

    /**
     * Top paddings for the three aspect ratios (index 0 is 3:4, 1 is 1:1, 2 is 16:9), each plus
     * the cutout height. The insets listener writes into this same array in place, and the same
     * array object is handed to RecorderModel and to onVideoSizeChanged, so it must not be
     * reassigned.
     */
    private int[] mRatioPadding = new int[3];

    /**
     * Recorded template segments keyed by segment index; indices can be missing while segments are
     * still unrecorded or after one was deleted from the preview page.
     */
    private Map<Integer, TemplateSegment> mTemplateSegmentMap = new HashMap<>();

    /**
     * Index of the segment being recorded, set by ACTION_SEGMENTPOSITION; onSegmentComplete stores
     * the merged segment under this key.
     */
    private int mCurrentIndex;
    /**
     * Number of segments the template expects, set by ACTION_SEGMENTSIZE; reaching this many map
     * entries triggers onRecordLimitReached, and the template join loops over indices 0 to this
     * value minus one.
     */
    private int mSegmentSize;

    /**
     * Cleared when a non-sticker paster is applied and handed to mMusicManager at every record
     * start.
     */
    private TPBVideoSlice mVideoSlice;
    private TPBAudioSlice mAudioSlice;

    /**
     * Display cutout height in pixels, recomputed on each insets callback; zero when there is no
     * cutout or the manufacturer check excludes the device.
     */
    private int cutOutHeight;

    /**
     * Goods chosen before or during creation, read from the launch URI or from the goods scene;
     * only the first item's picture URL is shown.
     */
    List<OnionSelectGood> mSelectGoodsItem;

    /**
     * Extra data given to every fragment created by addSubFragment; updateGoodsStatus stores the
     * selected goods into it.
     */
    TPRecordExtend tpRecordExtend;

    /**
     * Setup order matters: initData must run before RecorderModel is built because it creates
     * mClipManager, initView needs modelRecorder for the compositor, and updateModel and
     * handleTemplateLogic need the bindings that initView creates.
     */
    @Override
    protected void init() {
        // The listener runs whenever window insets are applied, which can be after init returns,
        // so mRatioPadding and cutOutHeight are filled in at that time rather than here.
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                boolean log = TPSupportDisplayCutout.isCutoutScreen(SocialRecordVideoActivityV2.this,insets);
                // Devices without a display cutout are switched to full screen; cutout devices
                // keep the status bar area.
                if (!log) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                // Reset before each computation so repeated insets callbacks do not add the cutout
                // height twice.
                cutOutHeight = 0;
                boolean isCutoutScreen = TPSupportDisplayCutout.isCutoutScreen(getApplicationContext(),insets);
                // The cutout height is used only on cutout screens whose Build.MANUFACTURER
                // differs from the excluded literal; elsewhere it stays zero.
                if (isCutoutScreen && !Build.MANUFACTURER.equals("HUAWEI")) {
                    cutOutHeight = TPSupportDisplayCutout.getCutoutHeight(getApplicationContext(),insets);
                }
                // Each padding is a ratio dimension plus the cutout height; for example, a 100 px
                // dimension with an 80 px cutout gives 180.
                mRatioPadding[0] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_3_4) + cutOutHeight;
                mRatioPadding[1] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_1_1) + cutOutHeight;
                mRatioPadding[2] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_16_9) + cutOutHeight;
                // The insets are returned unchanged, so views below still receive them.
                return insets;
            }
        });

        statistics = RecordPageTracker.TRACKER.newStatistics();
        surfaceTextureHolder = new SurfaceTextureHolder();
        Project project = session.getProject();
        // Clears any clips left in the session project so a recording session starts empty.
        project.deleteAllClips();
        mTPCameraInstance = new CameraClient(this, this, mTaopaiParams.isDegradationCamera1());
        // Camera frames go into surfaceTextureHolder, which the compositor reads from after
        // initView.
        mTPCameraInstance.addOutputTarget(surfaceTextureHolder);
        faceWorker = new FaceDetectWorker(getApplicationContext());
        faceInitializer = FaceInitializer.initialize(this, faceWorker);
        faceWorker.addStaticsCallback(statistics);
        // Face detection runs on the camera preview frames.
        mTPCameraInstance.addCameraPreviewReceiver(faceWorker);

        // The Handler is bound to the looper of the thread running init.
        AudioCaptureDevice audioCapture = new AudioCaptureDevice(this, new Handler());

        initData();

        // Receives the mRatioPadding array, which the insets listener may only fill in later.
        modelRecorder = new RecorderModel(mTaopaiParams, audioCapture, mClipManager, project,mTaopaiParams.isQnaTopic(),mRatioPadding);
        modelRecorder.setCameraLensFacing(mTaopaiParams.getDefaultLensFacing());
        // The configured maximum is in seconds and the model takes milliseconds; for example, 15
        // becomes 15000.
        modelRecorder.setMaxDurationMillis(mTaopaiParams.getMaxDurationS() * 1000);
        // Minimum recording duration is fixed at 1000 ms here.
        modelRecorder.setMinDurationMillis(1000);
        modelRecorder.commit();
        modelRecorder.setCallback(this);

        modelRecorder.setAutoRotate(mTaopaiParams.autoRotate);
        modelRecorder.setVideoAspectRatioMode(mTaopaiParams.defaultAspectRatio, true);

        initView();

        // The layout is redone only when the model reports that the orientation change affected
        // it, while the face worker is told about every orientation change.
        screenOrientationListener = new TPScreenOrientationListenerImpl(this, new TPScreenOrientationListenerImpl.OrientationCustomListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                boolean changed = modelRecorder.setDeviceOrientation(orientation);
                if (changed) {
                    mRecordBinding.onVideoSizeChanged(mRatioPadding);
                }
                faceWorker.setDeviceOrientation(orientation);
            }
        });

        PermissionUtil.checkTaoPaiPermissions(this);
        // The sticker, music, mode and template steps rely on the bindings created by initView
        // above.
        downLoadPaster();
        downLoadMp3File();
        updateModel();
        handleTemplateLogic();
    }


    /**
     * Builds the clip manager and music manager, prepares the output directory, applies the photo
     * limit and fills tpRecordExtend. When mTaopaiParams is null, all of this is skipped.
     */
    protected void initData() {

        if (mTaopaiParams == null) {
            TPLogUtils.d("TP Recorder initData,param null");
            return;
        }

        Project project = session.getProject();

        mTPCameraInstance.setVideoStrategy(new DefaultVideoStrategy(mTaopaiParams.desiredVideoWidth));
        mClipManager = new TPClipManager(new File(TPFileUtils.getDefaultFileDir(this)), project);
        // Caps a recording session at 10 clips; startRecord checks isMaxClipNumsReached against
        // this cap.
        mClipManager.setMaxClipCount(10);
        mClipManager.addListener(new TPClipManager.Listener() {
            @Override
            public void onClipCreate(TPClipManager manager, TPVideoBean vb) {
                // Any newly created clip means the template recording is no longer complete, so
                // recorderComplete merges clips first.
                mIsTemplateRecorderComplete = false;
            }

            @Override
            public void onClipDelete(TPClipManager manager, TPVideoBean vb) {
            }
        });
        mMusicManager = new ArPasterManager(this, session.getProject(), true, mClipManager);

        mVideoDir = TPFileUtils.getDefaultFileDir(this);

        // Recording cannot work without the output directory, so the user is told and the activity
        // is finished.
        if (!TPFileUtils.isDirExist(mVideoDir)) {
            ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_create_videodir_fail));
            finish();
        }

        // Removes temporary files left in the video directory by an earlier session.
        TPFileUtils.clearTempFiles(mVideoDir);
        initPissaro();
        tpRecordExtend = new TPRecordExtend();
        // The publish page URL comes from the remote configuration, and the page name is fixed.
        tpRecordExtend.wxUrl = OrangeUtil.getUniPublishWeexUrl(OrangeConfig.getInstance());;
        tpRecordExtend.wxPageName = "onion_publish";
    }

    /**
     * Reads the photo_max query parameter of the launch URI as the photo limit and caps it at 9.
     * For example, "12" gives 9 and "4" gives 4; a missing, empty or unparsable value keeps the
     * default of 1.
     */
    private void initPissaro() {
        Uri uri = getIntent().getData();
        int photoMax = 1;
        if (uri != null) {
            String msg = Uri.decode(uri.getQueryParameter("photo_max"));
            if (msg != null) {
                try {
                    if (!msg.equals("")) {
                        photoMax = Integer.parseInt(msg);
                    }
                } catch (Throwable throwable) {
                    throwable.toString();
                }
            }
        }
        ImageConfig.Config(mTaopaiParams, Math.min(photoMax, 9));
    }

    /**
     * Inflates the layout, builds the compositor that draws the camera texture to the preview
     * surface, and creates all view bindings around the model, clip manager and camera.
     */
    protected void initView() {
        setContentView(R.layout.taopai_social_recorder_video_activity_v2);

        final LinearLayout mTopFunctionLayout = (LinearLayout) findViewById(R.id.taopai_recorder_video_topfunction_layout);
        // Posted so it runs after the view is laid out, by which time the insets listener may have
        // set cutOutHeight; half the cutout is added to the top margin, so an 80 px cutout adds 40
        // px, and zero leaves it unchanged.
        mTopFunctionLayout.post(new Runnable() {
            @Override
            public void run() {
                if (cutOutHeight != 0) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTopFunctionLayout.getLayoutParams();
                    lp.topMargin = lp.topMargin + cutOutHeight/2;
                    mTopFunctionLayout.setLayoutParams(lp);
                }
            }
        });
        cameraPreviewView = (SurfaceView) findViewById(R.id.camera_view);
        // Initial surface size; onConfigure replaces it with the camera's display size.
        cameraPreviewView.getHolder().setFixedSize(720, 1280);
        compositor = bootstrap.createCompositor(session, surfaceTextureHolder);
        compositor.addStatisticsCallback(statistics);
        compositor.setOutputSurface(cameraPreviewView.getHolder());
        compositor.setRealTime(true);
        // The compositor renders in real time for preview, and its render type is left as the
        // value 1.
        compositor.setRenderType(1);
        modelRecorder.setCompositor(compositor);
        // Faces found by the detector are passed straight to the compositor.
        faceWorker.setOnFaceDetectedListener(compositor);

        mRecordBinding = new RecordBinding(findViewById(android.R.id.content), mTaopaiParams, modelRecorder, mClipManager, mTPCameraInstance,recordActionCallback);
        mRecordBinding.initBusinessBinding(findViewById(android.R.id.content), session.getProject(), compositor);
        mRecordBinding.initSettingsBinding(findViewById(android.R.id.content));
        mRecordBinding.initProcessBinding();
        mRecordBinding.initAreaLayoutBinding();
        mRecordBinding.initCameraOverlayBinding(mTPCameraInstance,session.getProject());
        // The map is passed as the same object, so later segment changes are visible through it,
        // while mSegmentSize is copied as its value at this moment.
        mRecordBinding.setTemplateInfo(mTemplateSegmentMap, mSegmentSize);

        // These sub-bindings exist only after the init*Binding calls above.
        mRecordSettingsBinding = mRecordBinding.getRecordSettingsBinding();
        mRecordProcessBinding = mRecordBinding.getRecordProcessBinding();
        mRecordBinding.onRecordTimeChanged();

        // Lens facing is applied only when the device has a front camera.
        if (mTPCameraInstance.hasFrontFacingCamera()) {
            mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
        }
    }

    /**
     * Chooses the start mode from mediaType: null or "video" gives video, "photo" gives photo, and
     * both hide the mode switch; any other value gives photo with the switch shown. It then shows
     * or hides the goods entry and loads the goods when shown.
     */
    private void updateModel() {
        if (mTaopaiParams.mediaType == null) {
            updateMode(TPRecordInfo.Mode.MODLE_VIDEO, true);
        } else {
            if(mTaopaiParams.mediaType.equals("photo")){
                updateMode(TPRecordInfo.Mode.MODLE_PIC, true);
            }else if(mTaopaiParams.mediaType.equals("video")){
                updateMode(TPRecordInfo.Mode.MODLE_VIDEO, true);
            }else{
                updateMode(TPRecordInfo.Mode.MODLE_PIC, false);
            }
        }
        if(mTaopaiParams.hideItemEntry){
            mRecordBinding.hide(TPRecordAction.Layout.LAYOUT_GOODS);
        }else{
            mRecordBinding.show(TPRecordAction.Layout.LAYOUT_GOODS);
            updateGoods();
        }
    }

    /**
     * With effective set, the binding hides the mode switcher for the chosen mode; otherwise it
     * keeps the switcher visible.
     */
    private void updateMode(TPRecordInfo.Mode model, boolean effective) {
        mCurrentMode = model;
        mRecordBinding.update(false);
        if (effective) {
            mRecordBinding.updateHideModel(model);
        } else {
            mRecordBinding.updateNoHideModel(model);
        }
    }

    /**
     * 更新商品分类
     */
    private void updateGoods() {
        // With a non-empty taopai_select_goods parameter, the JSON array is parsed into goods and
        // shown. With an empty or absent parameter, the goods selection scene is opened instead.
        // Nothing happens when the intent has no data URI.
        if(!mTaopaiParams.hideItemEntry){
            Uri uri = getIntent().getData();
            if (uri != null) {
                String msg = Uri.decode(uri.getQueryParameter("taopai_select_goods"));
                if (msg != null && !msg.equals("")) {
                    mSelectGoodsItem = JSONObject.parseArray(msg, OnionSelectGood.class); //创作之前已有的goodsid
                    updateGoodsStatus();
                } else {
                    addSubFragment(SenceType.GOODS_WEEX, TPRecordAction.Stage.STAGE_AFTER_CONTROL);
                }
            }
        }
    }

    /**
     * Only the first goods item's picture is shown, and the list is stored for later fragments
     * only when that picture URL is non-empty.
     */
    private void updateGoodsStatus(){
        if (mSelectGoodsItem != null && mSelectGoodsItem.size() > 0) {
            if(mSelectGoodsItem.get(0).getPicUrl() != null && !TextUtils.isEmpty(mSelectGoodsItem.get(0).getPicUrl())){
                tpRecordExtend.selectGoodsItem = mSelectGoodsItem;
                mRecordBinding.updateGoods(mSelectGoodsItem.get(0).getPicUrl());
            }
        }
    }

    /**
     * The filter goes to the project for later pages and to the compositor for the live preview;
     * any exception is printed and otherwise ignored.
     */
    private void updateFilterInternal(FilterRes1 res) {
        if (res != null) {
            try {
                Project project = session.getProject();
                project.setFilterRes(res);
                compositor.setFilterRes(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces the project's montage clips with the given list, keeping its order as indices 0, 1,
     * 2 and so on.
     */
    private void addClipToProject(List<TPVideoBean> clipList) {
        Project project = session.getProject();
        project.clearMontageClips(this);
        int index = 0;
        for (TPVideoBean vb : clipList) {
            project.addClip(index, vb.videoTimes, vb.videoFile);
            index++;
        }
    }

    /**
     * With template IDs present, open method 0 opens the first template directly and open method 1
     * opens the template list; other values do nothing. Without IDs, the follow layout is hidden.
     */
    private void handleTemplateLogic() {

        if (mTaopaiParams.recordTemplateIds != null && !mTaopaiParams.recordTemplateIds.equals("")) {

            if (mTaopaiParams.recordTemplateOpenMethod == 0) {
                String materialId = getFirstTemplateId();
                if (!TextUtils.isEmpty(materialId)) {
                    mTaopaiParams.materialId = materialId;
                    addSubFragment(SenceType.SHOW_TEMPLATE, TPRecordAction.Stage.STAGE_AFTER_CONTROL);
                }
            } else if (mTaopaiParams.recordTemplateOpenMethod == 1) {
                addSubFragment(SenceType.TEMPLATE_LIST, TPRecordAction.Stage.STAGE_AFTER_CONTROL);
            }
        } else {
            mRecordBinding.hide(TPRecordAction.Layout.LAYOUT_FOLLERS);
        }
    }

    /**
     * Returns the trimmed first entry of the comma-separated ID list, for example "123" from "123,
     * 456", or null when the list is empty.
     */
    private String getFirstTemplateId() {
        String recordTemplateIds = mTaopaiParams.recordTemplateIds;

        if (!TextUtils.isEmpty(recordTemplateIds)) {
            String[] tidArrays = recordTemplateIds.split(",");
            return tidArrays[0].trim();
        }
        return null;
    }


    /**
     * A non-null paster whose materialType is not "9" becomes the project's current paster, clears
     * template pasters and slices, and shows the speed control. Otherwise the paster zip is parsed
     * as a sticker resource and enabled on the model. For a null paster, an empty StickerRes1 is
     * used and mPasterId is left unchanged.
     */
    public void onPasterItemUpdate(PasterItemBean pasterModel) {

        if (pasterModel !=null && (pasterModel == null || !"9".equals(pasterModel.materialType))) {
            Project project = session.getProject();
            //session增加pasterItemBean
            project.setCurrentPaster(pasterModel);
            ArrayList<PasterItemBean> pasterItems = new ArrayList<PasterItemBean>();
            project.setTemplatePaster(pasterItems);

            mVideoSlice = null;
            mAudioSlice = null;
            if (pasterModel == null) {
                project.clearAudioTrack();
            }
            project.setTemplatePaster(pasterItems);
            if (null != mMusicManager) {
                mMusicManager.setVideoSlice(mVideoSlice);
            }
            mRecordSettingsBinding.setSpeedVisibility(true);
        } else {
            StickerRes1 stickerRes = new StickerRes1();
            if (pasterModel != null) {
                // The sticker resource is parsed from the zip's parent directory and file name; a
                // null result leaves the model's previous sticker resource in place.
                String unzipDir = pasterModel.zipPath.getParent();
                String zipName = pasterModel.zipPath.getName();
                stickerRes = JsonParse.parseZipResNoThrow(unzipDir, zipName, false);
            }
            if (null != modelRecorder) {
                modelRecorder.setStickerEnable(true);
                if (stickerRes != null) {
                    modelRecorder.setStickerRes(stickerRes);
                }
            }
            if (pasterModel != null) {
                mPasterId = pasterModel.tid;
            }
        }
    }

    /**
     * The speed level is read from modelRecorder, not from the argument, then stored in the
     * project and tracked; the time display is refreshed because speed changes the recorded time
     * shown.
     */
    @Override
    public void onVideoSpeedChanged(RecorderModel m) {
        Project project = session.getProject();
        int speedLevel = modelRecorder.getVideoSpeedLevel();
        project.setVideoSpeedLeve(speedLevel);
        RecordPageTracker.TRACKER.onSpeedChanged(speedLevel, mTaopaiParams);
        mRecordBinding.onRecordTimeChanged();
    }

    @Override
    public void tochangeQna() {
    }

    @Override
    public void onChange(RecorderModel m, int sensorMode) {
    }

    /**
     * Forwards the model's flash state to the camera when the camera exists.
     */
    @Override
    public void onFlashlightStateChanged(RecorderModel m, boolean enabled) {
        if (null != mTPCameraInstance) {
            mTPCameraInstance.setFlashlight(enabled);
        }
    }

    /**
     * The ratio is stored in the project for later pages and tracked, then the layout is redone
     * with the matching padding.
     */
    @Override
    public void onRatioChange(int ratio) {
        Project project = session.getProject();
        project.setRatio(ratio);
        SocialRecordTracker.switchRatio(ratio, mTaopaiParams);
        mRecordBinding.onVideoSizeChanged(mRatioPadding);
    }

    @Override
    public void recordModeChange(int newValue) {
    }


    /**
     * Only the binding's filter display changes here; the filter itself is applied through
     * ACTION_CHANGEFILTER.
     */
    @Override
    public void onFilterChange(FilterRes1 filterRes) {
        mRecordBinding.setFilterShow(filterRes);
    }

    /**
     * Loads one segment's clips into the project with its audio off and opens the segment preview
     * with request code 259. The music seek point is the total duration of all recorded segments
     * before this index; for example, segments 0 (3000) and 1 (5000) with index 2 give 8000.
     * onActivityResult handles code 259 when the preview returns.
     */
    private void openSegmentPreviewActivity(TemplateSegment templateSegment, int index) {
        Project project = session.getProject();
        project.setNeedAudio(false);
        addClipToProject(templateSegment.segments);
        Bundle bundle = new Bundle();
        long seekTo = getPreviouslyDuration(index);
        bundle.putLong("MUSIC_SEEK_TO", seekTo);
        bundle.putSerializable("taopai_audio_track", project.getAudioTrack());
        bundle.putSerializable("taopai_effect_setting", project.getEffectSetting());
        bundle.putString("VIDEO_PATH", templateSegment.videoMergePath);
        bundle.putInt("VIDEO_POSITION", index);
        bundle.putString("BIZ_TYPE",mTaopaiParams.bizType);

        TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/social_live_preview.html", bundle, 259);
    }

    /**
     * Clears the template path so the preview uses the current clip list, which is copied into the
     * project first; request code 257 is used.
     */
    private void startPreviewActivity() {
        Project project = session.getProject();
        project.setTemplateVideoPath(null);
        addClipToProject(mClipManager.getClipList());
        Intent intent = LivePreviewActivity.newIntent(this, true);
        session.fillSessionData(intent);
        startActivityWithTPParam(intent, 257);
    }

    /**
     * Photo mode opens the image gallery page with the parameters; other modes open the video
     * selection page marked as coming from the record page. Both slide in from the bottom.
     */
    private void startLocalUploadActivity() {
        SocialRecordTracker.exportLocalVideo(mTaopaiParams);
        if (mCurrentMode == TPRecordInfo.Mode.MODLE_PIC) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("pissaro_taopai_param", mTaopaiParams);
            TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/image_gallery.html", bundle);
            overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("from_record_page", true);
            bundle.putSerializable("taopai_enter_param", mTaopaiParams);
            TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/select.html", bundle);
            overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
        }
    }

    /**
     * Code 258 is the exit dialog from processBack, and a positive button leaves the page. A
     * successful result for request code 1 with data is passed back to the caller, with the
     * selected goods attached when any exist, and the page finishes. All other results go to the
     * base class and the business binding, and a successful code 259 removes the segment whose
     * index the preview returned.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 258:
                if (DialogInterface.BUTTON_POSITIVE == resultCode) {
                    confirmExit();
                }
                break;
            default:
                if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
                    if (mSelectGoodsItem != null && mSelectGoodsItem.size() > 0) {
                        data.putExtra("taopai_select_goods", JSON.toJSONString(mSelectGoodsItem));
                    }
                    setResult(Activity.RESULT_OK, data);
                    finish();
                    return;
                }

                super.onActivityResult(requestCode, resultCode, data);
                mRecordBinding.onBussinessActivityResult(requestCode, resultCode, data);
                if (resultCode == Activity.RESULT_OK) {
                    switch (requestCode) {
                        case 259:
                            int position = data.getIntExtra("VIDEO_POSITION", -1);
                            if (position != -1) {
                                TemplateSegment removeTemplateSegment = mTemplateSegmentMap.get(position);
                                // The segment is cleared before it leaves the map, then fragments
                                // get the new map and the removed position, and the binding
                                // redraws the segment list.
                                removeTemplateSegment.clear();
                                mTemplateSegmentMap.remove(position);
                                updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_SEGMENT, mTemplateSegmentMap));
                                updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_SEGMENT_POSITION, position));
                                mRecordBinding.updateStates(TPRecordInfo.State.STATE_SEGEMENT_CHANGE, mCurrentMode);
                            }
                            break;
                    }
                }
        }
    }

    /**
     * Runs on every camera open but creates each object only once. The recorder's completion
     * callback drives the deferred merge in onFreedomRecordComplete, and ImageDraw draws on
     * command queue 0 of the session's shared GraphicsDevice.
     */
    private void initMediaRecorder() {
        if (mTPMediaRecorder == null) {
            mTPMediaRecorder = bootstrap.createRecorder(session);
            mTPMediaRecorder.setOnRecordCompleteListener(new RecorderAdapter.OnRecordCompleteListener() {
                @Override
                public void onRecordComplete(RecorderAdapter recorder) {
                    onFreedomRecordComplete();
                }
            });
        }

        if (mImageDraw == null) {
            GraphicsDevice graphicsDevice = session.getSharedInstance(GraphicsDevice.class);
            mImageDraw = new ImageDraw(graphicsDevice.getCommandQueue(0), this);
            mImageDraw.setCaptureCallback(new ImageDraw.CaptureCallback() {
                @Override
                public void captured(Bitmap bm) {
                    // The cache key is the current time plus this object's hash code, so repeated
                    // captures get different keys. The bitmap is recycled only after it has been
                    // written to the disk cache.
                    final String url = String.valueOf(System.currentTimeMillis() + hashCode());

                    final String path = DiskLruCacheHelper.syncStoreBitmap(getBaseContext(), bm, url);
                    if (bm != null) {
                        bm.recycle();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("from_record_page", true);
                    bundle.putString("IMAGE_PATH", path);
                    bundle.putSerializable("pissaro_taopai_param", mTaopaiParams);
                    String url1 = "http://h5.m.taobao.com/taopai/pose-photo-edit.html";
                    // The fitting-room scene keeps the pose photo edit page without goods; every
                    // other scene uses the image edit page and adds the selected goods as JSON.
                    if (!mTaopaiParams.isOnionFittingRoomBizScene()) {
                        url1 = "http://h5.m.taobao.com/taopai/imageedit.html";
                        bundle.putString("taopai_select_goods", JSON.toJSONString(mSelectGoodsItem));
                    }
                    TPControllerManager.getInstance(SocialRecordVideoActivityV2.this).nextTo(url1, bundle);
                }
            });
        }
    }

    /**
     * Template segments are joined only in template mode with no clips pending, because
     * onClipListChanged sets the flag once the clip list is empty. Otherwise the current clips are
     * merged, and in template mode that merge becomes a segment.
     */
    private void recorderComplete() {
        SocialRecordTracker.recordDone(mTaopaiParams);
        if (mCurrentMode == TPRecordInfo.Mode.MODLE_TEMPLATE && mIsTemplateRecorderComplete) {
            templateRecorderComplete();
        } else {
            freedomRecordComplete();
        }
    }

    /**
     * Photo mode copies the model's output size, preview size and transform into ImageDraw before
     * capturing, which needs ImageDraw from the first camera open. Other modes start or stop a
     * clip and hide the mode switcher.
     */
    public void toggleRecorder() {
        if (mCurrentMode == TPRecordInfo.Mode.MODLE_PIC) {
            int desiredWidth = modelRecorder.getVideoOutputWidth();
            int desiredHeight = modelRecorder.getVideoOutputHeight();
            int sourceWidth = modelRecorder.getPreviewDisplayWidth();
            int sourceHeight = modelRecorder.getPreviewDisplayHeight();
            mImageDraw.setDesiredVideoSize(desiredWidth, desiredHeight);
            mImageDraw.setVideoInputSize(sourceWidth, sourceHeight);
            mImageDraw.setVideoTransform(modelRecorder.getVideoOutputTransform());
            mImageDraw.capture();
        } else {
            toggleRecord();
            mRecordBinding.hide(TPRecordAction.Layout.LAYOUT_MODEL);
        }
    }

    /**
     * A start is ignored until the media recorder exists. A stop is refused while the last clip is
     * shorter than the minimum clip time, shown in seconds; for example, 3000 ms becomes 3.0.
     */
    private void toggleRecord() {
        if (!modelRecorder.isRecording()) {
            if (null != mTPMediaRecorder) {
                startRecord();
            }
        } else {
            if (mClipManager != null && mClipManager.isLastClipMinTime()) {
                float min = mClipManager.getMinClipRecordTime() / 1000.0f;
                ToastUtil.toastShow(this, R.string.taopai_recorder_video_time_limit, min);
            } else {
                stopRecord();
            }
        }
    }

    /**
     * Updates the binding first, then the fragments, to the record-complete state.
     */
    private void onRecordLimitReached() {
        mRecordBinding.updateStates(TPRecordInfo.State.STATE_RECORD_COMPLETE, mCurrentMode);
        updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_STATUS, TPRecordInfo.State.STATE_RECORD_COMPLETE));
    }

    /**
     * Does nothing while a merge is running or when there are no clips, and refuses to merge below
     * the minimum duration: minDuration is in seconds, so 3 against 2500 ms of clips shows the
     * toast. When the recorder is still running, the merge is deferred until its completion
     * callback calls onFreedomRecordComplete; otherwise it starts here.
     */
    private void freedomRecordComplete() {
        if (mClipManager != null && mClipManager.isEmpty() || null == mClipManager.getClipList() || mClipManager.getClipList().size() == 0 || mMergeVideoing) {
            TPAppMonitorUtil.commitVideoImprotFail("", "4", "recordComplete but video info error");
            return;
        }

        if (mClipManager.getDuration() < mTaopaiParams.minDuration * 1000) {
            ToastUtil.toastShow(this, R.string.taopai_social_recorder_min_duration, Float.valueOf(mTaopaiParams.minDuration));
            return;
        }

        mMergeVideoing = true;
        showProgress();
        if (!mTPMediaRecorder.isStarted()) {
            onFreedomRecordComplete();
        }
    }

    /**
     * Rebuilds the project's clip list and queues a join of every clip in every recorded segment,
     * walking indices 0 to mSegmentSize minus one and skipping missing ones. For example, with
     * size 3, segment 0 holding two clips and segment 2 one clip, the project gets clips 0 to 2
     * and segment 1 is skipped. The first invalid clip file stops the process before the join
     * starts.
     */
    private void templateRecorderComplete() {
        mMergeVideoing = true;
        showProgress();
        final String mergeVideoFile = TPFileUtils.getOutputFile(mVideoDir, "temp_merge");
        final Project project = session.getProject();
        NativeMediaJoinTask mediaJoinTask = new NativeMediaJoinTask(mergeVideoFile) {
            @Override
            protected void onComplete(String output) {
                // The joined file becomes the project's template video path before the edit page
                // is opened.
                project.setTemplateVideoPath(output);
                openEditActivity();
                dismissProgress();
                mMergeVideoing = false;
            }

            @Override
            protected void onError(Throwable e) {
                onMediaJoinError(e);
            }
        };
        project.clearMontageClips(this);
        int preCount = 0;
        for (int i = 0; i < mSegmentSize; i++) {
            if (mTemplateSegmentMap.containsKey(i)) {
                TemplateSegment templateSegment = mTemplateSegmentMap.get(i);
                for (TPVideoBean templateClip : templateSegment.segments) {
                    project.addClip(preCount, templateClip.videoTimes, templateClip.videoFile);
                    preCount++;
                    if (!verifyVideoFileValid(templateClip.videoFile)) {
                        TPAppMonitorUtil.commitVideoImprotFail("", "5", "record cliplist has empty file");
                        ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_videofile_fail));
                        dismissProgress();
                        mMergeVideoing = false;
                        return;
                    }
                    mediaJoinTask.append(templateClip.videoFile, templateClip.getDurationMicros());
                }
            }
        }
        mediaJoinTask.start();
    }

    /**
     * A file counts as valid when its path is non-empty and it is readable; only when it is not
     * readable is a rename inside the video directory tried, and its result decides.
     */
    private boolean verifyVideoFileValid(String videoFile) {
        return !TextUtils.isEmpty(videoFile)
            && (TPVideoUtil.videoIsReadable(videoFile) ||
            TPVideoUtil.renameVideoFile(mVideoDir, videoFile));
    }

    /**
     * Returns early unless a merge was requested, because the recorder calls this after every
     * stop, including ordinary clip stops. It joins all clips in recording order into a temporary
     * file and aborts on the first invalid one. In template mode the result becomes a segment;
     * otherwise the clips go to the project and the edit page opens.
     */
    private void onFreedomRecordComplete() {
        if (!mMergeVideoing) {
            return;
        }

        final String mergeVideoFile = TPFileUtils.getOutputFile(mVideoDir, "temp_merge");
        NativeMediaJoinTask mediaJoinTask = new NativeMediaJoinTask(mergeVideoFile) {
            @Override
            protected void onComplete(String output) {
                mMergeVideoing = false;
                dismissProgress();
                if (mCurrentMode == TPRecordInfo.Mode.MODLE_TEMPLATE) {
                    onSegmentComplete(output);
                } else {
                    addClipToProject(mClipManager.getClipList());
                    onMediaJoinComplete(output);
                }
            }

            @Override
            protected void onError(Throwable e) {
                onMediaJoinError(e);
            }
        };
        for (TPVideoBean clip : mClipManager.getClipList()) {
            if (verifyVideoFileValid(clip.videoFile)) {
                mediaJoinTask.append(clip.videoFile, clip.getDurationMicros());
            } else {
                TPAppMonitorUtil.commitVideoImprotFail("", "5", "record cliplist has empty file");
                ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_videofile_fail));
                dismissProgress();
                mMergeVideoing = false;
                return;
            }
        }
        mediaJoinTask.start();
    }

    private void onMediaJoinComplete(String output) {
        Project project = session.getProject();
        project.setTemplateVideoPath(output);
        openEditActivity();
    }

    /**
     * Stores a copy of the current clips as the segment at mCurrentIndex, replacing any earlier
     * one, with the merged file, its duration and a key frame. The clip list is then emptied,
     * which marks the template as ready for the final join. Once every segment index holds an
     * entry, the record limit is reached.
     */
    private void onSegmentComplete(String mergeVideoFile) {
        TemplateSegment templateSegment = new TemplateSegment();
        templateSegment.segments = mClipManager.getCloneClipList();
        templateSegment.videoMergePath = mergeVideoFile;
        templateSegment.duration = mClipManager.getDuration();
        templateSegment.thumbnail = MediaUtil.getKeyFrame(mergeVideoFile, 0, 200);
        mTemplateSegmentMap.put(mCurrentIndex, templateSegment);
        mClipManager.clear();
        onClipListChanged();
        updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_SEGMENT, mTemplateSegmentMap));
        mRecordBinding.updateStates(TPRecordInfo.State.STATE_SEGEMENT_CHANGE, mCurrentMode);
        updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_STATUS, TPRecordInfo.State.STATE_SEGEMENT_COMPLETE));
        if (mTemplateSegmentMap.size() == mSegmentSize) {
            onRecordLimitReached();
        }
    }

    /**
     * Sums the durations of the recorded segments whose index is below currentIndex; missing
     * indices add nothing, so with only segments 0 (2000) and 2 (4000), index 3 gives 6000.
     */
    private long getPreviouslyDuration(int currentIndex) {
        long previouslyTotal = 0;
        for (int i = 0; i < currentIndex; i++) {
            if (mTemplateSegmentMap.containsKey(i)) {
                previouslyTotal += mTemplateSegmentMap.get(i).duration;
            }
        }
        return previouslyTotal;
    }

    /**
     * Tracks the error and resets the progress and merge flag, so a new completion attempt can
     * start.
     */
    private void onMediaJoinError(Throwable e) {
        RecordPageTracker.TRACKER.onMediaJoinError(e);
        dismissProgress();
        mMergeVideoing = false;
    }


    /**
     * Font models are cleared and the model's settings are committed to the project before the
     * edit info is built from it. The edit info goes into a bundle that also carries the paster
     * ID, speed level and entry parameters, and the segment count in template mode.
     */
    protected void openEditActivity() {
        Log.e(TAG, "openEditActivity");

        Project project = session.getProject();
        project.clearFontModels();//清空之前的字体信息
        modelRecorder.commitToProject(project);

        Bundle bundle = new Bundle();
        session.fillSessionData(bundle);
        TPEditVideoInfo editVideoInfo;
        // In template mode, each segment becomes one edit video that spans its whole merged file.
        // Entries are read in ascending key order.
        if (mTemplateSegmentMap.size() > 0) {
            editVideoInfo = new TPEditVideoInfo();
            editVideoInfo.videos = new ArrayList<TPVideo>();
            editVideoInfo.videoPath = project.getTemplateVideoPath();

            for (TemplateSegment segment : new TreeMap<>(mTemplateSegmentMap).values()) {
                TPVideo templateSegmentItem = new TPVideo();
                templateSegmentItem.startTime = 0;
                // Each segment spans the whole merged file, so the end and raw end are both read
                // from that file's duration.
                templateSegmentItem.endTime = TPVideoUtil.getVideoDuration(segment.videoMergePath);
                templateSegmentItem.rawEndTime = TPVideoUtil.getVideoDuration(segment.videoMergePath);
                templateSegmentItem.localPath = segment.videoMergePath;
                templateSegmentItem.rawIndex = 0;
                editVideoInfo.videos.add(templateSegmentItem);
            }
        } else {
            editVideoInfo = project.buildEditInfo();
        }

        bundle.putSerializable("tp_edit_info", editVideoInfo);

        bundle.putString("PASTER_ID", mPasterId);                                 // 贴纸id
        bundle.putInt("SPEED_LEVEL", modelRecorder.getVideoSpeedLevel());        // 录制速度
        if (mCurrentMode == TPRecordInfo.Mode.MODLE_TEMPLATE) {
            bundle.putInt("SEGMENT_COUNT", mTemplateSegmentMap.size());
        }
        bundle.putSerializable("taopai_enter_param", mTaopaiParams);

        // The controller decides the next page first; only when it does not handle the bundle is
        // the post-recording URL from the parameters opened.
        boolean handle = TPControllerManager.getInstance(this).next(bundle);
        if (!handle) {
            TPControllerManager.getInstance(this).nextTo(mTaopaiParams.getPostRecordingPageUrl(), bundle);
        }
    }

    /**
     * Configures the recorder from the model's sizes and record config, then either finishes (when
     * the duration, jump-time or clip-count limit is already reached) or starts a new clip file.
     * The recording flag is set before start and restored if start throws, so the model never
     * stays in the recording state without a running recorder.
     */
    public void startRecord() {

        if (!modelRecorder.beforeStartRecord()) {
            return;
        }

        if (null == mTPMediaRecorder) {
            Log.e(TAG, "media recorder not initialized");
        }
        RecordPageTracker.TRACKER.onRecordStart(mTaopaiParams);

        int desiredWidth = modelRecorder.getVideoOutputWidth();
        int desiredHeight = modelRecorder.getVideoOutputHeight();
        int sourceWidth = modelRecorder.getPreviewDisplayWidth();
        int sourceHeight = modelRecorder.getPreviewDisplayHeight();

        mTPMediaRecorder.setDesiredVideoSize(desiredWidth, desiredHeight);
        mTPMediaRecorder.setVideoInputSize(sourceWidth, sourceHeight);
        mTPMediaRecorder.setVideoTransform(modelRecorder.getVideoOutputTransform());
        RecordConfig config = modelRecorder.createRecordConfig();
        mTPMediaRecorder.updateRecordConfig(config);
        if (mClipManager.isMaxDurationReached() || mClipManager.isReachJumpTime() || mClipManager.isMaxClipNumsReached()) {
            if (mClipManager.isReachJumpTime()) {
                float min = mClipManager.getMinClipRecordTime() / 1000.0f;
                ToastUtil.toastShow(this, R.string.taopai_recorder_video_remain_time_limit, min);
            }
            if (mClipManager.isMaxClipNumsReached()) {
                ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_video_clip_number_limit));
            }
            // At a limit, pressing record goes straight to the completion path instead of starting
            // another clip.
            freedomRecordComplete();
        } else {
            final String videoFilePath = TPFileUtils.getOutputFile(mVideoDir, "temp");
            modelRecorder.setRecording(true);
            try {
                mTPMediaRecorder.start(videoFilePath);
            } catch (Exception e) {
                Log.e(TAG, "failed to start recorder", e);
                modelRecorder.setRecording(false);
                return;
            }
            updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_STATUS, TPRecordInfo.State.STATE_RECORD_START));
            mRecordBinding.updateStates(TPRecordInfo.State.STATE_RECORD_START, mCurrentMode);

            // Clearing mStartTime makes the timeline task take its start time on its first run,
            // and the clip manager opens the clip with the current speed before the task is
            // posted.
            mStartTime = 0;
            mClipManager.setLastClipSelected(false);
            mClipManager.onRecordStarted(videoFilePath, config.videoSpeed);
            UIPoster.post(mUpdateTimelineTask);
            Project project = session.getProject();
            mMusicManager.setCompositor(compositor);
            mMusicManager.setAudioSlice(mAudioSlice);
            mMusicManager.setVideoSlice(mVideoSlice);
            mMusicManager.setPasterItemBeanList(project.getPasterItemBeanList());
            mMusicManager.recordStart();
            if (mCurrentMode == TPRecordInfo.Mode.MODLE_TEMPLATE) {
                // In template mode the music starts where this clip falls in the whole template:
                // for example, 8000 ms of earlier segments plus 2000 ms of clips in this segment
                // gives a seek to 10000.
                mMusicManager.seekTo((int) (getPreviouslyDuration(mCurrentIndex) + mClipManager.getDuration()));
            }
        }
    }

    /**
     * Safe to call when idle, which onPause and confirmExit rely on, because everything except
     * removing the timeline task is inside the recording check. The timeline task is removed
     * first, so no more frames are counted for the clip.
     */
    public void stopRecord() {
        UIPoster.removeCallbacks(mUpdateTimelineTask);
        if (modelRecorder.isRecording()) {
            // Read before onRecordPaused closes the clip, so it reflects the clip that just ran; a
            // too-short clip is deleted unless the maximum duration has been reached.
            mIsLastClipMinTime = mClipManager.isLastClipMinTime();
            mClipManager.onRecordPaused();
            if (mIsLastClipMinTime) {
                if (!mClipManager.isMaxDurationReached()) {
                    deleteLastClip();
                }
            }
            modelRecorder.setRecording(false);
            updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_STATUS, TPRecordInfo.State.STATE_RECORD_STOP));
            mRecordBinding.updateStates(TPRecordInfo.State.STATE_RECORD_STOP, mCurrentMode);
            mTPMediaRecorder.stop();
            // Only clips that are kept are reported to the tracker.
            if (!mIsLastClipMinTime || mClipManager.isMaxDurationReached()) {
                RecordPageTracker.TRACKER.onRecordStop(mClipManager, mTaopaiParams);
            }
            if (null != mMusicManager) {
                mMusicManager.recordStop();
            }
            if (mClipManager.isMaxClipNumsReached() || mClipManager.isReachJumpTime()) {
                onRecordLimitReached();
            }
        }
    }


    /**
     * Refreshes the time display and then the clip-list state, which also updates the
     * template-complete flag.
     */
    private void deleteLastClip() {
        mClipManager.removeLastClip();
        mRecordBinding.onRecordTimeChanged();
        onClipListChanged();
    }


    /**
     * An empty clip list marks the template as complete for recorderComplete; fragments and
     * binding are then told the list changed.
     */
    private void onClipListChanged() {
        mIsTemplateRecorderComplete = mClipManager.isEmpty();
        updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_STATUS, TPRecordInfo.State.STATE_SEGEMENT_CHANGE));
        mRecordBinding.updateStates(TPRecordInfo.State.STATE_RECORD_LIST_CHANGE, mCurrentMode);
    }

    /**
     * Measures elapsed clip time from its first run and reports it every 25 ms; for example, a run
     * 25 ms after the start reports 25. The next run is posted before the max-duration check, and
     * stopRecord removes that pending run when the limit is hit.
     */
    private Runnable mUpdateTimelineTask = new Runnable() {
        @Override
        public void run() {
            if (mStartTime == 0) {
                mStartTime = System.currentTimeMillis();
            }
            long duration = System.currentTimeMillis() - mStartTime;
            mClipManager.onRecordFrame(duration);
            mRecordBinding.onRecordTimeChanged();
            UIPoster.postDelayed(this, 25);
            if (mClipManager.isMaxDurationReached()) {
                stopRecord();
            }
        }
    };

    /**
     * The media recorder and ImageDraw are created when the camera opens, before onConfigure needs
     * their outputs.
     */
    @Override
    public void onOpen(CameraImpl camera) {
        initMediaRecorder();
    }

    @Override
    public void onPreviewStart(CameraImpl camera) {
        mRecordBinding.focusInCenter();
    }

    @Override
    public void onStop(CameraImpl camera) {

    }

    /**
     * Sizes the preview surface to the camera's display size, gives the compositor and model the
     * buffer size, rotation, mirroring and display matrix, and redraws the ratio layout. Audio is
     * routed into the media recorder, which must already exist from onOpen. The compositor output
     * is ImageDraw's texture with 101 in photo mode, or the recorder's with 100 otherwise.
     */
    @Override
    public void onConfigure(CameraImpl camera) {

        int bufferWidth = camera.getPreviewBufferWidth();
        int bufferHeight = camera.getPreviewBufferHeight();
        int displayRotation = camera.getDisplayRotation();
        int displayWidth = camera.getDisplayWidth();
        int displayHeight = camera.getDisplayHeight();
        cameraPreviewView.getHolder().setFixedSize(displayWidth, displayHeight);

        mRecordSettingsBinding.setFlashlightEnabled();
        boolean hasFrontFacingCamera = camera.isPreviewDataMirrored();
        float[] displayMatrix = camera.getPreviewDisplayMatrix();
        compositor.setVideoTransform(bufferWidth, bufferHeight, displayRotation, hasFrontFacingCamera, displayMatrix);
        modelRecorder.setInputVideo(bufferWidth, bufferHeight, displayRotation, displayMatrix);

        mRecordBinding.onVideoSizeChanged(mRatioPadding);

        AudioCaptureDevice audio = modelRecorder.getAudioCapture();
        if (audio != null) {
            audio.setReceiver(mTPMediaRecorder.getAudioReceiver());
        }
        if (mCurrentMode == TPRecordInfo.Mode.MODLE_PIC) {
            if (mImageDraw != null) {
                compositor.setTextureOutput(mImageDraw.getTextureOutput(), 101);
            }
        } else if (null != mTPMediaRecorder) {
            compositor.setTextureOutput(mTPMediaRecorder.getTextureOutput(), 100);
        }
        mRecordProcessBinding.onCameraConfigure();
    }

    /**
     * The error type is permission only when the exception message contains "permission"; an empty
     * or missing message counts as unknown.
     */
    @Override
    public void onError(CameraImpl camera, int errorCode, Exception e) {

        Intent intent = new Intent(BROADCAST_ACTION_OPEN_CAMERA_ERROR);
        String message = e.getMessage();
        int type = TextUtils.isEmpty(message) ? TYPE_OPEN_CAMERA_ERROR_UNKNOWN :
            message.contains("permission") ? TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE : TYPE_OPEN_CAMERA_ERROR_UNKNOWN;
        intent.putExtra(TYPE_OPEN_CAMERA_ERROR_TYPE, type);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * All work happens only when the base class marks the page as supported; any exception in this
     * sequence is shown as a camera permission denial and closes the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            Log.e(TAG, "onResume");
            if (supported) {
                statistics.start();

                if (compositor != null) {
                    compositor.onResume();
                }

                if (mTPCameraInstance != null) {
                    mTPCameraInstance.start();
                }
                modelRecorder.onResume();
                SocialRecordTracker.pageAppear(this, mTaopaiParams);

                if (screenOrientationListener != null && screenOrientationListener.canDetectOrientation()) {
                    screenOrientationListener.enable();
                }
            }
        } catch (Exception e) {
            ToastUtil.toastShow(this, R.string.taopai_recorder_camera_permission_deny);
            finishPage();
        }
    }

    /**
     * Orientation tracking stops before the base pause. When supported, any clip being recorded is
     * stopped before the camera stops, then the model and compositor pause.
     */
    @Override
    protected void onPause() {

        if (screenOrientationListener != null) {
            screenOrientationListener.disable();
        }
        super.onPause();
        if (supported) {
            if (statistics != null) {
                statistics.stop();
            }

            if (null != mRecordSettingsBinding) {
                mRecordSettingsBinding.onPause();
            }
            stopRecord();

            if (null != mTPCameraInstance) {
                mTPCameraInstance.stop();
            }

            modelRecorder.onPause();
            if (compositor != null) {
                compositor.onPause();
            }
            SocialRecordTracker.pageDisAppear(this);
        }
    }

    /**
     * Requests for the audio service are answered from the application context; every other
     * service comes from the base context as usual.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases everything in turn: bindings, face detection, model, recorder, ImageDraw, clip
     * manager, paster download, the UI poster, music manager, and finally the template segments,
     * whose clearing also notifies any remaining fragments.
     */
    @Override
    protected void onDestroy() {

        if (mRecordBinding != null) {
            mRecordBinding.onBusinessDestroy();
        }

        if (faceInitializer != null) {
            faceInitializer.dispose();
        }
        if (faceWorker != null) {
            faceWorker.setOnFaceDetectedListener(null);
            faceWorker.addStaticsCallback(null);
            faceWorker.close();
        }

        if (modelRecorder != null) {
            modelRecorder.onDestroy();
        }

        if (null != mTPMediaRecorder) {
            mTPMediaRecorder.close();
        }

        if (null != mImageDraw) {
            mImageDraw.close();
        }

        if (null != mClipManager) {
            mClipManager.destroy();
            mClipManager = null;
        }

        if (defaultPasterTask != null) {
            defaultPasterTask.cancel();
        }
        UIPoster.destory();

        if (null != mMusicManager) {
            mMusicManager.release();
        }
        clearTemplateSegment();
        super.onDestroy();
    }

    @Override
    public void onConfigured(AudioCaptureDevice device) {
    }

    /**
     * A failed audio setup only shows a toast and is tracked; recording is not blocked here.
     */
    @Override
    public void onConfigureFailed(AudioCaptureDevice device, AudioCaptureSession.CreateInfo info, Throwable ex) {

        ToastUtil.toastShow(this, R.string.taopai_recorder_audio_fail);
        RecordPageTracker.TRACKER.onAudioRecordConfigureFailed(info, ex);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions,
            grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stops any clip, deletes the temporary files in the video directory, then finishes.
     */
    private void confirmExit() {
        stopRecord();
        TPFileUtils.clearTempFiles(mVideoDir);
        finish();
    }

    /**
     * Shows a quit confirmation whose message depends on the business type; the dialog's result
     * comes back through onActivityResult with code 258.
     */
    protected void processBack() {
        new AlertDialogFragment
            .Builder()
            .setMessage(mTaopaiParams.isOnionBizType() ? R.string.taopai_social_record_quit_message : R.string.taopai_recorder_dlg_record_quit_message)
            .setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
            .setNegativeButton(R.string.taopai_cancel)
            .setCanceledOnTouchOutside(false)
            .requestWindowFeature(Window.FEATURE_NO_TITLE)
            .get(this, 258)
            .show(getSupportFragmentManager(), null);
    }

    /**
     * Back is turned into the quit dialog only when the page is supported; other keys, and back on
     * unsupported pages, go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && supported) {
            processBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A download task is created only when the project finds a sticker paster for the configured
     * URL and name, and the downloaded paster becomes the model's current sticker.
     */
    private void downLoadPaster() {
        Project project = session.getProject();
        final PasterItemBean stickPasterItemBean = project.getStickePaster(mTaopaiParams.stickerUrl, mTaopaiParams.stickerName);
        if (stickPasterItemBean != null) {
            defaultPasterTask = new PasterDownloadTask(this, stickPasterItemBean, -1) {
                @Override
                protected void onResourceReady(PasterItemBean res) {
                    modelRecorder.setCurrentStickerPaster(res);
                }
            };
        }
    }

    /**
     * Shows a loading dialog while the configured mp3 is fetched. On success the file becomes the
     * project's audio track with the configured start offset and ID, and both success and failure
     * close the dialog.
     */
    private void downLoadMp3File() {
        if (!TextUtils.isEmpty(mTaopaiParams.musicUrl)) {
            showProgress(R.string.taopai_recorder_loading_music);
            FileFetcher.getMusicInstance(this).fetchFileByUrl(mTaopaiParams.musicUrl, new FileFetcher.FetchListener() {
                @Override
                public void onDownloadStart() {
                }

                @Override
                public void onFetchProgress(int progress) {
                }

                @Override
                public void onFetchSuccess(FileFetcher.FetchEvent e) {
                    if (e != null) {
                        Project project = session.getProject();
                        project.setAudioTrack(e.file.getAbsolutePath(), mTaopaiParams.musicStartMs, mTaopaiParams.musicId);
                        dismissProgress();
                    }
                }

                @Override
                public void onFetchFailure(FileFetcher.FetchEvent e) {
                    dismissProgress();
                }
            }, true, ".mp3");
        }

    }

    /**
     * Clears every stored segment, empties the map, then sends the empty map to the fragments.
     */
    private void clearTemplateSegment() {
        Iterator it = mTemplateSegmentMap.keySet().iterator();
        while (it.hasNext()) {
            Integer index = (Integer) it.next();
            TemplateSegment templateSegment = mTemplateSegmentMap.get(index);
            templateSegment.clear();
        }
        mTemplateSegmentMap.clear();
        updateState(new TPRecordState(TPRecordState.Action.ACTION_UPDATE_SEGMENT, mTemplateSegmentMap));
    }


    /**
     * fragment管理
     */

    private void addSubFragment(SenceType type, TPRecordAction.Stage stage) {
        // Packs the parameters and tpRecordExtend into the scene's arguments. A single fragment
        // goes into the before-control container or the content view depending on the stage; a
        // group puts its inside part into the before-control container and its outside part into
        // the content view; a dialog is shown with the tag "dialog". Every scene is recorded in
        // recordFragmentList, whatever its type.
        TPFragmentInfo recordFragmentInfo = new TPFragmentInfo(type);
        Intent intent = new Intent();
        intent.putExtra("record_fragment_param", mTaopaiParams);
        intent.putExtra("record_fragment_extend", tpRecordExtend);
        recordFragmentInfo.setNecessaryInfo(intent.getExtras(), recordActionCallback);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (recordFragmentInfo.getCurrentType()) {
            case TYPE_FRAGMET:
                transaction.setCustomAnimations(R.anim.taopai_fragment_in_bottom, 0);
                if (stage == TPRecordAction.Stage.STAGE_BEFORE_CONTROL) {
                    transaction.add(R.id.taopai_before_hub_container, recordFragmentInfo.getRecordBaseFragment());
                } else {
                    transaction.add(android.R.id.content, recordFragmentInfo.getRecordBaseFragment());
                }
                transaction.commit();
                break;
            case TYPE_GROUP:
                transaction.setCustomAnimations(R.anim.taopai_fragment_in_bottom, 0);
                transaction.add(R.id.taopai_before_hub_container, recordFragmentInfo.getRecordBaseFragmentGroup().getInSideFragment());
                transaction.add(android.R.id.content, recordFragmentInfo.getRecordBaseFragmentGroup().getOutSideFragment());
                transaction.commit();
                break;
            case TYPE_DIALOG:
                FragmentManager manager = getSupportFragmentManager();
                recordFragmentInfo.getRecordBaseDialogFragment().show(manager, "dialog");

                break;
        }
        recordFragmentList.add(recordFragmentInfo);
    }


    /**
     * The first highlighted fragment alone receives the state; when none is highlighted, every
     * fragment receives it.
     */
    private void updateState(TPRecordState recordState) {
        boolean hasHighLight = false;
        for (TPFragmentInfo recordFragment : recordFragmentList) {
            if (recordFragment.isHighlight()) {
                recordFragment.updateState(recordState);
                hasHighLight = true;
                break;
            }
        }

        if (!hasHighLight) {
            for (TPFragmentInfo recordFragment : recordFragmentList) {
                recordFragment.updateState(recordState);
            }
        }
    }

    /**
     * Finishes and removes every scene whose description matches the type, using the iterator so
     * removal during the walk is allowed.
     */
    private void finishSence(SenceType type) {
        Iterator<TPFragmentInfo> iterator = recordFragmentList.iterator();
        while (iterator.hasNext()) {
            TPFragmentInfo recordFragment = iterator.next();
            if (NormalUtil.safeEqualsTo(type.desc,recordFragment.getDesc())) {
                recordFragment.finish();
                iterator.remove();
            }
        }
    }

    /**
     * Hides every scene except those of the given type in one transaction; dialog scenes are not
     * touched.
     */
    private void hideSences(final SenceType type) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (TPFragmentInfo recordFragment : recordFragmentList) {
            if (!NormalUtil.safeEqualsTo(recordFragment.getDesc(),type.desc)) {
                switch (recordFragment.getCurrentType()) {
                    case TYPE_FRAGMET:
                        transaction.hide(recordFragment.getRecordBaseFragment());
                        break;
                    case TYPE_GROUP:
                        transaction.hide(recordFragment.getRecordBaseFragmentGroup().getOutSideFragment());
                        transaction.hide(recordFragment.getRecordBaseFragmentGroup().getInSideFragment());
                        break;
                }
            }
        }
        transaction.commit();
    }

    /**
     * Shows every fragment and group scene in one transaction; dialog scenes are not touched.
     */
    private void showSences() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (TPFragmentInfo recordFragment : recordFragmentList) {
            switch (recordFragment.getCurrentType()) {
                case TYPE_FRAGMET:
                    transaction.show(recordFragment.getRecordBaseFragment());
                    break;
                case TYPE_GROUP:
                    transaction.show(recordFragment.getRecordBaseFragmentGroup().getOutSideFragment());
                    transaction.show(recordFragment.getRecordBaseFragmentGroup().getInSideFragment());
                    break;
            }
        }
        transaction.commit();
    }


    /**
     * Single entry point for actions sent by the bindings and the scene fragments; every scene
     * receives it through addSubFragment.
     */
    public RecordActionCallback recordActionCallback = new RecordActionCallback() {
        @Override
        public void onLifeCycle(TPLifeCycle recordLifeCycle) {
            switch (recordLifeCycle.state) {
                default:
                    break;
            }
        }

        // For template display the params are the material ID; for template preview they are the
        // segment index, used both as the map key and as the position; for the goods scene they
        // are the selected goods list.
        @Override
        public void onAction(TPRecordAction recordAction, Object params) {
            switch (recordAction.action) {
                case ACTION_JUMPSENCE:
                    switch (recordAction.senceType) {
                        case SHOW_TEMPLATE:
                            mTaopaiParams.materialId = (String) params;
                            addSubFragment(SenceType.SHOW_TEMPLATE, recordAction.stage);
                            break;
                    }
                    break;
                case ACTION_CALLACTIVITY:
                    switch (recordAction.activity) {
                        case ACTIVITY_TEMPLETE_PREVIEW:
                            openSegmentPreviewActivity(mTemplateSegmentMap.get(params), (int) params);
                            break;
                    }
                    break;
                case ACTION_UPDATEDATA:
                    switch (recordAction.senceType) {
                        case GOODS_WEEX:
                            mSelectGoodsItem = (List<OnionSelectGood>) params;
                            updateGoodsStatus();
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onAction(TPRecordAction recordAction) {
            switch (recordAction.action) {
                case ACTION_JUMPSENCE:
                    // only add the scene if no fragment with the same desc is present
                    boolean isAdded = false;
                    for (TPFragmentInfo recordFragment : recordFragmentList) {
                        if (NormalUtil.safeEqualsTo(recordFragment.getDesc(), recordAction.senceType.desc)) {
                            isAdded = true;
                            break;
                        }
                    }
                    if (!isAdded) {
                        addSubFragment(recordAction.senceType, recordAction.stage);
                    }
                    break;
                // Asks for confirmation before leaving, while ACTION_FINISHVCCURRENT below
                // finishes at once.
                case ACTION_FINISHVCALERT:
                    processBack();
                    break;
                case ACTION_FINISHVCCURRENT:
                    finish();
                    break;
                case ACTION_HIDEVIEW:
                    // The all-scenes layout hides every scene except the one of the sender's type;
                    // other layouts are hidden in the binding.
                    if (recordAction.layout == TPRecordAction.Layout.LAYOUT_ALL_SENCE) {
                        hideSences(recordAction.senceType);
                    } else {
                        mRecordBinding.hide(recordAction.layout);
                    }
                    break;
                case ACTION_SHOWVIEW:
                    if (recordAction.layout == TPRecordAction.Layout.LAYOUT_ALL_SENCE) {
                        showSences();
                    } else {
                        mRecordBinding.show(recordAction.layout);
                    }
                    break;
                case ACTION_CHANGEFILTER:
                    updateFilterInternal(recordAction.filterRes);
                    break;
                // The new track is built with type 0 and only the path and ID copied from the
                // action, then set on the project.
                case ACTION_CHANGEMUSIC:
                    Project project = session.getProject();
                    MediaTrack.AudioTrack audioTrack = new MediaTrack.AudioTrack();
                    audioTrack.audioType = 0;
                    audioTrack.filePath = recordAction.audioTrack.filePath;
                    audioTrack.tid = recordAction.audioTrack.tid;
                    project.setAudioTrack(audioTrack);
                    break;
                case ACTION_CHANGEPASTER:
                    onPasterItemUpdate(recordAction.pasterItemBean);
                    break;
                // Video and photo switch only when their texture output exists; otherwise the mode
                // stays as it was. Template mode changes only the mode and the binding and leaves
                // the compositor output as it was.
                case ACTION_CHANGEMODE:
                    switch (recordAction.mode) {
                        case MODLE_VIDEO:
                            if (mTPMediaRecorder != null && mTPMediaRecorder.getTextureOutput() != null) {
                                mCurrentMode = TPRecordInfo.Mode.MODLE_VIDEO;
                                compositor.setTextureOutput(mTPMediaRecorder.getTextureOutput(), 100);
                                mRecordBinding.updateNoHideModel(TPRecordInfo.Mode.MODLE_VIDEO);
                                mRecordBinding.update(mCurrentMode == TPRecordInfo.Mode.MODLE_TEMPLATE);
                            }
                            break;
                        case MODLE_PIC:
                            if (mImageDraw != null && mImageDraw.getTextureOutput() != null) {
                                mCurrentMode = TPRecordInfo.Mode.MODLE_PIC;
                                compositor.setTextureOutput(mImageDraw.getTextureOutput(), 101);
                                mRecordBinding.updateNoHideModel(TPRecordInfo.Mode.MODLE_PIC);
                                mRecordBinding.update(mCurrentMode == TPRecordInfo.Mode.MODLE_TEMPLATE);
                            }
                            break;
                        case MODLE_TEMPLATE:
                            mCurrentMode = TPRecordInfo.Mode.MODLE_TEMPLATE;
                            mRecordBinding.update(mCurrentMode == TPRecordInfo.Mode.MODLE_TEMPLATE);
                            break;
                    }
                    break;
                case ACTION_CHANGREATTR:
                    mRecordBinding.updateRecorderAttr(recordAction.recordAttr);
                    break;
                // The new maximum is committed to the model before the time display is refreshed
                // with it.
                case ACTION_CHANGEREMAXTIME:
                    modelRecorder.setMaxDurationMillis(recordAction.value);
                    modelRecorder.commit();
                    mRecordBinding.onRecordTimeChanged();
                    break;
                case ACTION_DELETELASTCLIP:
                    if (mClipManager.getClipCount() > 0) {
                        deleteLastClip();
                    }
                    break;
                // The clip count is read once before the loop so that each pass removes exactly
                // one clip; stored template segments are cleared as well.
                case ACTION_DELETEALLCLIP:
                    int size = mClipManager.getClipCount();
                    for (int i = 0; i < size; i++) {
                        deleteLastClip();
                    }
                    clearTemplateSegment();
                    break;
                case ACTION_RESETSETTING:
                    mRecordBinding.reset();
                    break;
                case ACTION_SEGMENTSIZE:
                    mSegmentSize = recordAction.value;
                    break;
                case ACTION_SEGMENTPOSITION:
                    mCurrentIndex = recordAction.value;
                    break;
                case ACTION_FINISHSENCE:
                    finishSence(recordAction.senceType);
                    break;
                case ACTION_UPDATERECORDSTATE:
                    switch (recordAction.state) {
                        case STATE_RECORD_START:
                            // The self-timer starts only when not recording, the timer is on, the
                            // maximum is not reached and the mode is not photo; in every other
                            // case recording toggles at once.
                            if (!modelRecorder.isRecording() && modelRecorder.isSelfTimeOpen() && !mClipManager.isMaxDurationReached() && mCurrentMode != TPRecordInfo.Mode.MODLE_PIC) {
                                mRecordSettingsBinding.startSelfTimer();
                            } else {
                                toggleRecorder();
                            }
                            break;
                        case STATE_RECORD_STOP:
                            toggleRecorder();
                            break;
                        case STATE_RECORD_CONFRIM_START:
                            toggleRecorder();
                            break;
                        case STATE_RECORD_COMPLETE:
                            recorderComplete();
                            break;
                    }
                    break;
                case ACTION_CALLACTIVITY:
                    switch (recordAction.activity) {
                        case ACTIVITY_PREVIEW:
                            startPreviewActivity();
                            break;
                        case ACTIVITY_UPLOAD:
                            startLocalUploadActivity();
                            break;
                    }
                    break;
                // Every scene whose description matches is marked highlighted, and updateState
                // then sends states only to the first such scene.
                case ACTION_HIGHLIGHT_SENCE:
                    for (TPFragmentInfo recordFragment : recordFragmentList) {
                        if (NormalUtil.safeEqualsTo(recordFragment.getDesc(),recordAction.senceType.desc)) {
                            recordFragment.setHighlight(true);
                        }
                    }
                    break;
                case ACTION_SWITCHCAMERAFACING:
                    // 0 sets the model facing to 0 (front) and applies it, only when a front
                    // camera exists. Any other value sets the model facing to 1 and applies it.
                    if (recordAction.value == 0) {
                        if (mTPCameraInstance.hasFrontFacingCamera()) {
                            modelRecorder.setCameraLensFacing(0);
                            mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
                        }
                    } else {
                        modelRecorder.setCameraLensFacing(1);
                        mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
                    }
                    break;
            }
        }
    };
}
