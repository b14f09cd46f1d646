/*
 * Recomputes which controls on the social recording page are shown, based on RecorderModel state,
 * the clip manager and TaopaiParams switches. This happens each time update is called, and the
 * constructor runs update(false) once. Most controls are hidden while recording. The
 * template-recorder entrance also sends one exposure tracking event per binding the first time it
 * becomes visible.
 */
package com.taobao.taopai.business.record;

import android.content.Context;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.social.SocialRecordTracker;
import com.taobao.taopai.social.viewbinding.SpecialEffectsBinding;

public class SocialRecorderBinding {

    private final View viewActionButtonParent;
    private final View viewImported;
    private final View ivPreview;
    /**
     * Set after the first exposure event, so updateTemplateRecorderEntrance reports the entrance
     * at most once per instance.
     */
    private boolean mIsExposure = false;
    private View mFollowRecorder;
    private final TPClipManager clipManager;
    private final RecorderModel model;
    private TaopaiParams mTaopaiParams;
    private SpecialEffectsBinding mSpecialEffectsBinding;
    private final View ll169landscapetips;
    private Context mContext;

    public SocialRecorderBinding(
        View viewRoot,
        TPClipManager clipManager,
        RecorderModel model,
        TaopaiParams taopaiParams,
        SpecialEffectsBinding specialEffectsBinding
    ) {
        this.clipManager = clipManager;
        this.model = model;
        this.mTaopaiParams = taopaiParams;
        this.mSpecialEffectsBinding = specialEffectsBinding;
        this.ll169landscapetips = viewRoot.findViewById(R.id.ll_169_landscape_tips);
        this.viewActionButtonParent = viewRoot.findViewById(R.id.taopai_recorder_video_topfunction_layout);
        this.viewImported = viewRoot.findViewById(R.id.v_add_local_video);
        this.ivPreview = viewRoot.findViewById(R.id.taopai_recorder_preview);
        this.mFollowRecorder = viewRoot.findViewById(R.id.taopai_social_follow_recorder);

        this.mContext = viewRoot.getContext();

        update(false);
    }

    /**
     * note：预览和本地视频导入按钮
     */
    public void setPreviewOnClickListener(View.OnClickListener listener) {
        // The preview and import views share one listener, so the listener has to tell them apart
        // by the view it receives.
        if(ivPreview != null){
            ivPreview.setOnClickListener(listener);
            viewImported.setOnClickListener(listener);
        }
    }

    public void update(boolean isFromTemplateRecoder) {
        // 更新横屏提示的状态，录制时不显示
        if(ll169landscapetips != null){
            // The tip shows only when auto-rotate is allowed, nothing is recording, and a
            // landscape video is being shot on a portrait device. INVISIBLE keeps its layout
            // space.
            boolean shouldLanscapeTipsVisible = !model.isAutoRotateDisabled() && !model.isRecording()
                && model.isVideoLandscape() && ! model.isDeviceLandscape();

            if(shouldLanscapeTipsVisible) {
                ll169landscapetips.setVisibility(View.VISIBLE);
            } else {
                ll169landscapetips.setVisibility(View.INVISIBLE);
            }
        }
        // note: 录制时或横屏视频在横屏设备上时隐藏功能按钮面板
        if(viewActionButtonParent != null){
            // Hidden while recording, or when both the video and the device are landscape.
            boolean shouldPropButtonVisible = !model.isRecording() && ( ! model.isVideoLandscape() || ! model.isDeviceLandscape());
            int visibility = shouldPropButtonVisible ? View.VISIBLE : View.INVISIBLE;
            viewActionButtonParent.setVisibility(visibility);
        }

        // 导入视频按钮,模板拍制模式不显示
        int viewImportVisibility = (!model.isRecording() && model.isClipsEmpty() && !isFromTemplateRecoder && !OrangeUtil.isInImportBlackList())
            ? View.VISIBLE : View.INVISIBLE;
        // Import needs all of these: not recording, no clips yet, not template mode, and
        // OrangeUtil.isInImportBlackList returning false.
        viewImported.setVisibility(viewImportVisibility);

        // Preview needs at least one clip and no recording. In the ihome scene it is always GONE,
        // regardless of this value.
        final int visibility = (!model.isRecording() && !clipManager.isEmpty()) ? View.VISIBLE : View.INVISIBLE;
        if (mTaopaiParams.isIhomeScene()) {
            ivPreview.setVisibility(View.GONE);
        } else {
            ivPreview.setVisibility(visibility);
        }
        // 导入
        mSpecialEffectsBinding.setImportVisibility(!model.isRecording() && !mTaopaiParams.recordImportOff);
        // 拍摄文字按钮
        mSpecialEffectsBinding.setRecordTvVisibility(!model.isRecording() && !mTaopaiParams.recordTextOff);
        // 下一步按钮
        mSpecialEffectsBinding.setNextImgVisibility(!model.isRecording() && !mTaopaiParams.recordTextOff);
        // 滤镜按钮
        mSpecialEffectsBinding.setFilterVisibility(!model.isRecording() && !mTaopaiParams.recordFilterOff);
        // 贴纸
        mSpecialEffectsBinding.setPasterVisibility(!model.isRecording() && !mTaopaiParams.pasterEntryOff);
        // 音/影
        mSpecialEffectsBinding.setMusicVisibility(!model.isRecording() && clipManager.isEmpty() && !mTaopaiParams.recordMusicOff);
        // 大拇指
        mSpecialEffectsBinding.setGoodVisibility(model.isRecording() || !mTaopaiParams.isOnionBizType()? false:true);

        // The template entrance is refreshed last and receives the same template-mode flag.
        updateTemplateRecorderEntrance(isFromTemplateRecoder);
    }

    private void updateTemplateRecorderEntrance(boolean isFromTemplateRecoder) {
        // Hidden when switched off, in template mode, once any clip exists, or while recording;
        // otherwise shown.
        if (mTaopaiParams.recordTemplateOff || isFromTemplateRecoder ||
                !model.isClipsEmpty() || model.isRecording()) {
            mFollowRecorder.setVisibility(View.GONE);
        } else {
            mFollowRecorder.setVisibility(View.VISIBLE);
            if (!mIsExposure) {
                mIsExposure = true;
                SocialRecordTracker.exposureFollowButton(mTaopaiParams);
            }
        }
    }
}
