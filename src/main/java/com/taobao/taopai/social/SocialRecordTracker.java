/*
 * Sends user-tracking events for the social recording and editing pages through the UT analytics
 * tracker. pageAppear and previewPageAppear mark a page as visible, name it and attach the
 * business type, the scene and an spm-cnt value; pageDisAppear marks it gone. The remaining
 * methods each build a map of business fields and commit either a button click or an exposure
 * under a fixed control name. The static mState, set by setState, is shared by every method and is
 * added to many events as the current shooting state, so setState must run before those events for
 * them to report it.
 */
package com.taobao.taopai.social;

import android.app.Activity;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.util.TPUTUtil;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * 社区版埋点
 */
public class SocialRecordTracker {
    /**
     * Page names used as the event page for recorder and preview events; pageAppear and
     * previewPageAppear also register these as the page names.
     */
    public static final String RECORDER_PAGE_NAME = "Page_SocialVideoRecording";
    public static final String PREVIEW_PAGE_NAME = "Page_SocialVideoEditing";

    /**
     * Control type passed to every commit call in this class.
     */
    public static final String CT_BUTTON = "Button";

    /**
     * Keys for the business fields copied from TaopaiParams and for the shooting state.
     */
    public static final String KEY_BIZ_TYPE = "biz_type";
    public static final String KEY_BIZ_SCENE = "biz_scene";
    public static final String KEY_BIZ_CODE = "biz_code";
    public static final String KEY_STATE = "state";

    /**
     * spm-cnt values sent with the recorder page properties and the preview page properties,
     * respectively.
     */
    public static final String SPM_CNT = "a2116i.11803126";
    public static final String PREVIEW_SPM_CNT = "a2116i.11909578";

    /**
     * Shooting state as a decimal string, or null until setState is called; because it is static,
     * it carries over across pages and calls.
     */
    public static String mState;

    /**
     * param state 拍摄状态
     **/
    public static void setState(int state) {
        // Stored as text so it can go straight into the String-valued event maps; for example,
        // state 1 becomes "1".
        mState = state + "";
    }

    public static void updatePageName(Object aPageObject, String aPageName) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPageObject, aPageName);
    }

    public static void updatePageProperties(Object aPageObject, Map<String, String> aProperties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPageObject, aProperties);
    }

    public static void pageAppear(Activity activity, TaopaiParams params) {
        // Marks the activity as appearing first, then names it and attaches properties to that
        // same activity object.
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity);

        updatePageName(activity, RECORDER_PAGE_NAME);

        Map<String, String> arg = new HashMap<>();
        // With null params the business keys are left out rather than causing a failure; the
        // spm-cnt value is still sent.
        if (params != null) {
            arg.put(KEY_BIZ_TYPE, params.bizType);
            arg.put(KEY_BIZ_SCENE, params.bizScene);
        }
        arg.put("spm-cnt", SPM_CNT);
        // The state key is added only after setState has stored a non-empty value, so a page shown
        // before any state is set reports no state.
        if (mState != null && !mState.equals("")) {
            arg.put(KEY_STATE, mState);
        }
        updatePageProperties(activity, arg);
    }

    public static void previewPageAppear(Activity activity, TaopaiParams params) {
        // Same flow as pageAppear, but for the preview page and without the shooting state.
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity);

        updatePageName(activity, PREVIEW_PAGE_NAME);

        Map<String, String> arg = new HashMap<>();
        if (params != null) {
            arg.put(KEY_BIZ_TYPE, params.bizType);
            arg.put(KEY_BIZ_SCENE, params.bizScene);
        }

        arg.put("spm-cnt", PREVIEW_SPM_CNT);
        updatePageProperties(activity, arg);
    }
    
    public static void pageDisAppear(Activity activity) {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
    }

    /**
     * 关注按钮点击事件
     */
    public static void clickFollowButton(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        // params is read directly here, as in most event methods below, so passing null params
        // throws a NullPointerException.
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        // Commits a Button click on the recorder page under the control name ButtonSampleMode,
        // with the business fields as extra arguments.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "ButtonSampleMode", extra);
    }

    /**
     * 关注按钮曝光
     */
    public static void exposureFollowButton(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        // Exposure event named as the recorder page name followed by _Show-ButtonSampleMode.
        TPUTUtil.utExposure(RECORDER_PAGE_NAME, RECORDER_PAGE_NAME + "_Show-ButtonSampleMode", extra);
    }

    // 导出本地视频点击
    public static void exportLocalVideo(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        // The shooting state goes in as stored, which is null if setState has not run yet.
        extra.put(KEY_STATE, mState);

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "VideoSelect", extra);
    }

    // 百宝箱点击
    public static void exportItem(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_STATE, mState);

        // Same shape as exportLocalVideo, but under the control name Tool_Item.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Item", extra);
    }

    /**
     * 删除上一段
     */
    public static void deleteLastClip(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        // Only the business type and scene are sent here, with no shooting state.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "DeleteLast", extra);
    }

    public static void recordPreview(TaopaiParams params){
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        // Preview tap from the recorder, sent without the shooting state.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "RecordPreview", extra);
    }

    public static void recordDone(TaopaiParams params){

        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        // Recording finished; also sent without the shooting state.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "RecordDone", extra);
    }

    /**
     * 拍摄比例切换
     *
     * @param ratio  拍摄比例类型
     */
    public static void switchRatio(int ratio, TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_STATE, mState);
        // Maps the ratio code to a frame_switch value: 1 gives "1", 2 gives "3", 4 gives "0" and 8
        // gives "2", so ratio 4 sends frame_switch "0". Any other code leaves frame_switch out,
        // and the event is still committed.
        switch (ratio) {
            case 1:
                extra.put("frame_switch", "1");
                break;
            case 2:
                extra.put("frame_switch", "3");
                break;
            case 4:
                extra.put("frame_switch", "0");
                break;
            case 8:
                extra.put("frame_switch", "2");
                break;
            default:
                break;
        }

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Frame", extra);
    }

    /**
     * 定时拍照/录像
     *
     * @param count  倒计时秒数
     */
    public static void recordCountdown(TaopaiParams params, int count) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        // The countdown seconds go under the light_switch key, the same key changeLight uses; a
        // 3-second countdown sends "3".
        extra.put("light_switch", String.valueOf(count));
        extra.put(KEY_STATE, mState);

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Countdown", extra);
    }

    /**
     * 切换闪光灯
     *
     * @param state  0 - 关，1 - 开
     */
    public static void changeLight(TaopaiParams params, int state) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        // State 0 sends "0" and 1 sends "1"; any other int is passed through as its decimal text.
        extra.put("light_switch", String.valueOf(state));
        extra.put(KEY_STATE, mState);

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Light", extra);

    }

    /**
     * 切换图片视频
     */
    public static void switchState(TaopaiParams params) {
        // Commits nothing until setState has stored a non-empty value.
        if (mState != null && !mState.equals("")) {
            Map<String, String> extra = new HashMap<>();
            extra.put(KEY_BIZ_TYPE, params.bizType);
            extra.put(KEY_BIZ_SCENE, params.bizScene);
            // State 1 reports photo and any other number reports video; a stored value that is not
            // an integer makes parseInt throw NumberFormatException.
            extra.put("mode", Integer.parseInt(mState) == 1 ? "photo" : "video");

            TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Button-Switch", extra);
        }
    }

    /**
     * 拍照
     */
    public static void takePic(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_STATE, mState);

        // Photo taken, tagged with the current shooting state.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Recording_takePic", extra);
    }

    /**
     * 切换前后摄像头
     */
    public static void changeCameraFront(TaopaiParams params, int cameraFacing) {
        // cameraFacing 1 counts as the back camera and sends camera_switch "0"; every other value
        // sends "1".
        boolean isBack = (cameraFacing == 1) ? true : false;

        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put("camera_switch", String.valueOf(isBack ? 0 : 1));
        extra.put(KEY_STATE, mState);

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Camera", extra);
    }

    /**
     * 变速
     */
    public static void onSpeedEntrance(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_STATE, mState);

        // Speed tool opened, sent with the business fields and the shooting state.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Speed", extra);
    }

    /**
     * 滤镜点击
     */
    public static void onFilterClick(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_STATE, mState);

        // Filter tap, sent with the current state as Tool_Filter.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Filter", extra);
    }

    /**
     * 贴纸点击
     */
    public static void onPasterClick(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_STATE, mState);

        // Sticker tool click, logged under the control name Tool_MagicTool.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_MagicTool", extra);
    }

    /**
     * 音乐点击
     */
    public static void onMusicClick(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_STATE, mState);

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_Music", extra);
    }

    /**
     * 滤镜滑动
     */
    public static void onFilterSlide(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_STATE, mState);

        // Filter swipe, told apart from the filter tap by the Tool_FilterSlide control name.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Tool_FilterSlide", extra);
    }

    /**
     * 模板选中UT
     */
    public static void exposureTemplateSelected(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        // The exposure name is spelled out in full and equals RECORDER_PAGE_NAME followed by
        // _Show-SampleSelect.
        TPUTUtil.utExposure(RECORDER_PAGE_NAME, "Page_SocialVideoRecording_Show-SampleSelect", extra);
    }
    
    
    /**
     * 一键跟拍
     */
    public static void immediateFollowRecorder(TaopaiParams params, String templateId) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        // templateId is sent as given under template_id, so the click can be matched to the
        // template being followed.
        extra.put("template_id", templateId);

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "SampleFollow", extra);
    }

    /**
     * 关注模式选中曝光
     */
    public static void exposureTemplateRecorder(TaopaiParams params, String templateId) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put("template_id", templateId);

        // Exposure of template follow mode, carrying the same template_id key as
        // immediateFollowRecorder.
        TPUTUtil.utExposure(RECORDER_PAGE_NAME, "Page_SocialVideoRecording_Show-SampleMode", extra);
    }

    /**
     * 关闭范例视频
     */
    public static void closeTemplateVideo(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "CloseSampleVideo", extra);
    }

    /**
     * 分段跟拍
     *
     * @param isComplete true:跟拍满:  false:跟拍小于可用时长
     * @param index:      此时进度点的分段
     */
    public static void onTemplateSegmentClick(TaopaiParams params, boolean isComplete, String templateId, int index) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put("template_id", templateId);
        // index goes out as decimal text under segment_switch; for example, index 2 sends "2".
        extra.put("segment_switch", String.valueOf(index));

        // The control name carries the result: SampleSegment_full when isComplete is true,
        // SampleSegment_null otherwise.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, isComplete ? "SampleSegment_full" : "SampleSegment_null", extra);
    }

    /**
     * 预览页进入剪辑
     */
    public static void onEditClipEntrance(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        // This event and the next four preview entry events are committed under PREVIEW_PAGE_NAME,
        // with only the business type and scene.
        TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "Editing_Cut", extra);
    }

    /**
     * 预览页进入音乐
     */
    public static void onEditMusicEntrance(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "Editing_Music", extra);
    }

    /**
     * 预览页进入特效
     */
    public static void onEditEffectEntrance(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        // Effect entrance, logged as Editing_Duang.
        TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "Editing_Duang", extra);
    }

    /**
     * 预览页进入滤镜
     */
    public static void onEditFilterEntrance(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "Editing_Filter", extra);
    }

    /**
     * 预览页进入封面
     */
    public static void onEditCoverEntrance(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);

        TPUTUtil.commit(PREVIEW_PAGE_NAME, CT_BUTTON, "Editing_Cover", extra);
    }

    /**
     * 拍摄页选择姿势按钮曝光——UT
     */
    public static void exposurePoseButton(TaopaiParams params) {
        Map<String, String> args = new HashMap<>();
        args.put(KEY_BIZ_TYPE, params.bizType);
        args.put(KEY_BIZ_SCENE, params.bizScene);
        // Pose events also carry bizCode and onionFittingScene, the latter under the ugc_scene
        // key.
        args.put(KEY_BIZ_CODE,params.bizCode);
        args.put(KEY_STATE, mState);
        args.put("ugc_scene",params.onionFittingScene);

        // The exposure name is the recorder page name followed by _Show-Pose.
        TPUTUtil.utExposure(RECORDER_PAGE_NAME, RECORDER_PAGE_NAME + "_Show-Pose", args);
    }

    /**
     * 退出按钮点击 返回
     */
    public static void onBackClick(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        // Quit events send the business type and the state, but no scene.
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_STATE, mState);

        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Record-Quit", extra);
    }

    /**
     * 退出按钮二次确认
     */
    public static void onBackConfirm(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_STATE, mState);

        // Second-step quit confirmation, committed separately from the first tap as
        // Record-QuitConfirm.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Record-QuitConfirm", extra);
    }

    /**
     * 姿势按钮点击
     */
    public static void onPoseBtnClick(TaopaiParams params) {
        Map<String, String> extra = new HashMap<>();
        extra.put(KEY_BIZ_TYPE, params.bizType);
        extra.put(KEY_BIZ_SCENE, params.bizScene);
        extra.put(KEY_BIZ_CODE, params.bizCode);
        extra.put(KEY_STATE, mState);
        extra.put("ugc_scene",params.onionFittingScene);

        // Pose button tap, with the same fields as the pose exposure, committed as Pose.
        TPUTUtil.commit(RECORDER_PAGE_NAME, CT_BUTTON, "Pose", extra);
    }
}
