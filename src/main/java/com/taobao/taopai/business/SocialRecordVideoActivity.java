/*
 * Runs a camera screen that either takes a photo or records video as a series of clips, and can
 * follow a downloaded template that splits recording into guided segments. init builds the camera
 * client, face detection, clip manager and RecorderModel, and initView builds the compositor and
 * view bindings. The camera callbacks onOpen and onConfigure then create the media recorder and
 * the image capturer, and point the compositor's texture output at the one that matches
 * mCurrentMode. Starting and stopping a recording updates the clip manager and the UI. Finishing
 * joins the clip files with a NativeMediaJoinTask and hands the merged path to the edit page
 * through the session's Project. In template mode each finished segment is merged, stored in
 * mTemplateSegmentMap under its index, and the clip manager is cleared for the next segment.
 */
package com.taobao.taopai.business;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.ihomed.R;
import com.taobao.orange.OrangeConfig;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.JsonParse;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.bizrouter.TPControllerManager;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.template.ITemplateTrackCallback;
import com.taobao.taopai.business.edit.template.TemplateManager;
import com.taobao.taopai.business.edit.template.templatepanel.ITemplatePanel;
import com.taobao.taopai.business.edit.template.templatepanel.ITemplatePanelActionListener;
import com.taobao.taopai.business.edit.template.templatepanel.TemplatePopWindow;
import com.taobao.taopai.business.edit.template.templateshow.ITemplateControl;
import com.taobao.taopai.business.fragment.FloatWeexFragment;
import com.taobao.taopai.business.fragment.FollowTemplateFragment;
import com.taobao.taopai.business.image.ImageDraw;
import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.adaptive.MtopNetworkLoader;
import com.taobao.taopai.business.image.adaptive.PhenixImageLoader;
import com.taobao.taopai.business.image.adaptive.TBDownloader;
import com.taobao.taopai.business.image.adaptive.UTStatistic;
import com.taobao.taopai.business.image.edit.tag.TagEditFragment;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.taopai.business.image.external.Environment;
import com.taobao.taopai.business.image.util.disk.DiskLruCacheHelper;
import com.taobao.taopai.business.module.capture.PasterItemAdapter;
import com.taobao.taopai.business.module.topic.RecordTemplateParser;
import com.taobao.taopai.business.module.topic.TopicMediaAction;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.paster.ArPasterManager;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.CameraOverlayBinding;
import com.taobao.taopai.business.record.PasterDownloadTask;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.SelfTimerBinding;
import com.taobao.taopai.business.record.SocialRecordButtonBinding;
import com.taobao.taopai.business.record.SocialRecorderBinding;
import com.taobao.taopai.business.record.TimelineBinding;
import com.taobao.taopai.business.record.ViewfinderBinding;
import com.taobao.taopai.business.record.permission.TPPermissionFragment;
import com.taobao.taopai.business.record.recordline.SocialRecorderTimeline;
import com.taobao.taopai.business.request.buyershow.RecorderTemplate;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.template.effectModel.TPBAudioSlice;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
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
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.ContentAreaLayoutBinding;
import com.taobao.taopai.business.view.TPPlayer2;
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
import com.taobao.taopai.social.viewbinding.CameraSettingsBinding;
import com.taobao.taopai.social.viewbinding.SpecialEffectsBinding;
import com.taobao.taopai.social.viewbinding.TemplateSegmentBinding;
import com.taobao.taopai.social.widget.DragCardView;
import com.taobao.taopai.stage.SurfaceViewCompositor;
import com.taobao.taopai.thread.UIPoster;
import com.taobao.taopai.utils.TPAppMonitorUtil;
import com.taobao.taopai.utils.TPFileUtils;
import com.taobao.taopai.utils.TPLogUtils;
import com.taobao.taopai.utils.TPSharedPreferenceUtil;
import com.taobao.taopai.utils.TPVideoUtil;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements the recorder, camera, clip-manager and audio-capture callbacks itself.
 * Handler.Callback is used only by mHandler to hide the filter name after a delay.
 */
public class SocialRecordVideoActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
		RecorderModel.Callback, OnActivityResult, CameraImpl.Callback, TPClipManager.Listener, AudioCaptureDevice.StateCallback {

	/**
	 * Action of the local broadcast that onError sends when the camera fails, with
	 * TYPE_OPEN_CAMERA_ERROR_TYPE as the extra key.
	 */
	public static final String BROADCAST_ACTION_OPEN_CAMERA_ERROR = "CameraController.BROADCAST_ACTION_OPEN_CAMERA_ERROR";
	/**
	 * The two values mCurrentMode holds once a mode is chosen. Its start value of -1 matches
	 * neither, so the first updateCurrentModel call always applies.
	 */
	public static final int MODLE_PIC = 1;
	public static final int MODLE_VIDEO = 0;
	/**
	 * Request code of the delete-last-clip dialog; onActivityResult deletes the clip only on
	 * RESULT_OK.
	 */
	public static final int REQUEST_CODE_DELETE_CLIP_BACK = 3;
	/**
	 * onError picks this value when the exception message contains "permission", and
	 * TYPE_OPEN_CAMERA_ERROR_UNKNOWN otherwise, including when the message is empty.
	 */
	public static final int TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE = 1;
	public static final String TYPE_OPEN_CAMERA_ERROR_TYPE = "CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE";
	public static final int TYPE_OPEN_CAMERA_ERROR_UNKNOWN = 0;

	/**
	 * The only message what used on mHandler. Each sender removes pending copies first, so only
	 * the latest 1500 ms timer hides the filter name.
	 */
	private static final int MSG_HIDE = 1;

	private final String TAG = "TPRecordVideoActivity";
	private ContentAreaLayoutBinding bindingCameraArea;
	private CameraOverlayBinding bindingCameraOverlay;
	private SocialRecordButtonBinding bindingRecordButton;
	private TimelineBinding bindingTimeline;
	private SurfaceView cameraPreviewView;
	private SurfaceViewCompositor compositor;
	/**
	 * Height of the display cutout in pixels; 0 when there is none. It is added to every entry of
	 * mRatioPadding, and half of it is added to the top bar's margin.
	 */
	int cutOutHeight;
	private PasterDownloadTask defaultPasterTask;
	private Disposable faceInitializer;
	private FaceDetectWorker faceWorker;
	FloatWeexFragment floatWeexFragment;
	private TPBAudioSlice mAudioSlice;
	private CameraSettingsBinding mCameraSettingsBinding;
	private TPClipManager mClipManager;
	private int mCurrentIndex;
	private TextView mDeleteLastClipCb;
	private TextView mExitTemplateRecorder;
	private FilterManager mFilterManager;
	private TextView mFilterNameTxt;
	private TextView mFilterTitleTxt;
	TUrlImageView mGoodsImageView;
	private ViewGroup mGoodsLayout;
	private View mHudView;
	private ImageDraw mImageDraw;
	private ImageView mImageViewClose;
	/**
	 * Read in stopRecord before the clip manager pauses. It decides whether the clip that just
	 * ended is too short and gets deleted, and whether the stop is tracked.
	 */
	private boolean mIsLastClipMinTime;
	/**
	 * True while a join of clip files is pending. freedomRecordComplete returns early while it is
	 * set, and each join outcome and each invalid-file abort sets it back to false.
	 */
	private volatile boolean mMergeVideoing;
	LinearLayout mModelLayout;
	LinearLayout mModelPicLayout;
	TextView mModelPicTextView;
	View mModelPicView;
	LinearLayout mModelVideoLayout;
	TextView mModelVideoTextView;
	View mModelVideoView;
	/**
	 * tid of the last paster that went down the sticker-resource branch of onPasterItemUpdate;
	 * sent to the edit page as PASTER_ID.
	 */
	private String mPasterId;
	private DragCardView mPlayContainer;
	private View mRecordOKImg;
	private TextView mRecorderTips;
	private View mRecorderTipsContainer;
	private TextView mRecorderTipsIndex;
	/**
	 * Last paster picked in the effects panel; resetCamera applies it again when template mode is
	 * left.
	 */
	private PasterItemBean mResetPasterItemBean;
	List<OnionSelectGood> mSelectGoodsItem;
	private SocialRecorderBinding mSocialRecorderBinding;
	private SpecialEffectsBinding mSpecialEffectsBinding;
	private long mStartTime;
	private CameraClient mTPCameraInstance;
	private RecorderAdapter mTPMediaRecorder;
	private TemplateManager mTemplateManager;
	private ITemplatePanel mTemplatePanel;
	private TemplateSegmentBinding mTemplateSegmentBinding;
	private View mTimelineContainer;
	private String mVideoDir;
	private TPBVideoSlice mVideoSlice;
	private RecorderModel modelRecorder;
	private ArPasterManager pasterMusicManager;
	private TPPlayer2 player;
	private SocialRecorderTimeline recorderTimeline;
	private TPScreenOrientationListenerImpl screenOrientationListener;
	private StatisticsCollector statistics;
	private SurfaceTextureHolder surfaceTextureHolder;
	private TopicMediaAction topicMediaAction;
	TPPermissionFragment tpPermissionFragment;
	/**
	 * A single fragment instance, added again each time the template picker opens.
	 */
	private FollowTemplateFragment mFollowTemplateFragment = new FollowTemplateFragment();
	/**
	 * Guide entries of the current template. Their positions are the keys used in
	 * mTemplateSegmentMap and mCurrentIndex.
	 */
	private List<TaopaiParams.RecordingGuide> mSegmentTemplates = new ArrayList<>();
	private boolean mTemplateRecorderMode = false;
	private boolean mIsPlayerHidden = false;
	/**
	 * Bound to the main looper with this activity as callback, so delayed messages end in
	 * handleMessage on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper(), this);
	/**
	 * Maps a segment index to its recorded TemplateSegment. A key that is present means that
	 * segment is done, and a size equal to mSegmentTemplates.size() means every segment is done.
	 */
	private Map<Integer, TemplateSegment> mTemplateSegmentMap = new HashMap<>();
	/**
	 * Set true by onClipListChanged when the clip manager is empty, and false by onClipCreate.
	 * recorderComplete uses it to choose the template join over the per-segment join.
	 */
	private boolean mIsTemplateRecorderComplete = false;
	private int mCurrentMode = -1;
	/**
	 * Top paddings for three aspect ratios, filled by the insets listener: index 0 from the 3:4
	 * dimension, 1 from 1:1 and 2 from 16:9, each plus cutOutHeight. onVideoSizeChanged picks one
	 * of them by ratio mode.
	 */
	private int[] mRatioPadding = new int[3];
	/**
	 * Blocks a second photo capture after the first one; toggleRecorder clears it and onResume
	 * sets it again.
	 */
	private boolean mCanTakePicture = true;

	/**
	 * With isRefresh the whole activity finishes. Otherwise a non-empty selection replaces
	 * mSelectGoodsItem and refreshes the thumbnail, an empty selection keeps the old one, and the
	 * fragment is detached and removed. The hud that openWXFragment hid is shown again.
	 */
	FloatWeexFragment.OnWxDismissObserver wxDismissObserver = new FloatWeexFragment.OnWxDismissObserver(){

		@Override
		public void onDismiss(boolean isRefresh) {
			 if(isRefresh){
				 SocialRecordVideoActivity.this.finish();
			 }else{
				 if(floatWeexFragment.getSelectedItem()!=null&&floatWeexFragment.getSelectedItem().size()>0){
					 mSelectGoodsItem = floatWeexFragment.getSelectedItem();
					 updateGoodsStatus();
				 }

				 floatWeexFragment.removeOnWxDismissObserver(wxDismissObserver);
				 FragmentManager manager = getSupportFragmentManager();
				 manager.beginTransaction().remove(floatWeexFragment).commitAllowingStateLoss();
				 findViewById(R.id.hud).setVisibility(View.VISIBLE);
			 }
		}
	};

	/**
	 * Receives the results of the TopicMediaAction request started in initTopic.
	 */
	private final TopicMediaAction.TopicCallback topicCallback = new TopicMediaAction.TopicCallback() {
		@Override
		public void onArEffectSucess(TPBVideoSlice tpbVideoSlice, ArrayList<PasterItemBean> arrayList) {
			SocialRecordVideoActivity.this.onAreffectItemUpdate(tpbVideoSlice,arrayList);
		}

		@Override
		public void onFacePasterSucess(PasterItemBean pasterItemBean) {
			SocialRecordVideoActivity.this.onPasterItemUpdate(pasterItemBean);
			mSpecialEffectsBinding.setPasterItem(pasterItemBean);
		}

		@Override
		public void onMusicSucess(MusicInfo musicInfo) {
			Project project = session.getProject();
			project.setAudioTrack(musicInfo);
		}

		@Override
		public void templateParseReady(RecordTemplateParser.TemplateModel templateModel) {
			dismissProgress();
			mIsPlayerHidden = false;
			mTemplateRecorderMode = true;
			mCameraSettingsBinding.setTemplateRecorderMode(mTemplateRecorderMode);
			mTemplateSegmentBinding.setSegments(templateModel.recordingGuides);
			mSocialRecorderBinding.update(mTemplateRecorderMode);

			// Record attributes may switch the lens, speed, timer and ratio, and may hide entries
			// before the first segment is selected.
			if (templateModel.recordAttr!=null){
				updateRecorderAttr(templateModel.recordAttr);
			}
			onPasterItemUpdate(templateModel.pasterItemBean);

			Project project = session.getProject();
			project.setAudioTrack(templateModel.audioTrack.filePath,0,templateModel.audioTrack.tid);

			// With open method 0 the template was loaded from the first id in params, and the
			// regular close button stays visible. Any other method swaps it for the exit-template
			// button.
			if (mTaopaiParams.recordTemplateOpenMethod != 0){
				mImageViewClose.setVisibility(View.GONE);
				mExitTemplateRecorder.setVisibility(View.VISIBLE);
			}

			if (templateModel.recordingGuides != null){
				mSegmentTemplates = templateModel.recordingGuides;
				mTemplateSegmentBinding.setVisibility(View.VISIBLE);
				// Selecting segment 0 sets the recorder's maximum duration to that guide's length
				// and starts its guide video.
				handleTemplateSegment(0);
			}
			if (templateModel.filterRes != null){
				// A filter from the template is applied, and its name label is scheduled to hide
				// after 1500 ms like a manual filter change.
				updateFilterInternal(templateModel.filterRes);
				mHandler.removeMessages(MSG_HIDE);
				mHandler.sendEmptyMessageDelayed(MSG_HIDE,1500);
			}
			SocialRecordTracker.exposureTemplateRecorder(mTaopaiParams,mTaopaiParams.materialId);
		}

		@Override
		public void templateParseFail(String errorMsg) {
			// Dismisses the progress shown in initTopic; the screen stays in its current mode.
			dismissProgress();
			ToastUtil.toastShow(SocialRecordVideoActivity.this,errorMsg);
		}
	};

	/**
	 * Called when the self-timer countdown ends, and takes the same path as a direct tap on the
	 * record button.
	 */
	private final SelfTimerBinding.SelfTimerBindingCallback selfTimerCallback = new SelfTimerBinding.SelfTimerBindingCallback() {
		@Override
		public void onSelfTimerReady() {
			toggleRecorder();
		}
	};

	/**
	 * Order matters here. The session is initialized before the camera client is created. initData
	 * must run before RecorderModel is built, because it creates mClipManager and
	 * pasterMusicManager, which the model takes. initView runs after the model exists, because the
	 * bindings it creates take modelRecorder.
	 */
	@Override
	protected void init() {
		// Runs on every insets dispatch. A screen without a cutout gets the fullscreen flag, and
		// the ratio paddings are recomputed each time. For example, a 3:4 dimension of 100 px and
		// a cutout of 80 px give mRatioPadding[0] = 180.
		getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
			@Override
			public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
				if(!TPSupportDisplayCutout.isCutoutScreen(SocialRecordVideoActivity.this,insets)){
					getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
				cutOutHeight = 0;
				// The cutout height is only measured when Build.MANUFACTURER is not the one value
				// tested here; for that value it stays 0.
				if(TPSupportDisplayCutout.isCutoutScreen(getApplicationContext(),insets)&&!Build.MANUFACTURER.equals("HUAWEI")){
					cutOutHeight = TPSupportDisplayCutout.getCutoutHeight(getApplicationContext(),insets);
				}
				mRatioPadding[0] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_3_4)+cutOutHeight;
				mRatioPadding[1] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_1_1)+cutOutHeight;
				mRatioPadding[2] = getResources().getDimensionPixelOffset(R.dimen.taopai_ratio_16_9)+cutOutHeight;
				// Passes the insets on to the view's own handling after reading them.
				return v.onApplyWindowInsets(insets);

			}
		});
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		TagEditFragment.bizScene = mTaopaiParams.bizScene;
		this.statistics = RecordPageTracker.TRACKER.newStatistics();
		this.surfaceTextureHolder = new SurfaceTextureHolder();

		session.initialize();
		session.setSubMission(SubMission.RECORE);
		// The camera reports back to this activity through CameraImpl.Callback. Frames go to
		// surfaceTextureHolder, which is the same holder the compositor is created with in
		// initView.
		mTPCameraInstance = new CameraClient(this, this,mTaopaiParams.isDegradationCamera1());
		mTPCameraInstance.addOutputTarget(this.surfaceTextureHolder);
		// face detect

		faceWorker = this.bootstrap.createFaceDetect(session);
		// The returned Disposable is kept so onDestroy can dispose it. The worker also receives
		// preview frames from the camera.
		faceInitializer = FaceInitializer.initialize(this, faceWorker);
		mTPCameraInstance.addCameraPreviewReceiver(faceWorker);
		// The Handler is created on the thread running init, and this activity is the state
		// callback, so onConfigureFailed and onConfigured arrive here.
		final AudioCaptureDevice audioCapture = new AudioCaptureDevice(this, new Handler());
		initData();
		final Project project = session.getProject();
		modelRecorder = new RecorderModel(mTaopaiParams, audioCapture, mClipManager,project,mTaopaiParams.isQnaTopic(),mRatioPadding);
		modelRecorder.setCameraLensFacing(mTaopaiParams.getDefaultLensFacing());
		// The parameter is in seconds and the model takes milliseconds: 15 s becomes 15000 ms. The
		// minimum is fixed at 1000 ms, and commit applies the pending settings.
		modelRecorder.setMaxDurationMillis(mTaopaiParams.getMaxDurationS()*1000);
		modelRecorder.setMinDurationMillis(1000);
		modelRecorder.setMusicModule(pasterMusicManager);
		modelRecorder.commit();
		modelRecorder.setCallback(this);
		modelRecorder.setAutoRotate(mTaopaiParams.autoRotate);
		modelRecorder.setVideoAspectRatioMode(mTaopaiParams.defaultAspectRatio,true);
		// When the project resolves a sticker from the URL and name in params, a download task is
		// prepared. Its onResourceReady hands the finished item to the model as the current
		// sticker.
		PasterItemBean stickePaste = project.getStickePaster(mTaopaiParams.stickerUrl,mTaopaiParams.stickerName);
		if(stickePaste!=null){
			defaultPasterTask = new PasterDownloadTask(this, stickePaste,-1){
				@Override
				protected void onResourceReady(PasterItemBean item) {
					modelRecorder.setCurrentStickerPaster(item);
				}
			};
		}
		initView();
		// A new device orientation can change the output size. In that case the viewfinder is laid
		// out again, and the face worker always gets the new orientation. The listener is enabled
		// in onResume and disabled in onPause.
		this.screenOrientationListener = new TPScreenOrientationListenerImpl(this, new TPScreenOrientationListenerImpl.OrientationCustomListener() {
			@Override
			public void onOrientationChanged(int lastCustomOrientation) {
				boolean sizeChanged = modelRecorder.setDeviceOrientation(lastCustomOrientation);
				if(sizeChanged){
					onVideoSizeChanged();
				}
				faceWorker.setDeviceOrientation(lastCustomOrientation);
			}
		});

		downLoadMp3File();
		// The template manager is created here for fitting-room scenes; in other scenes the pose
		// icon creates it on first tap.
		if(mTaopaiParams.isOnionFittingRoomBizScene()){
			initOnionFittingRoom();
		}
	}

	/**
	 * Builds the template manager on the camera overlay, and its panel. The two tracking callbacks
	 * send the same base keys, with the current mode as "state".
	 */
	private void initOnionFittingRoom(){
		mTemplateManager = new TemplateManager(this,(FrameLayout)findViewById(R.id.camera_overlay),mTaopaiParams.onionFittingRoomRefId,new ITemplateTrackCallback(){
			@Override
			public void onClickEvent(String key, HashMap<String, String> args) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("biz_type",mTaopaiParams.bizType);
				params.put("biz_scene",mTaopaiParams.bizScene);
				params.put("biz_code",mTaopaiParams.bizCode);
				params.put("state",String.valueOf(mCurrentMode));
				params.put("ugc_scene",mTaopaiParams.onionFittingScene);
				// putAll runs after the base keys, so an argument with the same key replaces the
				// base value.
				if(args!=null&&args.size()>0){
					params.putAll(args);
				}
				TPUTUtil.commit("Page_SocialVideoRecording", "Button", key, params);
			}

			@Override
			public void onExposeEvent(String key, HashMap<String, String> args) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("biz_type",mTaopaiParams.bizType);
				params.put("biz_scene",mTaopaiParams.bizScene);
				params.put("biz_code",mTaopaiParams.bizCode);
				params.put("state",String.valueOf(mCurrentMode));
				params.put("ugc_scene",mTaopaiParams.onionFittingScene);
				if(args!=null&&args.size()>0){
					params.putAll(args);
				}
				TPUTUtil.utExposure("Page_SocialVideoRecording", "Page_SocialVideoRecording" + key, params);
			}
		});
		mTemplateManager.setTemplateControl(new ITemplateControl() {
			@Override
			public void setCameraDirection(int id) {
				// Id 1 sets lens facing 0, but only when the device has a front camera; without
				// one the request is ignored. Any other id sets facing 1.
				if(id==1){
					if(mTPCameraInstance.hasFrontFacingCamera()){
						modelRecorder.setCameraLensFacing(0);
						mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
					}
				}else{
					modelRecorder.setCameraLensFacing(1);
					mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
				}
			}
		});
		mTemplatePanel = new TemplatePopWindow(this,mTemplateManager);
		// The hud is hidden while the panel is open so the panel is not covered.
		mTemplatePanel.setTempaltePanelListener(new ITemplatePanelActionListener() {
			@Override
			public void onPanelOpened() {
				mHudView.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onPanelClosed() {
				mHudView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onItemSelected(boolean exist,String poseId) {
				// A null or empty pose id is stored as an empty string, the same value stored when
				// nothing is selected.
				if(exist){
					poseId = TextUtils.isEmpty(poseId)?"":poseId;
					mTaopaiParams.selectedPoseId = poseId;
				}else{
					mTaopaiParams.selectedPoseId = "";
				}
			}
		});
		mTemplateManager.setTemplatePanel(mTemplatePanel);
		showPoseTipsIfNeed();
	}

	/**
	 * The tip shows while the preference is true, which is also its default. onClick clears the
	 * preference the first time the pose icon is tapped.
	 */
	private void showPoseTipsIfNeed(){
		boolean isFirstShow = TPSharedPreferenceUtil.getBooleanFromSp(this,"isPoseTipFirstShow",true);
		if(isFirstShow){
			TUrlImageView tips = (TUrlImageView)findViewById(R.id.taopai_social_recorder_pose_tips);
			tips.setVisibility(View.VISIBLE);
			tips.setImageUrl("https://img.example/pose_tips.png");
		}
	}

	/**
	 * Creates the clip manager in the default file directory, with a cap of 10 clips and this
	 * activity as listener. The paster/music manager is built on top of it. If the directory does
	 * not exist the activity finishes, but finish does not return, so the rest of initData and
	 * init still run.
	 */
	protected void initData() {
		 if(mTaopaiParams==null){
			 TPLogUtils.d("TP Recorder initData,param null");
			 return;
		 }
		 final Project project = session.getProject();
		 mTPCameraInstance.setVideoStrategy(new DefaultVideoStrategy(mTaopaiParams.desiredVideoWidth));
		 mClipManager = new TPClipManager(new File(TPFileUtils.getDefaultFileDir(this)),project);
		 mClipManager.setMaxClipCount(10);
		 mClipManager.addListener(this);
		 pasterMusicManager = new ArPasterManager(this, session.getProject(),true,mClipManager);
		 mVideoDir = TPFileUtils.getDefaultFileDir(this);
		 if(!TPFileUtils.isDirExist(mVideoDir)){
			 ToastUtil.toastShow(this,getResources().getString(R.string.taopai_recorder_create_videodir_fail));
			 finish();
		 }

		 // Temp files left from earlier sessions are removed before any clip is written.
		 TPFileUtils.clearTempFiles(mVideoDir);

		 initPissaro();
	}

	/**
	 * Reads photo_max from the launch URI, falls back to 1 when it is missing or not a number, and
	 * caps it at 9. For example, photo_max=12 gives 9, and photo_max=abc gives 1.
	 */
	private void initPissaro() {
		Uri uri = getIntent().getData();
		int selectCount = 1;
		if(uri!=null){
			String decode = Uri.decode(uri.getQueryParameter("photo_max"));
			if(decode!=null&&!decode.equals("")){
				try {
					selectCount = Integer.parseInt(decode);
				}catch (Throwable e){
					e.toString();
				}

			}
		}
		// Sets a process-wide image-editing config, and the loaders the image pages use, before
		// any of those pages can open.
		Config config = new Config.Builder()
				.setEnableClip(true)
				.setEnableFilter(mTaopaiParams.enableImageFilter)
				.setEnableGraffiti(true)
				.setEnableMosaic(true)
				.setEnableSticker(mTaopaiParams.enableImageSticker)
				.setEnablePosture(false)
				.setEnableEdit(mTaopaiParams.enableImageEdit)
				.setEnableTag(mTaopaiParams.enableImageTag)
				.setEnableCut(mTaopaiParams.enableImageCut)
				.setEnableGoods(mTaopaiParams.enableImageGoods)
				.setMaxSelectCount(Math.min(selectCount,9))
				.setMaxStickerCount(6)
				.setBizSence(mTaopaiParams.bizScene)
				.setBizType(mTaopaiParams.bizType)
				.build();
		Pissarro.instance().setConfig(config);
		Environment.instance()
				.setImageLoader(new PhenixImageLoader())
				.setNetworkLoader(new MtopNetworkLoader())
				.setStatistic(new UTStatistic())
				.setDownloader(new TBDownloader());
	}

	protected void initView() {
		setContentView(R.layout.taopai_social_recorder_video_activity);
		View mTopFunctionLayout = findViewById(R.id.taopai_recorder_video_topfunction_layout);
		// Posted so the layout params exist when it runs. The top bar moves down by half the
		// cutout, so 80 px gives 40 px; with no cutout it is left alone.
		mTopFunctionLayout.post(new Runnable() {
			@Override
			public void run() {
				if(cutOutHeight!=0){
					ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTopFunctionLayout.getLayoutParams();
					lp.topMargin = lp.topMargin +cutOutHeight/2;
					mTopFunctionLayout.setLayoutParams(lp);
				}
			}
		});
		final Project project = session.getProject();
		//camea overlay controller
		final ViewGroup vSurfaceParent = (ViewGroup) findViewById(R.id.taopai_record_video_mask_view);
		final View vCameraOverlay = vSurfaceParent.findViewById(R.id.camera_overlay);
		bindingCameraOverlay = new CameraOverlayBinding(this, vCameraOverlay, mTPCameraInstance);
		// A horizontal swipe on the overlay changes the filter. Move 0 steps forward and wraps
		// from the last filter to the first; any other value steps back and wraps from the first
		// to the last. For example, with 5 filters, index 4 and move 0 give 0, and index 0 and
		// move 1 give 4.
		bindingCameraOverlay.setOverlayListener(new CameraOverlayBinding.ICameraOverlayListener() {
			@Override
			public void updateFilter(int move) {
				if(project != null && mFilterManager != null){
					int currIndex = project.getCurrentFilterIndex();
					FilterRes1 res = (FilterRes1) mFilterManager.getResArrayList().get(currIndex);
					if (move == 0){
						if(currIndex < mFilterManager.getResArrayList().size() -1){
							updateCurrentFilter(res, currIndex + 1);
						}else if(currIndex == mFilterManager.getResArrayList().size() -1){
							updateCurrentFilter(res, 0);
						}
					}else {
						if(currIndex > 0){
							updateCurrentFilter(res, currIndex - 1);
						}else if(currIndex == 0){
							updateCurrentFilter(res, mFilterManager.getResArrayList().size() - 1);
						}
					}
				}
				SocialRecordTracker.onFilterSlide(mTaopaiParams);
			}

			@Override
			public void onTouch(MotionEvent e) {
				// Lifting the finger restarts the 1500 ms timer that hides the filter name.
				switch (e.getAction() & MotionEvent.ACTION_MASK){
					case MotionEvent.ACTION_UP:
						mHandler.removeMessages(MSG_HIDE);
						mHandler.sendEmptyMessageDelayed(MSG_HIDE, 1500);
						break;
				}
			}
		});
		// viewfinder controller
		bindingCameraArea = new ContentAreaLayoutBinding(vSurfaceParent);
		// top viewfinder decoration
		View curtain = findViewById(R.id.viewfinder_curtain);
		ViewfinderBinding bindingViewfinder = new ViewfinderBinding(curtain);
		// The viewfinder decoration follows inset changes of the content area set in
		// onVideoSizeChanged.
		bindingCameraArea.setOnInsetChangeListener(bindingViewfinder);

		View flRecorderRoot = findViewById(R.id.taopai_record_root_view);
		mDeleteLastClipCb = (TextView) findViewById(R.id.taopai_recorder_video_delete_last_clip_cb);
		mDeleteLastClipCb.setActivated(true);
		cameraPreviewView = (SurfaceView) findViewById(R.id.camera_view);
		// A fixed buffer size until onConfigure replaces it with the camera's display size.
		cameraPreviewView.getHolder().setFixedSize(720, 1280);

		// The compositor reads the camera frames from surfaceTextureHolder and draws them in real
		// time into the preview surface. Face detection results go to it as well.
		this.compositor = bootstrap.createCompositor(session, surfaceTextureHolder);
		this.compositor.addStatisticsCallback(statistics);
		this.compositor.setOutputSurface(cameraPreviewView.getHolder());
		this.compositor.setRealTime(true);
		this.compositor.setRenderType(1);
		modelRecorder.setCompositor(compositor);
		this.faceWorker.setOnFaceDetectedListener(compositor);

		// If params already carry a materialId, the template starts loading here and its callback
		// later switches the screen into template mode.
		initTopic();
		mCameraSettingsBinding = new CameraSettingsBinding(this,flRecorderRoot,modelRecorder,mTPCameraInstance,mTaopaiParams);
		if(mTaopaiParams!=null&&mTaopaiParams.isOnionOrRate()){
			mTaopaiParams.musicSelectPageChannelId = 256;
		}
		View content = findViewById(android.R.id.content);
		mSpecialEffectsBinding = new SpecialEffectsBinding(content,mTaopaiParams,project,compositor,modelRecorder);
		mSpecialEffectsBinding.setPasterCallback(new PasterItemAdapter.Callback() {
			@Override
			public void onPasterItemClick(PasterItemBean pasterModel, PasterType pasterType, int tabIndex) {
				mResetPasterItemBean = pasterModel;
				onPasterItemUpdate(pasterModel);
			}

			@Override
			public void onTemplatePasterItemClick(TPBVideoSlice videoSlice, ArrayList<PasterItemBean> templatePasterItems) {
				onAreffectItemUpdate(videoSlice,templatePasterItems);
			}
		});
		// Hiding the effects panel also hides the mode switcher and the timeline. Showing it
		// brings back the timeline only when clips exist.
		mSpecialEffectsBinding.setEventCallback( visible -> {
			mModelLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
			if (visible){
				boolean emptyClip = mClipManager.isEmpty();
				if (emptyClip){
					recorderTimeline.setVisible(false);
					mTimelineContainer.setVisibility(View.INVISIBLE);
				}else {
					mTimelineContainer.setVisibility(View.VISIBLE);
					recorderTimeline.setVisible(true);
				}
			}else {
				mTimelineContainer.setVisibility(View.INVISIBLE);
				recorderTimeline.setVisible(false);
			}
		});

		mTemplateSegmentBinding = new TemplateSegmentBinding(this,flRecorderRoot);
		// A recorded segment opens its preview; any other segment is selected for recording.
		mTemplateSegmentBinding.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				handleTemplateSegment(position);
				SocialRecordTracker.onTemplateSegmentClick(mTaopaiParams,mTemplateSegmentMap.containsKey(position),mTaopaiParams.materialId,position+1);
			}
		});
		mSocialRecorderBinding = new SocialRecorderBinding(flRecorderRoot,mClipManager,modelRecorder,mTaopaiParams,mSpecialEffectsBinding);
		// The preview button opens the clip preview; any other view this listener is attached to
		// opens the local upload page.
		mSocialRecorderBinding.setPreviewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getId() == R.id.taopai_recorder_preview){
					SocialRecordTracker.recordPreview(mTaopaiParams);
					startPreviewActivity();
				}else{
					startLocalUploadActivity();
				}
			}
		});
		mFilterManager = mSpecialEffectsBinding.getFilterManager();
		ArrayList<FilterRes1> resArrayList = new ArrayList<FilterRes1>();
		mFilterManager.initBeautyFilterRes(resArrayList);

		mRecordOKImg = findViewById(R.id.taopai_record_video_ok_img);
		mHudView = findViewById(R.id.hud);
		// toRecord goes straight to toggleRecorder when already recording, when the self timer is
		// off, when the maximum duration is reached, or in picture mode. Otherwise it starts the
		// countdown, which ends in selfTimerCallback.
		bindingRecordButton = new SocialRecordButtonBinding(mHudView, modelRecorder, new SocialRecordButtonBinding.RecordListener() {
			@Override
			public void toRecord(boolean longTouchMode) {
				if (modelRecorder.isRecording() || !modelRecorder.isSelfTimeOpen() || mClipManager.isMaxDurationReached()|| mCurrentMode != MODLE_VIDEO) {
					toggleRecorder();
				}else{
					mCameraSettingsBinding.startSelfTimer();
				}
			}

			@Override
			public void toStop() {
				toggleRecorder();
			}

			@Override
			public void onComplete() {
				recorderComplete();
			}
		});
		bindingTimeline = new TimelineBinding(flRecorderRoot, mClipManager, modelRecorder);
		bindingTimeline.setOnRecordLimitReachedCallback(this::onRecordLimitReached);
		mFilterTitleTxt = (TextView) findViewById(R.id.taopai_filter_title_txt);
		mFilterNameTxt = (TextView) findViewById(R.id.taopai_filter_name_txt);
		if(mTPCameraInstance.hasFrontFacingCamera()){
			mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
		}

		this.recorderTimeline = new SocialRecorderTimeline(findViewById(R.id.taopai_record_video_timeline),mClipManager,modelRecorder);

		this.player = (TPPlayer2) findViewById(R.id.record_player);
		this.mPlayContainer = (DragCardView) findViewById(R.id.play_parent);
		// Double tap hides the guide video with temporary false, so later segments do not show it
		// until a new template is parsed.
		mPlayContainer.setOnDoubleTapListener(new DragCardView.OnDoubleTapListener() {
			@Override
			public void onDoubleTap() {
				hidePlayer(false);
				SocialRecordTracker.closeTemplateVideo(mTaopaiParams);
			}
		});
		setViewListeners();

		mCameraSettingsBinding.setSelfTimerCallback(selfTimerCallback);
		findViewById(android.R.id.content);
		// With open method 1 the picker exits the screen directly. Picking a template loads it by
		// tid, and quitting goes through the same exit dialog as the back key.
		mFollowTemplateFragment.setDirectlyQuit(mTaopaiParams.recordTemplateOpenMethod == 1);
		mFollowTemplateFragment.setIds(mTaopaiParams.recordTemplateIds);
		mFollowTemplateFragment.setLifeCycleListener(new FollowTemplateFragment.LifeCycleListener() {
			@Override
			public void onDestory() {
				mHudView.setVisibility(View.VISIBLE);
			}
		});
		mFollowTemplateFragment.setOnActionListener(new FollowTemplateFragment.OnActionListener() {
			@Override
			public void onAction(RecorderTemplate segment) {
				requestTemplate(segment.tid);
				SocialRecordTracker.immediateFollowRecorder(mTaopaiParams, segment.tid);
			}

			@Override
			public void onQuit() {
				processBack();
			}

			@Override
			public void onFinish() {
				mModelLayout.setVisibility(View.VISIBLE);
			}
		});

		mRecorderTips = (TextView) findViewById(R.id.taopai_social_recorder_tips);
		mRecorderTipsContainer = findViewById(R.id.taopai_social_recorder_tips_container);
		mRecorderTipsIndex = (TextView) findViewById(R.id.taopai_social_index);
		mExitTemplateRecorder = (TextView) findViewById(R.id.exit_template_recorder);
		mExitTemplateRecorder.setOnClickListener(this);
		mTimelineContainer = findViewById(R.id.taopai_social_timeline_container);
		mModelPicTextView = (TextView)findViewById(R.id.taopai_social_modle_pic_textview);
		mModelVideoTextView = (TextView)findViewById(R.id.taopai_social_modle_video_textview);
		mModelPicView = findViewById(R.id.taopai_social_modle_pic_view);
		mModelVideoView = findViewById(R.id.taopai_social_modle_video_view);
		mModelPicLayout = (LinearLayout)findViewById(R.id.taopai_social_modle_pic_layout);
		mModelVideoLayout = (LinearLayout)findViewById(R.id.taopai_social_modle_video_layout);
		mModelLayout = (LinearLayout)findViewById(R.id.taopai_social_modle_layout);
		mGoodsLayout = (ViewGroup)findViewById(R.id.taopai_social_goods_layout);
		mGoodsImageView = (TUrlImageView)findViewById(R.id.taopai_social_goods_imageview);
		Resources res = getResources();
		int cornerRadius = res.getDimensionPixelSize(R.dimen.taopai_item_filter_corner_radius);
		PhenixOptions phenixOptions = new PhenixOptions().scaleFromLarge(true).bitmapProcessors(new RoundedCornersBitmapProcessor(cornerRadius, 0));
		mGoodsImageView.setPhenixOptions(phenixOptions);


		// Switches to picture mode only once the image drawer exists, which happens in onOpen. The
		// compositor's output is moved to the drawer with code 101, and both mode tabs stay
		// visible.
		mModelPicLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(mImageDraw!=null&&mImageDraw.getTextureOutput()!=null){
					compositor.setTextureOutput(mImageDraw.getTextureOutput(), 101);
					mCameraSettingsBinding.hideSpeedView();
					updateNoHideModel(1);
					SocialRecordTracker.switchState(mTaopaiParams);
				}

			}
		});
		// Switches to video mode only once the media recorder exists, moving the compositor's
		// output to it with code 100.
		mModelVideoLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if(mTPMediaRecorder!=null&&mTPMediaRecorder.getTextureOutput()!=null){
					compositor.setTextureOutput(mTPMediaRecorder.getTextureOutput(), 100);
					updateNoHideModel(0);
					SocialRecordTracker.switchState(mTaopaiParams);
				}
			}
		});
		mGoodsLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SocialRecordTracker.exportItem(mTaopaiParams);
				openWXFragment();
			}
		});
		// The mode must be set before the template logic runs.
		updateModel();
		handleTemplateLogic();
	}

	/**
	 * A null mediaType gives video mode with the picture tab hidden. "photo" and "video" each fix
	 * their mode and hide both tabs. Any other value starts in picture mode with both tabs shown.
	 * A later updateCurrentModel call with the mode already set does nothing, so for example
	 * "photo" followed by taopai_social_type=1 changes nothing.
	 */
	private void updateModel(){
		if(mTaopaiParams.mediaType == null){
			mModelPicLayout.setVisibility(View.GONE);
			updateCurrentModel(MODLE_VIDEO,true,true);
			PermissionUtil.checkRecordVideoPermission(getApplicationContext());
		}else if(mTaopaiParams.mediaType.equals("photo")){
			updateCurrentModel(MODLE_PIC,true,true);
			PermissionUtil.checkRecordPicPermission(getApplicationContext());
		}else if(mTaopaiParams.mediaType.equals("video")){
			updateCurrentModel(MODLE_VIDEO,true,true);
			PermissionUtil.checkRecordVideoPermission(getApplicationContext());
		}else{
			updateNoHideModel(MODLE_PIC);
			PermissionUtil.checkRecordVideoPermission(getApplicationContext());
		}
		if(mTaopaiParams.isOnionBizType()){
			if(mTaopaiParams.hideItemEntry){
				findViewById(R.id.taopai_social_goods_layout).setVisibility(View.GONE);
			}else{
				findViewById(R.id.taopai_social_goods_layout).setVisibility(View.VISIBLE);
				updateGoods();
			}
		}else if(mTaopaiParams.isIhomeScene()){
			findViewById(R.id.taopai_social_goods_layout).setVisibility(View.GONE);
			Uri uri = getIntent().getData();
			if(uri!=null){
				// For isIhomeScene the URI parameter chooses the mode: 0 is video, 1 is picture,
				// and a missing or empty value gives picture with both tabs kept. Without a URI,
				// picture is kept with both tabs.
				String decode = Uri.decode(uri.getQueryParameter("taopai_social_type"));
				if(decode==null||decode.equals("")){
					updateNoHideModel(MODLE_PIC);
					return;
				}
				if(Integer.parseInt(decode) == 0){
					updateCurrentModel(MODLE_VIDEO,true,true);
				}else if(Integer.parseInt(decode) == 1){
					updateCurrentModel(MODLE_PIC,true,true);
				}
			}else{
				updateNoHideModel(MODLE_PIC);
			}

		}else{
			findViewById(R.id.taopai_social_goods_layout).setVisibility(View.GONE);
		}
	}

	/**
	 * 不隐藏某个模式
	 */
	private void updateNoHideModel(int mode){
		updateCurrentModel(mode,false,false);
	}

	/**
	 * Does nothing when the mode is unchanged, so hideOther and hideSelf only take effect on a
	 * real switch. Picture mode hides the video-only controls. Video mode shows them except where
	 * scene or params turn them off.
	 */
	private void updateCurrentModel(int mode,boolean hideOther,boolean hideSelf){
		if(mode!=mCurrentMode){
			mCurrentMode = mode;
			if(mCurrentMode == MODLE_PIC){
				bindingRecordButton.onStateChange();
				mModelPicView.setVisibility(View.VISIBLE);
				mModelVideoView.setVisibility(View.GONE);
				mModelPicTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
				mModelVideoTextView.setTextColor(ContextCompat.getColor(this, R.color.taopai_white_60percent));
				if(mTaopaiParams.isOnionFittingRoomBizScene()) {
					findViewById(R.id.taopai_social_pose_icon).setVisibility(View.VISIBLE);
					SocialRecordTracker.exposurePoseButton(mTaopaiParams);
				}else{
					findViewById(R.id.taopai_social_pose_icon).setVisibility(View.GONE);
				}
				findViewById(R.id.taopai_social_follow_recorder).setVisibility(View.GONE);
				findViewById(R.id.img_add_music).setVisibility(View.GONE);
				findViewById(R.id.taopai_recorder_shift_speed_text).setVisibility(View.GONE);
				findViewById(R.id.taopai_recorder_self_timer_text).setVisibility(View.GONE);
				if(hideSelf){ //隐藏自己
					mModelPicLayout.setVisibility(View.GONE);
				}
				if(hideOther){
					mModelVideoLayout.setVisibility(View.GONE);
					// The margin is reset only when the remaining tab is still visible, so it sits
					// centred on its own.
					if(mModelPicLayout.getVisibility()!=View.GONE){
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)mModelPicLayout.getLayoutParams();
						linearParams.setMargins(0, 0, 0, 0);
						mModelPicLayout.setLayoutParams(linearParams);
					}
				}
			}else{
				bindingRecordButton.onRecordingStateChanged();
				mModelVideoView.setVisibility(View.VISIBLE);
				mModelPicView.setVisibility(View.GONE);
				mModelPicTextView.setTextColor(ContextCompat.getColor(this, R.color.taopai_white_60percent));
				mModelVideoTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
				if(mTaopaiParams.isIhomeScene()){
					findViewById(R.id.taopai_social_follow_recorder).setVisibility(View.GONE);
					mCameraSettingsBinding.hideCountDown();
					mCameraSettingsBinding.hideSpeedImg();
				}else{
					findViewById(R.id.taopai_social_follow_recorder).setVisibility(View.VISIBLE);
					findViewById(R.id.taopai_recorder_shift_speed_text).setVisibility(View.VISIBLE);
					findViewById(R.id.taopai_recorder_self_timer_text).setVisibility(View.VISIBLE);
				}

				findViewById(R.id.taopai_social_pose_icon).setVisibility(View.GONE);
				// The follow button needs template ids; without them it stays hidden, even after
				// the branch above showed it.
				if(mTaopaiParams.recordTemplateIds==null||mTaopaiParams.recordTemplateIds.equals("")){
					findViewById(R.id.taopai_social_follow_recorder).setVisibility(View.GONE);
				}
				if(mTaopaiParams.recordMusicOff){
					findViewById(R.id.img_add_music).setVisibility(View.GONE);
				}else{
					findViewById(R.id.img_add_music).setVisibility(View.VISIBLE);
				}
				if(mTaopaiParams.hide_flash_icon){
					mCameraSettingsBinding.hideFlashlight();
				}
				if(hideSelf){ //隐藏自己
					mModelVideoLayout.setVisibility(View.GONE);
				}
				if(hideOther){
					mModelPicLayout.setVisibility(View.GONE);
					if(mModelVideoLayout.getVisibility()!=View.GONE){
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)mModelVideoLayout.getLayoutParams();
						linearParams.setMargins(0, 0, 0, 0);
						mModelVideoLayout.setLayoutParams(linearParams);
					}
				}
			}
			SocialRecordTracker.setState(mCurrentMode);
		}
	}

	//有传入物品，用传入的，没有则弹出商品选择框
	private void updateGoods(){
		Uri uri = getIntent().getData();
		if(uri!=null){
			String decode = Uri.decode(uri.getQueryParameter("taopai_select_goods"));
			if(decode!=null&&!decode.equals("")){
				mSelectGoodsItem = JSONObject.parseArray(decode, OnionSelectGood.class);
				updateGoodsStatus();
			}else{
				String skipShow = Uri.decode(uri.getQueryParameter("taopai_skip_boolean_show"));
				if(skipShow==null||!skipShow.equals("true")||!mTaopaiParams.canSkip){
					openWXFragment();
				}
			}
		}
	}

	/**
	 * Only the first selected item's picture is used. It gets a 750 ms bounce through the scale
	 * keyframes 0.7, 1, 0.8, 1, 0.9, 1.
	 */
	private void updateGoodsStatus(){
		if(mSelectGoodsItem!=null&&mSelectGoodsItem.size()>0&&
				(mSelectGoodsItem.get(0).getPicUrl()!=null&&!TextUtils.isEmpty(mSelectGoodsItem.get(0).getPicUrl()))){
			mGoodsImageView.setImageUrl(mSelectGoodsItem.get(0).getPicUrl());
			mGoodsImageView.setBackgroundResource(R.drawable.shape_background_selectgoods);
			PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder.ofFloat("scaleX", 0.7f,1f,0.8f,1f,0.9f,1.0f);
			PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder.ofFloat("scaleY", 0.7f,1f,0.8f,1f,0.9f,1f);
			ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(propertyValuesHolder1, propertyValuesHolder2);
			valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					float xValue = (Float)animation.getAnimatedValue("scaleX");
					float YValue = (Float)animation.getAnimatedValue("scaleY");
					mGoodsImageView.setScaleX(xValue);
					mGoodsImageView.setScaleY(YValue);
				}
			});
			valueAnimator.setInterpolator(new AccelerateInterpolator());//（加速）开始时慢 中间加速
			valueAnimator.setDuration(750);
			valueAnimator.setTarget(mGoodsImageView);
			valueAnimator.start();
		}
	}

	/**
	 * The picker is preselected with the first chosen item, plus seller and item ids when params
	 * have them. The hud is hidden until wxDismissObserver shows it again.
	 */
	public void openWXFragment(){
		FloatWeexFragment.setGuideVisible(mTaopaiParams.guideVisible);
		floatWeexFragment = new FloatWeexFragment();
		floatWeexFragment.setCanSkip(mTaopaiParams.canSkip);
		//已选物品
		if(mSelectGoodsItem!=null&&mSelectGoodsItem.size()>0){
			floatWeexFragment.setItemId(mSelectGoodsItem.get(0).getItemId());
		}
		if(mTaopaiParams.sellerId!=null){
			floatWeexFragment.setSellerId(mTaopaiParams.sellerId);
		}
		if(mTaopaiParams.itemIds!=null){
			floatWeexFragment.setItemIds(mTaopaiParams.itemIds);
		}
		Bundle bundle = new Bundle();
		bundle.putString("wxPageName", "onion_publish");
		bundle.putString("wxUrl", OrangeUtil.getUniPublishWeexUrl(OrangeConfig.getInstance()));
		floatWeexFragment.setArguments(bundle);
		floatWeexFragment.addOnWxDismissObserver(wxDismissObserver);
		FragmentManager manager = getSupportFragmentManager();
		floatWeexFragment.show(manager, "dialog");
		findViewById(R.id.hud).setVisibility(View.GONE);
	}

	/**
	 * res is the filter being left; it is marked not chosen before the filter at index is applied.
	 */
	private void updateCurrentFilter(FilterRes1 res, int index){
			res.choosed = false;
			final FilterRes1 res1 = (FilterRes1) mFilterManager.getResArrayList().get(index);
			updateFilterInternal(res1);
	}

	/**
	 * Applies the filter to the project and the compositor and shows its name. The list selection
	 * is synced only when the filter is in the manager's list, where indexOf gives -1 for one that
	 * is not. An exception is printed and swallowed, so the steps before it stay applied.
	 */
	private void updateFilterInternal(FilterRes1 res1){
		if(res1 != null){
			try {
				Project project = session.getProject();
				project.setFilterRes(res1);
				compositor.setFilterRes(res1);
				res1.choosed = true;

				int currentIndex = mFilterManager.getResArrayList().indexOf(res1);
				if (currentIndex != -1){
					mFilterManager.onItemOnClick(res1, currentIndex);
				}

				if (mFilterNameTxt != null){
					mFilterNameTxt.setVisibility(View.VISIBLE);
					mFilterNameTxt.setText(res1.name);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Negative positions are ignored. A segment that is already recorded opens its preview instead
	 * of being selected.
	 */
	private void handleTemplateSegment(int position){
		if(position>=0) {
			if (mTemplateSegmentMap.containsKey(position)) {
				openSegmentPreviewActivity(mTemplateSegmentMap.get(position),position);
			} else {
				mCurrentIndex = position;
				mTemplateSegmentBinding.setSelectedPosition(position);
				TaopaiParams.RecordingGuide recordingGuides = mSegmentTemplates.get(position);

				// Guide duration in seconds becomes the recorder's maximum in milliseconds: 3.5 s
				// gives 3500 ms. commit applies it, and the timeline is refreshed to match.
				modelRecorder.setMaxDurationMillis((int) (recordingGuides.duration * 1000));
				modelRecorder.commit();
				bindingTimeline.onRecordTimeChanged();
				playVideo(recordingGuides);
				// Tips show the 1-based segment number, so position 0 is shown as "1".
				setTemplateRecorderTips(String.valueOf(position + 1), recordingGuides.description);
			}
		}
	}

	/**
	 * Loads the segment's clips into the project with audio off, and seeks the preview music to
	 * the total length of the recorded segments before it. A RESULT_OK back under code 259 deletes
	 * the segment so it can be recorded again.
	 */
	private void openSegmentPreviewActivity(TemplateSegment templateSegment,int position){
		Project project = session.getProject();
		project.setNeedAudio(false);
		addClipToProject(templateSegment.segments);
		Bundle bundle = new Bundle();
		bundle.putLong("MUSIC_SEEK_TO",getPreviouslyDuration(position));
		bundle.putSerializable("taopai_audio_track", project.getAudioTrack());
		bundle.putSerializable("taopai_effect_setting", project.getEffectSetting());
		bundle.putString("VIDEO_PATH",templateSegment.videoMergePath);
		bundle.putInt("VIDEO_POSITION",position);
		bundle.putString("BIZ_TYPE", mTaopaiParams.bizType);
		TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/social_live_preview.html",bundle,259);
	}

	/**
	 * Replaces the project's montage clips with the list, at indices 0 to n-1 in list order.
	 */
	private void addClipToProject(List<TPVideoBean> clipList){
		Project project = session.getProject();
		project.clearMontageClips(this);
		int index = 0;
		for(TPVideoBean tpVideoBean : clipList){
			project.addClip(index,tpVideoBean.videoTimes,tpVideoBean.videoFile);
			index++;
		}
	}

	/**
	 * Without template ids the follow button stays hidden. Open method 0 loads the first id
	 * straight away, and method 1 opens the picker. Other values do neither.
	 */
	private void handleTemplateLogic() {
		if (mTaopaiParams.recordTemplateIds == null || mTaopaiParams.recordTemplateIds.equals("")) {
			findViewById(R.id.taopai_social_follow_recorder).setVisibility(View.GONE);
			return;
		}
		String firstId;
		if (mTaopaiParams.recordTemplateOpenMethod == 0) {
			firstId = getFirstTemplateId();
			requestTemplate(firstId);
		} else if (mTaopaiParams.recordTemplateOpenMethod == 1) {
			openTemplateFragment();
		}
	}

	/**
	 * "12, 34" gives "12". An empty string gives null, which requestTemplate ignores.
	 */
	private String getFirstTemplateId() {
		String tids = mTaopaiParams.recordTemplateIds;
		return !TextUtils.isEmpty(tids) ? tids.split(",")[0].trim() : null;
	}

	/**
	 * initTopic reads materialId from params, so it must be stored first.
	 */
	private void requestTemplate(String recordTemplateId) {
		if (TextUtils.isEmpty(recordTemplateId)) return;
		mTaopaiParams.materialId = recordTemplateId;
		initTopic();
	}

	public void onSettingsCheckedChanged(int ratio) {
		Project project = session.getProject();
		project.setRatio(ratio);
		SocialRecordTracker.switchRatio(ratio,mTaopaiParams);
		onVideoSizeChanged();
	}

	/**
	 * A null paster still enables stickers with an empty StickerRes1. A parse that returns null
	 * leaves the model's previous sticker resource in place.
	 */
	public void setStickerRes(PasterItemBean pasterItem){
		StickerRes1 stickerItem = new StickerRes1();
		if(pasterItem!=null){
			String zipDir = pasterItem.zipPath.getParent();
			String zipName = pasterItem.zipPath.getName();
			stickerItem = JsonParse.parseZipResNoThrow(zipDir, zipName,false);
		}
		if(modelRecorder!=null) {
			modelRecorder.setStickerEnable(true);
			if (stickerItem != null) {
				modelRecorder.setStickerRes(stickerItem);
			}
		}
	}

	public void onPasterItemUpdate(PasterItemBean pasterItem) {
		// A non-null paster whose materialType is not "9" becomes the current paster, and the
		// template pasters and slices are cleared. A null paster or type "9" goes to the
		// sticker-resource path, and its tid is kept for the edit page.
		if (pasterItem != null && (pasterItem == null || !"9".equals(pasterItem.materialType))) {
			Project project = session.getProject();
			project.setCurrentPaster(pasterItem);
			ArrayList<PasterItemBean> pasterItemBeans = new ArrayList<>();
			project.setTemplatePaster(pasterItemBeans);
			mVideoSlice = null;
			mAudioSlice = null;
			if (pasterItem == null){
				project.clearAudioTrack();
			}
			project.setTemplatePaster(pasterItemBeans);
			if (pasterMusicManager != null) pasterMusicManager.setVideoSlice(mVideoSlice);
			mCameraSettingsBinding.setSpeedVisibility(true);
		}else {
			setStickerRes(pasterItem);
			if(pasterItem != null){
				mPasterId = pasterItem.tid;
			}
		}
	}

	public void onAreffectItemUpdate(TPBVideoSlice arEffectSlice, ArrayList<PasterItemBean> templatePasterItemBeans) {
	}

	/**
	 * Applies a template's record attributes. The lens is toggled only when it differs from the
	 * requested one. Each featureOff setting hides its entry and none shows one again;
	 * resetFunctionUI restores them when template mode is left.
	 */
	private void updateRecorderAttr(MLTDocumentElement.RecordAttr recordAttr) {
		int facing = recordAttr.getLensFacing();
		//二者不一致，camera需要主动切换
		if (facing!=modelRecorder.getCameraLensFacing()){
			toggleCamera();
		}
		mCameraSettingsBinding.setSpeedLevel(recordAttr.getSpeedLevel());
		mCameraSettingsBinding.setTimer(recordAttr.countDownOpen());
		MLTDocumentElement.RatioSetting mRatioSetting = recordAttr.ratio;
		if (mRatioSetting != null){
			modelRecorder.setVideoAspectRatioMode(mRatioSetting.getDefaultScope(),false);
			modelRecorder.setRatioSupported(mRatioSetting.getSwitchScope());
			mCameraSettingsBinding.setVideoRatioVisibility(!mRatioSetting.featureOff);
		}
		MLTDocumentElement.CameraSetting mCameraSetting = recordAttr.camera;
		if(mCameraSetting!=null&&mCameraSetting.featureOff){
			mCameraSettingsBinding.setCameraFrontVisibility(false);
		}
		MLTDocumentElement.CountDownSetting mCountDownSetting = recordAttr.countdown;
		if(mCountDownSetting!=null&&mCountDownSetting.featureOff){
			mCameraSettingsBinding.setCountdownVisibility(false);
		}
		MLTDocumentElement.RateSetting mRateSetting = recordAttr.rate;
		if(mRateSetting!=null&&mRateSetting.featureOff){
			mCameraSettingsBinding.setSpeedVisibility(false);
		}
		MLTDocumentElement.AudioSetting mAudioSetting = recordAttr.audio;
		if(mAudioSetting!=null&&mAudioSetting.featureOff){
			mSpecialEffectsBinding.setMusicVisibility(!mAudioSetting.featureOff);
		}

		MLTDocumentElement.PasterSetting mPasterSetting = recordAttr.paster;
		if(mPasterSetting!=null&&mPasterSetting.featureOff){
			mSpecialEffectsBinding.setPasterVisibility(!mPasterSetting.featureOff);
		}
		MLTDocumentElement.FilterSetting mFilterSetting = recordAttr.filter;
		if(mFilterSetting!=null&&mFilterSetting.featureOff){
			mSpecialEffectsBinding.setFilterVisibility(!mFilterSetting.featureOff);
		}

	}

	/**
	 * Creates a new request each call and shows progress, which topicCallback dismisses on both
	 * success and failure.
	 */
	private void initTopic(){
		if(mTaopaiParams!=null&&!TextUtils.isEmpty(mTaopaiParams.materialId)){
			showProgress(R.string.taopai_recorder_loading_template);
			topicMediaAction = new TopicMediaAction(getApplicationContext(),topicCallback);
			topicMediaAction.requestTopicMedia(mTaopaiParams.materialId);
		}
	}

	// RecorderModel.Callback callbacks

	@Override
	public void onVideoSpeedChanged(RecorderModel sender) {
		Project project = session.getProject();
		int speedLevel = modelRecorder.getVideoSpeedLevel();
		project.setVideoSpeedLeve(speedLevel);
		RecordPageTracker.TRACKER.onSpeedChanged(speedLevel,this.mTaopaiParams);
		bindingTimeline.onRecordTimeChanged();
	}

	@Override
	public void onFlashlightStateChanged(RecorderModel sender, boolean enabled) {
		if (this.mTPCameraInstance != null ){
			mTPCameraInstance.setFlashlight(enabled);
		}
	}

	@Override
	public void onRatioChange(int newRatio) {
		onSettingsCheckedChanged(newRatio);
	}

	@Override
	public void recordModeChange(int index) {

	}

	@Override
	public void tochangeQna() {

	}

	@Override
	public void onChange(RecorderModel sender, int action) {

	}

	@Override
	public void onFilterChange(FilterRes1 filter) {
		mFilterNameTxt.setVisibility(View.VISIBLE);
		mFilterNameTxt.setText(filter.name);
		mHandler.removeMessages(MSG_HIDE);
		mHandler.sendEmptyMessageDelayed(MSG_HIDE,1500);
	}

	/**
	 * The template video path is cleared so the preview plays the clip list loaded into the
	 * project. The result comes back under request code 257.
	 */
	private void startPreviewActivity() {
		session.getProject().setTemplateVideoPath(null);
		addClipToProject(mClipManager.getClipList());
		Bundle bundle = new Bundle();
		session.fillSessionData(bundle);
		bundle.putBoolean("HIDE_DELETE_BUTTON", true);
		bundle.putSerializable("taopai_enter_param",mTaopaiParams);
		TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/live_preview.html", bundle, 257);
	}

	/**
	 * Picture mode opens the image gallery, and any other mode opens the video selection page,
	 * both with the same slide-in transition.
	 */
	private void startLocalUploadActivity() {
		SocialRecordTracker.exportLocalVideo(mTaopaiParams);
		if(mCurrentMode == MODLE_PIC){
			Bundle bundle = new Bundle();
			bundle.putSerializable("pissaro_taopai_param", this.mTaopaiParams);
			TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/image_gallery.html", bundle);
			overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
		}else{
			Bundle bundle = new Bundle();
			bundle.putBoolean("from_record_page", true);
			bundle.putSerializable("taopai_enter_param", this.mTaopaiParams);
			TPControllerManager.getInstance(this).nextTo("http://h5.m.taobao.com/taopai/select.html", bundle);
			overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_fade_out);
		}
	}

	/**
	 * Code 3 is the delete-last-clip dialog and 258 the exit dialog. A result for
	 * code 1 with data is passed up with the selected goods added. 259 and 260 are handled below;
	 * anything else goes to the effects binding first.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		switch (requestCode){
			case REQUEST_CODE_DELETE_CLIP_BACK:
				if(RESULT_OK == resultCode){
					deleteLastClip();
					SocialRecordTracker.deleteLastClip(mTaopaiParams);
				}
				break;
			case 258:
				if(RESULT_OK == resultCode){
					confirmExit();
				}
				break;
			default:
				// A picked result is passed straight up, with the selected goods added as JSON
				// when any exist.
				if (resultCode == RESULT_OK && requestCode == 1 && data != null){
					//这里要加上物品的选择
					if(mSelectGoodsItem!=null&&mSelectGoodsItem.size()>0){
						data.putExtra("taopai_select_goods", JSON.toJSONString(mSelectGoodsItem));
					}
					setResult(RESULT_OK,data);
					finish();
				}else {
					// Every other result goes to the effects binding first, which may own the
					// request code.
					mSpecialEffectsBinding.onActivityResult(requestCode, resultCode, data);
					if (resultCode == RESULT_OK){
						switch (requestCode){
							case 259:
								// A segment deleted in its preview has its files cleared and its
								// entry removed, and is then selected again for re-recording. The
								// OK button and music entry are recomputed from the smaller map.
								int position = data.getIntExtra("VIDEO_POSITION",-1);
								if (position != -1){
									TemplateSegment templateSegment = mTemplateSegmentMap.get(position);
									templateSegment.clear();
									mTemplateSegmentMap.remove(position);
									mTemplateSegmentBinding.setRecorderSegmentMap(mTemplateSegmentMap);
									handleTemplateSegment(position);

									bindingRecordButton.onClipListChanged();
									updateTemplateOkButton();
									updateMusicEntranceVisibility();
								}
								break;
							// A result from the photo preview opened with code 260 is passed up
							// and the screen closes.
							case 260:
								setResult(RESULT_OK,data);
								finish();
								break;
							default:
								break;
						}
					}
				}
				break;
		}
	}

	/**
	 * mImageViewClose is first assigned here, so code that touches it must run after initView.
	 */
	private void setViewListeners() {
		mDeleteLastClipCb.setOnClickListener(this);
		mRecordOKImg.setOnClickListener(this);
		mImageViewClose = (ImageView)findViewById(R.id.btn_back);
		mImageViewClose.setOnClickListener(this);

		findViewById(R.id.taopai_social_follow_recorder).setOnClickListener(this);
		findViewById(R.id.taopai_social_pose_icon).setOnClickListener(this);
	}

	/**
	 * Runs on each camera open, but each object is created only once and reused after later
	 * reopens. The recorder's completion listener feeds onFreedomRecordComplete, which joins only
	 * when a join is pending.
	 */
	private void initMediaRecorder(){
		if(mTPMediaRecorder == null){
			mTPMediaRecorder = bootstrap.createRecorder(this.session);
			mTPMediaRecorder.setOnRecordCompleteListener(new RecorderAdapter.OnRecordCompleteListener() {
				@Override
				public void onRecordComplete(RecorderAdapter recorder) {
					onFreedomRecordComplete();
				}
			});
		}
		if(mImageDraw==null){
			final GraphicsDevice device = session.getSharedInstance(GraphicsDevice.class);
			mImageDraw = new ImageDraw(device.getCommandQueue(0),this);
			// A captured frame is stored in the disk cache and the bitmap recycled. The edit page
			// is then chosen: the pose editor for fitting-room scenes, the image editor with goods
			// JSON otherwise, or a preview opened with code 260 for isIhomeImageScene.
			mImageDraw.setCaptureCallback(new ImageDraw.CaptureCallback() {
				@Override
				public void captured(Bitmap bitmap) {
					// The cache key is the current time plus this activity's hashCode, summed as
					// numbers before conversion to text.
					final String key = String.valueOf(System.currentTimeMillis() + hashCode());
					final String diskCacheFilePath = DiskLruCacheHelper.syncStoreBitmap(SocialRecordVideoActivity.this.getBaseContext(), bitmap, key);
					if (bitmap != null) {
						bitmap.recycle();
					}
					Bundle bundle = new Bundle();
					bundle.putBoolean("from_record_page", true);
					bundle.putString("IMAGE_PATH", diskCacheFilePath);
					bundle.putSerializable("pissaro_taopai_param", mTaopaiParams);
					String url = "http://h5.m.taobao.com/taopai/pose-photo-edit.html";
					if(!mTaopaiParams.isOnionFittingRoomBizScene()){
						url = "http://h5.m.taobao.com/taopai/imageedit.html";
						bundle.putString("taopai_select_goods" , JSON.toJSONString(mSelectGoodsItem));
					}
					if(mTaopaiParams.isIhomeImageScene()){
						url = "tmall://page.tm/preview";
						TPControllerManager.getInstance(SocialRecordVideoActivity.this).nextTo(url,bundle,260);
					}else {
						TPControllerManager.getInstance(SocialRecordVideoActivity.this).nextTo(url,bundle);
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (v.getId() == R.id.btn_back) {
			processBack();
		} else if (v.getId() == R.id.taopai_recorder_video_delete_last_clip_cb) {
			clickDeleteLastClip();
		} else if (v.getId() == R.id.taopai_record_video_ok_img) {
			recorderComplete();
		} else if (id == R.id.taopai_social_follow_recorder){
			SocialRecordTracker.clickFollowButton(mTaopaiParams);
			openTemplateFragment();
		} else if (id == R.id.exit_template_recorder){
			exitTemplateRecorder();
			mModelLayout.setVisibility(View.VISIBLE);
		}else if(id == R.id.taopai_social_pose_icon){
			if(mTemplateManager==null){
				initOnionFittingRoom();
			}
			mTemplateManager.showPanel();
			findViewById(R.id.taopai_social_recorder_pose_tips).setVisibility(View.INVISIBLE);
			boolean isFirstShow = TPSharedPreferenceUtil.getBooleanFromSp(this,"isPoseTipFirstShow",true);
			if(isFirstShow){
				TPSharedPreferenceUtil.saveBoolean2Sp(this,"isPoseTipFirstShow",false);
			}
			SocialRecordTracker.onPoseBtnClick(mTaopaiParams);
		}
	}

	/**
	 * The template join runs only in template mode when no clips are pending. Otherwise the clip
	 * list is joined, and in template mode that join's result becomes one segment through
	 * onSegmentComplete.
	 */
	private void recorderComplete(){
		SocialRecordTracker.recordDone(mTaopaiParams);
		if (mTemplateRecorderMode && mIsTemplateRecorderComplete) {
			templateRecorderComplete();
		} else {
			freedomRecordComplete();
		}
	}

	/**
	 * The mode switcher is hidden while the picker is up; the picker's onFinish shows it again.
	 */
	private void openTemplateFragment(){
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.taopai_fragment_in_bottom,0);
		fragmentTransaction.add(android.R.id.content, mFollowTemplateFragment);
		fragmentTransaction.commit();
		SocialRecordTracker.exposureTemplateSelected(mTaopaiParams);
		mModelLayout.setVisibility(View.GONE);
	}

	/**
	 * Picture mode sizes the drawer from the model's output and preview sizes and captures at most
	 * once until onResume. Video mode toggles recording and hides the mode switcher.
	 */
	public void toggleRecorder() {
		if(mCurrentMode == MODLE_PIC){
			int ow = modelRecorder.getVideoOutputWidth();
			int oh = modelRecorder.getVideoOutputHeight();
			int iw = modelRecorder.getPreviewDisplayWidth();
			int ih = modelRecorder.getPreviewDisplayHeight();
			mImageDraw.setDesiredVideoSize(ow, oh);
			mImageDraw.setVideoInputSize(iw, ih);
			mImageDraw.setVideoTransform(modelRecorder.getVideoOutputTransform());
			if(mCanTakePicture){
				mImageDraw.capture();
				mCanTakePicture = false;
			}
			SocialRecordTracker.takePic(mTaopaiParams);
		}else{
			toggleRecord();
			mModelLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Starting needs the media recorder from onOpen. In template mode the guide player seeks to
	 * the recorded duration so it lines up: after 2400 of recording it resumes at 2400.
	 */
	private void toggleRecord(){
		if(!modelRecorder.isRecording()){
			if (mTPMediaRecorder!=null){
				startRecord();
				if (mTemplateRecorderMode){
					player.seekTo(mClipManager.getDuration());
					player.start();
				}
			}
		}else {
			// Stopping is refused while the clip is still under the minimum length. The minimum is
			// shown in seconds, so 1000 ms shows as 1.0.
			if(mClipManager!=null&&mClipManager.isLastClipMinTime()){
				float time = ((float)mClipManager.getMinClipRecordTime())/1000;//ms to s
				ToastUtil.toastShow(this, R.string.taopai_recorder_video_time_limit, time);
			}else{
				stopRecord();
			}
		}
	}

	/**
	 * Stops recording and hides the OK button. For isIhomeScene the filter is locked until
	 * onClipListChanged unlocks it.
	 */
	private void onRecordLimitReached(){
		stopRecord();
		bindingRecordButton.onRecordLimitReached();
		updateRecorderOK(View.GONE);
		if(mTaopaiParams.isIhomeScene()){
			mSpecialEffectsBinding.setFilterEnable(false);
		}
	}

	/**
	 * Returns when there are no clips or a join is already pending. Under the minimum duration it
	 * only warns: a minimum of 3 s with 2500 ms recorded shows a toast. Otherwise it marks the
	 * join pending and joins at once if the recorder has stopped, or waits for the recorder's
	 * completion listener.
	 */
	private void freedomRecordComplete() {
		if (mClipManager!=null&& mClipManager.isEmpty()||mClipManager.getClipList()==null||mClipManager.getClipList().size()==0||mMergeVideoing) {
			TPAppMonitorUtil.commitVideoImprotFail("", "4", "recordComplete but video info error");
			return;
		}
		if(mClipManager.getDuration() < mTaopaiParams.minDuration*1000){
			ToastUtil.toastShow(this,R.string.taopai_social_recorder_min_duration,(float) mTaopaiParams.minDuration);
		}else{
			mMergeVideoing=true;
			showProgress();
			if(!mTPMediaRecorder.isStarted()){
				onFreedomRecordComplete();
			}
		}

	}

	/**
	 * Joins every recorded segment's clips, in segment index order, into one file, and rebuilds
	 * the project's clip list in the same order. Any invalid file aborts the whole join and clears
	 * the pending flag.
	 */
	private void templateRecorderComplete(){
		mMergeVideoing = true;
		showProgress();
		String finalOutputFile = TPFileUtils.getOutputFile(mVideoDir,"temp_merge");
		Project project = session.getProject();
		NativeMediaJoinTask joiner = new NativeMediaJoinTask(finalOutputFile){
			@Override
			protected void onComplete(final String finalOutputFile){
				project.setTemplateVideoPath(finalOutputFile);
				openEditActivity();
				dismissProgress();
				mMergeVideoing = false;
			}

			@Override
			protected void onError(final Throwable error){
				onMediaJoinError(error);
			}
		};
		project.clearMontageClips(this);
		int clipIndex = 0;
		for (int i = 0; i < mSegmentTemplates.size(); i++) {
			if (mTemplateSegmentMap.containsKey(i)) {
				TemplateSegment templateSegment = mTemplateSegmentMap.get(i);
				for (TPVideoBean tpVideoBean : templateSegment.segments) {
					project.addClip(clipIndex, tpVideoBean.videoTimes, tpVideoBean.videoFile);
					clipIndex++;
					if (verifyVideoFileValid(tpVideoBean.videoFile)) {
						joiner.append(tpVideoBean.videoFile, tpVideoBean.getDurationMicros());
					} else {
						TPAppMonitorUtil.commitVideoImprotFail("", "5", "record cliplist has empty file");
						ToastUtil.toastShow(SocialRecordVideoActivity.this,getResources().getString(R.string.taopai_recorder_videofile_fail));
						dismissProgress();
						mMergeVideoing=false;
						return;
					}
				}
			}
		}
		joiner.start();
	}

	/**
	 * A file passes when its path is non-empty and it is readable. The rename is tried only when
	 * it is not readable, and passes if the rename succeeds.
	 */
	private boolean verifyVideoFileValid(String videoFile) {
		return !TextUtils.isEmpty(videoFile)&&(TPVideoUtil.videoIsReadable(videoFile)||TPVideoUtil.renameVideoFile(mVideoDir,videoFile));
	}

	private void onFreedomRecordComplete(){
		// Both the finish button and the recorder's completion listener can reach this; the
		// pending flag makes only a requested join run.
		if(mMergeVideoing&&mClipManager!=null){
			String finalOutputFile = TPFileUtils.getOutputFile(mVideoDir,"temp_merge");
			NativeMediaJoinTask joiner = new NativeMediaJoinTask(finalOutputFile){
				@Override
				protected void onComplete(final String finalOutputFile){
					// onDestroy sets mClipManager to null, so a join that finishes after the
					// screen is gone does nothing.
					if(mClipManager!=null){
						mMergeVideoing=false;
						dismissProgress();
						if (mTemplateRecorderMode) {
							onSegmentComplete(finalOutputFile);
						} else {
							addClipToProject(mClipManager.getClipList());
							onMediaJoinComplete(finalOutputFile);
						}
					}
				}

				@Override
				protected void onError(final Throwable error){
					onMediaJoinError(error);
				}
			};

			for(TPVideoBean tpVideoBean:mClipManager.getClipList()){
				if(verifyVideoFileValid(tpVideoBean.videoFile)){
					joiner.append(tpVideoBean.videoFile,tpVideoBean.getDurationMicros());
				}else{
					TPAppMonitorUtil.commitVideoImprotFail("", "5","record cliplist has empty file");
					ToastUtil.toastShow(SocialRecordVideoActivity.this,getResources().getString(R.string.taopai_recorder_videofile_fail));
					dismissProgress();
					mMergeVideoing=false;
					return;
				}
			}
			joiner.start();
		}
	}

	private void onMediaJoinComplete(String finalOutputFile) {
		Project project = session.getProject();
		project.setTemplateVideoPath(finalOutputFile);
		openEditActivity();
	}

	/**
	 * Stores a copy of the clip list, the merged path, the duration and a thumbnail under the
	 * current segment index, then empties the clip manager. The next missing segment is selected;
	 * when none are left, recording is locked and the guide hidden.
	 */
	private void onSegmentComplete(String mergeVideoFile) {
		mTemplateSegmentBinding.setVisibility(View.VISIBLE);
		mTimelineContainer.setVisibility(View.GONE);
		mRecorderTipsContainer.setVisibility(View.GONE);
		TemplateSegment templateSegment = new TemplateSegment();
		templateSegment.segments = mClipManager.getCloneClipList();
		templateSegment.videoMergePath = mergeVideoFile;
		templateSegment.duration = mClipManager.getDuration();
		templateSegment.thumbnail = MediaUtil.getKeyFrame(mergeVideoFile,0,200);
		mTemplateSegmentMap.put(mCurrentIndex, templateSegment);
		mTemplateSegmentBinding.setRecorderSegmentMap(mTemplateSegmentMap);
		mClipManager.clear();

		onClipListChanged();
		updateTemplateOkButton();
		if (mTemplateSegmentMap.size() != mSegmentTemplates.size()) {
			handleTemplateSegment(findNextRecorderIndex(mSegmentTemplates.size()));
		} else {
			bindingRecordButton.onRecordLimitReached();
			hidePlayer(true);
		}
	}

	/**
	 * The music entry stays available only before anything is recorded and when params allow
	 * music.
	 */
	private void updateMusicEntranceVisibility() {
		if (mTemplateSegmentMap.size() == 0 && mClipManager.isEmpty() && !mTaopaiParams.recordMusicOff) {
			mSpecialEffectsBinding.setMusicVisibility(true);
		} else {
			mSpecialEffectsBinding.setMusicVisibility(false);
		}
	}

	/**
	 * The OK button shows only when some but not all segments are done: with 3 guides and 1 done
	 * it is visible, and with 0 or 3 it is hidden.
	 */
	private void updateTemplateOkButton() {
		int recorderSegmentCompleteSize = mTemplateSegmentMap.size();
		if (recorderSegmentCompleteSize == 0 || recorderSegmentCompleteSize == mSegmentTemplates.size()) {
			updateRecorderOK(View.GONE);
		} else {
			updateRecorderOK(View.VISIBLE);
		}
	}

	/**
	 * Returns the lowest index without a recorded segment, or 0 when all are recorded. For
	 * example, with 3 guides and segments 0 and 2 done, it returns 1.
	 */
	private int findNextRecorderIndex(int size) {
		for (int i = 0; i < size; i++) {
			if (!mTemplateSegmentMap.containsKey(i)) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Sums the durations of the recorded segments before currentIndex and skips missing ones. For
	 * example, segment 0 of 3000 and no segment 1 give 3000 for index 2.
	 */
	private long getPreviouslyDuration(int currentIndex) {
		long duration = 0;
		for (int i = 0; i < currentIndex; i++) {
			if(mTemplateSegmentMap.containsKey(i)){
				duration += mTemplateSegmentMap.get(i).duration;
			}
		}
		return duration;
	}

	/**
	 * Clears the pending flag, so the finish button can try the join again.
	 */
	private void onMediaJoinError(Throwable error) {
		RecordPageTracker.TRACKER.onMediaJoinError(error);
		dismissProgress();
		mMergeVideoing=false;
	}

	/**
	 * Commits the model's settings to the project first. With recorded segments, each one becomes
	 * a TPVideo spanning its whole merged file, in index order. Otherwise the project builds the
	 * edit info from its clips. SEGMENT_COUNT is only sent in template mode.
	 */
	protected void openEditActivity() {
		Log.e(TAG,"openEditActivity");
		Project project = session.getProject();
		modelRecorder.commitToProject(project);
		Bundle bundle = new Bundle();
		session.fillSessionData(bundle);
		final TPEditVideoInfo editVideoInfo;
		if (mTemplateSegmentMap.size() > 0) {
			editVideoInfo = new TPEditVideoInfo();
			editVideoInfo.videos = new ArrayList<>();
			editVideoInfo.videoPath = project.getTemplateVideoPath();
			for (int i = 0; i < mSegmentTemplates.size(); i++) {
				if (mTemplateSegmentMap.get(i) == null) {
					continue;
				}
				TPVideo tpVideo = new TPVideo();
				tpVideo.startTime = 0;
				tpVideo.endTime = TPVideoUtil.getVideoDuration(mTemplateSegmentMap.get(i).videoMergePath);
				tpVideo.rawEndTime = TPVideoUtil.getVideoDuration(mTemplateSegmentMap.get(i).videoMergePath);
				tpVideo.localPath = mTemplateSegmentMap.get(i).videoMergePath;
				tpVideo.rawIndex = 0;
				editVideoInfo.videos.add(tpVideo);
			}
		} else {
			editVideoInfo = project.buildEditInfo();
		}
		bundle.putSerializable("tp_edit_info", editVideoInfo);
		bundle.putString("PASTER_ID",mPasterId);
		bundle.putInt("SPEED_LEVEL", modelRecorder.getVideoSpeedLevel());
		if (mTemplateRecorderMode) {
			bundle.putInt("SEGMENT_COUNT", mTemplateSegmentMap.size());
		}
		bundle.putSerializable("taopai_enter_param", this.mTaopaiParams);
		TPControllerManager.getInstance(this).nextTo(mTaopaiParams.getPostRecordingPageUrl(),bundle);
	}

	private void toggleCamera(){
		bindingRecordButton.onSwitchCamera();
		mCameraSettingsBinding.toggleCamera();
	}

	/**
	 * Once a clip exists, the delete and OK buttons appear and the mode switcher is hidden.
	 */
	private void showIcon() {
		if (!mClipManager.isEmpty()){
			mDeleteLastClipCb.setVisibility(View.VISIBLE);
			mModelLayout.setVisibility(View.GONE);
			updateRecorderOK(View.VISIBLE);
		}
	}

	/**
	 * Runs after the recorder has started. The delete button stays disabled until stopRecord
	 * enables it. It shows the mode switcher, which toggleRecorder hides again right after.
	 */
	private void resetRecordState(){
		mStartTime = 0;
		updateRecorderOK(View.GONE);
		mDeleteLastClipCb.setVisibility(View.GONE);
		mModelLayout.setVisibility(View.VISIBLE);
		mDeleteLastClipCb.setEnabled(false);
		mClipManager.setLastClipSelected(false);
		mCameraSettingsBinding.setFlashlightEnabled();
	}

	/**
	 * Does nothing unless the model allows a start. Output size, input size and transform are
	 * pushed to the recorder before any limit check.
	 */
	public void startRecord(){
		if(modelRecorder.beforeStartRecord()){
			if ( mTPMediaRecorder == null ){
				Log.e(TAG, "media recorder not initialized");
			}
			RecordPageTracker.TRACKER.onRecordStart(this.mTaopaiParams);
			mTimelineContainer.setVisibility(View.VISIBLE);
			mTemplateSegmentBinding.setVisibility(View.GONE);
			int ow = modelRecorder.getVideoOutputWidth();
			int oh = modelRecorder.getVideoOutputHeight();
			int iw = modelRecorder.getPreviewDisplayWidth();
			int ih = modelRecorder.getPreviewDisplayHeight();
			mTPMediaRecorder.setDesiredVideoSize(ow,oh);
			mTPMediaRecorder.setVideoInputSize(iw,ih);
			mTPMediaRecorder.setVideoTransform(modelRecorder.getVideoOutputTransform());
			RecordConfig config = modelRecorder.createRecordConfig();
			mTPMediaRecorder.updateRecordConfig(config);
			// With the duration, jump-time or clip-count limit reached, no new clip starts: the
			// reason is toasted and the finish path runs instead.
			if (mClipManager.isMaxDurationReached()|| mClipManager.isReachJumpTime()|| this.mClipManager.isMaxClipNumsReached()){
				if (mClipManager.isReachJumpTime()){
					float remainTime = ((float)mClipManager.getMinClipRecordTime())/1000;//ms to s
					ToastUtil.toastShow(this, R.string.taopai_recorder_video_remain_time_limit, remainTime);
				}
				if(mClipManager.isMaxClipNumsReached()){
					ToastUtil.toastShow(this, getResources().getString(R.string.taopai_recorder_video_clip_number_limit));
				}
				freedomRecordComplete();
				return;
			}
			String recordPath = TPFileUtils.getOutputFile(mVideoDir,"temp");

			// The recording flag and the recorder UI are switched before the recorder starts. If
			// start throws, both are switched back and the method returns before the clip is
			// registered with the clip manager.
			modelRecorder.setRecording(true);
			mSocialRecorderBinding.update(mTemplateRecorderMode);

			try{
				mTPMediaRecorder.start(recordPath);
			}catch (Exception e) {
				Log.e(TAG,"failed to start recorder",e);
				modelRecorder.setRecording(false);
				mSocialRecorderBinding.update(mTemplateRecorderMode);
				return ;
			}
			// The clip is registered only after the recorder started, with the speed from the
			// config.
			resetRecordState();
			mClipManager.onRecordStarted(recordPath,config.videoSpeed);

			bindingRecordButton.onRecordStart();
			bindingTimeline.onRecordStart();
			Project project = session.getProject();
			pasterMusicManager.setCompositor(compositor);
			pasterMusicManager.setAudioSlice(mAudioSlice);
			pasterMusicManager.setVideoSlice(mVideoSlice);
			pasterMusicManager.setPasterItemBeanList(project.getPasterItemBeanList());
			pasterMusicManager.recordStart();
			// In template mode the music seeks to the earlier segments plus what this segment has
			// recorded, so it continues where the template audio left off.
			if (mTemplateRecorderMode){
				pasterMusicManager.seekTo((int) (getPreviouslyDuration(mCurrentIndex) + mClipManager.getDuration()));
			}
		}
	}

	/**
	 * When not recording it only pauses the guide player and notifies the timeline, so onPause and
	 * confirmExit can call it at any time.
	 */
	public void stopRecord() {
		if (mTemplateRecorderMode){
			player.pause();
		}
		bindingTimeline.onRecordStop();
		if(modelRecorder.isRecording()){
			mDeleteLastClipCb.setEnabled(true);
			// The short-clip flag is read before the clip manager pauses. A short clip is deleted
			// unless the maximum duration was reached, and only kept clips are tracked.
			mIsLastClipMinTime = mClipManager.isLastClipMinTime();
			this.mClipManager.onRecordPaused();
			if(mIsLastClipMinTime&&!mClipManager.isMaxDurationReached()){
				deleteLastClip();
			}
			modelRecorder.setRecording(false);
			showIcon();
			mSocialRecorderBinding.update(mTemplateRecorderMode);
			mCameraSettingsBinding.setVideoRatioVisibility(false);
			mCameraSettingsBinding.setSpeedVisibility(false);
			bindingRecordButton.onRecordStop();
			mTPMediaRecorder.stop();
			if(!mIsLastClipMinTime||mClipManager.isMaxDurationReached()){
				RecordPageTracker.TRACKER.onRecordStop(this.mClipManager, this.mTaopaiParams);
			}
			if(this.pasterMusicManager!=null){
				this.pasterMusicManager.recordStop();
			}
			if (this.mClipManager.isMaxClipNumsReached() || this.mClipManager.isReachJumpTime()) {
				onRecordLimitReached();
			}
		}
	}

	private void clickDeleteLastClip() {
		showCheckBackDialog();
	}

	/**
	 * Removes the newest clip and refreshes the timeline and the buttons that depend on the clip
	 * list.
	 */
	private void deleteLastClip() {
		mClipManager.removeLastClip();
		bindingTimeline.onRecordTimeChanged();
		onClipListChanged();
	}

	/**
	 * The answer comes back through onActivityResult under REQUEST_CODE_DELETE_CLIP_BACK.
	 */
	private void showCheckBackDialog() {
		 new AlertDialogFragment.Builder()
						.setMessage(R.string.taopai_delete_last_clip_query)
						.setPositiveButton(R.string.taopai_delete_last_confirm)
						.setNegativeButton(R.string.taopai_delete_last_cancel)
						.setCanceledOnTouchOutside(true)
						.requestWindowFeature(Window.FEATURE_NO_TITLE)
						.get(this, REQUEST_CODE_DELETE_CLIP_BACK)
						.showAllowingStateLoss(getSupportFragmentManager(),null);
	}

	/**
	 * An empty clip list restores the pre-recording controls and, in template mode, the segment
	 * bar. A non-empty list keeps OK visible and the speed control hidden.
	 */
	private void onClipListChanged() {
		mIsTemplateRecorderComplete = mClipManager.isEmpty();
		if (mIsTemplateRecorderComplete) {
			mDeleteLastClipCb.setVisibility(View.GONE);
			mModelLayout.setVisibility(View.VISIBLE);
			mCameraSettingsBinding.setVideoRatioVisibility(true);
			if (mTemplateRecorderMode) {
				mTemplateSegmentBinding.setVisibility(View.VISIBLE);
			}
			mTimelineContainer.setVisibility(View.GONE);
			updateTemplateOkButton();
			mCameraSettingsBinding.setSpeedVisibility(true);
		}else{
			updateRecorderOK(View.VISIBLE);
			mCameraSettingsBinding.setSpeedVisibility(false);
		}
		mSocialRecorderBinding.update(mTemplateRecorderMode);
		updateMusicEntranceVisibility();
		bindingRecordButton.onClipListChanged();
		if(mTaopaiParams.isIhomeScene()){
			mSpecialEffectsBinding.setFilterEnable(true);
		}
	}

	// CameraImpl.Callback callbacks

	@Override
	public void onError(CameraImpl client, int code, Exception error) {
		Intent intent = new Intent(BROADCAST_ACTION_OPEN_CAMERA_ERROR);
		String message = error.getMessage();
		intent.putExtra(TYPE_OPEN_CAMERA_ERROR_TYPE,
				!TextUtils.isEmpty(message) && message.contains("permission") ?
						TYPE_OPEN_CAMERA_ERROR_PERMISSION_DISABLE : TYPE_OPEN_CAMERA_ERROR_UNKNOWN);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}

	@Override
	public void onOpen(CameraImpl client) {
		// The media recorder and image drawer are first created here, so mode switches and
		// recording do nothing before the camera opens.
		initMediaRecorder();
	}

	@Override
	public void onStop(CameraImpl client) {

	}

	/**
	 * Sizes the preview surface to the camera's display size and sends the buffer size, rotation
	 * and matrix to both compositor and model before the relayout. The compositor output is then
	 * bound to the current mode's target.
	 */
	@Override
	public void onConfigure(CameraImpl client) {
		int width = client.getPreviewBufferWidth();
		int height = client.getPreviewBufferHeight();
		int rotation = client.getDisplayRotation();
		int surfaceWidth = client.getDisplayWidth();
		int surfaceHeight = client.getDisplayHeight();
		cameraPreviewView.getHolder().setFixedSize(surfaceWidth, surfaceHeight);
		mCameraSettingsBinding.setFlashlightEnabled();
		boolean mirrored = client.isPreviewDataMirrored();
		float[] matrix = client.getPreviewDisplayMatrix();
		compositor.setVideoTransform(width, height, rotation,mirrored, matrix);
		modelRecorder.setInputVideo(width, height, rotation,matrix);
		onVideoSizeChanged();

		AudioCaptureDevice audioCapture = modelRecorder.getAudioCapture();
		if(audioCapture!=null){
			audioCapture.setReceiver(mTPMediaRecorder.getAudioReceiver());
		}
		if(mCurrentMode == MODLE_PIC){
			if(mImageDraw!=null){
				compositor.setTextureOutput(mImageDraw.getTextureOutput(), 101);
			}
		}else{
			if(mTPMediaRecorder!=null){
				compositor.setTextureOutput(mTPMediaRecorder.getTextureOutput(), 100);
			}
		}
		bindingRecordButton.onCameraConfigure();
	}

	@Override
	public void onPreviewStart(CameraImpl client) {
		bindingCameraOverlay.focusInCenter();
	}

	/**
	 * Ratio modes 2, 4 and 8 take the 1:1, 16:9 and 3:4 paddings; any other mode uses 0. A
	 * viewfinder taller than 1.5 times its width fills: 720x1280 is about 1.78 and fills, while
	 * 1080x1080 is 1.0 and centres.
	 */
	private void onVideoSizeChanged() {
		int iw = modelRecorder.getPreviewDisplayWidth();
		int ih = modelRecorder.getPreviewDisplayHeight();
		int ow = modelRecorder.getViewfinderWidth();
		int oh = modelRecorder.getViewfinderHeight();
		int tpadding=0;
		switch (modelRecorder.getVideoAspectRatioMode()){
			case 2:
				tpadding = mRatioPadding[1];
				break;
			case 4:
				tpadding = mRatioPadding[2];
				break;
			case 8:
				tpadding = mRatioPadding[0];
				break;
		}
		bindingCameraArea.setContentArea(ow, oh, iw, ih,tpadding);
		if ((float)oh / (float)ow > 1.5f){
			bindingCameraArea.setGravity(Gravity.FILL);
		} else {
			bindingCameraArea.setGravity(Gravity.CENTER);
		}
	}

	/**
	 * Any exception while resuming the camera is treated as a denied camera: a toast shows and the
	 * page closes. The photo gate opens again here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		try{
			Log.e(TAG,"onResume");
			if(supported){
				if (compositor != null){
					compositor.onResume();

				}
				if (mTPCameraInstance != null){
					mTPCameraInstance.start();
				}
				modelRecorder.onResume();
				SocialRecordTracker.pageAppear(this,mTaopaiParams);
				if (player != null) player.resume();
				if (screenOrientationListener != null && screenOrientationListener.canDetectOrientation()){
					screenOrientationListener.enable();
				}
				mCanTakePicture = true;
			}
		}catch (Exception e){
			ToastUtil.toastShow(this,R.string.taopai_recorder_camera_permission_deny);
			finishPage();
		}
	}

	/**
	 * The orientation listener is disabled before super. stopRecord ends any clip in progress
	 * before the camera and compositor pause.
	 */
	@Override
	protected void onPause() {
		if (screenOrientationListener != null) screenOrientationListener.disable();
		super.onPause();
		if(supported){
			if(mCameraSettingsBinding != null) mCameraSettingsBinding.onPause();
			stopRecord();
			if (mTPCameraInstance!=null){
				mTPCameraInstance.stop();
			}
			modelRecorder.onPause();
			if (compositor!=null){
				compositor.onPause();
			}
			SocialRecordTracker.pageDisAppear(this);
			if (player != null) player.pause();
		}
	}

	// the audio service is always taken from the application context
	@Override
	protected void attachBaseContext(Context base) {
		// Every other service name is still resolved by the wrapped base context.
		super.attachBaseContext(new ContextWrapper(base) {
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
	 * Releases each component that was created, null-checking each. mClipManager is set to null so
	 * a join that finishes later skips its work.
	 */
	@Override
	protected void onDestroy() {
		if (mSpecialEffectsBinding != null){
			mSpecialEffectsBinding.onDestory();
		}
		if (faceInitializer!=null){
			faceInitializer.dispose();
		}

		if (faceWorker!=null){
			faceWorker.setOnFaceDetectedListener(null);
			faceWorker.clearStaticsCallback();
			faceWorker.close();
		}

		if (player != null){
			player.release();
			player = null;
		}
		if(bindingRecordButton!=null){
			bindingRecordButton.onDestroy();
		}

		if (this.modelRecorder != null ){
			modelRecorder.onDestroy();
		}

		if (this.mTPMediaRecorder != null){
			this.mTPMediaRecorder.close();
		}
		if (this.mImageDraw != null){
			this.mImageDraw.close();
		}

		if (this.mClipManager != null){
			mClipManager.destroy();
			mClipManager = null;
		}
		UIPoster.destory();
		if(topicMediaAction!=null){
			topicMediaAction.destory();
		}
		if(this.pasterMusicManager != null){
			this.pasterMusicManager.release();
		}
		clearTemplateSegment();
		if(floatWeexFragment!=null&&wxDismissObserver!=null){
			floatWeexFragment.removeOnWxDismissObserver(wxDismissObserver);
		}
		if(mTemplateManager!=null){
			mTemplateManager.hidePanel();
		}
		if(compositor!=null){
			compositor.clearStatisticsCallback();
		}
		super.onDestroy();
	}

	/**
	 * The toast shows only in video mode, but the failure is tracked in both modes.
	 */
	@Override
	public void onConfigureFailed(AudioCaptureDevice device, AudioCaptureSession.CreateInfo createInfo, Throwable error) {
		if (mCurrentMode == MODLE_VIDEO){
			ToastUtil.toastShow(SocialRecordVideoActivity.this,R.string.taopai_recorder_audio_fail);
		}
		RecordPageTracker.TRACKER.onAudioRecordConfigureFailed(createInfo,error);
	}

	@Override
	public void onConfigured(AudioCaptureDevice capture) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// An attached permission fragment takes the result; otherwise the shared utility handles
		// it.
		if (tpPermissionFragment!=null){
			tpPermissionFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}else {
			PermissionUtil.onRequestPermissionsResult(this,requestCode,permissions,grantResults);
		}
		super.onRequestPermissionsResult(requestCode,permissions,grantResults);
	}

	/**
	 * Runs after the exit dialog returns RESULT_OK under code 258. Recording stops before temp
	 * files are removed.
	 */
	private void confirmExit(){
		stopRecord();
		TPFileUtils.clearTempFiles(mVideoDir);
		SocialRecordTracker.onBackConfirm(mTaopaiParams);
		finish();
	}

	/**
	 * isIhomeImageScene returns RESULT_OK at once; every other scene asks first with a dialog
	 * whose answer comes back under code 258.
	 */
	protected void processBack() {
		//ihome直接返回
		if(this.mTaopaiParams.isIhomeImageScene()) {
			setResult(RESULT_OK);
			finish();
		}else
		{
			SocialRecordTracker.onBackClick(mTaopaiParams);
			new AlertDialogFragment.Builder()
					.setMessage(R.string.taopai_social_record_quit_message)
					.setPositiveButton(R.string.taopai_recorder_dlg_record_quit_confirm)
					.setNegativeButton(R.string.taopai_cancel)
					.setCanceledOnTouchOutside(false)
					.requestWindowFeature(Window.FEATURE_NO_TITLE)
					.get(this, 258)
					.showAllowingStateLoss(getSupportFragmentManager(),null);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is only intercepted when supported is true; otherwise the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && supported) {
			processBack();
			return true;
		} else{
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Shows progress while the music from params downloads; MusicDownloadListener dismisses it.
	 */
	private void downLoadMp3File(){
		if(!TextUtils.isEmpty(mTaopaiParams.musicUrl)){
			showProgress(R.string.taopai_recorder_loading_music);
			FileFetcher.getMusicInstance(this)
					.setSessionClient(this.session)
					.fetchFileByUrl(mTaopaiParams.musicUrl, new MusicDownloadListener(), true, ".mp3");
		}
	}

	@Override
	public void onClipCreate(TPClipManager manager, TPVideoBean clip) {
		// Any new clip means the template segment is no longer complete-and-empty.
		mIsTemplateRecorderComplete = false;
	}

	@Override
	public void onClipDelete(TPClipManager manager, TPVideoBean clip) {

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any message hides the filter name; false lets the handler's default processing run too.
		if (mFilterNameTxt != null){
			mFilterNameTxt.setVisibility(View.INVISIBLE);
		}
		return false;
	}

	private void playVideo(final TaopaiParams.RecordingGuide template) {
		// Plays only when the user has not closed the guide and the guide has a path. Playback is
		// muted and looping with no controls or click handling.
		if (!mIsPlayerHidden && !TextUtils.isEmpty(template.path)) {
			if (mPlayContainer.getVisibility() != View.VISIBLE) {
				mPlayContainer.setVisibility(View.VISIBLE);
				player.setVisibility(View.VISIBLE);
			}
			player.forbidOnClickEvent(true);
			player.setLoop(true);
			player.setMute(true);
			player.setVideoPath(template.path);
			player.setShowPlayWhenComplete(false);
			player.setShowController(false);
			player.start();
		}
	}

	/**
	 * Sets the flag before the bindings are updated, then restores the default duration, camera,
	 * effects and controls. Every recorded clip and segment is dropped, and materialId is cleared
	 * so initTopic will not reload the template.
	 */
	private void exitTemplateRecorder() {
		if (mTaopaiParams.recordTemplateOpenMethod == 1) {
			openTemplateFragment();
		}
		mTemplateRecorderMode = false;
		mCameraSettingsBinding.setTemplateRecorderMode(mTemplateRecorderMode);
		mImageViewClose.setVisibility(View.VISIBLE);
		mExitTemplateRecorder.setVisibility(View.GONE);
		hidePlayer(true);
		mSocialRecorderBinding.update(mTemplateRecorderMode);
		modelRecorder.setMaxDurationMillis(mTaopaiParams.getMaxDurationS() * 1000);
		modelRecorder.commit();
		bindingTimeline.onRecordTimeChanged();
		mRecorderTipsContainer.setVisibility(View.GONE);
		resetCamera();
		resetFunctionUI();

		// The count is read once before the loop, because each deleteLastClip call shrinks the
		// list; deleting one at a time also refreshes the timeline after each.
		int clipCount = mClipManager.getClipCount();
		for (int i = 0; i < clipCount; i++) {
			deleteLastClip();
		}
		mTaopaiParams.materialId = "";
		clearTemplateSegment();
		mTemplateSegmentBinding.setVisibility(View.GONE);
		updateRecorderOK(View.GONE);
		bindingRecordButton.onClipListChanged();
	}

	/**
	 * Restores the default ratio and lens, the last panel paster, no music and no filter.
	 */
	private void resetCamera() {
		modelRecorder.setVideoAspectRatioMode(mTaopaiParams.defaultAspectRatio,false);
		int lensFacing = mTaopaiParams.getDefaultLensFacing();
		if (lensFacing != modelRecorder.getCameraLensFacing()) {
			toggleCamera();
		}
		onPasterItemUpdate(mResetPasterItemBean);
		Project project = session.getProject();
		project.clearAudioTrack();
		updateFilterInternal(mFilterManager.filterNone);
	}

	/**
	 * Undoes the hiding done by updateRecorderAttr, using the params' own on/off flags.
	 */
	private void resetFunctionUI() {
		mCameraSettingsBinding.setVideoRatioVisibility(true);
		mCameraSettingsBinding.setSpeedVisibility(true);
		mCameraSettingsBinding.setCameraFrontVisibility(true);
		mSpecialEffectsBinding.setMusicVisibility(!mTaopaiParams.recordMusicOff);
		mSpecialEffectsBinding.setPasterVisibility(!mTaopaiParams.pasterEntryOff);
		mSpecialEffectsBinding.setFilterVisibility(!mTaopaiParams.recordFilterOff);
		mCameraSettingsBinding.setCountdownVisibility(true);
		mCameraSettingsBinding.setVideoRatio(mTaopaiParams.defaultAspectRatio);
	}

	private void updateRecorderOK(int visibility) {
		mRecordOKImg.setVisibility(visibility);
	}

	/**
	 * temporary true leaves mIsPlayerHidden false, so the next segment's guide plays again.
	 * temporary false blocks playVideo until templateParseReady resets the flag.
	 */
	private void hidePlayer(boolean temporary) {
		mIsPlayerHidden = !temporary;
		player.release();
		player.setVisibility(View.GONE);
		mPlayContainer.setVisibility(View.GONE);
	}

	/**
	 * Index and description come from the selected guide; handleTemplateSegment passes the 1-based
	 * number.
	 */
	public void setTemplateRecorderTips(String index, String description) {

		mRecorderTipsContainer.setVisibility(View.VISIBLE);
		mRecorderTipsIndex.setVisibility(View.VISIBLE);
		mRecorderTipsIndex.setText(index);
		mRecorderTips.setText(description);
	}

	/**
	 * Each segment's clear runs before the map is emptied.
	 */
	private void clearTemplateSegment() {
		Iterator<Integer> iterator = mTemplateSegmentMap.keySet().iterator();
		while (iterator.hasNext()) {
			Integer key = iterator.next();
			TemplateSegment templateSegment = mTemplateSegmentMap.get(key);
			templateSegment.clear();
		}
		mTemplateSegmentMap.clear();

	}

	/**
	 * On success the downloaded file becomes the project's audio track at the start offset and id
	 * from params, and the progress is dismissed on success and on failure.
	 */
	private class MusicDownloadListener implements FileFetcher.FetchListener {
		@Override
		public void onFetchSuccess(FileFetcher.FetchEvent event) {
			if(event!=null){
				Project project = session.getProject();
				project.setAudioTrack(event.file.getAbsolutePath(), mTaopaiParams.musicStartMs, mTaopaiParams.musicId);
				dismissProgress();
			}
		}

		@Override
		public void onFetchFailure(FileFetcher.FetchEvent event) {
			dismissProgress();
		}

		@Override
		public void onFetchProgress(int progress) {

		}

		@Override
		public void onDownloadStart() {
		}

	}
}
