/*
 * Reports user actions and screen visits from the video record, edit, share, cover, import and
 * music screens to the UT analytics tracker. Click events go through the four-argument commit,
 * which adds a "Page_" prefix to the page name and drops the event when a name is null. Exposure
 * events go through utExposure. Page visits use the pageAppear/updatePageName/updatePageProperties
 * wrappers, and each resume method has a matching pause method that calls pageDisAppear on the
 * same Activity. Several handlers also set "spm-url" through updateNextPageProperties so that the
 * following page can record where the user came from. The nested classes keep no state of their
 * own; they share the constants, the default tracker and formatEffectTrack.
 */
package com.taobao.taopai.business.util;

import android.app.Activity;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.statistic.CT;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.effect.EffectRes;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.project.json.EffectNode1;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.taopai.utils.TPAppMonitorUtil;
import com.taobao.taopai.utils.TPLogUtils;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPUTUtil {

    /**
     * spm-cnt value for the edit page (VideoEdit.onResume, onVideoEditToNext), and the prefix of
     * the spm-url values that edit handlers set for the next page.
     */
    public static final String EDIT_SPM_CNT = "a211fk.10471553";
    /**
     * spm-cnt value for the share and cover pages, and the prefix of the cover page's spm-url
     * values.
     */
    public static final String PUBLISH_SPM_CNT = "a211fk.10471558";

    /**
     * Immutable empty map for events with no properties. This works because commit copies its
     * argument into a new HashMap before anything else touches it.
     */
    private static final Map<String,String> EMPTY=Collections.<String,String>emptyMap();
    private static String TEMPLATE_ID          = "templet_id";
    private static String USER_ID              ="userId";

    /**
     * Builds the property map shared by the edit "next" event and the share "publish" event. It
     * starts from the query parameters of params.uri, so any same-named query key (for example
     * biz_scene or music_id) is overwritten by the puts below. Both arguments are dereferenced
     * without a check and must be non-null, even though createPageArguments accepts null.
     */
    public static  HashMap<String, String> getCommonUtParams(TaopaiParams mTaopaiParams, MediaTrack.AudioTrack audioTrack){
        HashMap<String, String> args = createPageArguments(mTaopaiParams);
        args.put("biz_scene",mTaopaiParams.bizScene);

        //music
        if(!TextUtils.isEmpty(audioTrack.tid)){
            args.put("music_id",audioTrack.tid);
            args.put("music_name",audioTrack.name);
        }

        //topic
        if(!TextUtils.isEmpty(mTaopaiParams.topicId)){
            args.put("topic_id",mTaopaiParams.topicId);
            args.put("topic_name",mTaopaiParams.topicTitle);
            args.put("topic_type",""+mTaopaiParams.topicType);
        }
        String record = "0";  //普通视频
        // The checks run in order, so the first true one wins. If both isMusicMock and isTopicMock
        // are true, record_type is "1".
        if(mTaopaiParams.isMusicMock()){
            record = "1"; // 音乐换音乐
        }else if(mTaopaiParams.isTopicMock()){
            record = "2"; // 话题换音乐
        }else if(mTaopaiParams.isQnaTopic()){
            record = "3"; //问答话题换音乐
        }
        args.put("record_type",record);
        return args;
    }

    /**
     * @param eventId 埋点事件
     * @param arg1 控件名称
     */
    static void commit(String eventId, String arg1) {
        // Sends a "Button" click with no extra properties on the page eventId (the "Page_" prefix
        // is added if missing).
        commit(eventId,arg1,EMPTY);
    }
    /**
     * @param eventId 埋点事件
     * @param arg1 控件名称
     * @param args 埋点参数
     */
    static void commit(String eventId, String arg1, @NonNull Map<String,String> args) {
        // Fixes the control type to "Button"; the two-argument overload and the SelectMusic
        // handlers go through here.
        commit(eventId,"Button",arg1,args);
    }

    /**
     * Central click sender. A null eventId, type or arg1 makes the call a silent no-op, so nothing
     * is logged either. The args are copied into a fresh map, so the caller's map (or the
     * immutable EMPTY) is only read.
     */
    public static void commit(String eventId, String type,String arg1, @NonNull Map<String,String> args) {
        if (eventId != null && type!=null && arg1!=null) {
            Map<String,String> properties = new HashMap<String,String>();
            properties.putAll(args);
            String pageName = eventId;
            // Normalises the page name so "VideoWatch" and "Page_VideoWatch" both report as
            // "Page_VideoWatch". For example, commit("VideoShare", ...) is sent on
            // "Page_VideoShare".
            if(!pageName.startsWith("Page_")){
                pageName="Page_"+pageName;
            }
            UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(pageName, CT.valueOf(type)+"-"+arg1);
            builder.setProperties(properties);
            UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            TPLogUtils.info("commit UT : " +  eventId + " : " + type + " : " + arg1);
        }
    }

    /**
     * Sends a custom exposure event named arg1 on page eventId. Unlike commit, it does no null
     * check and adds no "Page_" prefix, so the page name is reported exactly as passed. The args
     * map is handed to the builder directly, without a copy.
     */
    public static void utExposure(String eventId, String arg1, @NonNull Map<String,String> args){
        UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(arg1);
        builder.setEventPage(eventId);
        builder.setProperties(args);
        // Set after setProperties, so this fixed event id is included along with the caller's
        // properties.
        builder.setProperty("_field_event_id", "2201");
        UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
    }

    /**
     * Package-level wrappers over the default tracker's page lifecycle calls. The screen helpers
     * below pass them the same Activity object in resume and pause.
     */
    static void pageAppear(Object object){
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(object);
    }

    static void updatePageName(Object aPageObject,String aPageName){
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(aPageObject,aPageName);
    }

    static void updatePageProperties(Object aPageObject,
                                   Map<String, String> aProperties){
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(aPageObject, aProperties);
    }

    static void pageDisAppear(Object object){
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(object);
    }

    static void skipPage(Object object){
        UTAnalytics.getInstance().getDefaultTracker().skipPage(object);
    }


    public static void onVideoRecordingCountdown() {
        commit("VideoRecording", "VideoRecording_Countdown");
    }

    public static void onVideoRecordingPreview() {
        commit("VideoRecording","VideoRecording_Preview");
    }

    public static void onVideoRecordingPreviewDeleteSelectedClip() {
        commit("VideoRecording","VideoRecording_Deletevideo");
    }


    /**
     * Reports the edit screen's next step. It combines the common parameters with the edit page
     * spm-cnt, the video duration from MediaUtil, the filter name, the cut flag and the formatted
     * effect track.
     */
    public static void onVideoEditToNext(Project project, TaopaiParams params) {
        Map<String, String> args = getCommonUtParams(params, project.getAudioTrack());
        args.put("spm-cnt", EDIT_SPM_CNT);
        args.put("record_time", ""+ MediaUtil.getVideoDuration(project.getVideoPath()));

        String name = project.getFilterName();
        args.put("filter", name);

        // "cut" and "cutDelete" both carry the same getCutDelete flag as "1" or "0".
        args.put("cut", project.getCutDelete() ? "1" :"0");
        args.put("cutDelete", project.getCutDelete() ? "1" :"0");
        args.put("duang",formatEffectTrack(project.getEffectTrack()));
        commit("VideoWatch", "Button","VideoWatch_Next", args);
    }



    public static void editMusicSelected(String musicId, String musicType) {
        Map<String, String> args = new HashMap<>();
        args.put("music_id", musicId);
        args.put("music_type", musicType);
        commit("VideoWatch", "Button","VideoWatch_MusicSelected", args);
    }

    public static void onDeleteMusic(String musicId) {
        Map<String, String> args = new HashMap<>();
        args.put("music_id",musicId);
        commit("VideoWatch", "Button","VideoWatch_MusicDelete", args);
    }

    public static void onEditVoiceMusic() {
        Map<String, String> args = new HashMap<>();
        commit("VideoWatch", "Button","VideoWatch_Voicemusic", args);
    }

    /**
     * After the click, stores the spm-url that the next page reports; the value is EDIT_SPM_CNT
     * with "Music.Change" appended directly, giving "a211fk.10471553Music.Change".
     */
    public static void editMusicReplaced() {
        Map<String, String> args = new HashMap<>();
        commit("VideoWatch", "Button","VideoWatch_Replacemusic",args);

        Map<String, String> pro = new HashMap<String,String>();
        pro.put("spm-url", EDIT_SPM_CNT+"Music.Change");
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);
    }

    public static void onCutdelete() {
        Map<String, String> args = new HashMap<>();
        commit("VideoWatch", "Button","VideoWatch_Cutdelete",args);
    }

    /**
     * videoswitch is "0" when isClick is true and "1" when it is false.
     */
    public static void rawAudioClick(boolean isClick) {
        Map<String, String> args = new HashMap<>();
        args.put("videoswitch",isClick?"0":"1");
        commit("VideoWatch", "Button","VideoWatch_Voice",args);
    }

    public static void fontEntryClick() {
        Map<String, String> args = new HashMap<>();
        commit("VideoWatch", "Button","VideoWatch_Font",args);
    }


    public static void MusicEntryClick() {
        Map<String, String> args = new HashMap<>();
        commit("VideoWatch", "Button","VideoWatch_Music",args);
    }

    public static void filterEntryClick() {
        Map<String, String> args = new HashMap<>();
        commit("VideoWatch", "Button","VideoWatch_Filter",args);
    }

    public static void cutEntryClick() {
        Map<String, String> args = new HashMap<>();
        commit("VideoWatch", "Button","VideoWatch_Cut",args);
    }


    /**
     * Copies every query parameter of url into parameters. For a repeated key, getQueryParameter
     * returns its first value, so a URI like "?a=1&a=2" yields a=1. Existing entries with the same
     * key are overwritten.
     */
    private static void insertQuery(Map<String, String> parameters, String url) throws Exception {
        Uri uri = Uri.parse(url);
        for (String parameterName:
                uri.getQueryParameterNames()) {
            String parameterValue = uri.getQueryParameter(parameterName);
            parameters.put(parameterName, parameterValue);
        }
    }

    /**
     * Returns a new mutable map that callers add to. It stays empty when params or params.uri is
     * null, or when parsing throws (Uri.getQueryParameterNames throws on an opaque URI). Any
     * exception is swallowed, so the keys inserted before the throw are kept.
     */
    private static HashMap<String, String> createPageArguments(@Nullable TaopaiParams params) {
        HashMap<String, String> tpTrackArgs = new HashMap<>();

        if (params != null && params.uri != null) {
            try {
                insertQuery(tpTrackArgs, params.uri);
            } catch (Exception e) {
                //ignore
            }
        }
        return tpTrackArgs;
    }

    /**
     * The version is sent as its decimal string, for example 19 becomes "19".
     */
    public static void onUnsupportedSystemVersion(int currentVersion) {
        HashMap<String, String> args = new HashMap<>();
        args.put("system_version",""+currentVersion);
        commit("VideoEntry", "Button","Not_Support_System", args);
    }

    public static class VideoEdit {

        /**
         * Returns a collector tied to the edit page name "Page_VideoWatch".
         */
        public static StatisticsCollector newStatistics(){
            return new StatisticsCollector("Page_VideoWatch");
        }

        /**
         * Marks the Activity as the visible page, names it "Page_VideoWatch" and attaches bizType,
         * spm-cnt and bizScene (under "channel"). mTaopaiParams must be non-null. Should be paired
         * with onPause on the same Activity.
         */
        public static void onResume(Activity activity, TaopaiParams mTaopaiParams) {
            TPUTUtil.pageAppear(activity);
            TPUTUtil.updatePageName(activity,"Page_VideoWatch");
            Map<String, String> args = new HashMap<>();
            args.put("biztype",mTaopaiParams.bizType);
            args.put("spm-cnt",EDIT_SPM_CNT);
            args.put("channel",mTaopaiParams.bizScene);

            TPUTUtil.updatePageProperties(activity,args);
        }

        public static void onPause(Activity activity) {
            TPUTUtil.pageDisAppear(activity);
        }


        public static final String EFFECT_END_EARLY_OUT = "EffectEnd/EarlyOut";
        public static final String EFFECT_END_NOT_READY = "EffectEnd/NotReady";
        public static final String EFFECT_END_NO_OVERLAY = "EffectEnd/NoOverlay";
        public static final String EFFECT_INSERT_VALIDATION = "EffectInsert/Validation";


        public static void onConfirmCut() {
            Map<String, String> args = new HashMap<>();
            commit("Page_VideoWatch", "Button","VideoWatch_CutSure",args);
        }

        public static void onConfirmDeleteClip() {
            Map<String, String> args = new HashMap<>();
            commit("Page_VideoWatch", "Button","VideoWatch_CutDelete",args);

        }

        /**
         * Maps the three Chinese tab labels to English control names; any other label is sent
         * unchanged. A null name stays null, and commit then drops the event.
         */
        public static void onEditSelected(String name) {

            Map<String, String> args = new HashMap<>();
            String origin = name;
            if ("裁减".equals(name)) {
                origin = "Clip";
            } else if ("音乐".equals(name)) {
                origin = "Music";
            } else if ("滤镜".equals(name)) {
                origin = "Filter";
            }
            commit("Page_VideoWatch","Button",origin,args);

        }

        /**
         * After committing the click, sets "spm-url" for the next page to EDIT_SPM_CNT followed by
         * "TopBar.Next"; onBack and onAddMusic follow the same two-step order with their own
         * suffixes.
         */
        public static void onNext() {
            Map<String, String> args = new HashMap<>();
            // 点击【下一步】/Page_VideoWatch_Next/a211fk.10471553TopBar.Next
            commit("Page_VideoWatch","Button","Next",args);

            Map<String, String> pro = new HashMap<String,String>();
            pro.put("spm-url", EDIT_SPM_CNT+"TopBar.Next");
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);
        }

        public static void onBack() {
            Map<String, String> args = new HashMap<>();
            commit("Page_VideoWatch","Button","Back",args);
            Map<String, String> pro = new HashMap<String,String>();
            pro.put("spm-url", EDIT_SPM_CNT +"TopBar.Back");
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);
        }

        /**
         * The clip index is sent as a decimal string, for example 2 becomes "2".
         */
        public static void onDeleteClip(int index) {
            Map<String, String> args = new HashMap<>();
            args.put("index",String.valueOf(index));
            commit("Page_VideoWatch", "Button","Segment_Delete",args);
        }

        public static void onCutClip() {
            Map<String, String> args = new HashMap<>();
            commit("Page_VideoWatch","Button","Segment_Clip",args);
        }

        public static void onAddMusic() {
            Map<String, String> args = new HashMap<>();
            commit("Page_VideoWatch", "Button","Music_Add",args);

            Map<String, String> pro = new HashMap<String,String>();
            pro.put("spm-url",EDIT_SPM_CNT+ "Music.Add");
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);

        }

        /**
         * Without musicInfo, only "gap" is sent. With musicInfo, the id and name go under the same
         * music_id/music_name keys that getCommonUtParams uses.
         */
        public static void onSelectMusicStartTime(MediaTrack.AudioTrack musicInfo, String time) {
            Map<String, String> args = new HashMap<>();
            if(musicInfo!=null){
                args.put("music_id",musicInfo.tid);
                args.put("music_name",musicInfo.name);
            }
            args.put("gap",time);
            commit("Page_VideoWatch", "Button","VideoWatch_MusicTime",args);
        }

        /**
         * The music id goes under "M_ID" here, not "music_id"; volume is always sent, even when
         * musicInfo is null.
         */
        public static void onSelectMusicVolume(MediaTrack.AudioTrack musicInfo, String volume) {
            Map<String, String> args = new HashMap<>();
            if(musicInfo!=null){
                args.put("M_ID",musicInfo.tid);
            }
            args.put("volume",volume);
            commit("Page_VideoWatch", "Button","Music_Volume",args);
        }

        /**
         * Effect codes 401, 402 and 403 map to the same three names that formatEffectTrack uses.
         * Any other code sends an empty "magic" value. item must be non-null.
         */
        public static void onApplyVideoEffect(EffectRes item) {
            Map<String, String> args = new HashMap<>();
            String name = "";
            switch(item.effect){
                case 401:
                    name = "404";
                    break;
                case 402:
                    name = "Heartbeat";
                    break;
                case 403:
                    name = "Doodle";
                    break;
            }
            args.put("magic",name);
            commit("Page_VideoWatch", "Button","VideoWatch_Duangmagic",args);
        }

        /**
         * Shares the control name with onApplyVideoEffect; the two are told apart by a "revoke"
         * key instead of "magic".
         */
        public static void onRemoveLastVideoEffect() {
            Map<String, String> args = new HashMap<>();
            args.put("revoke","撤销");
            commit("Page_VideoWatch", "Button","VideoWatch_Duangmagic",args);
        }

        public static void specificFilterSelected(String filterName) {
            Map<String, String> args = new HashMap<>();
            args.put("filterName",filterName);
            commit("Page_VideoWatch","Button","Filter_Click",args);
        }

        /**
         * Goes through utExposure, so the page is reported as "Page_VideoWatch" exactly as given,
         * without prefix handling.
         */
        public static void filterContentExposure(String filterName) {
            Map<String, String> args = new HashMap<>();
            args.put("filterName",filterName);
            TPUTUtil.utExposure("Page_VideoWatch","Filter_content_Exposure",args);
        }
        public static void bug(String bug){

        }

        public static void onProjectLoadFailure() {
            TPAppMonitorUtil.commitVideoImprotFail("", "3", "fail to record null video");
        }

        /**
         * Sends an exposure event with an empty property map; utExposure still adds its fixed
         * event id.
         */
        public static void filterTabExposure() {
            Map<String, String> args = new HashMap<>();
            TPUTUtil.utExposure("Page_VideoWatch","FilterExposure",args);
        }
    }

    /**
     * 分享页
     */
    public static class VideoShare {

        public static final int ERROR_NULL_VIDEO_COVER_SOURCE_PATH  = 0x00010001;

        /**
         * Returns a collector tied to the share page name "Page_VideoShare".
         */
        public static StatisticsCollector newStatistics(){
            return  new StatisticsCollector("Page_VideoShare");
        }
        /**
         * Same pattern as VideoEdit.onResume, but with the publish spm-cnt. bizScene is sent under
         * both "bizScene" and "channel". mTaopaiParams must be non-null.
         */
        public static void onActivityResume(Activity activity, TaopaiParams mTaopaiParams) {
            TPUTUtil.pageAppear(activity);
            TPUTUtil.updatePageName(activity,"Page_VideoShare");
            Map<String, String> args = new HashMap<>();
            args.put("biztype",mTaopaiParams.bizType);
            args.put("bizScene", mTaopaiParams.bizScene);
            args.put("channel",mTaopaiParams.bizScene);
            args.put("spm-cnt",PUBLISH_SPM_CNT);
            TPUTUtil.updatePageProperties(activity,args);
        }

        public static void onActivityPause(Activity activity) {
            TPUTUtil.pageDisAppear(activity);
        }

        public static void materialSave() {
            commit("VideoShare","SaveVideo");
        }

        public static void onLinkGoods() {
            commit("VideoShare","VideoShare_Item");
        }

        public static void onAddTags() {
            commit("VideoShare", "VideoShare_Label");
        }

        public static void onSetLocation() {
            commit("VideoShare","VideoShare_Position");
        }

        /**
         * Reports the publish confirmation with the full editing state. project, taopaiParams and
         * model must be non-null, as must the audio track, which getCommonUtParams dereferences.
         * TemplateID is the current paster's id, or "" when there is none.
         */
        public static void onPublish(Project project,TaopaiParams taopaiParams, PublishModel model) {
            boolean savetoLocal = model.isSaveEnabled();
            boolean weitao = model.isPublishWeitao();
            Map<String, String> args = getCommonUtParams(taopaiParams,project.getAudioTrack());

            args.put("spm-cnt",PUBLISH_SPM_CNT);
            args.put("TemplateID",project.getCurrentPaster()!=null ? project.getCurrentPaster().tid:"");
            // EmojiID/EmojiName come from the current paster if it exists, otherwise from the
            // beauty paster. When neither exists, both keys are left out.
            if(project.getCurrentPaster()!=null)
            {
                args.put("EmojiID",project.getCurrentPaster().tid);
                args.put("EmojiName",project.getCurrentPaster().name);
            }else if(project.getBeautyPaster()!=null)
            {
                args.put("EmojiID",project.getBeautyPaster().tid);
                args.put("EmojiName",project.getBeautyPaster().name);
            }

            args.put("variable",""+project.getSpeedLeve());

            if(project.getFaceInfo()!=null){
                args.put("face",project.getFaceInfo().name);
            }

            // "duang" and "magic" carry the same string built from the effect track. For example,
            // effects 402 and 401 give "Heartbeat;404;".
            args.put("duang",formatEffectTrack( project.getEffectTrack()));
            args.put("cutDelete", project.getCutDelete() ? "1" : "0");

            args.put("FilterName",project.getFilterName());
            args.put("magic",formatEffectTrack( project.getEffectTrack()));

            // String.valueOf gives "true" or "false" here, unlike the "1"/"0" flags used elsewhere
            // in this map.
            args.put("weitao",String.valueOf(weitao));
            String items = model.getSkuList();
            // The goods list is added only when non-empty, so a null or "" result leaves item_id
            // out.
            if(!TextUtils.isEmpty(items)){
                args.put("item_id",items);
            }

            // 是否为相册录制视频编辑后发布
            args.put("publish_model",project.getFromLocalToPublish() ? "1":"0");
            // 是否本地保存
            args.put("save_local",savetoLocal? "0":"1");
            // Sent through commit, so the page is reported as "Page_VideoShare".
            commit("VideoShare","Button","VideoShare_NextSure",args);
        }

        public static void onGoToCut() {
            commit("VideoShare","VideoShare_Cut");
        }

        public static void onGoToFilter() {
            commit("VideoShare","VideoShare_Filter");
        }

        public static void onGoToSubtitle() {
            commit("VideoShare","VideoShare_Subtitle");
        }

        public static void onGoToMusic() {
            commit("VideoShare","VideoShare_Music");
        }

        public static void onGoToEffect() {
            commit("VideoShare","VideoShare_Duang");
        }

        public static void onSaveCheckedChanged() {
            commit("VideoShare","VideoShare_Storage");
        }

        public static void onWeitaoCheckedChanged() {
            commit("VideoShare", "VideoShare_Weitao");
        }


        public static void onToAIcommend() {
            commit("VideoShare", "VideoShare_AIcommend");
        }

        public static void onToAddition() {
            commit("VideoShare","VideoShare_Addition");
        }

        public static void onChooseCover() {
            Map<String, String> args = new HashMap<>();
            commit("VideoShare","Button","VideoShare_CoverChoice",args);
        }


        public static void onInternalError(int code) {
        }

    }

    public static class VideoCover {

        /**
         * Names the cover page "Page_SelectVideoCover" but reports the share page spm-cnt. The
         * click events below are committed on the "VideoShare" page.
         */
        public static void onActivityResume(Activity activity){
            TPUTUtil.pageAppear(activity);
            TPUTUtil.updatePageName(activity,"Page_SelectVideoCover");
            Map<String, String> args = new HashMap<>();
            args.put("spm-cnt",PUBLISH_SPM_CNT);
            TPUTUtil.updatePageProperties(activity,args);
        }

        public static void onActivityPause(Activity activity){
            TPUTUtil.pageDisAppear(activity);
        }

        public static void onUploadCover() {
            Map<String, String> args = new HashMap<>();
            commit("VideoShare","Button","VideoShare_CoverUpload",args);
        }

        /**
         * Uses the same control as onConfirmCover. A cover value of "2" marks a local image, while
         * onConfirmCover sends "0" or "1".
         */
        public static void onConfirmLocalCover() {
            Map<String, String> args = new HashMap<>();
            args.put("cover","2");
            commit("VideoShare","Button","VideoShare_Cover",args);
        }

        /**
         * A non-positive start_time is reported as cover "0", anything greater as "1". For
         * example, 0 gives "0" and 1500 gives "1"; the raw time is always sent as "start_time".
         * Then spm-url for the next page is set with a "." separator before "TopBar.Next".
         */
        public static void onConfirmCover(int start_time) {
            String coverType = "1"; //视频帧
            if(start_time<=0){
                coverType="0";
            }
            Map<String, String> args = new HashMap<>();
            args.put("cover",coverType);
            args.put("start_time",String.valueOf(start_time));
            commit("VideoShare","Button","VideoShare_Cover",args);
            Map<String, String> pro = new HashMap<String,String>();
            pro.put("spm-url", PUBLISH_SPM_CNT + ".TopBar.Next");
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);
        }

        /**
         * Sends no click event; it only sets spm-url for whichever page opens next.
         */
        public static void onCancel(){
            Map<String, String> pro = new HashMap<String,String>();
            pro.put("spm-url", PUBLISH_SPM_CNT + ".TopBar.Cancel");
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);
        }
    }

    /**
     * 视频导入
     */
    public static class VideoImport {
        /**
         * taopaiParams may be null, in which case "channel" is left out. The page "Import_Video"
         * becomes "Page_Import_Video" in commit.
         */
        public static void onImportNext(TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            if(taopaiParams!=null){
                args.put("channel",taopaiParams.bizScene);
            }
            commit("Import_Video","Button","Import_next",args);
        }
        public static void onImportDelete(TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            if(taopaiParams!=null){
                args.put("channel",taopaiParams.bizScene);
            }
            commit("Import_Video","Button","Import_delete",args);
        }

        /**
         * Unlike the other import handlers, this one names the page "Import_Video" with no "Page_"
         * prefix, because updatePageName is called directly. It sets a fixed spm-cnt, and
         * "channel" only when params are present.
         */
        public static void onActivityResume(Activity activity, TaopaiParams taopaiParams) {
            TPUTUtil.pageAppear(activity);
            TPUTUtil.updatePageName(activity,"Import_Video");
            Map<String, String> args = new HashMap<>();
            args.put("spm-cnt", "a211fk.10471551");
            if(taopaiParams!=null){
                args.put("channel",taopaiParams.bizScene);
            }
            TPUTUtil.updatePageProperties(activity,args);
        }
        public static void onActivityPause(Activity activity) {
            TPUTUtil.pageDisAppear(activity);
        }
    }

    public static class VideoExport {
        public static void onConfirmPublish() {
            // Passes the shared EMPTY map; commit copies it before use.
            commit("VideoShare", "Button","Publish",EMPTY);
        }

        /**
         * Called on Activity creation and asks the tracker to skip this Activity as a page.
         */
        public static void onActivityCreate(Activity activity) {
            TPUTUtil.skipPage(activity);
        }
    }

    public static class VideoSelect {
        /**
         * videonumber is the count passed in, and is_ok_number is the size of data, or 0 when data
         * is null. For example, videoCount 12 with a list of 5 gives "12" and "5". Only page
         * properties are updated; pageAppear is not called here.
         */
        private static void updatePageTrackParams(Activity activity,int videoCount,List<VideoInfo> data) {
            Map<String, String> args = new HashMap<>();
            args.put("videonumber",""+videoCount);
            args.put("is_ok_number",""+ (data == null ? 0 : data.size()));
            args.put("spm-cnt", "a211fk.10471485");
            TPUTUtil.updatePageProperties(activity,args);
        }

        public static void onVideoScannerFinish(Activity activity,int videoCount,List<VideoInfo> data) {
            updatePageTrackParams(activity,videoCount,data);
        }

        public static void onNavToRecord() {
            commit("VideoSelect","VideoSelect_Record");
        }

        public static void onNavToVideoManager() {
            commit("VideoSelect","VideoSelect_Manage");
        }
    }

    public static class QNA {


        /**
         * The page is named "Page_Problem", while onChangeQClicked commits on "VideoRecord", which
         * is reported as "Page_VideoRecord".
         */
        public static void onPageAppear(Activity activity) {
            TPUTUtil.pageAppear(activity);
            TPUTUtil.updatePageName(activity,"Page_Problem");
            Map<String, String> args = new HashMap<>();
            args.put("spm-cnt", "a211fk.10471546");
            TPUTUtil.updatePageProperties(activity,args);
        }

        public static void onPageDisappear(Activity activity) {
            TPUTUtil.pageDisAppear(activity);
        }

        public static void onChangeQClicked() {
            Map<String, String> args = new HashMap<>();
            commit("VideoRecord", "Button","Problemchange",args);
        }
    }

    /**
     * 音乐页
     */
    public static class SelectMusic {

        public static void onPageAppear(Activity activity, TaopaiParams taopaiParams) {
            TPUTUtil.pageAppear(activity);
            TPUTUtil.updatePageName(activity,"Page_VideoMusic");
            Map<String, String> args = new HashMap<>();
            args.put("spm-cnt", "a211fk.10471557");
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            TPUTUtil.updatePageProperties(activity,args);
        }

        public static void onPageDisappear(Activity activity) {
            TPUTUtil.pageDisAppear(activity);
        }

        /**
         * Uses the two-argument-plus-map commit, so the control type is "Button". The next page's
         * spm-url ends with the category itself; a null musicType appends "null".
         */
        public static void musicTypeClick(String musicType, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            commit("VideoMusic", "MusiClass",args);
            Map<String, String> pro = new HashMap<String,String>();
            pro.put("spm-url","a211fk.10471557.drawer."+musicType);
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);
        }

        /**
         * Commits the selection, then sets spm-url for the next page. musicItemClicked sends the
         * same properties under the "Auditions" control and sets no spm-url.
         */
        public static void specificMusicSelected(String musicId, String musicType,
                                                 String pageName, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            args.put("MusicID", musicId);
            args.put("page",pageName);
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            commit("VideoMusic", "MusicSelected",args);

            Map<String, String> pro = new HashMap<String,String>();
            pro.put("spm-url","a211fk.10471557.Select.Music");
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);

        }

        public static void onClose() {
            Map<String, String> pro = new HashMap<String,String>();
            pro.put("spm-url","a211fk.10471557.TopBar.Back");
            UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(pro);
        }

        public static void musicItemClicked(String musicId, String musicType,
                                            String pageName, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            args.put("MusicID", musicId);
            args.put("page",pageName);
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            commit("VideoMusic","Auditions",args);
        }

        /**
         * Favouriting is sent as an exposure event through utExposure, not as a click, with the
         * favour state under "state".
         */
        public static void musicFavorClicked(String musicId, String musicType, String favorType, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            args.put("MusicID", musicId);
            args.put("state",favorType);
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            TPUTUtil.utExposure("Page_VideoMusic","Collection",args);
        }

        /**
         * Exposure on "Page_VideoMusic", given exactly as passed, since utExposure adds no prefix.
         */
        public static void musicScrollExposure(String musicId, String musicType, String pageName, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            args.put("MusicID", musicId);
            args.put("page",pageName);

            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            TPUTUtil.utExposure("Page_VideoMusic", "MusicExposure", args);
        }
    }

    public static class SelectOtherMusic{

        /**
         * Mirrors SelectMusic, with the same spm-cnt, under the page name "VideoClassMusic".
         * Clicks committed here are prefixed to "Page_VideoClassMusic", while exposures from
         * musicFavorClicked and musicScrollExposure keep "VideoClassMusic" exactly.
         */
        public static void onPageAppear(Activity activity, TaopaiParams taopaiParams) {
            TPUTUtil.pageAppear(activity);
            TPUTUtil.updatePageName(activity,"VideoClassMusic");
            Map<String, String> args = new HashMap<>();
            args.put("spm-cnt", "a211fk.10471557");
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            TPUTUtil.updatePageProperties(activity,args);
        }

        public static void onPageDisappear(Activity activity) {
            TPUTUtil.pageDisAppear(activity);
        }

        public static void specificMusicSelected(String musicId, String musicType,
                                                 String pageName, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            args.put("MusicID", musicId);
            args.put("page",pageName);
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            commit("VideoClassMusic", "MusicSelected",args);
        }

        public static void musicItemClicked(String musicId, String musicType,
                                            String pageName, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            args.put("MusicID", musicId);
            args.put("page",pageName);
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            commit("VideoClassMusic","Auditions",args);
        }

        public static void musicFavorClicked(String musicId, String musicType, String favorType, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            args.put("MusicID", musicId);
            args.put("state",favorType);
            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            TPUTUtil.utExposure("VideoClassMusic", "Collection", args);
        }

        public static void musicScrollExposure(String musicId, String musicType, String pageName, TaopaiParams taopaiParams) {
            Map<String, String> args = new HashMap<>();
            args.put("Musicclassify", musicType);
            args.put("MusicID", musicId);
            args.put("page",pageName);

            if(taopaiParams!=null){
                args.put("biz_type",taopaiParams.bizType);
                args.put("biz_scene",taopaiParams.bizScene);
            }
            TPUTUtil.utExposure("VideoClassMusic", "MusicExposure", args);
        }
    }

    public static class VideoTag{

        /**
         * Only registers and names the page; no page properties are set.
         */
        public static void onActivityResume(Activity activity) {
            TPUTUtil.pageAppear(activity);
            TPUTUtil.updatePageName(activity,"Page_SelectTag");
        }

        public static void onActivityPause(Activity activity) {
            TPUTUtil.pageDisAppear(activity);
        }

        /**
         * The tag count is sent as a decimal string under "labelnum" on the share page.
         */
        public static void onConfirm(int tagCount) {
            Map<String, String> args = new HashMap<>();
            args.put("labelnum", ""+tagCount);
            commit("VideoShare","Button","VideoShare_LabelSure", args);
        }
    }

    public static class QNBindGoods {
        /**
         * The event goes to page "Page_ItemListShare" with the count as "sendNumbers".
         */
        public static void btnOKClicked(int count){
            HashMap<String, String> args = new HashMap<>();
            args.put("sendNumbers",""+count);
            commit("ItemListShare","Button","ItemListShare-Confirm",args);
        }
    }

    public static class TestUt{

        /**
         * A press whose value is below 100 counts as mistaken. For example, 80 gives "true" and
         * 100 gives "false". The "currentThreshold" property is always the fixed "100", not the
         * value passed in.
         */
        public static void onRecordStopPress(long currentThresold){
            Map<String, String> args = new HashMap<>();
            if(currentThresold<100){
                args.put("isMistakenPress","true");
            }
            else{
                args.put("isMistakenPress","false");
            }
            args.put("currentThreshold", "100");
            commit("VideoRecording", "Button","VideoRecording_onRecordStopPress",args);
        }
    }

    /**
     * Turns the effect nodes into one string, with each node adding its name followed by ";".
     * Codes 401, 402 and 403 add "404;", "Heartbeat;" and "Doodle;", and any other code adds just
     * ";". For example, codes 402, 999, 401 give "Heartbeat;;404;". Both a null array and an empty
     * array give "".
     */
    static String formatEffectTrack(@Nullable EffectNode1[] tracks) {

        String effectArgs ="";
        if(tracks==null){
            return effectArgs;
        }
        StringBuilder builder = new StringBuilder();
        for (EffectNode1 node1 : tracks) {
            String seperator = ";";
            switch(node1.effect){
                case 401:
                    seperator = "404;";
                    break;
                case 402:
                    seperator = "Heartbeat;";
                    break;
                case 403:
                    seperator = "Doodle;";
                    break;
            }
            builder.append(seperator);
        }

        return builder.toString();

    }
}
