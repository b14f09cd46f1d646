/*
 * Drives the toolbar shown before recording: aspect ratio, flash, countdown, speed, camera switch
 * and the picture/video mode buttons. The constructor binds the views and builds the list of
 * allowed ratios from TaopaiParams. It then shows the default ratio icon and creates the speed and
 * self-timer helpers. After that, onClick routes each button id to its action. Most actions write
 * to the shared RecorderModel, and camera facing is copied from the model into the CameraClient.
 * The mode buttons change nothing here; they only send a change-mode action to the
 * RecordActionCallback, and the host updates the mode views through the public setters.
 */
package com.taobao.taopai.social.viewbinding;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.fragment.record.RecordActionCallback;
import com.taobao.taopai.business.fragment.record.TPRecordAction;
import com.taobao.taopai.business.fragment.record.TPRecordInfo;
import com.taobao.taopai.business.media.ShiftSpeedManager;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.SelfTimerBinding;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.social.SocialRecordTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 录制之前的设置界面封装
 */
public class RecordSettingsBinding extends BasicViewBinding implements View.OnClickListener {
    private ImageView mRatioImageView;
    private ImageView mFlashImageView;
    private ImageView mCountdownImageView;
    private ImageView mSpeedImageView;
    private ImageView mFrontImageView;
    private TextView mModelPicTextView;//图片
    private TextView mModelVideoTextView;//图文
    private View mModelPicView;
    private View mModelVideoView;
    private LinearLayout mModelPicLayout;
    private LinearLayout mModelVideoLayout;
    private LinearLayout mModelLayout;

    /**
     * Allowed ratios in the fixed order that initSupportVideoRatio builds; this order is also the
     * order the ratio button cycles through.
     */
    private List<SupportRatioModel> mSupportRatioModels = new ArrayList<>();
    private RecorderModel mRecorderModel;
    private CameraClient mCameraClient;
    private TaopaiParams mTaopaiParams;
    /**
     * Index into mSupportRatioModels, not a ratio code; doChangeVideoRatio advances it one step
     * per tap and wraps around.
     */
    private int mCurrentRatio;

    private ShiftSpeedManager mShiftSpeedManager;
    private SelfTimerBinding mSelfTimerBinding;
    private RecordActionCallback mRecordActionCallback;

    /**
     * Local copy of the flash state: it starts off, the flash button flips it, and toggleCamera
     * forces it off; it is not read back from RecorderModel.
     */
    private boolean mIsFlashEnabled = false;
    private boolean mIsTemplateRecorderMode = false;


    public RecordSettingsBinding(Context rootView, View spawnerView, RecorderModel recorderModel, CameraClient cameraClient,
                                 TaopaiParams taopaiParams, RecordActionCallback recordActionCallback){
        super(rootView,spawnerView);
        this.mRecorderModel = recorderModel;
        this.mCameraClient = cameraClient;
        this.mTaopaiParams = taopaiParams;
        this.mRecordActionCallback = recordActionCallback;
        // Views must be bound before anything below touches them, and the ratio list must be built
        // before setVideoRatioVisibility checks its size and before the index lookup runs.
        initView();
        initSupportVideoRatio();
        setVideoRatioVisibility(true);
        // The icon and mCurrentRatio follow the default ratio; an unlisted default leaves mCurrentRatio at 0.
        setVideoRatio(taopaiParams.defaultAspectRatio);
        for (int i = 0; i < mSupportRatioModels.size(); i++) {
            if (mSupportRatioModels.get(i).ratio == taopaiParams.defaultAspectRatio) {
                mCurrentRatio = i;
            }
        }
        // The speed helper takes the speed panel root from this layout and shares mRecorderModel
        // with this binding.
        mShiftSpeedManager = new ShiftSpeedManager(findViewById(R.id.rl_shift_speed_root),mRecorderModel);
        mSelfTimerBinding = new SelfTimerBinding(mRecorderModel,spawnerView);
        // Disables the flash button from the start when the camera reports no flashlight.
        setFlashlightEnabled();
        setCameraFrontVisibility(true);
        setSpeedVisibility(true);

    }

    private void initView() {
        mRatioImageView = (ImageView) findViewById(R.id.taopai_record_ratio);
        mFlashImageView = (ImageView) findViewById(R.id.btn_toggle_flash);
        mCountdownImageView = (ImageView) findViewById(R.id.taopai_recorder_self_timer_text);
        mSpeedImageView = (ImageView) findViewById(R.id.taopai_recorder_shift_speed_text);
        mFrontImageView = (ImageView) findViewById(R.id.taopai_record_video_camera_rotate_img);
        mModelPicTextView = (TextView) findViewById(R.id.taopai_social_modle_pic_textview);
        mModelVideoTextView = (TextView) findViewById(R.id.taopai_social_modle_video_textview);
        mModelPicView = findViewById(R.id.taopai_social_modle_pic_view);
        mModelVideoView = findViewById(R.id.taopai_social_modle_video_view);
        mModelPicLayout = (LinearLayout) findViewById(R.id.taopai_social_modle_pic_layout);
        mModelVideoLayout = (LinearLayout) findViewById(R.id.taopai_social_modle_video_layout);
        mModelLayout = (LinearLayout) findViewById(R.id.taopai_social_modle_layout);



        // All seven buttons share this binding as their listener; onClick tells them apart by view
        // id.
        mRatioImageView.setOnClickListener(this);
        mFlashImageView.setOnClickListener(this);
        mCountdownImageView.setOnClickListener(this);
        mSpeedImageView.setOnClickListener(this);
        mFrontImageView.setOnClickListener(this);
        mModelPicLayout.setOnClickListener(this);
        mModelVideoLayout.setOnClickListener(this);

    }


    /**
     * Only writes to RecorderModel; each caller sets the button's selected state itself.
     */
    private void doChangeFlashlight(boolean enabled) {
        mRecorderModel.setFlashlightEnabled(enabled);

    }

    public void setFlashlightEnabled() {
        // Reads the camera and recording state at call time only; a recording that starts later
        // does not update the button unless this is called again, as toggleCamera does after a
        // lens change.
        boolean enable = mCameraClient.hasFlashlight() && !mRecorderModel.isRecording();
        mFlashImageView.setEnabled(enable);
    }

    public void setCountdownVisibility(boolean display) {
        mCountdownImageView.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    public void setTimer(boolean selected){
        mSelfTimerBinding.setTimer(selected);
    }

    public void startSelfTimer(){
        mSelfTimerBinding.startSelfTimer();
    }

    public void setSelfTimerCallback(SelfTimerBinding.SelfTimerBindingCallback callback){
        mSelfTimerBinding.setSelfTimerBindingCallback(callback);
    }

    public void setCameraFrontVisibility(boolean display) {
        // Stays GONE even when display is true if the device reports no front-facing camera.
        if (mCameraClient.hasFrontFacingCamera() && display) {
            mFrontImageView.setVisibility(View.VISIBLE);
        } else {
            mFrontImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置速度控件显示与隐藏
     *
     * @param display true显示否则隐藏
     */
    public void setSpeedVisibility(boolean display) {
        // The isSpeedEntryOff switch wins over display: when it is set, the button stays GONE even
        // for true.
        mSpeedImageView.setVisibility(mTaopaiParams.isSpeedEntryOff() || !display ? View.GONE : View.VISIBLE);

    }

    /**
     * 设置默认的速度等级
     *
     * @param level 速度等级
     */
    public void setSpeedLevel(int level) {
        mShiftSpeedManager.setSpeedLevel(level);
    }

    public void hideSpeedView() {
        if (mShiftSpeedManager != null) {
            mShiftSpeedManager.hide();
        }
    }

    /**
     * 切换视频比例
     */
    private void doChangeVideoRatio() {
        int len = mSupportRatioModels.size();
        // Cycles with wraparound: with ratios [1, 8, 2] and mCurrentRatio 2, ++ gives 3, and 3 % 3
        // = 0 selects the first entry, code 1.
        mCurrentRatio = (++mCurrentRatio) % len;
        // The icon and RecorderModel are both updated from the same list entry, so they stay in
        // step.
        mRatioImageView.setImageResource(mSupportRatioModels.get(mCurrentRatio).drawableId);
        mRecorderModel.setVideoAspectRatioMode(mSupportRatioModels.get(mCurrentRatio).ratio, false);
    }

    public void setVideoRatioVisibility(boolean display){
        // Any one of these hides the button: a locked ratio mode, fewer than two ratios to cycle
        // through, template mode, or display false. Hiding at fewer than two also keeps a tap from
        // reaching doChangeVideoRatio with an empty list, where % 0 would throw
        // ArithmeticException.
        int visibility = mRecorderModel.isAspectRatioModeLocked() || mSupportRatioModels.size() <= 1
                || mIsTemplateRecorderMode || !display ? View.GONE:View.VISIBLE;
        // recordRatioOff overrides every other condition, so passing display true cannot show the
        // button.
        if(mTaopaiParams.recordRatioOff){
            mRatioImageView.setVisibility(View.GONE);
        }else{
            mRatioImageView.setVisibility(visibility);
        }
    }

    /**
     * 设置默认视频比例
     */
    public void setVideoRatio(int ratio){
        // Each listed code sets the same icon that initSupportVideoRatio pairs with it; any other
        // code leaves the current icon as it is. Neither mCurrentRatio nor RecorderModel is
        // touched here.
        switch (ratio){
            case 1:
                mRatioImageView.setImageResource(R.drawable.taopai_social_ratio_9_16);
                break;
            case 8:
                mRatioImageView.setImageResource(R.drawable.taopai_social_ratio_3_4);
                break;
            case 2:
                mRatioImageView.setImageResource(R.drawable.taopai_social_ratio_1_1);
                break;
            case 4:
                mRatioImageView.setImageResource(R.drawable.taopai_social_ratio_16_9);
                break;
            default:
                ;
        }
    }

    private void initSupportVideoRatio() {
        // A code is added only if TaopaiParams allows it, so the list holds zero to four entries
        // with no duplicates.
        if(mTaopaiParams.hasAspectRatio(1)) {
            mSupportRatioModels.add(new SupportRatioModel(R.drawable.taopai_social_ratio_9_16,1));
        }
        if(mTaopaiParams.hasAspectRatio(8)){
            mSupportRatioModels.add(new SupportRatioModel(R.drawable.taopai_social_ratio_3_4,8));
        }
        if(mTaopaiParams.hasAspectRatio(2)){
            mSupportRatioModels.add(new SupportRatioModel(R.drawable.taopai_social_ratio_1_1,2));
        }
        if(mTaopaiParams.hasAspectRatio(4)){
            mSupportRatioModels.add(new SupportRatioModel(R.drawable.taopai_social_ratio_16_9,4));
        }

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Flips the local flag, pushes it to RecorderModel, mirrors it in the button's selected
        // state, and reports it to the tracker as 1 for on and 0 for off.
        if (viewId == R.id.btn_toggle_flash) {
            //切换闪光灯
            mIsFlashEnabled = !mIsFlashEnabled;
            doChangeFlashlight(mIsFlashEnabled);
            mFlashImageView.setSelected(mIsFlashEnabled);
            SocialRecordTracker.changeLight(mTaopaiParams,mIsFlashEnabled?1:0);
        } else if (viewId == R.id.taopai_record_ratio) {
            //切换视频比例
            doChangeVideoRatio();
        } else if (viewId == R.id.taopai_record_video_camera_rotate_img) {
            //前置摄像头
            toggleCamera();
        } else if (viewId == R.id.taopai_recorder_shift_speed_text) {
            //速度
            mShiftSpeedManager.show();
            SocialRecordTracker.onSpeedEntrance(mTaopaiParams);
        } else if (viewId == R.id.taopai_social_modle_pic_layout) {//图片
            // With no callback the tap is ignored; the mode views here are never changed directly
            // by a tap.
            if(mRecordActionCallback!=null){
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CHANGEMODE,TPRecordInfo.Mode.MODLE_PIC));
            }
        } else if (viewId == R.id.taopai_social_modle_video_layout) {//图文
            if(mRecordActionCallback!=null){
                mRecordActionCallback.onAction(new TPRecordAction(TPRecordAction.Action.ACTION_CHANGEMODE,TPRecordInfo.Mode.MODLE_VIDEO));
            }
        }
    }

    /**
     * 切换摄像头
     */
    public void toggleCamera(){
        //切换摄像头时，默认关闭闪光灯
        mIsFlashEnabled = false;
        // Turns flash off in the model and on the button before the lens changes.
        doChangeFlashlight(mIsFlashEnabled);
        mFlashImageView.setSelected(false);
        // The model flips its facing first and the CameraClient is then set from the model, so
        // both agree; setFlashlightEnabled then rechecks flashlight support on the new lens.
        mRecorderModel.switchCameraLensFacing();
        mCameraClient.setFacing(mRecorderModel.getCameraLensFacing());
        setFlashlightEnabled();
        SocialRecordTracker.changeCameraFront(mTaopaiParams,mRecorderModel.getCameraLensFacing());
    }


    public void onPause(){
        // Forwards pause only to the self-timer helper; the speed helper gets no pause call here.
        mSelfTimerBinding.onPause();
    }

    private void setVisibility(View targetView,boolean isVisibility){
        targetView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    public void setModelPicTextColor(int id) {
        // id is a color resource id, resolved against this binding's context.
        mModelPicTextView.setTextColor(ContextCompat.getColor(getContext(), id));
    }

    public void setModelVideoTextColor(int id) {
        mModelVideoTextView.setTextColor(ContextCompat.getColor(getContext(), id));
    }

    public void setModelPicViewVisibility(boolean isVisibility) {
        setVisibility(mModelPicView,isVisibility);
    }

    public void setModelVideoViewVisibility(boolean isVisibility) {
        setVisibility(mModelVideoView,isVisibility);
    }

    public void setModelPicLayoutVisibility(boolean isVisibility) {
        setVisibility(mModelPicLayout,isVisibility);
    }

    public void setModelVideoLayoutVisibility(boolean isVisibility) {
        setVisibility(mModelVideoLayout,isVisibility);
    }


    public void setModelLayoutVisibility(boolean isVisibility) {
        setVisibility(mModelLayout,isVisibility);
    }

    public View getModelPicView() {
        return mModelPicView;
    }

    public View getModelVideoView() {
        return mModelVideoView;
    }




    /**
     * Non-static inner class that pairs an icon resource with the ratio code passed to
     * RecorderModel.
     */
    public class SupportRatioModel{
        public int drawableId;
        public int ratio;
        public SupportRatioModel(int drawableId,int ratio){
            this.drawableId = drawableId;
            this.ratio = ratio;

        }
    }

}
