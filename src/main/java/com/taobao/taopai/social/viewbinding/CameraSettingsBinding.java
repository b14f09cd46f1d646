/*
 * Drives the recorder's top settings bar: it finds the ratio, flash, countdown, speed and
 * camera-switch icons, shows, hides or dims them from the params, the camera client and the
 * recorder model, and sends their clicks back into those objects. The constructor builds the list
 * of allowed aspect ratios and sets the starting icon, index and visibility from it. Clicks change
 * state on RecorderModel and CameraClient, then report to SocialRecordTracker. Speed selection
 * goes to ShiftSpeedManager and the self-timer to SelfTimerBinding; this class only forwards to
 * them.
 */
package com.taobao.taopai.social.viewbinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.media.ShiftSpeedManager;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.record.SelfTimerBinding;
import com.taobao.taopai.camera.CameraClient;
import com.taobao.taopai.social.SocialRecordTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务设置绑定界面,只负责图标显示隐藏，activity对应修改情况
 */
public class CameraSettingsBinding extends BasicViewBinding implements View.OnClickListener
{
	private ImageView mRatioImageView;
	private ImageView mFlashImageView;
	private ImageView mCountdownImageView;
	private ImageView mFrontImageView;
	private ImageView mSpeedImageView;
	/**
	 * Allowed ratios in the fixed cycle order built by initSupportVideoRatio; its size decides
	 * whether the ratio icon is offered at all.
	 */
	private List<SupportRatioModel> mSupportRatioModels = new ArrayList<SupportRatioModel>();
	/**
	 * Index into mSupportRatioModels. The constructor points it at the default ratio; an unlisted
	 * default leaves it at 0.
	 */
	private int mCurrentRatio = 0;
    /**
     * Flash on/off as this binding last set it; toggleCamera resets it to false.
     */
    private boolean mIsFlashEnabled = false;
    private boolean mIsTemplateRecorderMode = false;

	private RecorderModel mRecorderModel;
	private CameraClient mCameraClient;
	private TaopaiParams mTaopaiParams;

	private ShiftSpeedManager mShiftSpeedManager;
	private SelfTimerBinding mSelfTimerBinding;

    /**
     * The order matters: views must be bound before any visibility call, and the ratio list must
     * be filled before setVideoRatioVisibility reads its size.
     */
    public CameraSettingsBinding(Context context,final View contentView,RecorderModel recorderModel,
                                 CameraClient cameraClient, TaopaiParams taopaiParams)
	{
		super(context,contentView);
		mRecorderModel = recorderModel;
		mCameraClient = cameraClient;
		mTaopaiParams = taopaiParams;
		initView();
		initSupportVideoRatio();
        setVideoRatioVisibility(true);
		setVideoRatio(mTaopaiParams.defaultAspectRatio);
		// Each ratio code is added at most once, so at most one entry matches.
		for (int i = 0; i < mSupportRatioModels.size(); i++) {
			if (mSupportRatioModels.get(i).ratio == mTaopaiParams.defaultAspectRatio) {
				mCurrentRatio = i;
			}
		}
		// setVideoRatioVisibility runs before this manager exists, which is why hideSpeedView
		// checks for null.
		mShiftSpeedManager = new ShiftSpeedManager(findViewById(R.id.rl_shift_speed_root), mRecorderModel);
		mSelfTimerBinding = new SelfTimerBinding(mRecorderModel,contentView);
        setFlashlightEnabled();// enable default;
        setCameraFrontVisibility(true);
        setSpeedVisibility(true);

	}

	/**
	 * 初始化界面,并设置监听
	 */
	private void initView()
	{
		mRatioImageView = (ImageView) findViewById(R.id.taopai_record_ratio);
		mFlashImageView = (ImageView) findViewById(R.id.btn_toggle_flash);
		mCountdownImageView = (ImageView) findViewById(R.id.taopai_recorder_self_timer_text);
		mSpeedImageView = (ImageView) findViewById(R.id.taopai_recorder_shift_speed_text);
		mFrontImageView = (ImageView) findViewById(R.id.taopai_record_video_camera_rotate_img);

		mRatioImageView.setOnClickListener(this);
		mFlashImageView.setOnClickListener(this);
		mCountdownImageView.setOnClickListener(this);
		mSpeedImageView.setOnClickListener(this);
		mFrontImageView.setOnClickListener(this);
	}

	/**
	 * 闪光灯设置
	 */
	private void doChangeFlashlight(boolean isFlashlightEnabled)
	{
		mRecorderModel.setFlashlightEnabled(isFlashlightEnabled);
	}

	public void setTemplateRecorderMode(boolean enable) {
        mIsTemplateRecorderMode = enable;
    }

	/**
	 * 设置闪光灯是否可以显示
	 * 
	 */
	public void setFlashlightEnabled()
	{
		// Changes only whether the flash icon is enabled, not its visibility, and stops flash
		// changes during recording or on a camera without a flashlight.
		boolean isFlashlightEnabled = mCameraClient.hasFlashlight() && !mRecorderModel.isRecording();
		mFlashImageView.setEnabled(isFlashlightEnabled);

	}


	/**
	 * 设置倒计时显示
	 * @param isVisible
	 */
	public void setCountdownVisibility(boolean isVisible)
	{
		mCountdownImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * 设置自拍显示
	 * @param isVisible
	 */
	public void setTimer(boolean isVisible)
	{
		mSelfTimerBinding.setTimer(isVisible);
	}

	/**
	 * 开始自拍
	 */
	public void startSelfTimer()
	{
		mSelfTimerBinding.startSelfTimer();
	}

	/**
	 * 自拍设置完成，录制回调
	 * @param callback
	 */
	public void setSelfTimerCallback(SelfTimerBinding.SelfTimerBindingCallback callback)
	{
		mSelfTimerBinding.setSelfTimerBindingCallback(callback);
	}

	/**
	 * 设置摄像头切换
	 * 
	 */
	public void setCameraFrontVisibility(boolean isPushing)
	{
		// The parameter gates the icon; it shows only when a front-facing camera also exists.
		if ( mCameraClient.hasFrontFacingCamera() && isPushing)
		{
			mFrontImageView.setVisibility(View.VISIBLE);
		}
		else
		{
			mFrontImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置变速按钮显示
	 * 
	 */
	public void setSpeedVisibility(boolean isPushing)
	{
		// Visible only when the params leave the speed entry on and the caller passes true.
		mSpeedImageView.setVisibility(!mTaopaiParams.isSpeedEntryOff() && isPushing ? View.VISIBLE : View.GONE);
	}

	/**
	 * 切换底部速度显示
	 * @param speedLevel
	 */
	public void setSpeedLevel(int speedLevel)
	{
		mShiftSpeedManager.setSpeedLevel(speedLevel);
	}

	/**
	 * 隐藏速度选择器
	 */
	public void hideSpeedView()
	{
		if (mShiftSpeedManager != null) {
			mShiftSpeedManager.hide();
		}
	}

    /**
     * 视频比例改变
     */
	private void doChangeVideoRatio()
	{
		// Advances cyclically and skips the entry equal to the recorder's current mode, so one
		// click always changes the ratio. Example: list [1, 8, 2], index 0, recorder mode 8: the
		// index moves to 1, matches 8, and moves on to 2.
		mCurrentRatio = (mCurrentRatio + 1) % mSupportRatioModels.size();
		mRatioImageView.setImageResource(mSupportRatioModels.get(mCurrentRatio).drawableId);
		if ( mSupportRatioModels.get(mCurrentRatio).ratio == mRecorderModel.getVideoAspectRatioMode())
		{
			mCurrentRatio = (mCurrentRatio + 1) % mSupportRatioModels.size();
			mRatioImageView.setImageResource(mSupportRatioModels.get(mCurrentRatio).drawableId);
		}
		// Only the model is told the new mode; the icon was already set above.
		mRecorderModel.setVideoAspectRatioMode(mSupportRatioModels.get(mCurrentRatio).ratio,false);
	}


	/**
	 * 设置比例是否可见,总开关
	 * @param isPushing
	 */
	public void setVideoRatioVisibility(boolean isPushing)
	{
		// In this scene the icon stays on screen and is dimmed and disabled; elsewhere it is
		// hidden instead.
		if (mTaopaiParams.isIhomeScene())
		{
			setVideoRatioEnable(isPushing);
		}else {
			// The same three conditions as setVideoRatioEnable: the mode is not locked, more than
			// one ratio is allowed, and the recorder is not in template mode.
			boolean isRatioVisible = !mRecorderModel.isAspectRatioModeLocked() && mSupportRatioModels.size() > 1 && !mIsTemplateRecorderMode;
			isRatioVisible = isRatioVisible && isPushing;
			// recordRatioOff overrides everything else and hides the icon.
			if (mTaopaiParams.recordRatioOff){
				mRatioImageView.setVisibility(View.GONE);
			}else{
				mRatioImageView.setVisibility(isRatioVisible ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * 设置比例图标是否可用
	 */
	public void setVideoRatioEnable(boolean isEnable)
	{
		boolean isTrue = !mRecorderModel.isAspectRatioModeLocked() && mSupportRatioModels.size() > 1 && !mIsTemplateRecorderMode;
		isTrue = isTrue && isEnable;
		// Full alpha when usable, a partly transparent image otherwise, so the disabled state
		// shows even though the icon stays visible.
		if (isTrue){
			mRatioImageView.setImageAlpha(255);
		}else{
			mRatioImageView.setImageAlpha(77);
		}
		mRatioImageView.setEnabled(isTrue);
	}

	/**
	 * 设置视频显示比例按钮icon的显示
	 * 
	 * @param aspectRatio
	 */
	public void setVideoRatio(int aspectRatio)
	{
		// Sets the icon for the given ratio code without changing mCurrentRatio; codes not listed
		// leave the current image.
		switch (aspectRatio)
		{
		case 4:
			this.mRatioImageView.setImageResource(R.drawable.taopai_social_ratio_16_9);
			break;
		case 2:
			this.mRatioImageView.setImageResource(R.drawable.taopai_social_ratio_1_1);
			break;
		case 1:
			this.mRatioImageView.setImageResource(R.drawable.taopai_social_ratio_9_16);
			break;
		case 8:
			this.mRatioImageView.setImageResource(R.drawable.taopai_social_ratio_3_4);
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化支持的比例，UI表现
	 */
	private void initSupportVideoRatio()
	{
		// The checks run in this fixed order, so the click cycle runs 1, 8, 2, 4 (skipping codes
		// not allowed), whatever the order in the params.
		if (mTaopaiParams.hasAspectRatio(1))
		{
			mSupportRatioModels.add(new SupportRatioModel(R.drawable.taopai_social_ratio_9_16, 1));
		}
		if (mTaopaiParams.hasAspectRatio(8))
		{
			mSupportRatioModels.add(new SupportRatioModel(R.drawable.taopai_social_ratio_3_4, 8));
		}
		if (mTaopaiParams.hasAspectRatio(2))
		{
			mSupportRatioModels.add(new SupportRatioModel(R.drawable.taopai_social_ratio_1_1, 2));
		}
		if (mTaopaiParams.hasAspectRatio(4))
		{
			mSupportRatioModels.add(new SupportRatioModel(R.drawable.taopai_social_ratio_16_9, 4));
		}
	}

	/**
	 * 设置按钮响应函数实现
	 */
	@Override
	public void onClick(View view)
	{
		int viewId = view.getId();
		// The countdown icon has a listener but no branch here, so its clicks do nothing in this
		// method.
		if (viewId == R.id.btn_toggle_flash)
		{
            // The flag is flipped locally, then pushed to the model and mirrored in the icon's
            // selected state.
            mIsFlashEnabled = !mIsFlashEnabled;
			doChangeFlashlight(mIsFlashEnabled);
            mFlashImageView.setSelected(mIsFlashEnabled);
			SocialRecordTracker.changeLight(mTaopaiParams,mIsFlashEnabled?1:0);
		}
		else if (viewId == R.id.taopai_record_ratio)
		{
			doChangeVideoRatio();
		}
		else if (viewId == R.id.taopai_record_video_camera_rotate_img)
		{
			toggleCamera();
		}
		else if (viewId == R.id.taopai_recorder_shift_speed_text)
		{
			// The speed picker is opened, and the entry is reported to the tracker.
			mShiftSpeedManager.show();
			SocialRecordTracker.onSpeedEntrance(mTaopaiParams);
		}
	}


	public void toggleCamera()
	{
        // The flash is switched off and the icon deselected before the lens changes, so the new
        // camera starts with the flash off.
        mIsFlashEnabled = false;
        doChangeFlashlight(mIsFlashEnabled); // 将闪光灯置 于关状态
        mFlashImageView.setSelected(false);
		mRecorderModel.switchCameraLensFacing();
		// The client reads the facing from the model after the switch, so the model must change
		// first.
		mCameraClient.setFacing(mRecorderModel.getCameraLensFacing());

		// Runs again because the new lens may not have a flashlight.
		setFlashlightEnabled();
		SocialRecordTracker.changeCameraFront(mTaopaiParams,mRecorderModel.getCameraLensFacing());
	}

	public void onPause(){
		mSelfTimerBinding.onPause();
	}


	/***********
	 * iHome相关
	 **********/

	public void hideFlashlight(){
		mFlashImageView.setVisibility(View.GONE);
	}

	public void hideCountDown(){
		mCountdownImageView.setVisibility(View.GONE);
	}

	public void hideSpeedImg(){
		mSpeedImageView.setVisibility(View.GONE);
	}

	/**
	 * A non-static inner class that pairs an aspect-ratio code with the icon drawn for it.
	 */
	public class SupportRatioModel
	{
		public int drawableId;
		public int ratio;
		public SupportRatioModel(int drawableId,int ratio)
		{
			this.drawableId = drawableId;
			this.ratio = ratio;
		}
	}

}
