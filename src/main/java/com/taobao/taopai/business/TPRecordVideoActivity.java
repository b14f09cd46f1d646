/*
 * Runs the video recording screen. A camera client feeds preview frames into a shared surface
 * texture, and a compositor draws that texture on the on-screen SurfaceView and, once the camera
 * is configured, into the media recorder's texture output; a face-detect worker gets the same
 * preview and reports faces to the compositor. A RecorderModel holds recording options and state
 * and calls back into this activity, and each clip's start and stop updates the clip manager, the
 * view bindings and the sticker/music manager together. Finishing joins the recorded clips into
 * one file with a native join task and opens the post-recording page. Stickers, AR templates,
 * filters, speed, music and question topics all write their choices into the session's Project,
 * and the pages opened from here receive the session data.
 */
package com.taobao.taopai.business;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.beautyfilter.BeautyFilterManager;
import com.taobao.taopai.business.beautyfilter.FaceTemplateManager;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautyfilter.WindowDismissListener;
import com.taobao.taopai.business.beautysticker.JsonParse;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.UserSessionSupport;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.ShiftSpeedManager;
import com.taobao.taopai.business.module.areffect.ArEffectAction;
import com.taobao.taopai.business.module.areffect.ArEffectManager;
import com.taobao.taopai.business.module.capture.GoodsDialogFragment;
import com.taobao.taopai.business.module.capture.PasterItemAdapter;
import com.taobao.taopai.business.module.capture.PasterManager;
import com.taobao.taopai.business.module.music.TPMusicDialogFragment;
import com.taobao.taopai.business.module.topic.MusicRequestParseAction;
import com.taobao.taopai.business.module.topic.RecordTemplateParser;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.paster.ArPasterManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.CameraOverlayBinding;
import com.taobao.taopai.business.record.PasterDownloadTask;
import com.taobao.taopai.business.record.RecordButtonBinding;
import com.taobao.taopai.business.record.RecordTagBinding;
import com.taobao.taopai.business.record.RecorderBinding;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.SelfTimerBinding;
import com.taobao.taopai.business.record.SettingsBinding;
import com.taobao.taopai.business.record.StickerUsageBinding;
import com.taobao.taopai.business.record.TimelineBinding;
import com.taobao.taopai.business.record.ViewfinderBinding;
import com.taobao.taopai.business.record.recordline.TPRecorderTimeline;
import com.taobao.taopai.business.record.setting.TPRecordSettingsChangeListener;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.request.recordtag.TagListModel;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.template.effectModel.TPBAudioSlice;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.ui.common.OnActivityResult;
import com.taobao.taopai.business.ut.RecordPageTracker;
import com.taobao.taopai.business.util.FaceInitializer;
import com.taobao.taopai.business.util.PermissionUtil;
import com.taobao.taopai.business.util.SingleMediaScanner;
import com.taobao.taopai.business.util.StatisticsCollector;
import com.taobao.taopai.business.util.TPBusinessUtil;
import com.taobao.taopai.business.util.TPScreenOrientationListenerImpl;
import com.taobao.taopai.business.util.TPSupportDisplayCutout;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.ContentAreaLayoutBinding;
import com.taobao.taopai.business.view.TPPlayer;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.camera.CameraImpl;
import com.taobao.taopai.camera.DefaultVideoStrategy;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.clip.TPVideoBean;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.graphics.SurfaceTextureHolder;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.AudioCaptureDevice;
import com.taobao.taopai.media.AudioCaptureSession;
import com.taobao.taopai.media.RecorderAdapter;
import com.taobao.taopai.media.task.NativeMediaJoinTask;
import com.taobao.taopai.recoder.FaceDetectWorker;
import com.taobao.taopai.recoder.RecordConfig;
import com.taobao.taopai.stage.SurfaceViewCompositor;
import com.taobao.taopai.thread.UIPoster;
import com.taobao.taopai.utils.TPAppMonitorUtil;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPLogUtils;
import com.taobao.taopai.utils.TPVideoUtil;
import com.taobao.taopai.utils.TPViewUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;

import mtopsdk.mtop.domain.MtopResponse;

// Order of initialization of views: bindingCameraOverlay, bindingCameraArea
public class TPRecordVideoActivity extends BaseActivity implements View.OnClickListener, RecorderModel.Callback,
        OnActivityResult, CameraImpl.Callback, AudioCaptureDevice.StateCallback {
    private final String TAG = "TPRecordVideoActivity";
    /**
     * Values put under TYPE_OPEN_CAMERA_ERROR_TYPE in the local broadcast sent from onError: 1
     * when the camera exception's message contains "permission", 0 for any other or empty message.
     */
    public static final int TYPE_OPEN_CAMERA_ERROR_UNKNOWN = 0;
    public static final int TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE = 1;
    public static final String BROADCAST_ACTION_OPEN_CAMERA_ERROR =
            "CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR";
    public static final String TYPE_OPEN_CAMERA_ERROR_TYPE = "CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE";
    /**
     * Request code of the delete-last-clip confirmation dialog; a RESULT_OK under this code in
     * onActivityResult removes the newest clip.
     */
    public static final int REQUEST_CODE_DELETE_CLIP_BACK = 3;
    /**
     * Name of the preferences file that holds the self-timer radio selection under the key
     * "needTimer"; savaCheckState writes it and initSettings reads it back.
     */
    public static final String KEY_CHECKED_SETTINGS = "CHECKED_SETTINGS";
    private View mRecordControllLayout;
    private CheckBox mDeleteLastClipCb;
    private View mRotateCameraImg;
    private View mRecordOKImg;

    private TUrlImageView mUserSelfImageView;

    private SurfaceViewCompositor compositor;

    private ObjectAnimator animator;

    private BeautyFilterManager beautyFilterManager;
    private CameraOverlayBinding bindingCameraOverlay;
    private ContentAreaLayoutBinding bindingCameraArea;
    private RecorderBinding bindingRecorder;
    private RecordButtonBinding bindingRecordButton;
    private SettingsBinding bindingSettings;

    private RadioGroup mRadioGroupSelfTimer;
    private RadioButton mSelfTtimeOpen;
    private RadioButton mSelfTimeClose;

    private FaceDetectWorker faceWorker;
    private Disposable faceInitializer;
    private ArEffectManager arEffectManager;

    private FaceTemplateManager faceTemplateManager;
    private BeautyData beautyData;

    private SelfTimerBinding bindingSelfTimer;

    private TimelineBinding bindingTimeline;
    private SurfaceView cameraPreviewView;
    /**
     * 256 + 3 = 259, the same value as REQUEST_QNA_MODE, which jump2QAPage uses to start the
     * question page, so that page's result is handled in the REQUEST_QNA branch of
     * onActivityResult.
     */
    public static final int REQUEST_QNA = 256 + 3;
    private View imgAddMusic;
    private RecorderAdapter mTPMediaRecorder;
    private CameraClient mTPCameraInstance;
    /**
     * Set by recordComplete when a merge is requested, and cleared when the join completes, fails
     * or hits an unusable clip. recordComplete returns early while it is set, and onRecordComplete
     * returns early unless it is set. It is volatile so that a write on one thread is seen by a
     * read on another.
     */
    private volatile boolean mMergeVideoing;
    private LinearLayout mTopFunctionLayout;
    private View imgPasterEntry;
    private View imgArEffect;
    private View mSettingImg;
    private View mSettingLayout;
    /**
     * Shared between the camera client, which adds it as an output target in init, and the
     * compositor, which initView creates over it; preview frames reach rendering through this
     * holder.
     */
    private SurfaceTextureHolder surfaceTextureHolder;

    private PasterManager pasterManager;
    private ShiftSpeedManager shiftSpeedManager;
    private StatisticsCollector statistics;

    private TextView tvShiftFilterEntry;
    private TextView tvShiftSpeedEntry;
    private TPClipManager mClipManager;
    private String mVideoDir;
    private TPBVideoSlice mVideoSlice;
    private TPBAudioSlice mAudioSlice;
    /**
     * First item of the latest non-empty AR list from a topic request; it is passed to
     * arEffectManager.
     */
    private PasterItemBean topicItem;

    private ArPasterManager pasterMusicManager;

    private SingleMediaScanner mSingleMediaScanner;
    private RecorderModel modelRecorder;
    /**
     * 模版解析类
     */
    private TopicMediaAction topicMediaAction;
    private TextView mFilterTitleTxt;
    private TextView mFilterNameTxt;

    /**
     * Any message hides the filter name label. onTouch removes message 1 and re-sends it with a
     * 1500 ms delay on every finger lift, so the label hides 1.5 s after the last lift, not after
     * the first.
     */
    private Handler handler;

    private ShapeData shapeData;
    private PasterDownloadTask defaultPasterTask;
    private FilterManager filterManger;
    private TPRecorderTimeline recorderTimeline;

    /**
     * Request code given to the question page in jump2QAPage; its value matches REQUEST_QNA, which
     * is the constant onActivityResult tests.
     */
    private static final int REQUEST_QNA_MODE = 259;

    private TextView templateTitle;
    private TextView templateDesc;

    private TPPlayer player;

    /**
     * Display cutout height in pixels, set by the window insets listener in init. It stays 0 on
     * screens without a cutout and on devices whose manufacturer string equals the one excluded
     * there, and it is added to every ratio padding and half of it to the top bar margin.
     */
    private int cutOutHeight = 0;

    private TPScreenOrientationListenerImpl screenOrientationListener;
    /**
     * Set the first time the guide player is animated, so later recorder toggles leave the player
     * where it is.
     */
    private boolean isPlayerAnimated;
    TPQNAActivity.QNAModel qnaInfo;
    GoodsDialogFragment fragment;
    private RecordTagBinding recordTagBinding;

    /**
     * Picks from the AR effect window go through the same template path as the paster panel's
     * template items.
     */
    private final ArEffectAction.ArEffectCallback arEffectCallback = new ArEffectAction.ArEffectCallback() {
        @Override
        public void onArEffectItemClick(final TPBVideoSlice videoSlice, final ArrayList<PasterItemBean> modelFilters) {
            onAreffectItemUpdate(videoSlice, modelFilters);
        }
    };
    /**
     * Receives the results of the TopicMediaAction request started in initTopic. Every callback
     * first dismisses the progress dialog that initTopic may have shown for the request.
     */
    private final TopicMediaAction.TopicCallback topicCallback = new TopicMediaAction.TopicCallback() {
        @Override
        public void onArEffectSucess(final TPBVideoSlice videoSlice, final ArrayList<PasterItemBean> modelFilters) {
            dismissProgress();
            onAreffectItemUpdate(videoSlice, modelFilters);
            // Only a non-empty list replaces topicItem; with an empty or null list the previous
            // topicItem stays and is still passed to arEffectManager below.
            if (modelFilters != null && modelFilters.size() > 0)
                topicItem = modelFilters.get(0);
            if (arEffectManager != null && topicItem != null) {
                arEffectManager.setTopicItemBean(topicItem);
            }
        }

        @Override
        public void onFacePasterSucess(PasterItemBean model) {
            dismissProgress();
            // The label text changes only when getActionTips returns non-empty text for the
            // paster's action; otherwise the label keeps its previous text.
            if (mFilterNameTxt != null) {
                String action = StickerUsageBinding.getActionTips(getResources(), model.action);
                if (!TextUtils.isEmpty(action)) {
                    mFilterNameTxt.setText(action);
                }
            }

            // The paster is applied first and then recorded as the topic item, so the panel knows
            // which item came from the topic.
            onPasterIntemUpdate(model);
            if (pasterManager != null) {
                pasterManager.setTopicItem(model);
            }

        }

        @Override
        public void onMusicSucess(MusicInfo musicInfo) {
            dismissProgress();
            // The downloaded music becomes the project's audio track, replacing any track set
            // before.
            Project project = session.getProject();
            project.setAudioTrack(musicInfo);

        }

        @Override
        public void templateParseReady(RecordTemplateParser.TemplateModel templateModel) {
            dismissProgress();
            final MLTDocumentElement.RecordAttr recordAttr = templateModel.recordAttr;
            if (null != recordAttr) {
                // toggleCamera flips between the two lenses, so one call is enough when the
                // template's lens facing differs from the current one.
                int escape = recordAttr.getLensFacing();
                //如果是模版指定镜头和模组不匹配就切换
                if (escape != modelRecorder.getCameraLensFacing()) {
                    toggleCamera();
                }
                shiftSpeedManager.setSpeedLevel(recordAttr.getSpeedLevel());
                bindingSelfTimer.setTimer(recordAttr.countDownOpen());
                // Each feature block present in the template copies its featureOff flag into the
                // shared params, where the music, paster and speed entries read it. A block that
                // is absent leaves the earlier param value unchanged.
                if (recordAttr.audio != null) {
                    // 音乐配置项
                    mTaopaiParams.recordMusicOff = recordAttr.audio.featureOff;
                }
                if (recordAttr.paster != null) {
                    // 画中画
                    mTaopaiParams.pasterEntryOff = recordAttr.paster.featureOff;
                }
                if (recordAttr.rate != null) {
                    // 变速
                    mTaopaiParams.rateOff = recordAttr.rate.featureOff;
                }

                // The template options go to the model before the recorder binding redraws. The
                // speed entry is then shown or hidden from rateOff alone, overriding the
                // visibility set in initShiftSpeedFeature.
                modelRecorder.setOptions(recordAttr);
                bindingRecorder.update();
                final int visible = mTaopaiParams.rateOff ? View.GONE : View.VISIBLE;
                tvShiftSpeedEntry.setVisibility(visible);
            }
            //录制页音乐
            Project project = session.getProject();
            // The template's audio track is set even when recordAttr is null, and the template's
            // sticker then takes the normal sticker path in onPasterIntemUpdate.
            project.setAudioTrack(templateModel.audioTrack);
            onPasterIntemUpdate(templateModel.pasterItemBean);
        }

        @Override
        public void templateParseFail(String error) {
            dismissProgress();
            ToastUtil.toastShow(TPRecordVideoActivity.this, error);
        }
    };

    /**
     * 各画幅比例的顶部留白（含刘海高度）
     */
    private int[] mRatioPadding = new int[3];

    /**
     * Builds everything in a fixed order. The camera client and face worker come first. initData
     * then creates the clip manager and music manager that RecorderModel takes. The recorder model
     * follows, and initView last, because its bindings receive all of these. Clearing the
     * project's clips starts each visit with an empty clip list.
     */
    @Override
    protected void init() {
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // The cutout height is measured only when the insets report a cutout and the
                // manufacturer string differs from the one checked; otherwise the value already in
                // cutOutHeight is kept.
                if (TPSupportDisplayCutout.isCutoutScreen(getApplicationContext(), insets) && !Build
                        .MANUFACTURER.equals("HUAWEI")) {
                    cutOutHeight = TPSupportDisplayCutout.getCutoutHeight(getApplicationContext(), insets);
                }

                // mRatioPadding slots 0, 1 and 2 hold the 3:4, 1:1 and 16:9 dimensions plus the
                // cutout height. For example, a 3:4 dimension of 120 px with an 80 px cutout gives
                // 200 px. The slots stay 0 until the first insets arrive, and onVideoSizeChanged
                // picks one slot by aspect ratio mode.
                mRatioPadding[0] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_3_4) +
                        cutOutHeight;
                mRatioPadding[1] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_1_1) +
                        cutOutHeight;
                mRatioPadding[2] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_16_9) +
                        cutOutHeight;
                // Returning the view's own inset handling keeps the default inset behaviour; this
                // listener only records sizes.
                return v.onApplyWindowInsets(insets);
            }
        });
        // Keeps the display awake for the whole time this window is shown, including idle time
        // between clips.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        {
            statistics = RecordPageTracker.TRACKER.newStatistics();
            surfaceTextureHolder = new SurfaceTextureHolder();
            session.setSubMission(SubMission.RECORE);
            final Project project = session.getProject();
            // Clips left in the project from an earlier session are removed, so the clip list and
            // the project start out in step.
            project.deleteAllClips();

            mTPCameraInstance = new CameraClient(this, this, mTaopaiParams.isDegradationCamera1());
            mTPCameraInstance.addOutputTarget(surfaceTextureHolder);
            faceWorker = bootstrap.createFaceDetect(session);
            faceWorker.addStaticsCallback(statistics);
            // Face detection resources load only when the params ask for a detector. The returned
            // Disposable is kept so onDestroy can cancel a load still in progress.
            if (mTaopaiParams.hasFaceDetector()) {
                faceInitializer = FaceInitializer.initialize(this, faceWorker);
            }
            // The face worker receives the same preview frames as the compositor's texture;
            // onDestroy removes it again after closing it.
            mTPCameraInstance.addCameraPreviewReceiver(faceWorker);

            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (mFilterNameTxt != null) {
                        mFilterNameTxt.setVisibility(View.INVISIBLE);
                    }
                }
            };
            // filterManger must exist before initData, which fills the filter list through it.
            filterManger = new FilterManager(this, mTaopaiParams.getFilterChannelCode());
            initData();

            AudioCaptureDevice audioCapture = new AudioCaptureDevice(this, new Handler());
            // mClipManager and pasterMusicManager are created by initData just above; calling this
            // constructor before initData would hand it null.
            modelRecorder = new RecorderModel(mTaopaiParams, audioCapture, mClipManager, session.getProject(), mTaopaiParams.isQnaTopic(), mRatioPadding);

            modelRecorder.setCameraLensFacing(mTaopaiParams.getDefaultLensFacing());
            modelRecorder.setMaxDurationS(mTaopaiParams.getMaxDurationS());
            // Sets the model's minimum duration to 1000 ms.
            modelRecorder.setMinDurationMillis(1000);

            modelRecorder.setMusicModule(pasterMusicManager);
            // The options above are committed before the callback is attached.
            modelRecorder.commit();
            modelRecorder.setCallback(this);
            modelRecorder.setAutoRotate(mTaopaiParams.autoRotate);

            // A question topic forces aspect ratio mode 1 and a bitmask of 1 before the ratio is
            // applied, so only that ratio is offered.
            if (mTaopaiParams.isQnaTopic()) {
                mTaopaiParams.defaultAspectRatio = 1;
                mTaopaiParams.aspectRatioBitmask = 1;
            }
            modelRecorder.setVideoAspectRatioMode(mTaopaiParams.defaultAspectRatio, true);

            modelRecorder.setRatioSupported(TaopaiParams.getRatioSupported(mTaopaiParams.aspectRatioBitmask));

            // A sticker named in the params is looked up in the project. When found, it is
            // downloaded, and only after its resources are ready does it become the model's
            // current sticker.
            PasterItemBean pasterItemBean = project.getStickePaster(
                    mTaopaiParams.stickerUrl, mTaopaiParams.stickerName);
            if (pasterItemBean != null) {
                defaultPasterTask = new PasterDownloadTask(this, pasterItemBean, -1) {
                    @Override
                    protected void onResourceReady(PasterItemBean pasterItemBean) {
                        modelRecorder.setCurrentStickerPaster(pasterItemBean);
                    }
                };
            }

            initView();

            screenOrientationListener = new TPScreenOrientationListenerImpl(this, new TPScreenOrientationListenerImpl.OrientationCustomListener() {
                @Override
                public void onOrientationChanged(final int rotation) {
                    // setDeviceOrientation reports whether the rotation changed, and only then is
                    // the viewfinder layout recomputed; the face worker receives every rotation,
                    // changed or not.
                    boolean rotationChanged = TPRecordVideoActivity.this.modelRecorder.setDeviceOrientation(rotation);
                    if (rotationChanged) {
                        onVideoSizeChanged();
                    }
                    TPRecordVideoActivity.this.faceWorker.setDeviceOrientation(rotation);
                }
            });

            // When permissions are still missing, the model is marked as requesting them, so that
            // an audio configure failure during the prompt shows no toast;
            // onRequestPermissionsResult clears the mark.
            boolean isRequestingPermission = !PermissionUtil.checkTaoPaiPermissions(this);
            modelRecorder.setRequestingPermission(isRequestingPermission);

            // Runs after the views exist because it may show a progress dialog.
            downLoadMp3File();
        }

    }

    /**
     * Returns early when params are missing; otherwise it creates the clip manager and the music
     * manager that depend on the project. It also validates and cleans the clip directory.
     */
    protected void initData() {
        if (mTaopaiParams == null) {
            TPLogUtils.d("TP Recorder initData,param null");
            return;
        }
        Project project = session.getProject();

        ArrayList<FilterRes1> mFilterArrayList = new ArrayList<FilterRes1>();
        filterManger.initBeautyFilterRes(mFilterArrayList);

        mTPCameraInstance.setVideoStrategy(new DefaultVideoStrategy(mTaopaiParams.desiredVideoWidth));

        // Clips are written under the default file directory, and the manager is limited to 10
        // clips, which startRecord checks through isMaxClipNumsReached.
        mClipManager = new TPClipManager(new File(TPFileUtils.getDefaultFileDir(this)), project);
        mClipManager.setMaxClipCount(10);
        pasterMusicManager = new ArPasterManager(this, project, true, mClipManager);
        mVideoDir = TPFileUtils.getDefaultFileDir(this);

        // 检测缓存目录是否有效
        if (!TPFileUtils.isDirExist(mVideoDir)) {
            // finish only schedules the close, so the rest of this method and of init still run
            // after this toast.
            ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_create_videodir_fail));
            finish();
        }
        //清除临时视频
        TPFileUtils.clearTempFiles(mVideoDir);

    }

    /**
     * The id stored under "needTimer" picks which radio button in the group gets checked; with no
     * stored value, the stop-timer button's id is used. Any failure, such as a missing view, is
     * printed and ignored.
     */
    private void initSettings() {

        try {
            Log.e(TAG, "initSettings sucess");
            SharedPreferences savedParams = getSharedPreferences(KEY_CHECKED_SETTINGS, MODE_PRIVATE);
            if (null != savedParams) {
                mSelfTtimeOpen = (RadioButton) mRadioGroupSelfTimer.findViewById(
                        savedParams.getInt("needTimer", R.id.radioButton_open_self_timer));
                mSelfTimeClose = (RadioButton) mRadioGroupSelfTimer.findViewById(
                        savedParams.getInt("needTimer", R.id.radioButton_stop_self_timer));
                if (null != mSelfTimeClose)
                    mSelfTimeClose.setChecked(true);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after init has built the camera client, recorder model, clip manager and filter
     * manager, since the bindings here take them. The sub-panels are created in a fixed order:
     * face beauty, filter, AR effect, paster, topic. initFilter passes faceTemplateManager, which
     * initFaceBeautyShape creates, and initFaceBeautyShape needs the compositor created just
     * before it.
     */
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Project project = session.getProject();

        setContentView(R.layout.tp_recorder_video_activity);

        mTopFunctionLayout = findViewById(R.id.taopai_recorder_video_topfunction_layout);

        // Posted to run later on the view's queue, by which time the insets listener may have set
        // cutOutHeight. With a cutout of 80 px the top bar moves down 40 px, and with 0 nothing
        // changes.
        mTopFunctionLayout.post(new Runnable() {
            @Override
            public void run() {
                if (cutOutHeight != 0) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)
                            mTopFunctionLayout.getLayoutParams();

                    marginLayoutParams.topMargin += cutOutHeight / 2;

                    mTopFunctionLayout.setLayoutParams(marginLayoutParams);
                }
            }
        });

        final ViewGroup vSurfaceParent = findViewById(R.id.taopai_record_video_mask_view);
        View vCameraOverlay = vSurfaceParent.findViewById(R.id.camera_overlay);
        bindingCameraOverlay = new CameraOverlayBinding(this, vCameraOverlay, mTPCameraInstance);
        // Flag 0 moves to the next filter and any other flag to the previous one, wrapping at both
        // ends. With 5 filters, next from index 4 goes to 0 and previous from 0 goes to 4. The
        // filter at the current index is passed along so that updateCurrentFilter can unmark it.
        bindingCameraOverlay.setOverlayListener(new CameraOverlayBinding.ICameraOverlayListener() {
            @Override
            public void updateFilter(int flag) {
                if (project != null && filterManger != null) {
                    int index = project.getCurrentFilterIndex();
                    FilterRes1 filter = filterManger.getResArrayList().get(index);
                    if (flag == 0) {
                        // next
                        if (index < filterManger.getResArrayList().size() - 1) {
                            updateCurrentFilter(filter, index + 1);
                        } else if (index == filterManger.getResArrayList().size() - 1) {
                            updateCurrentFilter(filter, 0);
                        }
                    } else {
                        //last
                        if (index > 0) {
                            updateCurrentFilter(filter, index - 1);
                        } else if (index == 0) {
                            updateCurrentFilter(filter, filterManger.getResArrayList().size() - 1);
                        }
                    }
                }
            }

            @Override
            public void onTouch(final MotionEvent event) {
                // Only a finger lift restarts the hide delay of the filter name label; other
                // actions leave it alone.
                final int action = event.getAction() & MotionEvent.ACTION_MASK;
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        handler.removeMessages(1);
                        if (null != handler) {
                            handler.sendEmptyMessageDelayed(1, 1500);
                        }
                        break;
                }
            }
        });

        bindingCameraArea = new ContentAreaLayoutBinding(vSurfaceParent);

        final View curtain = findViewById(R.id.viewfinder_curtain);
        final ViewfinderBinding bindingViewfinder = new ViewfinderBinding(curtain);
        bindingCameraArea.setOnInsetChangeListener(bindingViewfinder);

        mRecordControllLayout = findViewById(R.id.taopai_recorder_video_recorder_controller);
        final ViewGroup flRecorderRoot = (ViewGroup) findViewById(R.id.taopai_record_root_view);

        mDeleteLastClipCb = (CheckBox) findViewById(R.id.taopai_recorder_video_delete_last_clip_cb);

        cameraPreviewView = (SurfaceView) findViewById(R.id.camera_view);
        // The compositor renders the shared camera texture to the preview surface in real time; it
        // later gets a second target in onConfigure.
        compositor = bootstrap.createCompositor(session, surfaceTextureHolder);
        compositor.addStatisticsCallback(statistics);
        compositor.setOutputSurface(cameraPreviewView.getHolder());
        compositor.setRealTime(true);
        compositor.setRenderType(1);

        modelRecorder.setCompositor(compositor);

        // Detected faces go straight to the compositor, which therefore has to exist before this
        // line.
        faceWorker.setOnFaceDetectedListener(compositor);
        bindingRecorder = new RecorderBinding(flRecorderRoot, mClipManager, modelRecorder, mTaopaiParams);
        bindingRecorder.setPreviewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TPUTUtil.onVideoRecordingPreview();//预览点击
                startPreviewActivity();
            }
        });
        bindingRecorder.onClipListChanged();

        // In music-paster mode the recorder controls stay hidden; the same check is repeated
        // wherever the controls are refreshed.
        if (null != bindingRecorder && project.isMusicPaster()) {
            bindingRecorder.hide();
        }

        initFaceBeautyShape();

        initFilter();
        initArEffect();
        initPaster();
        initTopic();

        mSettingLayout = findViewById(R.id.taopai_record_video_setting_container);
        mSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSetting();
            }
        });

        bindingSettings = new SettingsBinding(flRecorderRoot, modelRecorder, mTPCameraInstance, mTaopaiParams);
        mRadioGroupSelfTimer = (RadioGroup) findViewById(R.id.radioGroup_recorder_self_timer);
        // One listener serves both the self-timer radio group and the settings binding, so both
        // paths reach the model the same way.
        final TPRecordSettingsChangeListener changeListener = new TPRecordSettingsChangeListener(this, modelRecorder);
        mRadioGroupSelfTimer.setOnCheckedChangeListener(changeListener);
        bindingSettings.setOnCheckedChangeListener(changeListener);

        initSettings();

        mRotateCameraImg = findViewById(R.id.taopai_record_video_camera_rotate_img);
        mSettingImg = findViewById(R.id.taopai_record_video_setting_img);
        mRecordOKImg = findViewById(R.id.taopai_record_video_ok_img);

        final View hud = findViewById(R.id.hud);
        // Start time is kept so toStop can report how long the button was held.
        bindingRecordButton = new RecordButtonBinding(hud, modelRecorder, new RecordButtonBinding.RecordListener() {
            long mRecordStartTime;//记录录制的开始时间

            @Override
            public void toRecord(boolean isLongTouch) {
                mRecordStartTime = System.currentTimeMillis();
                // A long press turns the self-timer off, so recording starts at once and not after
                // the countdown.
                if (isLongTouch) {
                    bindingSelfTimer.setTimer(false);
                }
                // When idle with the self-timer on, the countdown starts and recording begins
                // later from selfTimerCallback; in every other case the recording state is toggled
                // now.
                if (!modelRecorder.isRecording() && modelRecorder.isSelfTimeOpen() && null != bindingSelfTimer) {
                    bindingSelfTimer.startSelfTimer();
                } else {
                    toggleRecorder();
                }
            }

            @Override
            public void toStop() {
                toggleRecorder();
                //长按上报，按压时间
                final long stopTime = System.currentTimeMillis();
                // Press length in ms, for example 1700 for a release 1.7 s after the press
                // started.
                final long time = stopTime - mRecordStartTime;
                TPUTUtil.TestUt.onRecordStopPress(time);
            }
        });

        findViewById(R.id.v_add_local_video).setOnClickListener(this);

        bindingTimeline = new TimelineBinding(flRecorderRoot, mClipManager, modelRecorder);
        // When the timeline reports the total limit, recording is stopped and the merge begins.
        bindingTimeline.setOnRecordLimitReachedCallback(this::onRecordLimitReached);
        bindingTimeline.setPasterMusicManager(pasterMusicManager);

        mFilterTitleTxt = findViewById(R.id.taopai_filter_title_txt);
        mFilterNameTxt = findViewById(R.id.taopai_filter_name_txt);

        // Without a front camera the switch button is hidden and the camera keeps its default
        // facing; otherwise the model's lens facing is applied.
        if (!mTPCameraInstance.hasFrontFacingCamera()) {
            mRotateCameraImg.setVisibility(View.GONE);
        } else {
            mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
        }
        bindingSettings.onCameraCharaChanged();

        recorderTimeline = new TPRecorderTimeline(findViewById(R.id.taopai_record_video_timeline), mClipManager);
        //录制引导
        final TaopaiParams.RecordingGuide guide = mTaopaiParams.getRecordingGuide();
        // The guide video plays muted and looped. Its title shows guide.index + 1, so the first
        // guide reads as 1, together with the title and duration.
        if (null != guide) {
            int index = guide.index + 1;
            String title = guide.title;
            String description = guide.description;
            float duration = guide.duration;
            player = findViewById(R.id.record_player);
            player.setVisibility(View.VISIBLE);
            player.setVideoPath(guide.path);
            player.setLoop(true);
            player.setMute(true);
            player.setShowPlayWhenComplete(false);
            player.start();

            templateTitle = findViewById(R.id.tv_title);
            final String formatTitle = getString(R.string.taopai_recorder_guide_title, (index), title, duration);
            templateTitle.setText(formatTitle);
            templateTitle.setVisibility(View.VISIBLE);
            templateDesc = findViewById(R.id.tv_desc);
            templateDesc.setText(description);
            templateDesc.setVisibility(View.VISIBLE);
        }

        initAddMusic();
        initShiftSpeedFeature();

        setViewListeners();
        // The self-timer binding is created here; the record button listener above reads it only
        // when pressed, which happens after this runs.
        bindingSelfTimer = new SelfTimerBinding(modelRecorder, flRecorderRoot);
        modelRecorder.setSelfTimerBinding(bindingSelfTimer);
        bindingSelfTimer.setSelfTimerBindingCallback(selfTimerCallback);

        mUserSelfImageView = (TUrlImageView) findViewById(R.id.taopai_record_self_imageview);
        if (mTaopaiParams.isUserProfileDisable()) {
            mUserSelfImageView.setVisibility(View.GONE);
        }
        UserSessionSupport.loadAvatarImage(mUserSelfImageView);

        mUserSelfImageView.setOnClickListener(this);

        findViewById(android.R.id.content);

        recordTagBinding = new RecordTagBinding(flRecorderRoot, modelRecorder, mTaopaiParams);

        // The tag list is only requested when material tags are required; startRecord refuses to
        // start while the model reports a missing tag.
        if (mTaopaiParams.isMaterialRecordTag()) {
            DataService.newInstance(this).getRecordMaterialTagList(tagListModelListener);//素材录制标签
        }
    }

    /**
     * When the countdown ends, recording starts through the same toggle used by the record button.
     */
    private final SelfTimerBinding.SelfTimerBindingCallback selfTimerCallback = new SelfTimerBinding
            .SelfTimerBindingCallback() {
        @Override
        public void onSelfTimerReady() {
            toggleRecorder();
        }
    };

    /**
     * An empty or null result leaves the model's tag list unchanged. A system failure is routed to
     * onFailure, which does nothing.
     */
    private final MtopRequestListener<TagListModel> tagListModelListener = new MtopRequestListener<TagListModel>() {
        @Override
        public void onSystemFailure(MtopResponse mtopResponse) {
            onFailure(mtopResponse);
        }

        @Override
        public void onSuccess(TagListModel response) {
            if (response == null || response.result == null || response.result.size() == 0) {
                return;
            }
            RecordPageTracker.TRACKER.materialRecordTagExpose();//标签曝光上报
            modelRecorder.setTagList(response.result);
        }

        @Override
        public void onFailure(MtopResponse response) {

        }
    };

    /**
     * Unmarks the filter passed in, then applies, marks and reports the one at position, and shows
     * its name on the label that the handler hides again. An out-of-range position makes
     * ArrayList.get throw; the exception is printed, and the remaining steps are skipped.
     */
    public void updateCurrentFilter(FilterRes1 filter, int position) {
        try {
            filter.choosed = false;
            FilterRes1 currentFilter = filterManger.getResArrayList().get(position);
            modelRecorder.setFilter(currentFilter);
            currentFilter.choosed = true;
            filterManger.onItemOnClick(currentFilter, position);
            if (mFilterNameTxt != null) {
                mFilterNameTxt.setVisibility(View.VISIBLE);
                mFilterNameTxt.setText((currentFilter.name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The ratio is stored in the project before the layout is recomputed, so onVideoSizeChanged
     * works from the new value.
     */
    public void onSettingsCheckedChanged(int ratio) {
        Project project = session.getProject();
        project.setRatio(ratio);
        RecordPageTracker.TRACKER.onSettingsChanged(ratio);
        onVideoSizeChanged();
    }

    /**
     * With a null paster, a default-constructed StickerRes1 is applied. Otherwise the paster's zip
     * is parsed, and a null parse result leaves the model's sticker resource as it was, though
     * stickers stay enabled. The parsed action is copied onto the paster for the action tip. A
     * paster with a goods URL also opens the goods dialog.
     */
    public void setStickerRes(PasterItemBean pasterModel) {
        StickerRes1 stick = new StickerRes1();
        if (null != pasterModel) {
            final String dir = pasterModel.zipPath.getParent();
            final String fileName = pasterModel.zipPath.getName();
            stick = JsonParse.parseZipResNoThrow(dir, fileName, false);
        }
        if (null != modelRecorder) {
            modelRecorder.setStickerEnable(true);
            if (stick != null) {
                modelRecorder.setStickerRes(stick);
                if (pasterModel != null) {
                    pasterModel.action = stick.action;
                }
            }
        }
        if (null != pasterModel && null != pasterModel.itemMainUrl) {
            showGoodsDialog(pasterModel);
        }
    }

    /**
     * A null paster or material type "9" is stored as the beauty paster and applied as a sticker,
     * and the method returns. Any other paster becomes the current paster and clears template
     * pasters and slices. It also brings back the speed and music entries that
     * onAreffectItemUpdate turns off.
     */
    public void onPasterIntemUpdate(PasterItemBean pasterModel) {
        final Project project = session.getProject();
        if (pasterModel == null || "9".equals(pasterModel.materialType)) {
            project.setBeautyPaster(pasterModel);
            setStickerRes(pasterModel);
            return;
        }

        project.setCurrentPaster(pasterModel);//保存当前选择的水印贴图
        if (null != pasterModel && null != pasterModel.tid && null != pasterModel.type) {
        }
        ArrayList<PasterItemBean> pasterItemBeans = new ArrayList<>();
        project.setTemplatePaster(pasterItemBeans);

        // Dropping the slices undoes what onAreffectItemUpdate set, and the music manager gets the
        // null video slice too.
        mVideoSlice = null;
        mAudioSlice = null;
        if (null == pasterModel) {
            project.clearAudioTrack();
        }
        project.setTemplatePaster(pasterItemBeans);
        if (pasterMusicManager != null) {
            pasterMusicManager.setVideoSlice(mVideoSlice);
        }

        // The speed entry reappears only when the params do not switch it off.
        if (null != tvShiftSpeedEntry && !mTaopaiParams.isSpeedEntryOff()) {
            tvShiftSpeedEntry.setVisibility(View.VISIBLE);
        }

        if (null != imgAddMusic && !mTaopaiParams.recordMusicOff) {
            imgAddMusic.setEnabled(true);
        }
        if (null != bindingRecorder) {
            bindingRecorder.update();
        }
    }

    /**
     * 处理3dAr特效资源回调
     *
     * @param videoSlice
     * @param modelFilters
     */
    public void onAreffectItemUpdate(final TPBVideoSlice videoSlice, final ArrayList<PasterItemBean> modelFilters) {

        // A null slice or an empty or null list is treated as clearing the template, through
        // onPasterIntemUpdate(null). Otherwise the template's pasters and audio go into the
        // project. Speed and music entries are turned off, the recorder controls are hidden, and
        // the music manager gets the new slices and pasters.
        if (videoSlice == null || modelFilters == null || (modelFilters != null && modelFilters.isEmpty())) {
            onPasterIntemUpdate(null);
            return;
        }
        // Kept in fields so that startRecord can pass them to the music manager again at every
        // clip start.
        mVideoSlice = videoSlice;
        mAudioSlice = videoSlice.audioSlice;
        // Playback of the previous template or music is released before the new template audio is
        // set.
        if (pasterMusicManager != null) {
            pasterMusicManager.release();
        }
        final Project project = session.getProject();
        project.setTemplatePaster(modelFilters);
        project.setAudioTrack(videoSlice.audioSlice);
        if (null != tvShiftSpeedEntry) {//进入模板时不允许变速
            tvShiftSpeedEntry.setVisibility(View.GONE);
        }
        if (null != imgAddMusic) {
            imgAddMusic.setEnabled(false);
        }

        if (bindingRecorder != null) {
            bindingRecorder.hide();
        }

        // The music manager is recreated when it is null, so this method still works whatever the
        // field holds.
        if (pasterMusicManager == null) {
            pasterMusicManager = new ArPasterManager(this, project, true, mClipManager);
        }
        pasterMusicManager.setAudioSlice(mAudioSlice);
        pasterMusicManager.setVideoSlice(mVideoSlice);
        pasterMusicManager.setPasterItemBeanList(modelFilters);

    }

    /**
     * The paster manager is created once. A tap posts showPaster to run after the current click
     * handling and puts the recorder binding in window mode; the dismiss listener leaves window
     * mode.
     */
    private void initPaster() {
        imgPasterEntry = findViewById(R.id.img_add_paster);
        imgPasterEntry.setEnabled(true);
        if (null == pasterManager) {
            final View content = findViewById(R.id.pane_sticker);
            pasterManager = new PasterManager(content, mTaopaiParams.getStickerChannelCode(), mTaopaiParams, new PasterItemAdapter.Callback() {

                @Override
                public void onPasterItemClick(PasterItemBean pasterModel, PasterType pasterType, int position) {
                    onPasterIntemUpdate(pasterModel);
                    if (pasterModel != null && pasterModel.itemId != null) {
                        RecordPageTracker.TRACKER.onEmojiItemSelected(pasterModel.tid, pasterModel.itemId, mTaopaiParams);
                    }
                }

                @Override
                public void onTemplatePasterItemClick(TPBVideoSlice videoSlice, ArrayList<PasterItemBean> modelFilters) {
                    onAreffectItemUpdate(videoSlice, modelFilters);
                }
            });

            pasterManager.setWindowDismissListener(new WindowDismissListener() {
                @Override
                public void windowDismiss() {
                    bindingRecorder.updateInWindowMode(false);
                }
            });
        }
        imgPasterEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                imgPasterEntry.post(new Runnable() {
                    @Override
                    public void run() {
                        pasterManager.showPaster();
                    }
                });

                bindingRecorder.updateInWindowMode(true);
            }
        });
    }

    /**
     * The AR effect manager is created once. Its entry is hidden by the same pasterEntryOff switch
     * as pasters, and onVideoSpeedChanged disables it at any non-zero speed.
     */
    private void initArEffect() {
        if (null == arEffectManager) {
            arEffectManager = new ArEffectManager(this, arEffectCallback);
        }
        imgArEffect = findViewById(R.id.img_add_arpaster);
        if (mTaopaiParams.pasterEntryOff) {
            imgArEffect.setVisibility(View.INVISIBLE);
        }

        imgArEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                arEffectManager.showArEffectWindow();
            }
        });
    }

    /**
     * Reads the current beauty and shape data from the template manager, stores the beauty data in
     * the project and pushes both to the compositor, along with whether beautify and reshape are
     * on.
     */
    private void initFaceBeautyShape() {
        faceTemplateManager = new FaceTemplateManager(this, compositor);
        beautyData = faceTemplateManager.getCurrentBeauty();
        shapeData = faceTemplateManager.getShapeData();

        final Project project = session.getProject();
        project.setBeautyData(beautyData);
        if (compositor != null) {
            compositor.setBeautyEnable(mTaopaiParams.hasFaceBeautifier());
            compositor.setBeautyShapeEnable(mTaopaiParams.hasFaceReshaper());
            compositor.updataBeautyData(beautyData);
            compositor.updateShapeData(shapeData);
        }
    }

    /**
     * The filter entry is hidden when the model reports filters off. The filter pane manager is
     * created once, and opening it puts the recorder binding in window mode until its dismiss
     * listener fires.
     */
    private void initFilter() {
        tvShiftFilterEntry = (TextView) findViewById(R.id.taopai_recorder_filter_text);
        if (modelRecorder.isFilterEntryOff()) {
            tvShiftFilterEntry.setVisibility(View.INVISIBLE);
        }
        if (null == beautyFilterManager) {
            View filterPane = findViewById(R.id.pane_filter);
            beautyFilterManager = new BeautyFilterManager(filterPane, mTaopaiParams, modelRecorder, faceTemplateManager, filterManger);
            beautyFilterManager.setWindowDismissListener(new WindowDismissListener() {
                @Override
                public void windowDismiss() {
                    bindingRecorder.updateInWindowMode(false);
                }
            });
        }
        tvShiftFilterEntry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                beautyFilterManager.showFilter();

                bindingRecorder.updateInWindowMode(true);
                RecordPageTracker.TRACKER.filterEntryClicked();
            }
        });
    }

    private void initTopic() {
        //模板初始化 非专门处理Templatepaster,只是消除模板预设的其他三个，统一逻辑在onPasterIntemUpdate
        if (null != mTaopaiParams) {
            // Topic material is requested in preference to a goods list, and only the material
            // request shows a progress dialog. For goods, only the first id in topicGoodsID is
            // requested.
            if (mTaopaiParams.hasTopicMaterial()) {
                showProgress(R.string.taopai_recorder_loading_template);
                topicMediaAction = new TopicMediaAction(getApplicationContext(), topicCallback);
                topicMediaAction.requestTopicMedia(mTaopaiParams.materialId);
            } else if (mTaopaiParams.hasGoodsList()) {
                topicMediaAction = new TopicMediaAction(getApplicationContext(), topicCallback);
                topicMediaAction.requestGoodsDetail(mTaopaiParams.topicGoodsID[0]);
            }
        }
    }

    /**
     * The speed panel is shown through the manager captured here; picks come back through
     * onVideoSpeedChanged.
     */
    private void initShiftSpeedFeature() {
        tvShiftSpeedEntry = (TextView) findViewById(R.id.taopai_recorder_shift_speed_text);
        final View root = findViewById(R.id.rl_shift_speed_root);
        final ShiftSpeedManager speedManager = shiftSpeedManager = new ShiftSpeedManager(root, modelRecorder);
        if (mTaopaiParams.isSpeedEntryOff()) {
            tvShiftSpeedEntry.setVisibility(View.GONE);
        }
        tvShiftSpeedEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speedManager.show();
            }
        });
    }

    /**
     * Stores the model's speed level in the project and labels the entry for levels -2 to 2; any
     * other level leaves the text as it was. Any non-zero level disables the AR effect entry, so
     * level 1 disables it and level 0 enables it again. The timeline is then told the record time
     * changed.
     */
    @Override
    public void onVideoSpeedChanged(final RecorderModel recorder) {
        int level = modelRecorder.getVideoSpeedLevel();
        final Project project = session.getProject();
        if (null != project) {
            project.setVideoSpeedLeve(level);
        }
        switch (level) {
            case -2:
                tvShiftSpeedEntry.setText(getString(R.string.tp_recorder_speed_slowest));
                break;
            case -1:
                tvShiftSpeedEntry.setText(getString(R.string.tp_recorder_speed_slow));
                break;
            case 0:
                tvShiftSpeedEntry.setText(getString(R.string.tp_recorder_speed_normal));
                break;
            case 1:
                tvShiftSpeedEntry.setText(getString(R.string.tp_recorder_speed_fast));
                break;
            case 2:
                tvShiftSpeedEntry.setText(getString(R.string.tp_recorder_speed_fastest));
                break;
        }
        RecordPageTracker.TRACKER.onSpeedChanged(level, mTaopaiParams);

        if (level != 0) {
            imgArEffect.setEnabled(false);
        } else {
            imgArEffect.setEnabled(true);
        }
        if (bindingTimeline != null) {
            bindingTimeline.onRecordTimeChanged();
        }
    }

    /**
     * The model's flashlight state goes to the camera, and the settings binding redraws from it.
     */
    @Override
    public void onFlashlightStateChanged(RecorderModel recorder, boolean isOpen) {
        if (null != mTPCameraInstance) {
            mTPCameraInstance.setFlashlight(isOpen);
        }
        bindingSettings.onFlashlightStateChanged();
    }


    @Override
    public void onRatioChange(final int ratio) {
        onSettingsCheckedChanged(ratio);
    }

    /**
     * Mode 1 is the question mode: only ratio mode 1 is offered and set, and the question page
     * opens. Any other mode restores the ratios from the params bitmask and clears the chosen
     * question and topic fields.
     */
    @Override
    public void recordModeChange(int mode) {
        if (mode == 1) {
            modelRecorder.setRatioSupported(TaopaiParams.getRatioSupported(1));
            modelRecorder.setVideoAspectRatioMode(1, false);//方正视频
            jump2QAPage();
        } else {
            modelRecorder.setRatioSupported(TaopaiParams.getRatioSupported(mTaopaiParams.aspectRatioBitmask));
            qnaInfo = null;
            mTaopaiParams.topicId = null;
            mTaopaiParams.topicTitle = null;
            mTaopaiParams.topicType = 0;
        }
    }


    /**
     * 点击提问跳转问答
     */
    @Override
    public void tochangeQna() {
        jump2QAPage();
    }

    /**
     * 跳转到问答选择页
     */
    private void jump2QAPage() {
        // The last picked question is passed, so the page can show it; the result arrives under
        // REQUEST_QNA in onActivityResult.
        final Bundle data = new Bundle();
        data.putSerializable("qna_info", qnaInfo);// 上次操作的问答topic
        TPAdapterInstance.mNavAdapter.navigation(this).putExtra(data).forResult(REQUEST_QNA_MODE).start("http://h5.m" +
                ".taobao.com/taopai/qna.html");
    }

    /**
     * 跳转到音乐配置页
     */
    private void jump2MusicPage() {
        // The music page's pick returns under REQUEST_MUSIC and opens the trim dialog.
        TPAdapterInstance.mNavAdapter.navigation(this).forResult(REQUEST_MUSIC).start("http://h5.m.taobao.com/taopai" +
                "/music.html");
    }

    /**
     * 音乐选择入口
     */
    private final static int REQUEST_MUSIC = 5;

    /**
     * Hidden when the params switch music off. With an editable track already in the project, a
     * tap opens the trim dialog for it; otherwise it opens the music page.
     */
    private void initAddMusic() {
        imgAddMusic = findViewById(R.id.img_add_music);
        if (mTaopaiParams.recordMusicOff) {
            imgAddMusic.setVisibility(View.INVISIBLE);
        }
        final Project project = session.getProject();
        imgAddMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                RecordPageTracker.TRACKER.onAddMusic();//添加音乐上报
                if (project.hasEditableAudioTrack()) {
                    showMusicDialog(project);
                } else {
                    jump2MusicPage();
                }
            }
        });
    }

    /**
     * Clears the project's merged video path and opens the preview page with the session data and
     * a flag hiding its delete button. The clip selection it returns under 257 resets the clip
     * list.
     */
    private void startPreviewActivity() {
        final Project project = session.getProject();
        project.setTemplateVideoPath(null);
        final Bundle data = new Bundle();
        session.fillSessionData(data);
        data.putBoolean("HIDE_DELETE_BUTTON", true);
        data.putSerializable("taopai_enter_param", mTaopaiParams);
        TPAdapterInstance.mNavAdapter.navigation(this).putExtra(data).forResult(257).start("http://h5" +
                ".m.taobao.com/taopai/live_preview.html");
    }

    /**
     * Codes 3, 258 and 260 are handled without the base class. Every other code goes to the base
     * class first and is then dropped when data is null or the result is not OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_DELETE_CLIP_BACK:
                if (Activity.RESULT_OK == resultCode) {
                    deleteLastClip();
                    RecordPageTracker.TRACKER.onDeleteLastClip();//删除上一段镜头
                }
                break;
            // 258 is the exit confirmation dialog from processBack; a positive answer stops
            // recording, clears temp files and closes the page.
            case 258:
                if (Activity.RESULT_OK == resultCode) {
                    RecordPageTracker.TRACKER.onConfirmCancel();//确认退出
                    confirmExit();
                }
                break;
            // 260 is the account page opened from the avatar; its result is ignored.
            case 260:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                if (null == data) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                switch (requestCode) {
                    // The preview page returns the indices of clips to keep, which resetClipList
                    // applies.
                    case 257:
                        final int[] result = LivePreviewActivity.getSelection(data);
                        resetClipList(result);
                        break;
                    // The previous playback is released before the new pick opens in the trim
                    // dialog, starting at 0 ms.
                    case REQUEST_MUSIC:
                        if (null != pasterMusicManager) {
                            pasterMusicManager.release();
                        }
                        MusicInfo musicInfo = TPBusinessUtil.getSelectedMusic(data);
                        showMusicDialog(musicInfo, 0);
                        RecordPageTracker.TRACKER.onMusicEditPanel(mTaopaiParams);
                        getTixelMission().commit("music");
                        break;
                    case REQUEST_QNA:
                        qnaInfo = TPQNAActivity.getSelectedInfo(data);
                        // A question with a non-empty title sets topic type 6 and shows the title.
                        // A missing pick or an empty title returns the model to mode 0 and clears
                        // the topic fields.
                        if (qnaInfo != null && !TextUtils.isEmpty(qnaInfo.title)) {
                            bindingRecorder.setQnaText(qnaInfo.title);
                            mTaopaiParams.topicTitle = qnaInfo.title;
                            mTaopaiParams.topicId = qnaInfo.id;
                            mTaopaiParams.topicType = 6;
                        } else {// 未选择话题
                            modelRecorder.setRecordMode(0);//问答恢复默认模式
                            bindingRecorder.update();
                            mTaopaiParams.topicType = 0;
                            mTaopaiParams.topicTitle = null;
                            mTaopaiParams.topicId = null;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Builds a MusicInfo from the project's current track path, so the dialog edits the track
     * already in use from its stored start time.
     */
    private void showMusicDialog(Project project) {
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.filePath = project.getRenderAudioTrackPath();
        showMusicDialog(musicInfo, project.getRenderAudioTrackStartTime());
    }

    /**
     * Saving releases the music manager's playback and stores the track with the chosen start in
     * seconds; changeMusic reopens the music page.
     */
    private void showMusicDialog(MusicInfo musicInfo, int startMs) {
        final Project project = session.getProject();
        final TPMusicDialogFragment tpMusicDialogFragment = new TPMusicDialogFragment();
        tpMusicDialogFragment.show(getSupportFragmentManager(), "tp");
        final Bundle bundle = new Bundle();
        bundle.putInt(TPMusicDialogFragment.TP_MUSIC_STARTMS_ID, startMs);
        bundle.putSerializable(TPMusicDialogFragment.TP_MUSIC_MUSIC_INFO, musicInfo);
        tpMusicDialogFragment.setArguments(bundle);
        tpMusicDialogFragment.registerTpMusicFragment(new TPMusicDialogFragment.TPMusicInterface() {
            @Override
            public void save(final MusicInfo musicInfo, String typeId, float startTimeInSec) {
                if (null != pasterMusicManager) {
                    pasterMusicManager.release();
                }
                project.setAudioTrack(musicInfo, startTimeInSec);
            }

            @Override
            public void changeMusic() {
                jump2MusicPage();
            }
        });
    }

    /**
     * One fragment is reused across stickers, with fresh arguments each time; one that is still
     * added is dismissed and replaced by a new one. Exceptions from show are caught and logged.
     */
    private void showGoodsDialog(PasterItemBean pasterItemBean) {
        try {
            if (fragment != null && fragment.isAdded()) {
                fragment.dismissAllowingStateLoss();
                fragment = null;
            }
            if (fragment == null) {
                fragment = new GoodsDialogFragment();
            }
            Bundle bundle = GoodsDialogFragment.newArguments(pasterItemBean, mTaopaiParams.topicGoodsID);
            fragment.setArguments(bundle);
            fragment.show(getSupportFragmentManager(), "TP");
            // The 5 s timer restarts on every show, so the dialog closes 5 s after the latest
            // sticker with goods, not the first.
            if (null != timer) {
                timer.cancel();
                timer.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts 5000 ms in 1000 ms ticks. The ticks do nothing, and only onFinish closes the goods
     * dialog.
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismissGoodsDialog();
        }
    };

    /**
     * Only a visible dialog is dismissed, and any exception from dismissing is printed and
     * ignored.
     */
    private void dismissGoodsDialog() {
        try {
            if (fragment != null && fragment.isVisible()) {
                fragment.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * All of these views route into onClick, which tells them apart by view id.
     */
    private void setViewListeners() {
        mDeleteLastClipCb.setOnClickListener(this);
        mRotateCameraImg.setOnClickListener(this);
        mRecordOKImg.setOnClickListener(this);
        mSettingImg.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    /**
     * 初始化MediaRecorder
     */
    private void initMediaRecorder() {
        // Created once, on the first camera open, and reused on later opens. Until then the field
        // is null, and toggleRecord does not start recording.
        if (mTPMediaRecorder == null) {
            mTPMediaRecorder = bootstrap.createRecorder(session);
            mTPMediaRecorder.setOnRecordCompleteListener(new RecorderAdapter.OnRecordCompleteListener() {
                @Override
                public void onRecordComplete(final RecorderAdapter tpMediaRecorder) {
                    TPRecordVideoActivity.this.onRecordComplete();
                }
            });
        }
    }


    /**
     * Runs on the first recorder toggle only. It hides the guide text and moves the player's
     * parent down.
     */
    private void doPlayerAnimation() {
        if (null != player && isPlayerAnimated == false) {
            isPlayerAnimated = true;
            templateDesc.setVisibility(View.INVISIBLE);
            templateTitle.setVisibility(View.INVISIBLE);
            animateView((View) player.getParent());
        }
    }

    /**
     * Moves the target so it sits near the screen bottom and shrinks the player by up to 37% over
     * 300 ms. The width and height are read once before the animation starts, so each frame scales
     * from the original size.
     */
    private void animateView(View target) {
        int[] loc = new int[2];
        target.getLocationInWindow(loc);
        int pixelH = TPViewUtil.getPortraitScreenHeight(this);
        float oldY = target.getTranslationY();
        // translationY = screen height - top in window - 5/4 of height + status bar height. For
        // example, 2000 - 300 - 500 + 60 = 1260 for a 400 px tall view at top 300 with a 60 px
        // status bar.
        float translationY = pixelH - loc[1] - (target.getHeight() * 5 / 4) + TPViewUtil
                .getStatusBarHeight(this);

        animator = ObjectAnimator.ofFloat(target, "translationY", oldY, translationY).setDuration(300);
        final int w = player.getWidth();
        final int h = player.getHeight();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = animation.getAnimatedFraction();
                Log.d(TAG, "onAnimationUpdate: " + v + ",w=" + w + ",h=" + h);
                ViewGroup.LayoutParams params = player.getLayoutParams();
                // At fraction 1 a 400 px width becomes 400 - 148 = 252 px, that is 63% of the
                // start; the height shrinks the same way.
                params.width = w - (int) (w * v * 0.37);
                params.height = h - (int) (h * v * 0.37);
                player.setLayoutParams(params);
            }
        });
        animator.start();
    }


    /**
     * Dispatches clicks from the buttons wired in setViewListeners and initView by view id; ids
     * not listed are ignored.
     */
    @Override
    public void onClick(final View v) {
        final int id = v.getId();
        if (v.getId() == R.id.taopai_record_video_camera_rotate_img) {
            toggleCamera();
        } else if (v.getId() == R.id.btn_back) {
            RecordPageTracker.TRACKER.onBackButtonClick();//后退
            processBack();
        } else if (v.getId() == R.id.taopai_recorder_video_delete_last_clip_cb) {
            clickDeleteLastClip();
        } else if (v.getId() == R.id.taopai_record_video_ok_img) {
            recordComplete();
        } else if (id == R.id.v_add_local_video) {
            openPickLocalVideoActivity();
            RecordPageTracker.TRACKER.onImportVideo();//导入视频上报
        } else if (id == R.id.taopai_record_video_setting_img) {// 设置项
            toggleSetting();
        } else if (id == R.id.taopai_record_self_imageview) {//个人设置
            // The login adapter is called when present, and the account page opens with result
            // code 260, which onActivityResult ignores.
            if (TPAdapterInstance.mLoginAdapter != null) {
                TPAdapterInstance.mLoginAdapter.login();
            }
            RecordPageTracker.onAccountLog();
            final Bundle data = new Bundle();
            data.putBoolean("force_back", true);
            data.putSerializable("taopai_enter_param", mTaopaiParams);
            TPAdapterInstance.mNavAdapter.navigation(this).forResult(260).putExtra(data).start
                    ("http://h5.m.taobao.com/taopai/uploadmanager.html");
        }
    }

    /**
     * Result code 110 has no case of its own in onActivityResult, so the pick's result only
     * reaches the base class.
     */
    private void openPickLocalVideoActivity() {
        final Bundle data = new Bundle();
        data.putBoolean("from_record_page", true);
        data.putSerializable("taopai_enter_param", mTaopaiParams);
        TPAdapterInstance.mNavAdapter.navigation(this).forResult(110).putExtra(data).start
                ("http://h5.m.taobao.com/taopai/select.html");
    }

    /**
     * 开启、关闭设置面板
     */
    private void toggleSetting() {
        // The self-timer choice is saved on every toggle. The settings panel and the record
        // controls then swap visibility, so exactly one of the two is shown.
        if (null == mSettingLayout) {
            mSettingLayout = findViewById(R.id.taopai_record_video_setting_container);
        }

        if (null != mSettingLayout) {
            savaCheckState();
            if (mSettingLayout.isShown()) {
                mRecordControllLayout.setVisibility(View.VISIBLE);
                mSettingLayout.setVisibility(View.GONE);
            } else {
                mRecordControllLayout.setVisibility(View.GONE);
                mSettingLayout.setVisibility(View.VISIBLE);
                RecordPageTracker.TRACKER.onShowSettings();
            }
        }
    }

    /**
     * 开始/停止录制
     */
    public void toggleRecorder() {
        // The guide player animation is triggered on the first start or stop and is a no-op
        // afterwards.
        doPlayerAnimation();
        toggleRecord();
    }

    private void toggleRecord() {
        // Starting needs the media recorder created in onOpen; before the camera opens, a start
        // request is dropped. Stopping has no such check.
        if (!modelRecorder.isRecording()) {
            if (mTPMediaRecorder != null) {
                startRecord();
            }
        } else {
            stopRecord();
        }
    }

    /**
     * Stops first so the last clip is closed, then starts the merge, then updates the record
     * button.
     */
    private void onRecordLimitReached() {
        stopRecord();
        recordComplete();
        bindingRecordButton.onRecordLimitReached();
    }

    /**
     * Starts a merge only when clips exist and none is running. If the recorder is still started,
     * the merge waits for its completion listener, which calls onRecordComplete; otherwise it runs
     * at once.
     */
    private void recordComplete() {
        Log.e(TAG, "recordComplete");
        if (mClipManager != null && mClipManager.isEmpty() || mClipManager.getClipList() == null || mClipManager
                .getClipList().size() == 0 || mMergeVideoing) {
            TPAppMonitorUtil.commitVideoImprotFail("", "4", "recordComplete but video" +
                    " info error");
            TPLogUtils.e("recordComplete but video info error");
            return;
        }
        // Set before the recorder check so that onRecordComplete, run now or from the completion
        // listener, passes its guard.
        mMergeVideoing = true;
        showProgress();
        if (!mTPMediaRecorder.isStarted()) {
            onRecordComplete();
        }
    }

    /**
     * Every clip must have a path that is readable or can be renamed into the clip directory. The
     * first failing clip stops the merge with a toast and posts the cleanup, and the join task is
     * never started. Good clips are appended in list order with their durations in microseconds.
     */
    private void onRecordComplete() {
        if (!mMergeVideoing || mClipManager == null) {
            return;
        }

        // The joined video goes to a temp file in the clip directory, and its path becomes the
        // project's template video path.
        final String finalOutputFile = TPFileUtils.getOutputFile(mVideoDir, "temp_merge");
        NativeMediaJoinTask nativeMediaJoinTask = new NativeMediaJoinTask(finalOutputFile) {
            @Override
            protected void onComplete(final String success) {
                // Skipped when mClipManager is null, which onDestroy sets, so a join finishing
                // after destroy opens no page.
                if (mClipManager != null) {
                    TPRecordVideoActivity.this.onMediaJoinComplete(success);
                }
            }

            @Override
            protected void onError(final Throwable e) {
                TPRecordVideoActivity.this.onMediaJoinError(e);
            }
        };

        for (final TPVideoBean videoBean : mClipManager.getClipList()) {
            if (TextUtils.isEmpty(videoBean.videoFile) || (
                    !TPVideoUtil.videoIsReadable(videoBean.videoFile) && !TPVideoUtil.renameVideoFile(mVideoDir,
                            videoBean.videoFile))) {

                TPAppMonitorUtil.commitVideoImprotFail("", "5", "record cliplist " +
                        "has empty file");
                ToastUtil.toastShow(TPRecordVideoActivity.this, getResources().getString(R.string
                        .taopai_recorder_videofile_fail));
                UIPoster.post(new Runnable() {
                    @Override
                    public void run() {
                        TPRecordVideoActivity.this.dismissProgress();
                        mMergeVideoing = false;
                    }
                });
                return;
            }

            nativeMediaJoinTask.append(videoBean.videoFile, videoBean.getDurationMicros());
        }
        nativeMediaJoinTask.start();
    }

    /**
     * Stores the merged path, opens the edit page, reports the completion, and then allows another
     * merge by clearing the flag.
     */
    private void onMediaJoinComplete(String outputFile) {
        final Project project = session.getProject();

        project.setTemplateVideoPath(outputFile);
        openEditActivity();

        RecordPageTracker.TRACKER.onRecordComplete(mClipManager, project, mTaopaiParams);

        dismissProgress();
        mMergeVideoing = false;
    }

    private void onMediaJoinError(Throwable error) {
        RecordPageTracker.TRACKER.onMediaJoinError(error);
        dismissProgress();
        mMergeVideoing = false;
    }

    protected void openEditActivity() {
        final Project project = session.getProject();
        // Recorder settings are committed into the project before the session data is packed, so
        // the next page sees them.
        modelRecorder.commitToProject(project);

        final String url = mTaopaiParams.getPostRecordingPageUrl();
        final Bundle data = new Bundle();
        session.fillSessionData(data);
        data.putSerializable("taopai_enter_param", mTaopaiParams);
        TPAdapterInstance.mNavAdapter.navigation(this).forResult(110).putExtra(data).start(url);
    }

    /**
     * Model and camera are switched together. The settings binding then reflects the new camera,
     * and the record button is told first.
     */
    private void toggleCamera() {
        bindingRecordButton.onSwitchCamera();

        // Made clickable again in onConfigure, so a second switch has to wait until the camera has
        // been configured again.
        mRotateCameraImg.setClickable(false);

        modelRecorder.switchCameraLensFacing();
        mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
        bindingSettings.onCameraChanged();
        RecordPageTracker.TRACKER.onSwitchCamera(modelRecorder.getCameraLensFacing());
    }

    /**
     * The done and delete buttons come back only when at least one clip exists.
     */
    private void showIcon() {
        if (!mClipManager.isEmpty()) {
            mRecordOKImg.setVisibility(View.VISIBLE);
            mDeleteLastClipCb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * During recording, done and delete are hidden and the last-clip selection is cleared;
     * stopRecord enables delete again.
     */
    private void resetRecordState() {
        mRecordOKImg.setVisibility(View.INVISIBLE);
        mDeleteLastClipCb.setVisibility(View.INVISIBLE);
        mDeleteLastClipCb.setChecked(false);
        mDeleteLastClipCb.setEnabled(false);
        mClipManager.setLastClipSelected(false);
        bindingSettings.onRecorderStateChange();
    }

    /**
     * May refuse in three ways: the model's own check, a missing required tag, or a reached limit.
     * A reached limit turns the tap into finishing. Sizes, transform and config from the model are
     * set on the recorder before it starts. Only after a successful start are state, bindings and
     * the clip manager updated and music playback started.
     */
    public void startRecord() {
        if (!modelRecorder.beforeStartRecord()) {
            return;
        }
        // A required tag not yet picked blocks the start with a tip toast.
        if (mTaopaiParams.isMaterialRecordTag() && modelRecorder.isMissingTag()) {
            ToastUtil.toastShow(this, R.string.tp_record_tag_select_tips);
            return;
        }

        if (null == mTPMediaRecorder) {
            Log.e(TAG, "media recorder not initialized");
        }

        RecordPageTracker.TRACKER.onRecordStart(mTaopaiParams);

        final int desiredVideoWidth = modelRecorder.getVideoOutputWidth();
        final int desiredVideoHeight = modelRecorder.getVideoOutputHeight();
        final int videoInputWidth = modelRecorder.getPreviewDisplayWidth();
        final int videoInputHeight = modelRecorder.getPreviewDisplayHeight();

        // Output size comes from the model's video output, input size from the preview display
        // size, and the transform maps one to the other.
        mTPMediaRecorder.setDesiredVideoSize(desiredVideoWidth, desiredVideoHeight);
        mTPMediaRecorder.setVideoInputSize(videoInputWidth, videoInputHeight);
        mTPMediaRecorder.setVideoTransform(modelRecorder.getVideoOutputTransform());

        final RecordConfig recordConfig = modelRecorder.createRecordConfig();
        mTPMediaRecorder.updateRecordConfig(recordConfig);

        // Any of the three limits ends the session without recording: total duration, the
        // remaining-time limit or the clip count.
        if (mClipManager.isMaxDurationReached() || mClipManager.isReachJumpTime() || mClipManager.isMaxClipNumsReached
                ()) {
            if (mClipManager.isReachJumpTime()) {
                // Minimum clip time converted to seconds for the toast, for example 3000 ms shows
                // as 3.0.
                float min = mClipManager.getMinClipRecordTime() / 1000f;
                ToastUtil.toastShow(this, R.string.taopai_recorder_video_remain_time_limit, min);
            }
            if (mClipManager.isMaxClipNumsReached()) {
                ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_video_clip_number_limit));
            }
            recordComplete();
            return;
        }

        String recordPath = TPFileUtils.getOutputFile(mVideoDir, "temp");
        TPLogUtils.d("recordPath - startRecord:" + recordPath);

        // If start throws, the error is logged and nothing else changes, so the model stays not
        // recording.
        try {
            mTPMediaRecorder.start(recordPath);
        } catch (Exception e) {
            Log.e(TAG, "failed to start recorder", e);
            return;
        }

        // Marked as recording before the bindings redraw, so they show the recording state; the
        // clip manager then opens a clip for this path at the config's speed.
        modelRecorder.setRecording(true);
        bindingRecorder.update();
        bindingSettings.update();
        recordTagBinding.onTagListChanged();
        resetRecordState();
        mClipManager.onRecordStarted(recordPath, recordConfig.videoSpeed);

        bindingRecordButton.onRecordStart();
        bindingTimeline.onRecordStart();
        final Project project = session.getProject();
        // The music manager is recreated when it is null, and it gets the template slices and the
        // project's pasters again before playback starts with the clip.
        if (null == pasterMusicManager) {
            pasterMusicManager = new ArPasterManager(this, project, true, mClipManager);
        }
        pasterMusicManager.setCompositor(compositor);
        pasterMusicManager.setAudioSlice(mAudioSlice);
        pasterMusicManager.setVideoSlice(mVideoSlice);
        pasterMusicManager.setPasterItemBeanList(project.getPasterItemBeanList());
        pasterMusicManager.recordStart();
    }

    /**
     * Does nothing unless recording, so onPause, confirmExit and onRecordLimitReached can call it
     * at any time. Kept clips report a stop, too-short clips are removed, and the recorder itself
     * is stopped after the UI updates.
     */
    public void stopRecord() {
        if (modelRecorder.isRecording()) {
            mDeleteLastClipCb.setEnabled(true);
            // Read before onRecordPaused closes the clip, because the short-clip check applies to
            // the clip that is ending.
            boolean isLastClipMinTime = mClipManager.isLastClipMinTime();
            mClipManager.onRecordPaused();
            // A too-short clip is deleted with a toast, unless the total maximum duration was
            // reached, in which case it is kept.
            if (isLastClipMinTime && (!mClipManager.isMaxDurationReached())) {
                float min = mClipManager.getMinClipRecordTime() / 1000f;
                ToastUtil.toastShow(this, R.string.taopai_recorder_video_time_limit, min);
                //消除最后一段
                deleteLastClip();
            }
            bindingTimeline.onRecordStop();

            modelRecorder.setRecording(false);

            showIcon();
            bindingRecorder.update();
            bindingSettings.update();
            recordTagBinding.onTagListChanged();
            bindingRecordButton.onRecordStop();
            // Stopping the recorder may fire its completion listener, which runs onRecordComplete;
            // it acts only when a merge was requested.
            mTPMediaRecorder.stop();
            // The stop is reported only for clips that were kept.
            if ((!isLastClipMinTime) || mClipManager.isMaxDurationReached()) {
                RecordPageTracker.TRACKER.onRecordStop(mClipManager, mTaopaiParams);
            }
            bindingRecorder.onClipListChanged();
            final Project project = session.getProject();
            if (null != bindingRecorder && project.isMusicPaster()) {
                bindingRecorder.hide();
            }

            // Reaching the clip count or time limit on stop finishes the session. The stopRecord
            // call inside onRecordLimitReached then returns at once, since recording is already
            // false.
            if (mClipManager.isMaxClipNumsReached() || mClipManager.isReachJumpTime()) {
                onRecordLimitReached();
            } else {
                if (pasterMusicManager != null) {
                    pasterMusicManager.recordStop();
                }
            }
        }
    }

    private void clickDeleteLastClip() {
        showCheckBackDialog();
    }

    /**
     * A positive answer comes back as RESULT_OK under REQUEST_CODE_DELETE_CLIP_BACK and deletes
     * the newest clip.
     */
    private void showCheckBackDialog() {
        new AlertDialogFragment.Builder()
                .setMessage(R.string.taopai_delete_last_clip_query)
                .setPositiveButton(R.string.taopai_delete_last_confirm)
                .setNegativeButton(R.string.taopai_delete_last_cancel)
                .setCanceledOnTouchOutside(true)
                .requestWindowFeature(Window.FEATURE_NO_TITLE)
                .get(this, REQUEST_CODE_DELETE_CLIP_BACK)
                .showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    /**
     * Removes the newest clip, refreshes time and the clip-dependent UI, and rewinds music to the
     * project's start time.
     */
    private void deleteLastClip() {
        final Project project = session.getProject();
        mClipManager.removeLastClip();//删除最后一个片段
        bindingTimeline.onRecordTimeChanged();
        onClipListChanged();

        if (pasterMusicManager != null) {
            pasterMusicManager.seekTo(project.getRenderAudioTrackStartTime());
        }
    }

    /**
     * selected holds the clip indices returned by the preview page; the clip manager keeps those
     * and the UI refreshes.
     */
    private void resetClipList(int[] selected) {
        mClipManager.setSelection(selected);
        bindingTimeline.onRecordTimeChanged();
        onClipListChanged();
    }

    /**
     * Refreshes the bindings after the clip list changes and hides the recorder controls in
     * music-paster mode. When no clips remain, it brings back the entries that recording or
     * templates turned off.
     */
    private void onClipListChanged() {
        final Project project = session.getProject();
        bindingRecorder.onClipListChanged();
        bindingSettings.update();
        if (null != bindingRecorder && project.isMusicPaster()) {
            bindingRecorder.hide();
        }
        // With no clips, done and delete are hidden and the filter entry comes back unless filters
        // are switched off.
        if (mClipManager.isEmpty()) {
            mDeleteLastClipCb.setVisibility(View.INVISIBLE);
            mRecordOKImg.setVisibility(View.INVISIBLE);
            if (null != tvShiftFilterEntry && !modelRecorder.isFilterEntryOff()) {
                tvShiftFilterEntry.setVisibility(View.VISIBLE);
            }
            if (mVideoSlice != null && project.isMusicPaster()) { //无片段且template混音为true
                if (null != imgAddMusic && !project.isMusicPaster()) {
                    imgAddMusic.setEnabled(true);
                }
                if (null != imgArEffect) {
                    imgArEffect.setEnabled(true);
                }
                if (null != tvShiftFilterEntry) {
                    tvShiftFilterEntry.setEnabled(true);
                }
                if (null != bindingRecorder) {
                    bindingRecorder.hide();
                }
            }
        } else {
            mRecordOKImg.setVisibility(View.VISIBLE);
        }
        bindingRecordButton.onClipListChanged();

        // An empty list rewinds music to 0 and re-enables music, speed, paster, AR and filter
        // entries, each subject to its params switch and to music-paster mode where checked.
        if (null != mClipManager && mClipManager.isEmpty()) {

            if (pasterMusicManager != null) {
                pasterMusicManager.seekTo(0);//删完回到第一个片段
            }
            if (null != imgAddMusic && !mTaopaiParams.recordMusicOff && !project.isMusicPaster()) {
                imgAddMusic.setEnabled(true);
            }
            if (null != tvShiftSpeedEntry && !mTaopaiParams.isSpeedEntryOff() && !project.isMusicPaster()) {
                tvShiftSpeedEntry.setVisibility(View.VISIBLE);
            }

            if (null != imgPasterEntry && !mTaopaiParams.pasterEntryOff) {
                imgPasterEntry.setVisibility(View.VISIBLE);
                imgPasterEntry.setEnabled(true);
            }
            if (null != imgArEffect) {
                imgArEffect.setEnabled(true);
            }
            if (null != tvShiftFilterEntry) {
                tvShiftFilterEntry.setEnabled(true);
            }
            if (null != bindingRecorder && !project.isMusicPaster()) {
                bindingRecorder.update();
            }
            if (recordTagBinding != null) {
                recordTagBinding.onTagListChanged();
            }
        }
    }

    /**
     * The error is sent as a local broadcast; its type is permission-disabled when the exception
     * message mentions "permission".
     */
    @Override
    public void onError(final CameraImpl client, final int error, final Exception e) {
        // 相机打开失败，直接弹框提示
        final Intent localIntent = new Intent(BROADCAST_ACTION_OPEN_CAMERA_ERROR);
        final String reason = e.getMessage();
        localIntent.putExtra(TYPE_OPEN_CAMERA_ERROR_TYPE,
                TextUtils.isEmpty(reason) == false && reason.contains("permission") ? TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE : TYPE_OPEN_CAMERA_ERROR_UNKNOWN);
        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    /**
     * The media recorder exists from the first open on, which onConfigure relies on.
     */
    @Override
    public void onOpen(final CameraImpl client) {
        initMediaRecorder();

        Log.d(TAG, "TPRecord onOpen");
    }

    @Override
    public void onStop(final CameraImpl client) {
    }

    /**
     * Runs once the camera has picked its preview buffer. The preview surface is sized to the
     * display size, and the compositor and model receive the input size, rotation, mirroring and
     * matrix. The layout is then recomputed. Audio and texture output are wired to the recorder
     * from onOpen, so onOpen has to come first.
     */
    @Override
    public void onConfigure(final CameraImpl client) {
        final int inWidth = client.getPreviewBufferWidth();
        final int inHeight = client.getPreviewBufferHeight();

        final int inRotate = client.getDisplayRotation();

        statistics.setVideoSize(inWidth, inHeight, inRotate);

        final int outWidth = client.getDisplayWidth();
        final int outHeight = client.getDisplayHeight();

        // A fixed surface size makes the compositor render at the camera's display size whatever
        // the view's size.
        cameraPreviewView.getHolder().setFixedSize(outWidth, outHeight);

        bindingSettings.onCameraCharaChanged();//相机参数改变

        final boolean horizontalMirrored = client.isPreviewDataMirrored();
        final float[] textureMatrix = client.getPreviewDisplayMatrix();

        // The compositor needs the rotation, mirror flag and texture matrix to draw the buffer
        // upright; the model keeps the same values for recording.
        compositor.setVideoTransform(inWidth, inHeight, inRotate, horizontalMirrored, textureMatrix);

        // sync to modelRecorder
        modelRecorder.setInputVideo(inWidth, inHeight, inRotate, textureMatrix);
        onVideoSizeChanged();

        // Captured audio is routed into the media recorder once one exists.
        AudioCaptureDevice audioCapture = modelRecorder.getAudioCapture();
        if (audioCapture != null) {
            audioCapture.setReceiver(mTPMediaRecorder.getAudioReceiver());
        }

        compositor.setTextureOutput(mTPMediaRecorder.getTextureOutput(), 100);

        // Re-enables camera switching that toggleCamera turned off.
        mRotateCameraImg.setClickable(true);

        bindingRecordButton.onCameraConfigure();
    }

    /**
     * Focus is set to the view centre each time preview starts.
     */
    @Override
    public void onPreviewStart(final CameraImpl client) {
        bindingCameraOverlay.focusInCenter();
    }

    /**
     * Modes 8, 2 and 4 take the 3:4, 1:1 and 16:9 padding slots, and any other mode uses 0. The
     * branch depends on whether the viewfinder is taller than 1.5 times its width. For example,
     * 1080x1920 gives 1.78 and takes the first branch, while 1080x1440 gives 1.33 and takes the
     * second.
     */
    private void onVideoSizeChanged() {
        // input
        final int inWidth = modelRecorder.getPreviewDisplayWidth();
        final int inHeight = modelRecorder.getPreviewDisplayHeight();

        // output
        final int outWidth = modelRecorder.getViewfinderWidth();
        final int outHeight = modelRecorder.getViewfinderHeight();

        int tpadding = 0;

        switch (modelRecorder.getVideoAspectRatioMode()) {
            case 8:
                tpadding = mRatioPadding[0];
                break;
            case 2:
                tpadding = mRatioPadding[1];
                break;
            case 4:
                tpadding = mRatioPadding[2];
                break;
            default:
                break;
        }
        bindingCameraArea.setContentArea(outWidth, outHeight, inWidth, inHeight, tpadding);

        // The cast makes this a float division; with integers, 1920 / 1080 would be 1 and never
        // exceed 1.5.
        if ((float) outHeight / outWidth > 1.5f) {
            bindingCameraArea.setGravity(0x77);
        } else {
            bindingCameraArea.setGravity(0x11);
        }

        bindingRecorder.update();
    }

    /**
     * Only when the base class reports the device supported are the compositor, camera, model,
     * player and orientation listener resumed. Any exception here is treated as a denied camera
     * permission and closes the page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (supported) {
                if (null != compositor) {
                    compositor.onResume();
                }
                if (null != mTPCameraInstance) {
                    mTPCameraInstance.start();
                }
                modelRecorder.onResume();

                bindingSettings.onFlashlightStateChanged();

                RecordPageTracker.TRACKER.onActivityResume(this, mTaopaiParams);
                if (null != player) {
                    player.resume();
                }
                if (null != screenOrientationListener && screenOrientationListener.canDetectOrientation()) {
                    screenOrientationListener.enable();
                }
            }
        } catch (Exception e) {
            ToastUtil.toastShow(this, R.string.taopai_recorder_camera_permission_deny);
            finishPage();
        }

    }

    @Override
    protected void onPause() {
        // The orientation listener stops before anything else, so no rotation callback reaches a
        // paused model.
        if (null != screenOrientationListener) {
            screenOrientationListener.disable();
        }
        super.onPause();
        Log.e(TAG, "onPause");
        if (supported) {
            if (null != bindingRecorder) {
                bindingSelfTimer.onPause();
            }
            // Any running clip is stopped and closed before the camera stops.
            stopRecord();
            if (null != mTPCameraInstance) {
                mTPCameraInstance.stop();
            }
            modelRecorder.onPause();
            if (null != compositor) {
                compositor.onPause();
            }
            if (pasterMusicManager != null) {
                pasterMusicManager.recordStop();
            }
            RecordPageTracker.TRACKER.onActivityPause(this);
            if (player != null)
                player.pause();
        }
    }

    // 音频服务取自 Application Context
    @Override
    protected void attachBaseContext(final Context newBase) {
        // Every other system service still comes from the wrapped base context.
        super.attachBaseContext(
                new ContextWrapper(newBase) {
                    @Override
                    public Object getSystemService(final String name) {
                        if (Context.AUDIO_SERVICE.equals(name)) {
                            return getApplicationContext().getSystemService(name);
                        }
                        return super.getSystemService(name);
                    }
                }
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Releases in order: delayed messages, the paster panel, face loading and the worker, the
     * player, the animation, the model, the recorder, the clip manager and the music manager.
     * mClipManager is set to null so a join finishing later skips opening the edit page.
     */
    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy");

        // Pending hide messages are removed, so none runs against the torn-down views.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != pasterManager) {
            pasterManager.destroy();
        }
        if (null != faceInitializer)
            faceInitializer.dispose();
        // The worker is detached from the compositor and its statistics before it closes, then
        // removed from the camera's preview receivers.
        if (null != faceWorker) {
            faceWorker.setOnFaceDetectedListener(null);
            faceWorker.clearStaticsCallback();
            faceWorker.close();
            mTPCameraInstance.removeCameraPreviewReceiver(faceWorker);
        }

        if (null != player) {
            player.release();
            player = null;
        }

        if (null != bindingRecordButton) {
            bindingRecordButton.onDestroy();
        }
        if (null != animator) {
            animator.removeAllUpdateListeners();
            animator.cancel();
        }

        if (null != modelRecorder) {
            modelRecorder.onDestroy();
        }

        mSingleMediaScanner = null;

        if (mTPMediaRecorder != null) {
            mTPMediaRecorder.close();
        }
        if (mClipManager != null) {
            mClipManager.destroy();
            mClipManager = null;
        }

        UIPoster.destory();

        if (null != topicMediaAction) {
            topicMediaAction.destory();
        }
        if (fragment != null) {
            fragment = null;
        }

        if (null != compositor) {
            compositor.clearStatisticsCallback();
        }

        if (pasterMusicManager != null) {
            pasterMusicManager.release();
            pasterMusicManager = null;
        }
        super.onDestroy();
    }

    /**
     * Writes the radio group's tag as the "needTimer" value. A null or non-Integer tag throws; the
     * exception is printed and nothing is saved.
     */
    private void savaCheckState() {
        try {
            SharedPreferences savedParams = getSharedPreferences(KEY_CHECKED_SETTINGS, MODE_PRIVATE);
            SharedPreferences.Editor editor = savedParams.edit();
            if (mRadioGroupSelfTimer != null) {
                editor.putInt("needTimer", (Integer) mRadioGroupSelfTimer.getTag());
            }
            editor.commit();
            TPLogUtils.info("savaCheckState success");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigured(AudioCaptureDevice device) {
    }

    /**
     * A failure while the permission request is pending shows no toast and is not reported; any
     * other failure does both.
     */
    @Override
    public void onConfigureFailed(AudioCaptureDevice device, AudioCaptureSession.CreateInfo ci, Throwable e) {
        if (!modelRecorder.isRequestingPermission()) {
            ToastUtil.toastShow(this, R.string.taopai_recorder_audio_fail);
            RecordPageTracker.TRACKER.onAudioRecordConfigureFailed(ci, e);
        }
    }

    /**
     * Clears the requesting mark before the permission helper handles the result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        modelRecorder.setRequestingPermission(false);
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stops any running clip before deleting temp files, so the file being recorded is closed
     * first.
     */
    private void confirmExit() {
        stopRecord();
        TPFileUtils.clearTempFiles(mVideoDir);
        finish();
    }

    /**
     * The dialog's result returns under code 258; only a positive answer exits.
     */
    protected void processBack() {
        new AlertDialogFragment.Builder()
                .setMessage(R.string.taopai_recorder_dlg_record_quit_message)
                .setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
                .setNegativeButton(R.string.taopai_cancel)
                .setCanceledOnTouchOutside(false)
                .requestWindowFeature(Window.FEATURE_NO_TITLE)
                .get(this, 258)
                .showAllowingStateLoss(getSupportFragmentManager(), null);
    }

    /**
     * 物理返回键：设置面板打开时先关闭面板，否则弹出退出确认
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // When the device is supported, the back key is always consumed; otherwise the base class
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK && supported) {
            if (mSettingLayout != null && mSettingLayout.isShown()) {
                mRecordControllLayout.setVisibility(View.VISIBLE);
                mSettingLayout.setVisibility(View.GONE);
            } else {
                RecordPageTracker.TRACKER.onCancelByBackKey();
                processBack();
            }
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Runs only when a music URL is given. A successful download becomes the project's track, with
     * the params' start ms and id, and both failure paths only dismiss the progress dialog.
     */
    private void downLoadMp3File() {
        if (!TextUtils.isEmpty(mTaopaiParams.musicUrl)) {
            final Project project = session.getProject();
            showProgress(R.string.taopai_recorder_loading_music);
            new MusicRequestParseAction(this, new MusicRequestParseAction.MusicLoadListener() {
                @Override
                public void requestUrlFail(String error) {
                    dismissProgress();
                }

                @Override
                public void downloadAudioFail(String error) {
                    dismissProgress();
                }

                @Override
                public void downloadAudioSucceed(String path) {
                    project.setAudioTrack(path, mTaopaiParams.musicStartMs, mTaopaiParams.musicId);
                    dismissProgress();
                }
            }).downLoadMp3File(mTaopaiParams.musicUrl);
        }
    }

    /**
     * 录制相关信息（标签等）有变化
     *
     * @param record
     * @param flag
     */
    @Override
    public void onChange(final RecorderModel record, int flag) {
        // Flag 1 means the active tag changed and flag 2 means the tag list changed; other flags
        // are ignored.
        switch (flag) {
            case 1:
                recordTagBinding.onActiveTagChanged();
                break;
            case 2:
                recordTagBinding.onTagListChanged();
                break;
        }
    }

    /**
     * Filter changes need no action here.
     */
    @Override
    public void onFilterChange(FilterRes1 filterRes) {
    }
}
