/*
 * Reports user actions and panel exposures on the video recording screen as tracking events. Most
 * methods build a fresh string map, often adding biz_type and biz_scene from the given
 * TaopaiParams, and pass it to TPUTUtil.commit for clicks or TPUTUtil.utExposure for exposures. A
 * few delegate instead to the inherited sendButton, sendExposure or onButtonHit helpers, which use
 * the page name and spm given to the base constructor. The class keeps no mutable fields of its
 * own, so calls can come in any order. onRecordComplete builds the largest payload, from the clip
 * manager, the project and the params.
 */
package com.taobao.taopai.business.ut;

import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.request.recordtag.TagInfo;
import com.taobao.taopai.business.util.StatisticsCollector;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.clip.TPClipManager;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.AudioCaptureSession;

import java.util.HashMap;
import java.util.Map;

public class RecordPageTracker
	extends ActivityTracker
{
	/**
	 * Used twice: handed to the base constructor and added as spm-cnt to the onRecordComplete
	 * payload.
	 */
	public static final String RECORD_SPM_CNT="a211fk.10471546";
	/**
	 * Shared instance for callers; the constructor is public, so other instances can still be made
	 * with the same page settings.
	 */
	public static final RecordPageTracker TRACKER = new RecordPageTracker();

	public RecordPageTracker() {
        super("Page_VideoRecording", RECORD_SPM_CNT);
    }

	/**
	 * Reports the same control name as onCancelByBackKey, so the on-screen button and the back key
	 * cannot be told apart in the data.
	 */
	public void onBackButtonClick() {
        sendButton("VideoRecording_Cancel");
    }

    public void onCancelByBackKey() {
        sendButton("VideoRecording_Cancel");
    }

    public void onConfirmCancel() {
        sendButton("VideoRecording_Cancel_Confirm");
    }

    /**
     * Builds a new collector on each call, bound to the page field inherited from ActivityTracker.
     */
    public StatisticsCollector newStatistics() {
        return new StatisticsCollector(page);
    }

    public void materialRecordTagExpose(){
        Map<String, String> args = new HashMap<>();
        // Sent with an empty argument map, so the event carries only its control name.
        TPUTUtil.commit("VideoRecording", "Button", "ShowTag", args);
    }

    /**
     * tagInfo and taopaiParams are dereferenced without checks, so either being null throws before
     * anything is committed.
     */
    public void materialRecordTagChange(TagInfo tagInfo,TaopaiParams taopaiParams) {
        Map<String, String> args = new HashMap<>();
        args.put("tagId", tagInfo.tag);
        args.put("tagName", tagInfo.desc);
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording", "Button", "SwitchTag", args);
    }

    public void filterEntryClicked() {
        Map<String,String> args=new HashMap<>();
        TPUTUtil.commit("VideoRecording","Button","filterEntry",args);
    }

    public void specificFilterSelected(String filterName,TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("filterName",filterName);
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button","Filter_Click",args);
    }

    public void onfilterTabClick(TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button","VideoRecording_Filter_tab",args);
    }

    public void onbeautyTabClick(TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button","VideoRecording_Beauty_tab",args);
    }

    public void onfaceTabClick(TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button","VideoRecording_Face_tab",args);
    }

    /**
     * Unlike specificFilterSelected, this sends a different control name and no biz_type or
     * biz_scene.
     */
    public void onfilterClick(String filterName) {
        Map<String,String> args=new HashMap<>();
        args.put("filterName",filterName);
        TPUTUtil.commit("VideoRecording","Button","VideoRecording_Filter",args);
    }

    public void filterContentExposure(String filterName) {
        Map<String,String> args=new HashMap<>();
        args.put("filterName",filterName);
        // Exposure events take the full page name "Page_VideoRecording" as their first argument,
        // while click commits in this class mostly use "VideoRecording".
        TPUTUtil.utExposure("Page_VideoRecording", "Filter_content_Exposure",args);
    }

    public void filterTabExposure() {
        sendExposure("FilterExposure");
    }

    public void specificBeautySelected(String type, TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("type",type);
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button","Beauty",args);
    }

    public void beautyTabExposure(TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording", "BeautyExposure",args);
    }

    public void specificFaceSelected(String type, TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("type",type);
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button","FaceBeauty",args);
    }

    public void faceTabExposure(TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording", "FaceBeautyExposure",args);
    }

    public void onMusicEditPanel(TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button","Musicedit",args);
    }

    /**
     * Keys here are MusicID and Musicclassify, with that exact casing.
     */
    public void musicConfirmClick(String musicId, String musicCategory) {
        Map<String,String> args=new HashMap<>();
        args.put("MusicID",musicId);
        args.put("Musicclassify",musicCategory);
        TPUTUtil.commit("VideoRecording","Button","UseMusic",args);
    }

    public void onRecordComplete(TPClipManager mClipManager, Project project, TaopaiParams taopaiParams) {
        // When project is null, an empty AudioTrack is passed, so the common parameters can still
        // be computed without a project.
        Map<String,String> args= TPUTUtil.getCommonUtParams(taopaiParams,project != null ? project.getAudioTrack() : new MediaTrack.AudioTrack());
        args.put("spm-cnt", RECORD_SPM_CNT);
        if (mClipManager != null) {
            // size is the number of recorded clips, not a byte or time measure.
            args.put("size", "" + mClipManager.getClipList().size());
        }
        if (project != null) {
            if (project.getFaceInfo() != null) {
                args.put("face", project.getFaceInfo().name);
            }
            // String.valueOf turns a null filter name or speed value into the text "null" instead
            // of leaving the key out.
            args.put("FilterName", String.valueOf(project.getFilterName()));
            args.put("variable", String.valueOf(project.getSpeedLeve()));
            // The current paster wins over the beauty paster; EmojiID is set from only one of
            // them, and left out when both are null.
            if (project.getCurrentPaster() != null) {
                args.put("EmojiID", project.getCurrentPaster().tid);
            } else if (project.getBeautyPaster() != null) {
                args.put("EmojiID", project.getBeautyPaster().tid);
            }
        }

        // taopaiParams is not null-checked here, unlike mClipManager and project.
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        if (mClipManager != null) {
            args.put("record_time", String.valueOf(mClipManager.getDuration()));
        }
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_Confirm", args);
    }

    public void onSettingsChanged(int mCameraRotateType) {
        Map<String,String> args=new HashMap<>();
        // Maps 1 to "1", 2 to "2" and 4 to "0"; any other value adds no frameswitch key, but the
        // event is still committed with an empty map.
        switch (mCameraRotateType) {
            case 1:
                args.put("frameswitch", "1");
                break;
            case 2:
                args.put("frameswitch", "2");
                break;
            case 4:
                args.put("frameswitch", "0");
                break;
        }
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_Frame", args);
    }

    public void onSpeedChanged(int leveType, TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        // The reported value is the level shifted by two, e.g. leveType 0 is sent as "2" and
        // leveType -1 as "1".
        args.put("variable", String.valueOf(leveType + 2));
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_Speed", args);
    }

    public void onShowSettings() {
        Map<String,String> args=new HashMap<>();
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_More", args);
    }

    public void onToggleTimer(boolean mTimeOn) {
        Map<String,String> args=new HashMap<>();
        // The state is reversed: true is sent as "0" and false as "1". onToggleFlashMode uses the
        // same mapping.
        args.put("state", mTimeOn  ? "0" : "1");
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_Time", args);
    }

    public void onToggleFlashMode(boolean mFlashLightOn) {
        Map<String,String> args=new HashMap<>();
        args.put("state", mFlashLightOn ? "0" : "1");
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_Light", args);
    }

    public void onSwitchCamera(int facing) {
        // Only facing == 1 counts as the back camera and is sent as "0"; every other value is sent
        // as "1".
        final boolean mFacingBackCamera = (1 == facing);
        Map<String,String> args=new HashMap<>();
        args.put("cameralens", mFacingBackCamera ? "0" : "1");
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_CameraLens", args);
    }

    public void onRecordStart(TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        // Start and stop share the VideoRecording_Recording control name, and state tells them
        // apart: "0" here, "1" in onRecordStop.
        args.put("state", "0");
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_Recording", args);
    }

    public void onRecordStop(TPClipManager mClipManager, TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("state", "1");
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_Recording", args);
    }

    public void onDeleteLastClip() {
        Map<String,String> args=new HashMap<>();
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_delete", args);
    }

    /**
     * Static because it needs no page state. uid is an empty string when no login adapter is
     * installed.
     */
    public static void onAccountLog() {
        Map<String,String> args=new HashMap<>();
        args.put("uid", TPAdapterInstance.mLoginAdapter != null ? TPAdapterInstance.mLoginAdapter.getUserId() : "");
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_Home", args);
    }

    public void onEmoji(TaopaiParams taopaiParams) {
        // Goes through the inherited onButtonHit instead of building a map here.
        onButtonHit("VideoRecording_Emoji",taopaiParams);
    }

    public void onEmojiExposure(String resId, String cat,TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("EmojiID",resId);
        args.put("Emojiclassify",cat);
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording","VideoRecording_EmojiExposure", args);
    }

    public void onEmojiSelected(String resId, String cat,TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("EmojiID",resId);
        args.put("Emojiclassify",cat);
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("Page_VideoRecording","Button","VideoRecording_EmojiSelected", args);
    }

    /**
     * The item events pair the resource id with a sub-item id under itemID, while onEmojiExposure
     * and onEmojiSelected send a category under Emojiclassify.
     */
    public void onEmojiItemExposure(String resId, String subId,TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("EmojiID",resId);
        args.put("itemID",subId);
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.utExposure("Page_VideoRecording","Emoji_item_Exposure", args);
    }

    public void onEmojiItemSelected(String resId, String subId,TaopaiParams taopaiParams) {
        Map<String,String> args=new HashMap<>();
        args.put("EmojiID",resId);
        args.put("itemID",subId);
        args.put("biz_type",taopaiParams.bizType);
        args.put("biz_scene",taopaiParams.bizScene);
        TPUTUtil.commit("VideoRecording","Button", "Emoji_item_click", args);
    }

    public void onAREnter() {
        sendButton("VideoRecording_AR");
    }

    public void onARSelected(String resId) {
        Map<String,String> args=new HashMap<>();
        args.put("TemplateID",resId);
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_ARSelected", args);
    }

    public void onARExposure(String resId) {
        Map<String,String> args=new HashMap<>();
        args.put("TemplateID",resId);
        TPUTUtil.commit("VideoRecording","Button", "VideoRecording_ARExposure", args);
    }

    public void onAddMusic() {
        sendButton("VideoRecording_Music");
    }

    public void onImportVideo() {
        sendButton("VideoRecording_import");
    }

    public void onAudioRecordConfigureFailed(AudioCaptureSession.CreateInfo createInfo, Throwable error) {
    }

    public void onMediaJoinError(Throwable error) {
        // Only logs under the tag VideoRecord; no tracking event is sent for this error.
        Log.e("VideoRecord", "onMediaJoinError", error);
    }

}
