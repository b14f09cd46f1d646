/*
 * Drives the recording screen's UI by holding a few views of its own and three sub-bindings
 * (business, settings, process) that own most entries. The constructor only finds views; the init
 * methods create the sub-bindings and the camera-area and overlay bindings, and they must run
 * before update, updateStates, reset and the other methods that call into them. Recorder and clip
 * state is read from RecorderModel and TPClipManager, and the matching entries are shown or
 * hidden. User actions such as paster, filter, music and close go upward as TPRecordAction objects
 * through RecordActionCallback. A main-looper Handler hides the filter name label 1.5 seconds
 * after it was last shown or touched.
 */
package com.taobao.taopai.social.viewbinding;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.fragment.record.RecordActionCallback;
import com.taobao.taopai.business.fragment.record.TPRecordAction;
import com.taobao.taopai.business.fragment.record.TPRecordInfo;
import com.taobao.taopai.business.module.capture.PasterItemAdapter;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.CameraOverlayBinding;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.SelfTimerBinding;
import com.taobao.taopai.business.record.ViewfinderBinding;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;
import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.view.ContentAreaLayoutBinding;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.social.bean.TemplateSegment;
import com.taobao.taopai.stage.SurfaceViewCompositor;

import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as its own Handler.Callback, for the delayed hiding of the filter name, and as click
 * listener for the back button.
 */
public class RecordBinding extends BasicViewBinding implements Handler.Callback, View.OnClickListener {

    private TaopaiParams mParams;
    private RecorderModel mRecorderModel;
    private TPClipManager mTpClipManager;
    private CameraClient mCameraClient;
    private RecordBusinessBinding recordBusinessBinding;
    private RecordSettingsBinding recordSettingsBinding;
    private RecordProcessBinding recordProcessBinding;
    private RecordActionCallback mRecordActionCallback;
    private CameraOverlayBinding bindingCameraOverlay;
    private ContentAreaLayoutBinding bindingCameraArea;

    /**
     * Last paster picked through the paster callback; reset() sends it again with
     * ACTION_CHANGEPASTER, and it stays null until a paster is clicked.
     */
    private PasterItemBean mResetPasterItemBean;

    private View mHudView;
    private ImageView mImageViewClose;
    private View ll169landscapetips;
    private View viewActionButtonParent;
    private TextView mRecordTimeTxt;
    private TextView mFilterNameTxt;
    private FilterManager mFilterManager;


    /**
     * Only message what 1 is posted, by setFilterShow and by the overlay touch handler;
     * handleMessage ignores what, so any message hides the filter name.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper(), this);
    /**
     * Set only by setTemplateInfo; updateMusicEntranceVisibility and updateTemplateOkButton call
     * size() on it, so setTemplateInfo must run before STATE_RECORD_LIST_CHANGE or
     * STATE_SEGEMENT_CHANGE reaches updateStates.
     */
    private Map<Integer, TemplateSegment> mTemplateSegmentMap;
    /**
     * Total segment count, compared with the map size to decide whether the finish button shows.
     */
    private int mSegmentSize;

    /**
     * Stores the collaborators and then runs initView, which needs only the root view; the
     * sub-binding fields stay null until their init methods are called.
     */
    public RecordBinding(View rootView, TaopaiParams params, RecorderModel recorderModel, TPClipManager tpClipManager, CameraClient cameraClient, RecordActionCallback recordActionCallback) {
        super(rootView.getContext(), rootView);
        this.mParams = params;
        this.mRecorderModel = recorderModel;
        this.mRecordActionCallback = recordActionCallback;
        this.mTpClipManager = tpClipManager;
        this.mCameraClient = cameraClient;
        initView();
    }


    public void setTemplateInfo(Map<Integer, TemplateSegment> segmentMap, int segmentSize) {
        this.mTemplateSegmentMap = segmentMap;
        this.mSegmentSize = segmentSize;
    }

    /**
     * Besides building the business binding, caches its FilterManager in mFilterManager, which
     * updateCurrentFilter later uses to find and click the chosen item.
     */
    public void initBusinessBinding(View rootView, Project project, SurfaceViewCompositor viewCompositor) {
        recordBusinessBinding = new RecordBusinessBinding(rootView, mParams, project, viewCompositor, mRecorderModel,
                mCameraClient, mRecordActionCallback);
        // A paster click is remembered for reset() and then forwarded as ACTION_CHANGEPASTER;
        // template paster clicks are ignored here.
        recordBusinessBinding.setPasterCallback(new PasterItemAdapter.Callback() {
            @Override
            public void onPasterItemClick(PasterItemBean pasterItemBean, PasterType type, int index) {
                //保存贴纸
                mResetPasterItemBean = pasterItemBean;
                //处理贴纸逻辑
                if (mRecordActionCallback != null) {
                    mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CHANGEPASTER, pasterItemBean));
                }
            }

            @Override
            public void onTemplatePasterItemClick(TPBVideoSlice currentTPBVideoSlice, ArrayList<PasterItemBean> pasterItemBeanArrayList) {
            }
        });

        mFilterManager = recordBusinessBinding.getFilterManager();
        ArrayList<FilterRes1> resArrayList = new ArrayList<>();
        // A new, empty FilterRes1 list is handed to the filter manager here.
        mFilterManager.initBeautyFilterRes(resArrayList);
    }

    public void initSettingsBinding(View rootView) {
        recordSettingsBinding = new RecordSettingsBinding(getContext(), rootView, mRecorderModel, mCameraClient, mParams,
                mRecordActionCallback);
        // When the self-timer countdown finishes, the start is reported as
        // ACTION_UPDATERECORDSTATE with STATE_RECORD_CONFRIM_START, through the same callback as
        // every other action.
        recordSettingsBinding.setSelfTimerCallback(new SelfTimerBinding.SelfTimerBindingCallback() {
            @Override
            public void onSelfTimerReady() {
                //通知状态变化
                if (mRecordActionCallback != null) {
                    mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_UPDATERECORDSTATE, TPRecordInfo.State.STATE_RECORD_CONFRIM_START));
                }
            }
        });
    }

    public void initProcessBinding() {
        // Built on this binding's own content view, not on a root view passed in like the other
        // sub-bindings.
        recordProcessBinding = new RecordProcessBinding(getContentView(), mParams, mRecorderModel, mTpClipManager,
                mRecordActionCallback);
    }

    /**
     * 初始化相机widget逻辑
     */
    public void initAreaLayoutBinding() {
        ViewGroup vSurfaceParent = (ViewGroup) findViewById(R.id.taopai_record_video_mask_view);
        // bindingCameraArea must exist before onVideoSizeChanged runs, which calls into it.
        bindingCameraArea = new ContentAreaLayoutBinding(vSurfaceParent);
        final View curtain = findViewById(R.id.viewfinder_curtain);
        final ViewfinderBinding bindingViewfinder = new ViewfinderBinding(curtain);
        // The viewfinder curtain is told about every inset change of the content area.
        bindingCameraArea.setOnInsetChangeListener(bindingViewfinder);
    }

    /**
     * Needs initBusinessBinding to have run first, because the filter-slide callback reads the
     * filter manager from recordBusinessBinding.
     */
    public void initCameraOverlayBinding(CameraClient cameraClient, final Project project) {
        ViewGroup vSurfaceParent = (ViewGroup) findViewById(R.id.taopai_record_video_mask_view);
        final View vCameraOverlay = vSurfaceParent.findViewById(R.id.camera_overlay);
        bindingCameraOverlay = new CameraOverlayBinding((BaseActivity) getActivity(), vCameraOverlay, cameraClient);
        bindingCameraOverlay.setOverlayListener(new CameraOverlayBinding.ICameraOverlayListener() {
            @Override
            public void updateFilter(int xMove) {
                // Cycles through the filter list with wrap-around: xMove 0 steps forward and any
                // other value steps back. With 5 filters, forward from index 4 goes to 0 and back
                // from 0 goes to 4.
                if (project != null && recordBusinessBinding.getFilterManager() != null) {
                    int currentIndex = project.getCurrentFilterIndex();
                    // The current entry is fetched so updateCurrentFilter can clear its choosed
                    // flag before marking the new one.
                    FilterRes1 currentFilterRes = (FilterRes1) recordBusinessBinding.getFilterManager().getResArrayList().get(currentIndex);
                    if (xMove == 0) {
                        //正向
                        if (currentIndex < recordBusinessBinding.getFilterManager().getResArrayList().size() - 1) {
                            updateCurrentFilter(currentFilterRes, currentIndex + 1);
                        } else if (currentIndex == recordBusinessBinding.getFilterManager().getResArrayList().size() - 1) {
                            //第一个
                            updateCurrentFilter(currentFilterRes, 0);

                        }
                    } else {
                        //反向
                        if (currentIndex > 0) {

                            updateCurrentFilter(currentFilterRes, currentIndex - 1);
                        } else if (currentIndex == 0) {
                            //最后一个
                            updateCurrentFilter(currentFilterRes, recordBusinessBinding.getFilterManager().getResArrayList().size() - 1);
                        }
                    }
                }
                // The slide is tracked even when project is null and no filter changed.
                SocialRecordTracker.onFilterSlide(mParams);
            }

            @Override
            public void onTouch(MotionEvent event) {
                // ACTION_MASK strips the pointer index bits. On each finger lift, any pending hide
                // is removed and a new one is posted, so the label hides 1.5 s after the last
                // lift.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        mHandler.removeMessages(1);
                        //发送消息
                        mHandler.sendEmptyMessageDelayed(1, 1500);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void focusInCenter() {
        // Needs initCameraOverlayBinding to have run, otherwise bindingCameraOverlay is null.
        bindingCameraOverlay.focusInCenter();
    }

    private void initView() {
        mHudView = findViewById(R.id.hud);
        mImageViewClose = (ImageView) findViewById(R.id.btn_back);
        ll169landscapetips = findViewById(R.id.ll_169_landscape_tips);
        viewActionButtonParent = findViewById(R.id.taopai_recorder_video_topfunction_layout);
        mFilterNameTxt = (TextView) findViewById(R.id.taopai_filter_name_txt);
        //拍摄时间
        mRecordTimeTxt = (TextView) findViewById(R.id.taopai_record_video_recordtime_txt);
        // Only the back button gets this listener, so onClick handles only btn_back.
        mImageViewClose.setOnClickListener(this);
    }

    public RecordBusinessBinding getRecordBusinessBinding() {
        return recordBusinessBinding;
    }

    public RecordSettingsBinding getRecordSettingsBinding() {
        return recordSettingsBinding;
    }

    public RecordProcessBinding getRecordProcessBinding() {
        return recordProcessBinding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                if (mRecordActionCallback != null) {
                    // Closing is not done here; ACTION_FINISHVCALERT leaves the decision to the
                    // callback owner.
                    mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_FINISHVCALERT));
                }
            }
            break;
        }
    }

    //更新当前模式，不隐藏另一个
    public void updateNoHideModel(TPRecordInfo.Mode type) {
        updateCurrentModel(type, false, false);
    }

    //更新当前模式，隐藏另一个
    public void updateHideModel(TPRecordInfo.Mode type) {
        updateCurrentModel(type, true, true);
    }

    /**
     * Only MODLE_PIC takes the picture branch; every other mode, template included, takes the
     * video branch. hideSelf hides the chosen mode's own tab layout and hideOther hides the other
     * one's. For example, updateHideModel(MODLE_PIC) shows the picture view and hides both the
     * video tab layout and the picture tab layout.
     */
    public void updateCurrentModel(TPRecordInfo.Mode type,boolean hideOther,boolean hideSelf){
        if(type==TPRecordInfo.Mode.MODLE_PIC){
            //拍照
            recordSettingsBinding.setModelPicViewVisibility(true);
            recordSettingsBinding.setModelVideoViewVisibility(false);
            recordSettingsBinding.setModelPicTextColor(R.color.white);
            recordSettingsBinding.setModelVideoTextColor(R.color.taopai_white_60percent);
            recordBusinessBinding.setFollowVisibility(false);
            findViewById(R.id.img_add_music).setVisibility(View.GONE);
            findViewById(R.id.taopai_recorder_shift_speed_text).setVisibility(View.GONE);
            // The pose entry shows in picture mode only for the onion fitting-room scene.
            recordBusinessBinding.setTempletePoseVisibility(mParams.isOnionFittingRoomBizScene());

            recordSettingsBinding.setSpeedVisibility(false);
            recordSettingsBinding.setCountdownVisibility(false);
            recordSettingsBinding.hideSpeedView();
            if(hideSelf){
                recordSettingsBinding.setModelPicLayoutVisibility(false);
            }
            if(hideOther){
                recordSettingsBinding.setModelVideoLayoutVisibility(false);
                // If the picture view is still not GONE, it takes the video view's LinearLayout
                // params with all margins set to 0.
                if(recordSettingsBinding.getModelPicView().getVisibility()!=View.GONE){
                    LinearLayout.LayoutParams lp2= (LinearLayout.LayoutParams) recordSettingsBinding.getModelVideoView().getLayoutParams();
                    lp2.setMargins(0,0,0,0);
                    recordSettingsBinding.getModelPicView().setLayoutParams(lp2);
                }
            }
        } else {
            //视频拍摄
            recordSettingsBinding.setModelPicViewVisibility(false);
            recordSettingsBinding.setModelVideoViewVisibility(true);
            recordSettingsBinding.setModelPicTextColor(R.color.taopai_white_60percent);
            recordSettingsBinding.setModelVideoTextColor(R.color.white);
            recordBusinessBinding.setFollowVisibility(true);
            recordBusinessBinding.setTempletePoseVisibility(false);
            //如果没有模板 推荐也隐藏
            if(mParams.recordTemplateIds == null || mParams.recordTemplateIds.equals("")){
                recordBusinessBinding.setFollowVisibility(false);
            }
            findViewById(R.id.img_add_music).setVisibility(View.VISIBLE);
            recordSettingsBinding.setSpeedVisibility(true);
            recordSettingsBinding.setCountdownVisibility(true);
            if(hideSelf) {
                recordSettingsBinding.setModelVideoLayoutVisibility(false);
            }
            if(hideOther){
                recordSettingsBinding.setModelPicLayoutVisibility(false);
                // Mirrors the picture branch: the video view takes the picture view's params with
                // margins zeroed.
                if(recordSettingsBinding.getModelVideoView().getVisibility()!=View.GONE){
                    LinearLayout.LayoutParams lp2= (LinearLayout.LayoutParams) recordSettingsBinding.getModelPicView().getLayoutParams();
                    lp2.setMargins(0,0,0,0);
                    recordSettingsBinding.getModelVideoView().setLayoutParams(lp2);
                }
            }
        }
        // The tracker gets 0 for picture mode and 1 for any other mode.
        SocialRecordTracker.setState(type == TPRecordInfo.Mode.MODLE_PIC ? 0 : 1);
    }

    /**
     * Recomputes entry visibility from the recorder and clip state. For example, idle, auto-rotate
     * on, landscape video on a portrait device: the landscape tip and the top action row both
     * show; if the device turns landscape too, both become INVISIBLE.
     */
    public void update(boolean isTemplateModel) {
        if (ll169landscapetips != null) {
            ll169landscapetips.setVisibility(
                    !mRecorderModel.isAutoRotateDisabled()
                            && !mRecorderModel.isRecording()
                            && mRecorderModel.isVideoLandscape()
                            && !mRecorderModel.isDeviceLandscape()
                            ? View.VISIBLE
                            : View.INVISIBLE);
        }
        if (viewActionButtonParent != null) {
            viewActionButtonParent.setVisibility(
                    !mRecorderModel.isRecording()
                            && (!mRecorderModel.isVideoLandscape() || !mRecorderModel.isDeviceLandscape())
                            ? View.VISIBLE
                            : View.INVISIBLE);
        }
        // Import shows only when idle, with no clips, outside template mode and not blocked by the
        // import blacklist.
        recordProcessBinding.setViewImportVisibility(!mRecorderModel.isRecording()
                && mRecorderModel.isClipsEmpty() && !isTemplateModel
                && !OrangeUtil.isInImportBlackList());
        recordProcessBinding.setViewPreviewVisibility(!mRecorderModel.isRecording() && !mTpClipManager.isEmpty());
        recordBusinessBinding.setFilterVisibility(!mRecorderModel.isRecording() && !mParams.recordFilterOff);
        recordBusinessBinding.setPasterVisibility(!mRecorderModel.isRecording() && !mParams.pasterEntryOff);
        // Music can be picked only before any clip exists.
        recordBusinessBinding.setMusicVisibility(!mRecorderModel.isRecording() && mTpClipManager.isEmpty() && !mParams.recordMusicOff);
        recordBusinessBinding.setGoodVisibility(!mRecorderModel.isRecording() && !mParams.hideItemEntry);

        // Runs last, so its follow-entry rule overrides any earlier setFollowVisibility call.
        updateTemplateRecorderEntrance(isTemplateModel);
    }

    private void updateTemplateRecorderEntrance(boolean isTemplateModel) {
        //没有片段且不在录制时显示跟拍入口，模板界面不显示
        if (!mParams.recordTemplateOff && !isTemplateModel && mRecorderModel.isClipsEmpty() && !mRecorderModel
                .isRecording()) {
            recordBusinessBinding.setFollowVisibility(true);
            SocialRecordTracker.exposureFollowButton(mParams);
        } else {
            recordBusinessBinding.setFollowVisibility(false);
        }
    }

    //根据状态更新界面
    public void updateStates(TPRecordInfo.State state, TPRecordInfo.Mode currentMode) {
        // The template flag passed to update() is true only for MODLE_TEMPLATE, which hides import
        // and the follow entry.
        switch (state) {
            case STATE_RECORD_START: {
                // On start, the finish button and the delete control are hidden and disabled after
                // update(), and the flashlight setting is then enabled.
                recordProcessBinding.setTimeLineVisibility(true);
                //隐藏hub 录制设置
                update(currentMode == TPRecordInfo.Mode.MODLE_TEMPLATE ? true : false);
                //隐藏完成录制按钮
                recordProcessBinding.setViewRecordOKVisibility(false);
                recordProcessBinding.setDeleteCbVisibility(false);
                recordProcessBinding.setDeleteCbEnable(false);
                recordSettingsBinding.setFlashlightEnabled();
                recordProcessBinding.onRecordStart();
            }
            break;
            case STATE_RECORD_STOP: {
                // The delete control is enabled even with no clips, but it and the finish button
                // are made visible only when clips exist.
                recordProcessBinding.setDeleteCbEnable(true);

                //如果clip队列不为空展示删除按钮
                if (!mTpClipManager.isEmpty()) {
                    recordProcessBinding.setDeleteCbVisibility(true);
                    mHudView.setVisibility(View.VISIBLE);
                    //显示完成录制按钮
                    recordProcessBinding.setViewRecordOKVisibility(true);
                }

                update(currentMode == TPRecordInfo.Mode.MODLE_TEMPLATE ? true : false);
                // 暂停的时候，隐藏比例和快慢镜头按钮
                recordSettingsBinding.setVideoRatioVisibility(false);
                recordSettingsBinding.setSpeedVisibility(false);

                recordProcessBinding.onRecordStop();
            }
            break;
            case STATE_RECORD_LIST_CHANGE: {
                //当clip队列为空时，取消deletebtn
                if (mTpClipManager.isEmpty()) {
                    recordProcessBinding.setDeleteCbVisibility(false);
                    if (currentMode != TPRecordInfo.Mode.MODLE_TEMPLATE) {
                        recordSettingsBinding.setModelLayoutVisibility(true);
                        recordSettingsBinding.setVideoRatioVisibility(true);
                    }
                    //更新完成按钮，隐藏进度条
                    updateTemplateOkButton();
                    recordProcessBinding.setTimeLineVisibility(false);
                    recordSettingsBinding.setSpeedVisibility(true);
                } else {
                    //如果队列中有clip，改变当前UI状态
                    recordProcessBinding.setViewRecordOKVisibility(true);
                    recordSettingsBinding.setSpeedVisibility(false);
                }
                update(currentMode == TPRecordInfo.Mode.MODLE_TEMPLATE ? true : false);
                updateMusicEntranceVisibility();
                recordProcessBinding.onClipListChanged();
            }
            break;
            case STATE_SEGEMENT_CHANGE:
                //当前segment发生改变更新ok按钮
                updateTemplateOkButton();
                updateMusicEntranceVisibility();
                recordProcessBinding.onClipListChanged();
                break;
            case STATE_RECORD_COMPLETE: {
                //当录制到limit 更新OK
                recordProcessBinding.onRecordLimitReached();

                //隐藏完成录制按钮
                recordProcessBinding.setViewRecordOKVisibility(false);
            }
            break;
            default:
                break;
        }
    }

    private void updateMusicEntranceVisibility() {
        // Music shows only when no template segment is recorded and the clip manager is empty.
        if(mTemplateSegmentMap.size()==0&&mTpClipManager.isEmpty()){
            recordBusinessBinding.setMusicVisibility(true);
        }else {
            recordBusinessBinding.setMusicVisibility(false);
        }
    }

    private void updateTemplateOkButton() {
        Log.e("botang", "--------->"+mSegmentSize);
        // The finish button hides when no segment is recorded or every one is. With mSegmentSize
        // 3, sizes 0 and 3 hide it and sizes 1 and 2 show it.
        if(mTemplateSegmentMap.size()==0||mTemplateSegmentMap.size()==mSegmentSize){
            //完成录制按钮不可见
            recordProcessBinding.setViewRecordOKVisibility(false);
        }else {
            recordProcessBinding.setViewRecordOKVisibility(true);
        }
    }

    //拍摄参数配置
    public void updateRecorderAttr(MLTDocumentElement.RecordAttr model) {
        // 切换到指定的前后镜头
        int facing = model.getLensFacing();
        // The camera is switched only when the template's lens facing differs from the current
        // one, so repeated calls don't flip it back.
        if (facing != mRecorderModel.getCameraLensFacing()) {
            toggleCamera();
        }

        // 倍速
        recordSettingsBinding.setSpeedLevel(model.getSpeedLevel());
        // 倒计时
        recordSettingsBinding.setTimer(model.countDownOpen());

        // 切换到指定的比例
        MLTDocumentElement.RatioSetting ratioSetting = model.ratio;
        if (ratioSetting != null) {
            // The default scope becomes the aspect mode and the switch scope limits which ratios
            // can be chosen.
            mRecorderModel.setVideoAspectRatioMode(ratioSetting.getDefaultScope(), false);
            mRecorderModel.setRatioSupported(ratioSetting.getSwitchScope());
            // Ratio is the only setting here that can make its entry visible again; the checks
            // below only hide entries, each when its featureOff is set.
            recordSettingsBinding.setVideoRatioVisibility(!ratioSetting.featureOff);
        }

        MLTDocumentElement.CameraSetting cameraSetting = model.camera;
        if (cameraSetting != null) {
            if(cameraSetting.featureOff)
                recordSettingsBinding.setCameraFrontVisibility(false);
        }

        MLTDocumentElement.CountDownSetting countDownSetting = model.countdown;
        if (countDownSetting != null) {
            if(countDownSetting.featureOff)
                recordSettingsBinding.setCountdownVisibility(false);
        }

        //配置可否进行快慢镜头
        MLTDocumentElement.RateSetting rateSetting = model.rate;
        if (rateSetting != null) {
            if (rateSetting.featureOff) {
                recordSettingsBinding.setSpeedVisibility(false);
            }
        }

        MLTDocumentElement.AudioSetting audioSetting = model.audio;
        if (audioSetting != null) {
            if(audioSetting.featureOff)
                recordBusinessBinding.setMusicVisibility(!audioSetting.featureOff);
        }

        MLTDocumentElement.PasterSetting pasterSetting = model.paster;
        if (pasterSetting != null) {
            if(pasterSetting.featureOff)
                recordBusinessBinding.setPasterVisibility(!pasterSetting.featureOff);
        }

        MLTDocumentElement.FilterSetting filterSetting = model.filter;
        if (filterSetting != null) {
            if(filterSetting.featureOff)
                recordBusinessBinding.setFilterVisibility(filterSetting.featureOff ? false : true);
        }

    }

    /**
     * Needs all three sub-bindings. Resets ratio and lens to the TaopaiParams defaults, sends the
     * stored paster bean again, then an empty music track (audioType -1, empty strings, start 0)
     * and the filter manager's filterNone, and finally restores the entries.
     */
    public void reset(){
        //重置比例
        mRecorderModel.setVideoAspectRatioMode(mParams.defaultAspectRatio,false);
        //切镜头
        int startCameraLensFacing = mParams.getDefaultLensFacing();
        if (startCameraLensFacing != mRecorderModel.getCameraLensFacing()) {
            toggleCamera();
        }
        //重置贴纸、音乐和滤镜
        if(mRecordActionCallback!=null){
            mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CHANGEPASTER, mResetPasterItemBean));
            MediaTrack.AudioTrack track = new MediaTrack.AudioTrack();
            track.audioType = -1;
            track.filePath = "";
            track.name = "";
            track.tid = "";
            track.audioTypeId = 0;
            track.start = 0f;
            mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CHANGEMUSIC,track));
            mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CHANGEFILTER,recordBusinessBinding.getFilterManager().filterNone));
        }
        //初始化功能ui
        resetFunctionUI();
    }

    //初始化功能ui
    public void resetFunctionUI(){
        Log.d("taopaibusiness",mParams.recordImportOff+"");
        recordSettingsBinding.setVideoRatioVisibility(true);
        recordSettingsBinding.setSpeedVisibility(true);
        recordSettingsBinding.setCameraFrontVisibility(true);
        recordBusinessBinding.setMusicVisibility(!mParams.recordMusicOff);
        recordBusinessBinding.setPasterVisibility(!mParams.pasterEntryOff);
        recordBusinessBinding.setImportVisibility(!mParams.recordImportOff);
        recordBusinessBinding.setRecordTvVisibility(!mParams.recordTextOff);

        recordBusinessBinding.setFilterVisibility(mParams.hasRecordFilterEntry());
        recordSettingsBinding.setCountdownVisibility(true);
        recordSettingsBinding.setTimer(false);
        recordSettingsBinding.setVideoRatio(mParams.defaultAspectRatio);
        recordProcessBinding.onClipListChanged();
    }

    /**
     * The process binding is told of the switch before the settings binding toggles the camera.
     */
    private void toggleCamera() {
        recordProcessBinding.onSwitchCamera();
        recordSettingsBinding.toggleCamera();
    }

    /**
     * Each ratio mode reads its own top padding: mode 2 uses addPaddings[1], 4 uses [2] and 8 uses
     * [0]; any other mode uses 0. The array needs at least three entries when the mode is 2 or 4.
     */
    public void onVideoSizeChanged(int[] addPaddings) {
        final int videoWidth = mRecorderModel.getPreviewDisplayWidth();
        final int videoHeight = mRecorderModel.getPreviewDisplayHeight();

        final int areaWidth = mRecorderModel.getViewfinderWidth();
        final int areaHeight = mRecorderModel.getViewfinderHeight();

        // 按比例模式取对应的顶部留白
        int paddingTop = 0;
        switch (mRecorderModel.getVideoAspectRatioMode()) {
            case 2:
                paddingTop = addPaddings[1];
                break;
            case 4:
                paddingTop = addPaddings[2];
                break;
            case 8:
                paddingTop = addPaddings[0];
                break;
            default:
                break;
        }
        bindingCameraArea.setContentArea(areaWidth, areaHeight, videoWidth, videoHeight, paddingTop);

        //取景区域较高时预览画面铺满，否则居中
        if ((float) areaHeight / areaWidth > 1.5f) {
            bindingCameraArea.setGravity(Gravity.FILL);
        } else {
            bindingCameraArea.setGravity(Gravity.CENTER);
        }
    }

    /**
     * 显视隐藏对应的状态栏
     */
    public void show(TPRecordAction.Layout layout) {
        // Layouts not listed in the switch are left unchanged.
        switch (layout) {
            case LAYOUT_MODEL:
                recordSettingsBinding.setModelLayoutVisibility(true);
                break;
            case LAYOUT_HUB:
                mHudView.setVisibility(View.VISIBLE);
                break;
            case LAYOUT_RATIO:
                recordSettingsBinding.setVideoRatioVisibility(true);
                break;
            case LAYOUT_CLOSE:
                mImageViewClose.setVisibility(View.VISIBLE);
                break;
            case LAYOUT_RECORDOK:
                recordProcessBinding.setViewRecordOKVisibility(true);
                break;
            case LAYOUT_TIMELINE:
                recordProcessBinding.setTimeLineVisibility(true);
                break;
            case LAYOUT_GOODS:
                recordBusinessBinding.setGoodVisibility(true);
                break;
            case LAYOUT_FOLLERS:
                recordBusinessBinding.setFollowVisibility(true);
                break;
            case LAYOUT_MUSIC:
                recordBusinessBinding.setMusicVisibility(true);
                break;
        }
    }

    /**
     * The HUD and the close button use GONE here, so they give up their space; other entries are
     * hidden through their sub-binding setters.
     */
    public void hide(TPRecordAction.Layout layout) {
        switch (layout) {
            case LAYOUT_MODEL:
                recordSettingsBinding.setModelLayoutVisibility(false);
                break;
            case LAYOUT_HUB:
                mHudView.setVisibility(View.GONE);
                break;
            case LAYOUT_RATIO:
                recordSettingsBinding.setVideoRatioVisibility(false);
                break;
            case LAYOUT_CLOSE:
                mImageViewClose.setVisibility(View.GONE);
                break;
            case LAYOUT_RECORDOK:
                recordProcessBinding.setViewRecordOKVisibility(false);
                break;
            case LAYOUT_TIMELINE:
                recordProcessBinding.setTimeLineVisibility(false);
                break;
            case LAYOUT_GOODS:
                recordBusinessBinding.setGoodVisibility(false);
                break;
            case LAYOUT_FOLLERS:
                recordBusinessBinding.setFollowVisibility(false);
                break;
            case LAYOUT_MUSIC:
                recordBusinessBinding.setMusicVisibility(false);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mFilterNameTxt != null) {
            mFilterNameTxt.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    private void updateCurrentFilter(FilterRes1 currentFilterRes, int value) {
        // The old entry loses choosed even if the new one turns out null. The new entry is located
        // in mFilterManager's list and clicked there, and ACTION_CHANGEFILTER is sent with it
        // either way.
        currentFilterRes.choosed = false;
        FilterRes1 resMode = (FilterRes1) getRecordBusinessBinding().getFilterManager().getResArrayList().get(value);
        if (resMode != null) {
            resMode.choosed = true;
            int itemPos = mFilterManager.getResArrayList().indexOf(resMode);
            if (itemPos != -1) {
                mFilterManager.onItemOnClick(resMode, itemPos);
            }
        }
        if (mRecordActionCallback != null) {
            mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CHANGEFILTER, resMode));
        }
    }

    /**
     * Each call shows the new name and restarts the 1.5 s hide timer, so rapid changes keep the
     * label up.
     */
    public void setFilterShow(FilterRes1 filterRes) {
        mFilterNameTxt.setVisibility(View.VISIBLE);
        mFilterNameTxt.setText(filterRes.name);
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * 设置拍摄时间显示
     */
    public void onRecordTimeChanged() {
        if (mTpClipManager != null && mRecorderModel != null) {
            // Integer division truncates to whole seconds. For example, 12,500 ms recorded with a
            // 15,000 ms limit shows 12; 20,000 ms is capped to 15; anything under 1,000 ms gives 0
            // and shows the limit, 15.
            final int recordSecond = mTpClipManager.getDuration() / 1000;
            final int maxSecond = mRecorderModel.getMaxRecordDurationMillis() / 1000;
            final int time;
            if (recordSecond <= 0){
                time = maxSecond;
            }else {
                time = Math.min(recordSecond, maxSecond);
            }
            final String secondText = getContext().getString(R.string.taopai_second_pattern, time);
            mRecordTimeTxt.setText(secondText);
        }

    }

    public void updateGoods(String itemId) {
        recordBusinessBinding.updateGoods(itemId);
    }

    public void onBussinessActivityResult(int requestCode, int requestResult, Intent data) {
        // Activity results go only to the business binding.
        recordBusinessBinding.onActivityResult(requestCode, requestResult, data);
    }

    public void onBusinessDestroy() {
        recordBusinessBinding.onDestory();
    }
}
