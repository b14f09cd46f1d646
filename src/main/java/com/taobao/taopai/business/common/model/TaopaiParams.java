/*
 * Holds the settings for one capture, edit and publish session and builds them from a launch URI.
 * The static from method copies query parameters into public fields, packs many on/off switches
 * into the private featureSet bitmask, remaps the shot-ratio bits, picks one default ratio, and
 * also keeps every query parameter in extraParams, which get and put read and write afterwards.
 * The remaining methods are queries that combine bizScene, bizType, returnPage, editorMode, topic
 * fields and feature bits to choose a page, a channel code or whether a UI entry is shown. The Uri
 * constants are prebuilt launch URIs whose query keys are ones that from reads.
 */
package com.taobao.taopai.business.common.model;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.ihomed.R;
import com.taobao.orange.OrangeConfig;
import com.taobao.taopai.business.BuildConfig;
import com.taobao.taopai.business.SocialVideoPreviewActivity;
import com.taobao.taopai.business.bean.record.VideoRatio;
import com.taobao.taopai.business.common.ReturnType;
import com.taobao.taopai.business.common.ThemeType;
import com.taobao.taopai.business.util.OrangeUtil;
import com.taobao.taopai.business.util.UriSupport;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.utils.TPConstants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 参数传递类
 */
public class TaopaiParams implements Serializable, Cloneable {
    /**
     * Tag for the error logs that from writes when the ratio bitmask or the default ratio in a URI
     * is unusable.
     */
    private static final String TAG = "CreateInfo";

    public static final String SCHEME = "http";

    public static final String RECORD_PAGE = "/taopai/capture.html";

    public static final String RECORD_PAGE_ALT = "/taopai/record.html";

    public static final String HOST = "h5.m.taobao.com";

    /**
     * Material-scene preset. Its shot_ratio of 1111, read in base 2, is the value 15;
     * parseAspectRatioBitmask maps each of its four bits, so the stored mask is 15, every ratio.
     * max_duration, max_clip_duration and max_import_duration all carry 180 here.
     */
    public static Uri URL_QN_MATERIAL_RECORD = new Uri.Builder().scheme(SCHEME).authority(HOST)
        .path(RECORD_PAGE)
        .appendQueryParameter("bizcode", "wantu_business")
        .appendQueryParameter("biztype", "qn_seller")
        .appendQueryParameter("special_effect_off", "1")
        .appendQueryParameter("speed_change_off", "1")
        .appendQueryParameter("record_music_entry_off", "1")
        .appendQueryParameter("preset_beautify_off", "1")
        .appendQueryParameter("beautify_hidden", "1")
        .appendQueryParameter("face_detector_off", "1")
        .appendQueryParameter("face_reshaper_off", "1")
        .appendQueryParameter("record_decals_off", "1")
        .appendQueryParameter("max_duration", "180")
        .appendQueryParameter("back_camera", "1")
        .appendQueryParameter("disablebeautify", "0")
        .appendQueryParameter("preset_record_aspect", "1")
        .appendQueryParameter("max_clip_duration", "180")
        .appendQueryParameter("shot_ratio", "1111")//全部比例
        .appendQueryParameter("duration_limit_off", "1") //取消时长限制
        .appendQueryParameter("max_import_duration", "180")
        .appendQueryParameter("biz_scene", "qnMaterial")
        .appendQueryParameter("record_tag_on", "1")
        .appendQueryParameter("video_pick_off","1") //隐藏选择视频按钮
        .build();

    /**
     * Shop-album preset on the alternate record path. shot_ratio 011 is the value 3, whose bits 1
     * and 2 map to 2 and 4, giving an allowed mask of 6. It also sets shop_tag_on, which makes
     * getLinkGoodsCountMax return 10 and sets bizScene qnShopAlbum, which selects the shorter
     * publish description limit.
     */
    public static final Uri URL_QN_SHOP_RECORD = new Uri.Builder().scheme(SCHEME).authority(HOST)
        .path(RECORD_PAGE_ALT)
        .appendQueryParameter("bizcode", "wantu_business")
        .appendQueryParameter("biztype", "qn_seller")
        .appendQueryParameter("special_effect_off", "1")
        .appendQueryParameter("speed_change_off", "1")
        .appendQueryParameter("record_music_entry_off", "1")
        .appendQueryParameter("preset_beautify_off", "1")
        .appendQueryParameter("record_decals_off", "1")
        .appendQueryParameter("max_duration", "180")
        .appendQueryParameter("back_camera", "1")
        .appendQueryParameter("disablebeautify", "0")
        .appendQueryParameter("preset_record_aspect", "2")
        .appendQueryParameter("max_clip_duration", "180")
        .appendQueryParameter("shot_ratio", "011")
        .appendQueryParameter("duration_limit_off", "1") //取消时长限制
        .appendQueryParameter("max_import_duration", "180")
        .appendQueryParameter("biz_scene", "qnShopAlbum")
        .appendQueryParameter("video_tag_off", "1")
        .appendQueryParameter("shop_tag_on", "1")
        .appendQueryParameter("beautify_hidden", "1")
        .appendQueryParameter("face_reshaper_off", "1")
        .appendQueryParameter("face_detector_off", "1")
        .build();

    /**
     * Weitao preset with its own bizcode and a biztype starting with weitao_, so isWeitaoBizType
     * is true for params built from it. shot_ratio 111 is the value 7, whose bits 1, 2 and 4 map
     * to 2, 4 and 1, giving a mask of 7.
     */
    public static final Uri URL_QN_WEITAO_RECORD = new Uri.Builder().scheme(SCHEME).authority(HOST)
        .path(RECORD_PAGE_ALT)
        .appendQueryParameter("bizcode", "wantu_weitao_seller")//注意不同bizcode
        .appendQueryParameter("biztype", "weitao_seller")
        .appendQueryParameter("special_effect_off", "1")
        .appendQueryParameter("speed_change_off", "1")
        .appendQueryParameter("record_music_entry_off", "1")
        .appendQueryParameter("record_decals_off", "1")
        .appendQueryParameter("max_duration", "60")
        .appendQueryParameter("back_camera", "1")
        .appendQueryParameter("preset_record_aspect", "2")
        .appendQueryParameter("max_clip_duration", "180")
        .appendQueryParameter("shot_ratio", "111")
        .appendQueryParameter("biz_scene", "qnWeitao")
        .build();

    /**
     * 宝贝详情接入视频
     */
    public static final Uri URL_QN_DETAIL_RECORD = new Uri.Builder().scheme(SCHEME).authority(HOST)
        .path("/taopai/qn_picker.html")
        .appendQueryParameter("record_decals_off", "1")
        .appendQueryParameter("special_effect_off", "1")
        .appendQueryParameter("speed_change_off", "1")
        .appendQueryParameter("record_music_entry_off", "1")
        .appendQueryParameter("max_duration", "60")
        .appendQueryParameter("bizcode", "wantu_business")
        .appendQueryParameter("biztype", "qn_seller")
        .appendQueryParameter("back_camera", "1")
        .appendQueryParameter("disablebeautify", "0")
        .appendQueryParameter("preset_record_aspect", "1")
        .appendQueryParameter("max_clip_duration", "180")
        .appendQueryParameter("shot_ratio", "1011")
        .appendQueryParameter("beautify_hidden", "1")//不美颜，原始镜头
        .appendQueryParameter("biz_scene", "qnItem")
        .appendQueryParameter("face_reshaper_off", "1") //不美型
        .appendQueryParameter("face_detector_off", "1") //不识别人脸
        .build();

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String BIZ_SCENE_ACFACE = "acface";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_ACTIVITY_ID = "activity_id";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_BACK_FACING_CAMERA = "back_camera";

    /**
     * The value under this key is not stored as given; parseAspectRatioBitmask reorders its bits
     * before from masks it with VIDEO_RATIO_ALL_BITMASK.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_ASPECT_RATIO_BITMASK = "shot_ratio";

    /**
     * The number under this key goes through VideoRatio.getRealScope and must then come out as
     * exactly one bit within the four ratio bits, or from falls back to the lowest allowed ratio.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_ASPECT_RATIO_SHIFT = "preset_record_aspect";

    /**
     * A true value only keeps the beautifier bit off; when the value is false the bit is set only
     * if OrangeUtil.beautyOpened also returns true.
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_FACE_BEAUTIFY_OFF = "beautify_hidden";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_FACE_RESHAPER_OFF = "face_reshaper_off";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_FACE_DETECTOR_OFF = "face_detector_off";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_FACE_BEAUTIFY_OFF_LEGACY = "preset_beautify_off";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_LOCAL_PICK_OFF = "video_pick_off";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_DEFAULT_SYNC_WEITAO = "sync_weitao";

    /**
     * Used both as a URI query key in from and as the remote configuration key that
     * isDegradationCamera1 reads.
     */
    public static final String KEY_DEGRADATION_CAMERA1 = "degradation_camera1";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_TOPIC_GOODS_ID = "item_id";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_USER_ID = "userId";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_USER_NAME = "longNick";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_IMAGE_RATIO_ENABLE = "image_ratio_enable";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_IMAGE_PRECUT_ENABLE = "image_precut_enable";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_SHOW_WEITAO_ENTRY = "show_weitao_entry";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_PUBLISH_UI_HIDE_ITEM_ENTRY = "hide_item_entry";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_UI_HIDE_FILTER_ENTRY = "record_filter_off";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_UI_HIDE_IMPORT_ENTRY = "record_import_off";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_UI_HIDE_NEXT_IMG = "record_next_off";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_UI_HIDE_RECORD_TEXT = "record_text_off";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_PUBLISH_TITLE = "publish_title";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_TAG_ON = "record_tag_on";

    /**
     * 拍摄自动旋转
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_RECORD_AUTO_ROTATE = "record_auto_rotate";

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_ELEMENTS = "elements";

    /**
     * 视频分辨率
     */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_PRIV_DESIRED_VIDEO_WIDTH = "priv_desired_video_width";

    /**
     * Union of the four ratio bits 1, 2, 4 and 8; from clears any higher bit with this mask.
     */
    public static final int VIDEO_RATIO_ALL_BITMASK = 15;

    /**
     * Fallback mask of bits 1, 2 and 4, used by from when the remapped shot_ratio leaves no bit
     * inside VIDEO_RATIO_ALL_BITMASK.
     */
    public static final int VIDEO_RATIO_DEFAULT_BITMASK_TB = 7;

    public static final int VIDEO_RATIO_DEFAULT_BITMASK_QN = VIDEO_RATIO_ALL_BITMASK;


    /**
     * Returned by getMaxImportDurationS when max_import_duration is missing or not an integer.
     */
    public static final int DEFAULT_MAX_IMPORT_DURATION_S = 180;

    public static final String SRC_SCENE_DEFAULT = "default";

    public static final String SRC_SCENE_LOCAL = "localVideo";

    public static final String SRC_SCENE_FREE = "freeRecord";

    public static final String SRC_SCENE_TEMPLATE = "template";

    /**
     * 拍摄比例开关
     */
    public static final String EXTRA_KEY_RECORD_RATIO_OFF = "record_ratio_off";

    /**
     * 显示用户头像的话题场景
     */
    private static String[] mShowUserIconSceneList = {
        "weitao_item_relation", "weitao_daren", "weitao_seller",
        "go_high", "guang_ugc", "guang_pgc"
    };

    /**
     * 在微淘业务 里面 ，达人的话题之类的，场景，这些场景的导出接口使用的是 WEITAO
     */
    private static final String[] BIZ_SCENE_LIST_WEITAO = new String[]{
        "weitao_item_relation", "weitao_daren", "weitao_seller",
        "qnWeitao"
    };

    /**
     * 哪种场景，使用 阿里视频的 UI
     */
    private static final String[] BIZ_SCENE_LIST_ALIMEDIA = {
        "tbonion"
    };

    /* @see FEATURE_* */
    private int featureSet;

    /**
     * question and answer
     */
    public static final int TOPIC_TYPE_QNA = 6;

    public static final int TOPIC_TYPE_NORMAL = 0;


    /**
     * Caps the goods list returned by getSanitizedGoodsList and the count from
     * getSanitizedGoodsCount, and is the link limit when shopTagOn is false.
     */
    public static final int MAX_GOODS_COUNT = 6;

    /**
     * 期望的视频宽度
     */
    public int desiredVideoWidth = 1280;

    /**
     * 背景音乐起始时间(毫秒)
     */
    public long musicStartMs = 0L;

    /**
     * 素材类型
     * 页面类型 选填，localVideo：从手机相册导入视频 freeRecord：自由创作 template：从模版创作 取值如上
     */
    public String srcScene = SRC_SCENE_DEFAULT;

    /**
     * 默认拍摄比例
     */
    public int defaultAspectRatio = 2;

    /**
     * 允许设置的比例，组合：单一：1，2，4，8 连个组合：3，5，9，10 三个组合：7,11,13,14
     */
    public int aspectRatioBitmask = 15;

    /**
     * 拍摄页面模版开放方式
     * 1，实时更新：每次都动态拉取模版
     * 2，延迟更新：使用上次拉取的，并在后台异步拉取一次
     */
    public int recordTemplateOpenMethod = -1;

    /**
     * 摄像头朝向：1 后置，0 前置(默认)
     */
    public int defaultLensFacing = 0;
    /**
     * 自动旋转
     */
    public boolean autoRotate = false;

    /**
     * min duration
     */
    public int minDuration = 2;

    public int musicSelectPageChannelId = Integer.MAX_VALUE;

    public String musicId;
    public String musicUrl;
    public String publishTitle;

    public static final int PUBLISH_DESC_LENGTH_MAX_TB = 60;
    public static final int PUBLISH_DESC_LENGTH_MAX_QN_SHOP = 50;

    /**
     * 每个组件的uri - 图片还是视频
     * 图文混排类型 选填，photo：图片 video：视频
     */
    public String mediaType;

    @Nullable
    public String uri;

    /**
     * 发布的bizcode
     * 业务码 主要用于和发布平台联调 必传
     */
    public String bizCode;

    /**
     * 发布时的biztype
     * UT分配的biztype，需无线侧去UT申请 必传
     */
    public String bizType;

    /**
     * 归属业务场景
     */
    public String bizScene;

    /**
     * 编辑页 创建资源的 质量
     */
    public int getIntermediateVideoQuality() {
        // Always 0 for this class, whatever the params hold.
        return 0;
    }


    /**
     * 是否关闭拍摄速度编辑
     * 用于控制页面是否开放拍摄速度编辑 选填，0：开放 1：关闭
     */
    public boolean rateOff;

    /**
     * 发布是否开放贴纸挂件编辑功能
     * 选填，0：开放 1：关闭
     */
    public boolean pasterEntryOff;

    /**
     * 视频后期编辑时，是否开放字幕功能
     * 选填，0：开放 1：关闭
     */
    public boolean isSubtitleOff() {
        // Like the two checks below, this reads extraParams, so it only sees values that from
        // copied from the URI or that put stored later; only the exact text 1 counts as off, and a
        // missing map or key means on.
        return TextUtils.equals("1", get("subtitle_effect_off"));
    }

    /**
     * 视频后期编辑时，是否开放视频特效功能
     * 选填，0：开放 1：关闭
     */
    public boolean isVideoEffectOff() {
        return TextUtils.equals("1", get("special_effect_off"));
    }

    /**
     * 视频后期编辑是否开放配乐功能
     * 选填，0：开放 1：关闭
     */
    public boolean isMusicOff() {
        return TextUtils.equals("1", get("forbid_music_entry"));
    }

    /**
     * 视频是否支持边录边播
     */
    public boolean syncPublish;

    /**
     * 编辑合成是否是同步。
     */
    public boolean syncUpload;

    /**
     * 仿微信选照片场景支持的最大张数
     */
    public int photoMax;

    /**
     * 仿微信选照片场景支持的最大视频数量
     */
    public int videoMax;

    /**
     * 仿微信选照片场景文本字数限制
     */
    public int textMax;

    /**
     * 仿微信选照片场景文本提示
     */
    public String textTips;

    /**
     * 仿微信选照片场景文件校验
     */
    public String mediaCheck;

    /**
     * 仿微信选照片场景支持的活动id
     */
    public String activityId;

    /**
     * 仿微信选照片场景添加商品id
     */
    public String itemId;

    /**
     * 商品id列表
     */
    public String itemIds;

    /**
     * 仿微信选照片场景卖家id
     */
    public String sellerId;

    /**
     * 仿微信选照片场景是否需要滤镜
     */
    public boolean enableImageFilter;

    /**
     * 仿微信选照片场景是否需要贴纸
     */
    public boolean enableImageSticker;

    /**
     * 仿微信选照片场景是否需要增加文字
     */
    public boolean enableImageEdit;

    /**
     * 图片是否能裁剪
     */
    public boolean enableImageCut;

    /**
     * 编辑图片裁剪时是否允许选择商品
     */
    public boolean enableImageGoods;

    /**
     * 选图结束后可以选择打标签
     */
    public boolean enableImageTag;

    public String elements;

    /**
     * 是否开放裁剪比例
     * 选填 1:开放 0 ：关闭
     */
    public boolean enableCutRatio;

    /**
     * 是否开放预裁剪比例
     * 选填 1:开放 0 ：关闭
     */
    public boolean enablePreCut;

    /**
     * 是否编辑结束后生成apng图和图片
     */
    public boolean hasAnimation;

    public String apngCoverImagePath;

    public String coverImagePath;

    /**
     * 是否隐藏闪光灯图标
     */
    public boolean hide_flash_icon;

    public String onionFittingSellId;
    public String onionFittingRoomStoreId;
    public String onionFittingRoomRefId;
    public String onionFittingScene;

    public String groupId;
    public String groupName;

    public String scene;

    /**
     * True when a topic id is present and topicType is TOPIC_TYPE_NORMAL; unlike isCommonTopic, no
     * topic title is needed.
     */
    public boolean isTopicMock() {
        return !TextUtils.isEmpty(topicId) && topicType == TOPIC_TYPE_NORMAL;
    }

    public boolean isMusicMock() {
        return !TextUtils.isEmpty(musicId);
    }

    public boolean hasTopicMaterial() {
        return !TextUtils.isEmpty(materialId);
    }

    /**
     * 是否支持 使用相机1 的降级开关
     */
    private boolean mDegradationCamera1;

    /**
     * Reads the remote configuration on every call, so the answer can change while the object
     * lives. Boolean.parseBoolean is true only for the text true, ignoring case, so the default
     * string false and any other value leave it to the URI flag.
     */
    public boolean isDegradationCamera1() {
        String degradation = OrangeConfig.getInstance().getConfig(
            "taopai", KEY_DEGRADATION_CAMERA1, "false");
        // Either source is enough: the URI flag parsed in from, or the remote value.
        return mDegradationCamera1 || Boolean.parseBoolean(degradation);
    }

    /**
     * 是否关闭编辑功能。
     */
    public boolean isEditorOff()

    {
        return editorOff;
    }

    public boolean isShareSave() {
        return shareSave;
    }

    public boolean isLocationOff() {
        return locationOff;
    }

    /**
     * A null returnPage also counts as off, since only the UPLOAD_MANAGER value returns false.
     */
    public boolean isUploadManagerOff() {
        return ReturnType.UPLOAD_MANAGER != returnPage;
    }

    public boolean isSharedDescOff() {
        return sharedDescOff;
    }

    /**
     * In both branches the outcome equals the absence of FEATURE_PUBLISH_UI_ITEM_ENTRY, which from
     * sets unless hide_item_entry is true; for example a URI with hide_item_entry=1 gives true in
     * every scene.
     */
    public boolean isLinkToGoodsOff() {
        boolean linkOff = false;
        if (isQianniuWeitaoBizType()) {
            if (!hasFeatureBit(FEATURE_PUBLISH_UI_ITEM_ENTRY) || !isQianniuWeitaoBizType()) {
                linkOff = true;
            }
        } else if (!hasFeatureBit(FEATURE_PUBLISH_UI_ITEM_ENTRY) || isQianniuWeitaoBizType()) {
            linkOff = true;
        }
        return linkOff;
    }

    /**
     * Both codes must be non-empty. from replaces a missing bizcode with
     * BuildConfig.DEFAULT_BIZ_CODE, while a missing biztype stays null.
     */
    public boolean canPublish() {
        return !TextUtils.isEmpty(bizCode) && !TextUtils.isEmpty(bizType);
    }

    /**
     * Any overlap counts, so a multi-bit argument is true if one of its bits is allowed; with mask
     * 6, asking for 4 gives true and asking for 1 gives false.
     */
    public boolean hasAspectRatio(int ratio) {
        return (aspectRatioBitmask & ratio) != 0;
    }

    public boolean isSpeedEntryOff() {
        return rateOff;
    }


    /**
     * 是否开启拍摄文字水印
     * 选填，0：开放 1：关闭
     */
    public boolean recordTextOff;

    /**
     * 是否开启拍摄配乐功能
     * 选填，0：开放 1：关闭
     */
    public boolean recordMusicOff;

    /**
     * 是否开启拍摄滤镜功能
     * 选填，0：开放 1：关闭
     */
    public boolean recordFilterOff;

    /**
     * 是否开启拍摄倒计时功能
     * 选填，0：开放 1：关闭
     */
    public boolean recordTimerOff;

    /**
     * 是否开启拍摄比例功能
     * 选填，0：开放 1：关闭
     */
    public boolean recordRatioOff;

    /**
     * 是否开启拍摄导入功能
     * 选填，0：开放 1：关闭
     */
    public boolean recordImportOff;

    /**
     * 是否开启拍摄下一步
     * 选填，0：开放 1：关闭
     */
    public boolean recordNextOff;

    /**
     * 拍摄下一步后是否可以编辑。
     */
    public boolean editorOff;

    public boolean locationOff;

    /**
     * 是否开放视频标签编辑
     * 选填，0：开放 1：关闭
     */
    public boolean videoTagOff;

    /**
     * 是否有商品标签选择
     * true：点击贴纸-商品-标签后可以直接输入文本方式打标 false：点击贴纸-标签后可以直接输入文本方式打标
     * 选填，默认false
     */
    public boolean shopTagOn;

    /**
     * 发布是否需要定位控件
     * 选填，0：开放 1：关闭 默认0
     */
    public boolean hideLocationEntry;

    public boolean hideItemEntry;

    /**
     * 是否开放配乐编辑
     * 选填，0：开放 1：关闭
     */
    public boolean isMusicEditable() {
        return !TextUtils.equals(get("forbid_music_entry"), "1") && !isPreviewEditorMode()
            && !TextUtils.equals(get("preview_editor_off"), "1");
    }


    /**
     * 引导拍摄
     */
    private RecordingGuide recordingGuide;

    public String editorMode;


    public String stickerName;

    public String stickerUrl;

    /**
     * 默认最大录制时长(秒)
     */
    private int time = 60;

    /**
     * 话题id
     */
    public String topicId;

    /**
     * 话题名称
     */
    public String topicTitle;

    @Deprecated
    public String userId;
    public String userName;

    /**
     * 用户类型
     */
    public int userType;

    /**
     * 话题业务ID
     */
    public String topicBizId;

    /**
     * 话题业务类型
     */
    public String topicBizType;

    /**
     * 话题类型:问问为6
     */
    public int topicType;
    

    /**
     * 是否可跳过
     */
    public boolean canSkip;
    /**
     * 是否显示引导，默认true
     */
    public boolean guideVisible;

    /**
     * 发布模板id
     */
    public String templateId;

    public String materialId;

    /**
     * 话题商品id列表
     */
    public String[] topicGoodsID;

    public String videoPath;

    /**
     * sharedesc 字段必传，
     * 0:发表时展示sharedesc数据
     * 1:发表时展示title数据
     * 默认值为0
     */
    public boolean sharedDescOff;

    /**
     * 未传拍摄模版id时关闭拍摄模版
     */
    public boolean recordTemplateOff;
    public String recordTemplateIds;


    public int theme;

    public boolean shareSave;

    public String selectedPoseId;

    /**
     * 分享页面使用底部框小封面展示
     */
    public boolean shareUseBottomCoverButton;


    public static final String KEY_USER_PROFILE_ICON_OFF = "user_entry_off";

    /**
     * 是否禁用用户头像入口
     */
    public boolean isUserProfileDisable() {
        // Disabled when the profile bit is clear, which from does for a true user_entry_off, or
        // when bizScene is one of the two message scenes regardless of the bit.
        return !hasFeatureBit(FEATURE_USER_PROFILE_ICON)
            || TextUtils.equals(bizScene, "tb_message_bc")
            || TextUtils.equals(bizScene, "tb_message_cc");
    }

    /**
     * Reads max_duration from extraParams through obtainMaxRecordTime, so a missing or non-numeric
     * value yields the 60 second default in time.
     */
    public int getMaxDurationS() {
        return obtainMaxRecordTime(get("max_duration"));
    }

    /**
     * 设置可录制的最大时间
     */
    public void setMaxDurationS(int duration) {
        // Stores the number as text in extraParams, creating the map if needed; getMaxDurationS
        // then parses it back, so setting 90 makes it return 90.
        put("max_duration", duration + "");
    }


    /**
     * A missing value or one Integer.parseInt rejects, such as 2.5, returns the 180 second
     * default; any parsed integer, including 0 or a negative one, is returned as is.
     */
    public int getMaxImportDurationS() {
        String maxStr = get("max_import_duration");
        if (!TextUtils.isEmpty(maxStr)) {
            try {
                return Integer.parseInt(maxStr);
            } catch (Exception e) {
                // nothing
            }
        }
        return DEFAULT_MAX_IMPORT_DURATION_S;
    }

    public int getVideoImportMinDurationS() {
        return 1;
    }

    /**
     * True when any of the given bits is set. With featureSet 0b1000_0001 and bits 128 the AND is
     * 128, so true; with bits 2 it is 0, so false. from sets only bits up to 512, so the sign bit
     * never makes the AND negative.
     */
    public boolean hasFeatureBit(int bits) {
        return (featureSet & bits) > 0;
    }

    public boolean isPosterImageAnimated() {
        // only images exported from iHome will hava animation(gif)
        return "iHome".equals(bizScene);
    }

    public boolean hasFaceBeautifier() {
        return hasFeatureBit(FEATURE_FACE_BEAUTIFIER);
    }

    /**
     * Can only add the beautifier bit after parsing; nothing here clears it again.
     */
    public void enableFaceBeautifier(){
        featureSet |= FEATURE_FACE_BEAUTIFIER;
    }

    public boolean hasFaceReshaper() {
        return hasFeatureBit(FEATURE_FACE_RESHAPER);
    }

    public boolean hasFaceDetector() {
        return hasFeatureBit(FEATURE_FACE_DETECTOR);
    }

    public boolean hasRecordFilterEntry() {
        return hasFeatureBit(FEATURE_RECORD_UI_FILTER_ENTRY);
    }

    public boolean hasRecordVideoPickerButton() {
        return hasFeatureBit(FEATURE_RECORD_VIDEO_PICKER_BUTTON);
    }

    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    public static final String KEY_SHARE_SAVE_ON = "share_save_on";

    public boolean filterOpen;

    public boolean isMaterialRecordTag() {
        // Needs both the material scene and the record_tag_on URI flag; the material preset sets
        // that flag.
        return "qnMaterial".equals(bizScene) && hasFeatureBit(FEATURE_RECORD_TAG);
    }

    /**
     * 是否为千牛素材场景
     */
    public boolean isMaterialScene() {
        return "qnMaterial".equals(bizScene);
    }

    public boolean isIhomeScene() {
        return "iHome".equals(bizScene) || "iHomeImage".equals(bizScene);
    }

    public boolean isIhomeImageScene() {
        return "iHomeImage".equals(bizScene);
    }

    /**
     * 返回
     */
    public boolean isReturnPage(Activity activity) {
        // The activity must not be null. Compares the exact runtime class, so a subclass of the
        // return page activity does not match, and a null returnPage always gives false.
        return returnPage != null && activity.getClass() == returnPage.activityClass;
    }

    public boolean isShareUseBottomCoverButton() {
        return shareUseBottomCoverButton;
    }

    /**
     * Data for guided recording: the clip index, a keyword title, the full description, a local
     * path and a duration. Only the two setters below create or replace it.
     */
    public static class RecordingGuide implements Serializable {
        public int index;

        public String title;

        public String description;

        public String path;

        public float duration;

    }

    @Nullable
    public RecordingGuide getRecordingGuide() {
        return recordingGuide;
    }

    /**
     * 设置引导拍摄
     *
     * @param startTimeline 引导片段序号
     * @param path          资源本地的地址
     * @param duration      使用视频片段的时长
     * @param title         描述内容中关键词
     * @param desc          描述内容全部文本
     */
    public void setRecordingGuide(int startTimeline, String path, float duration, String title, String desc) {
        // Every call builds a new guide, so a guide returned earlier by getRecordingGuide keeps
        // its old values.
        recordingGuide = new RecordingGuide();

        recordingGuide.index = startTimeline;

        recordingGuide.title = title;
        recordingGuide.description = desc;

        recordingGuide.path = path;

        recordingGuide.duration = duration;
    }

    public void setRecordingGuide(RecordingGuide guide) {
        recordingGuide = guide;
    }

    /**
     * 完成后返回的页面
     */
    public ReturnType returnPage;

    /**
     * All query parameters of the launch URI, as returned by UriSupport.getParameters in from,
     * plus anything added with put. It stays null for an object made from a null URI until put is
     * first called.
     */
    public Map<String, String> extraParams;

    /**
     * 是否支持视频标签
     *
     * @param role 角色身份
     */
    public boolean hasPublishVideoTags(@Nullable String role) {
        // Tags are offered only when videoTagOff is false and the role is one of the three names
        // daren, seller or seller-daren; a null role gives false.
        return !videoTagOff && ("daren".equals(role) || "seller".equals(role) ||
            "seller-daren".equals(role));
    }

    /**
     * 是否支持发布视频达人的智能推荐
     *
     * @param role 角色身份
     */
    public boolean hasSmartRecommendation(@Nullable String role) {
        // Needs both the remote switch from OrangeUtil and the daren role.
        return OrangeUtil.getSmartRecommendStateV2() && "daren".equals(role);
    }

    /**
     * 卖家或达人可发布微淘
     */
    public boolean hasPublishWeitaoInGoHi() {
        // Compares the numeric userType parsed from user_type, not the role strings used by the
        // other checks.
        return userType == USER_TYPE_SELLER || userType == USER_TYPE_TALENT;
    }

    public boolean isPublishWeitaoMutable(String role) {
        // The switch is shown only when show_weitao_entry did not turn it off, the biz type is not
        // a Weitao one, and the role is not common; a null role passes the last test.
        return hasFeatureBit(FEATURE_PUBLISH_TO_WEITAO_MUTABLE) &&
            !isWeitaoBizType() &&
            !"common".equals(role);
    }

    /**
     * 是否默认发布微淘
     */
    public boolean isDefaultPublishWeitao(String role) {
        // For daren, seller or seller-daren the answer is true for a Weitao biz type or when
        // sync_weitao left the default bit set, which from does unless it is false. Common, empty
        // or any other role gives false.
        if (!TextUtils.isEmpty(role)) {
            switch (role) {
                case "daren":
                case "seller":
                case "seller-daren":
                    return isWeitaoBizType() || hasFeatureBit(FEATURE_DEFAULT_PUBLISH_TO_WEITAO);
                case "common":
                    break;
            }
        }
        return false;
    }

    /**
     * seller and seller-daren fall into the same assignment; daren, common, null and any other
     * text stay false.
     */
    public static boolean isSeller(String role) {
        boolean isSeller = false;
        if (!TextUtils.isEmpty(role)) {
            switch (role) {
                case "seller":
                case "seller-daren":
                    isSeller = true;
            }
        }
        return isSeller;
    }

    /**
     * 挂载商品
     */
    public int getLinkGoodsCountMax() {
        // Shop tag mode raises the link limit to 10; otherwise it is MAX_GOODS_COUNT.
        if (shopTagOn) {
            return 10;
        }
        return MAX_GOODS_COUNT;
    }

    /**
     * 商品数量，最多 MAX_GOODS_COUNT
     */
    public int getSanitizedGoodsCount() {
        // Clamped to MAX_GOODS_COUNT: eight ids give 6, three give 3, and a null array gives 0.
        return Math.min(MAX_GOODS_COUNT, topicGoodsID != null ? topicGoodsID.length : 0);
    }

    /**
     * Returns null when there is no id or the array is empty, so callers must check for null.
     */
    public String[] getSanitizedGoodsList() {
        if (!hasGoodsList()) {
            return null;
        }
        // Up to six ids the same array instance is returned; with more, a new array holds the
        // first six, so eight ids give ids 0 to 5.
        return topicGoodsID.length <= MAX_GOODS_COUNT ? topicGoodsID :
            Arrays.copyOf(topicGoodsID, MAX_GOODS_COUNT);
    }

    public boolean hasGoodsList() {
        return topicGoodsID != null && topicGoodsID.length > 0;
    }

    public Uri getPostRecordingActivity() {
        return Uri.parse(getPostRecordingPageUrl());
    }

    public boolean isMusicEditorMode() {
        return "music".equals(editorMode);
    }

    public boolean isFilterEditorMode() {
        return "filter".equals(editorMode);
    }

    /**
     * Three-way choice: the video edit page when isDirectToEdit is true, otherwise the social
     * preview page for a social scene, otherwise the publish page.
     */
    public String getPostRecordingPageUrl() {
        return isDirectToEdit() ? "http://h5.m.taobao.com/taopai/videoedit.html"
            : (TPConstants.isSocialScene(bizScene) ? "http://h5.m.taobao.com/taopai/social_preview.html"
            : "http://h5.m.taobao.com/taopai/publish.html");
    }

    public int getPublishDescMaxLength() {
        // Only the shop album scene gets the 50 character limit; every other scene gets 60.
        return isQianniuShopScene() ? PUBLISH_DESC_LENGTH_MAX_QN_SHOP
            : PUBLISH_DESC_LENGTH_MAX_TB;
    }

    @Nullable
    @Deprecated
    public String get(String key) {
        // Returns null when extraParams was never filled, as well as for a missing key.
        return extraParams != null ? extraParams.get(key) : null;
    }

    /**
     * An empty or null key is ignored; otherwise the map is created on first use and a repeated
     * key overwrites the earlier value.
     */
    public void put(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (extraParams == null) {
                extraParams = new HashMap<>();
            }
            extraParams.put(key, value);
        }
    }

    public void clearExtraParam() {
        if (extraParams != null) {
            extraParams.clear();
        }
    }

    @Nullable
    public Map<String, String> getParameters() {
        // Parses the stored URI string again on each call, so the result can differ from
        // extraParams after put changed that map.
        return uri == null ? null : UriSupport.getParameters(Uri.parse(uri));
    }

    public int getDefaultLensFacing() {
        return defaultLensFacing;
    }

    public boolean isOnionBizType() {
        // Covers tbonion and the fitting-room scene; getStickerChannelCode relies on this for its
        // 131 code.
        return "tbonion".equals(bizScene) || isOnionFittingRoomBizScene();
    }

    public boolean isOnionOrRate() {
        return "onion_zone".equals(bizType) || "rateVideo".equals(bizType);
    }

    public boolean isOnionFittingRoomBizScene() {
        return "tbonion_fitting_room".equals(bizScene);
    }

    /**
     * 得到 创建任务时，是否使用 阿里的 UI
     */
    public boolean isUseAlimedia() {
        // A one-entry list, so only bizScene tbonion gives true; a null bizScene gives false.
        return Arrays.asList(BIZ_SCENE_LIST_ALIMEDIA).contains(bizScene);
    }

    public boolean isDirectToEdit() {
        // True for the item-detail scene qnItem regardless of returnPage, or whenever returnPage
        // is EDIT.
        return isQianniuDetailBizType() || returnPage == ReturnType.EDIT;
    }

    /**
     * qn logic
     */
    public boolean isPublishBizType() {
        return true;
    }

    public boolean isWeitaoBizType() {
        // A null bizType gives false. The list also holds scene names, so qnWeitao as a biz type
        // counts, and so does any type beginning with weitao_, such as weitao_seller.
        return bizType != null &&
            (Arrays.asList(BIZ_SCENE_LIST_WEITAO).contains(bizType) ||
                bizType.startsWith("weitao_"));
    }

    public boolean isUniPublishBizType() {
        // A null bizScene gives false; any scene beginning with unipublish_ gives true.
        return bizScene == null ? false : bizScene.startsWith("unipublish_");
    }

    public boolean isQianniuLinkItemScene() {
        return isQianniuWeitaoBizType() || isQianniuShopScene();
    }

    public boolean isQianniuTemplateScene() {
        return SRC_SCENE_TEMPLATE.equals(srcScene);
    }

    public boolean isQianniuShopScene() {
        return "qnShopAlbum".equals(bizScene);
    }

    public boolean isQianniuDetailBizType() {
        return "qnItem".equals(bizScene);
    }

    private boolean isQianniuWeitaoBizType() {
        return "qnWeitao".equals(bizScene);
    }

    /**
     * Starts at 1. The tbonion and fitting-room scenes give 131, taoLive gives 8, and publish and
     * every other scene keep 1.
     */
    public int getStickerChannelCode() {
        int code = 1;
        if (isOnionBizType()) {
            code = 131;
        } else if (bizScene != null) {
            switch (bizScene) {
                case "taoLive":
                    code = 8;
                    break;
                case "publish":
            }
        }
        return code;
    }

    /**
     * Starts at 8 and only the two onion scenes change it to 131; unlike the sticker code, taoLive
     * keeps the default here.
     */
    public int getFilterChannelCode() {
        int code = 8;
        if (bizScene != null) {
            switch (bizScene) {
                case "tbonion":
                case "tbonion_fitting_room":
                    code = 131;
            }
        }
        return code;
    }

    public Class<? extends Activity> getPostEditActivity() {
        // The social preview activity for social scenes; otherwise the publish activity class
        // configured in BuildConfig.
        return TPConstants.isSocialScene(bizScene) ?
            SocialVideoPreviewActivity.class : BuildConfig.PUBLISH_ACTIVITY;
    }

    public String getPostEditActivityUrl() {
        return TPConstants.isSocialScene(bizScene) ? "http://h5.m.taobao.com/taopai/social_preview.html"
            : "http://h5.m.taobao.com/taopai/publish.html";
    }

    public boolean useSuppliedPosterImage() {
        return TPConstants.isSocialScene(bizScene);
    }

    /**
     * Reads quality from extraParams; a missing or non-integer value leaves 0.
     */
    public int getPublishVideoQuality() {
        int quality = 0;
        String qualityStr = get("quality");
        if (!TextUtils.isEmpty(qualityStr)) {
            try {
                quality = Integer.parseInt(qualityStr);
            } catch (Exception e) {
                // nothing
            }
        }
        return quality;
    }

    /**
     * Static check against the fixed list of topic scenes that show the user icon; it does not
     * look at this object's bizScene.
     */
    public static boolean adjustShowUserIconSence(String bussinessScene) {
        return Arrays.asList(mShowUserIconSceneList).contains(bussinessScene);
    }

    /**
     * 是否是问问问题
     */
    public boolean isQnaTopic() {
        // Needs a topic id, a topic title and the question-and-answer type 6; isCommonTopic is the
        // same test with type 0.
        return !TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicTitle) && topicType == TOPIC_TYPE_QNA;
    }

    public boolean isCommonTopic() {
        return !TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicTitle) && topicType == TOPIC_TYPE_NORMAL;
    }

    public boolean isShopTagMode() {
        return shopTagOn;
    }

    /**
     * @param intent start intent
     * @return theme refer to {@link ThemeType}
     */
    public static int getTheme(Intent intent) {
        // Falls back to whatever ThemeType returns for an empty style when the intent has no
        // taopai_theme extra.
        return intent.getIntExtra("taopai_theme", ThemeType.getTheme(""));
    }

    public int getRecordModeListRes() {
        // Only the aiguangjie scene gets the question-and-answer mode list; all others get the
        // single list.
        return "aiguangjie".equals(bizScene) ? R.array.taopai_record_mode_qna
            : R.array.taopai_record_mode_single;
    }

    @StringRes
    public int getPickerTopbarTips() {
        return R.string.taopai_picker_videos_title;
    }

    /**
     * Reorders the four low bits of shot_ratio: bit 1 becomes 2, bit 2 becomes 4, bit 4 becomes 1
     * and bit 8 stays 8. Read in base 2, 1011 is 11, bits 1, 2 and 8, which become 2, 4 and 8,
     * giving 14. A missing value gives 0, which from replaces with the default mask.
     */
    static int parseAspectRatioBitmask(Uri uri) {
        // shot_ratio 为二进制字符串，各位映射到内部比例位
        int bitmask0 = UriSupport.parseInt(uri, KEY_ASPECT_RATIO_BITMASK, 2, 0);
        int bitmask = 0;
        if ((bitmask0 & 1) > 0) {
            bitmask |= 2;
        }
        if ((bitmask0 & 2) > 0) {
            bitmask |= 4;
        }
        if ((bitmask0 & 4) > 0) {
            bitmask |= 1;
        }
        if ((bitmask0 & 8) > 0) {
            bitmask |= 8;
        }
        return bitmask;
    }

    public static String getUserId(Uri uri) {
        return uri.getQueryParameter(KEY_USER_ID);
    }

    public static String getUserName(Uri uri) {
        return uri.getQueryParameter(KEY_USER_NAME);
    }

    /**
     * Builds params from a launch URI in one pass. Fields are filled first, then featureSet, then
     * topic, music and ratio values, then the picker and scene fields. A null URI returns an
     * object holding only field defaults, with featureSet 0 and no extraParams.
     */
    public static TaopaiParams from(Uri uri) {
        final TaopaiParams create = new TaopaiParams();
        // With a null URI nothing below runs, so every hasFeatureBit check is false and get always
        // returns null.
        if (uri != null) {

            // Only the back_camera flag decides the lens: true gives 1, anything else 0.
            create.defaultLensFacing = UriSupport.parseBool(uri, KEY_BACK_FACING_CAMERA) ? 1 : 0;
            create.uri = uri.toString();
            // When bizcode is absent the build default is used, so canPublish then depends on
            // biztype.
            create.bizCode = Uri.decode(uri.getQueryParameter("bizcode"));
            if (create.bizCode == null) {
                create.bizCode = BuildConfig.DEFAULT_BIZ_CODE;
            }
            create.bizType = Uri.decode(uri.getQueryParameter("biztype"));
            create.videoPath = Uri.decode(uri.getQueryParameter("video_path"));

            /* 拍摄完成、发布完成后返回的页面 */
            create.returnPage = ReturnType.parse(Uri.decode(uri.getQueryParameter("return_page")),
                ReturnType.UPLOAD_MANAGER);
            create.topicBizId = Uri.decode(uri.getQueryParameter("topic_bizid"));
            create.topicBizType = Uri.decode(uri.getQueryParameter("topic_biztype"));

            create.materialId = Uri.decode(uri.getQueryParameter("material_id"));
            create.topicGoodsID = UriSupport.parseTextArray(uri, KEY_TOPIC_GOODS_ID);

            // Like the other switches read this way, only the exact decoded text 1 turns the
            // option on.
            create.rateOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("speed_change_off")), "1");
            create.pasterEntryOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_decals_off")), "1");

            create.stickerUrl = uri.getQueryParameter("sticker_url");
            create.stickerName = uri.getQueryParameter("sticker_name");

            create.bizScene = Uri.decode(uri.getQueryParameter("biz_scene"));
            create.pasterEntryOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_decals_off")), "1");
            create.videoTagOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("video_tag_off")), "1");
            create.recordMusicOff =
                TextUtils.equals(Uri.decode(uri.getQueryParameter("record_music_off")), "1") ||
                    TextUtils.equals(Uri.decode(uri.getQueryParameter("record_music_entry_off")), "1");
            // Read with UriSupport.parseBool and a default of false, unlike the neighbouring
            // switches that compare against 1.
            create.recordRatioOff = UriSupport.parseBool(uri, EXTRA_KEY_RECORD_RATIO_OFF, false);

            // sync_publish forces syncUpload on; sync_upload is read only when sync_publish is not
            // 1.
            create.syncPublish = TextUtils.equals(Uri.decode(uri.getQueryParameter("sync_publish")), "1");
            if (create.syncPublish) {
                create.syncUpload = true;
            } else {
                create.syncUpload = TextUtils.equals(Uri.decode(uri.getQueryParameter("sync_upload")), "1");
            }

            create.shopTagOn = TextUtils.equals(Uri.decode(uri.getQueryParameter("shop_tag_on")), "1");

            //相机拍摄页的几个按钮
            create.recordFilterOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_filter_off")), "1");
            create.recordImportOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_import_off")), "1");
            create.recordTextOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_text_off")), "1");
            create.recordNextOff = TextUtils.equals(Uri.decode(uri.getQueryParameter("record_next_off")), "1");
            create.theme = ThemeType.getTheme(uri.getQueryParameter("theme_style"));
            // The current field value, 1280, is the default when the key is missing.
            create.desiredVideoWidth = UriSupport.parseInt(uri, KEY_PRIV_DESIRED_VIDEO_WIDTH, create.desiredVideoWidth);
            // Keeps the whole query map, so the string-keyed getters such as isSubtitleOff and
            // getMaxDurationS see every URI parameter, including ones also parsed into fields.
            create.extraParams = UriSupport.getParameters(uri);

            /* 人脸美型等特效控制，默认打开，主要控制美型等特效功能开关 */
            int featureSet = 0;

            // The beautifier bit needs the remote beauty switch on and beautify_hidden not true;
            // reshaper and detector below depend only on their own URI flags.
            boolean beautifierOff = UriSupport.parseBool(uri, KEY_FACE_BEAUTIFY_OFF);
            if (OrangeUtil.beautyOpened() && !beautifierOff) {
                featureSet |= FEATURE_FACE_BEAUTIFIER;
            }

            //美型特效
            if (!UriSupport.parseBool(uri, KEY_FACE_RESHAPER_OFF)) {
                featureSet |= FEATURE_FACE_RESHAPER;
            }

            //人脸识别
            if (!UriSupport.parseBool(uri, KEY_FACE_DETECTOR_OFF)) {
                featureSet |= FEATURE_FACE_DETECTOR;
            }

            if (UriSupport.parseBool(uri, KEY_RECORD_TAG_ON)) {
                featureSet |= FEATURE_RECORD_TAG;
            }

            // The picker bit is on unless video_pick_off is true; the material preset sets it to
            // 1, so that preset has no picker button.
            if (!UriSupport.parseBool(uri, KEY_LOCAL_PICK_OFF)) {
                featureSet |= FEATURE_RECORD_VIDEO_PICKER_BUTTON;
            }

            // Both Weitao bits use a default of true, so they are set when the key is missing and
            // cleared only by a false value.
            if (UriSupport.parseBool(uri, KEY_SHOW_WEITAO_ENTRY, true)) {
                featureSet |= FEATURE_PUBLISH_TO_WEITAO_MUTABLE;
            }

            if (UriSupport.parseBool(uri, KEY_DEFAULT_SYNC_WEITAO, true)) {
                featureSet |= FEATURE_DEFAULT_PUBLISH_TO_WEITAO;
            }

            // Set unless hide_item_entry is true; hideItemEntry below reads the same key the other
            // way round.
            if (!UriSupport.parseBool(uri, KEY_PUBLISH_UI_HIDE_ITEM_ENTRY, false)) {
                featureSet |= FEATURE_PUBLISH_UI_ITEM_ENTRY;
            }

            if (!UriSupport.parseBool(uri, KEY_RECORD_UI_HIDE_FILTER_ENTRY, false)) {
                featureSet |= FEATURE_RECORD_UI_FILTER_ENTRY;
            }

            if (!UriSupport.parseBool(uri, KEY_USER_PROFILE_ICON_OFF, false)) {
                featureSet |= FEATURE_USER_PROFILE_ICON;
            }

            // Replaces any earlier bits; enableFaceBeautifier can add a bit later.
            create.featureSet = featureSet;

            /*
             * 角色身份 选填， 0：普通用户、1：卖家、2：达人
             */
            create.userType = UriSupport.parseInt(uri, "user_type", USER_TYPE_NORMAL);

            create.topicId = uri.getQueryParameter("topic_id");
            create.topicTitle = uri.getQueryParameter("topic_title");
            uri.getQueryParameter("topic_type");
            create.topicType = UriSupport.parseInt(uri, "topic_type", TOPIC_TYPE_NORMAL);

            //跳转时传入的音乐id和音乐url
            create.musicId = uri.getQueryParameter("music_id");
            create.musicUrl = uri.getQueryParameter("music_url");

            // Only a non-empty value is parsed. Like the template and duration values below, a
            // non-numeric value here is logged and ignored, keeping the default of 0.
            String sms = uri.getQueryParameter("music_start_ms");
            if (!TextUtils.isEmpty(sms)) {
                try {
                    create.musicStartMs = Long.parseLong(sms);
                } catch (NumberFormatException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            create.publishTitle = uri.getQueryParameter(KEY_PUBLISH_TITLE);

            // A bit outside the four ratio bits is dropped here; if nothing remains, the TB
            // default 7 is used and an error is logged.
            int aspectRatioBitmask = parseAspectRatioBitmask(uri);
            aspectRatioBitmask &= VIDEO_RATIO_ALL_BITMASK;
            if (aspectRatioBitmask == 0) {
                Log.e(TAG, "invalid aspect ratio bitmask");
                aspectRatioBitmask = VIDEO_RATIO_DEFAULT_BITMASK_TB;
            }

            // A missing or negative value becomes 0, which then fails the one-bit test below and
            // triggers the fallback.
            int defaultRatio = UriSupport.parseInt(uri, KEY_ASPECT_RATIO_SHIFT, -1);
            if (defaultRatio >= 0) {
                defaultRatio = VideoRatio.getRealScope(defaultRatio);
            } else {
                defaultRatio = 0;
            }
            defaultRatio &= VIDEO_RATIO_ALL_BITMASK;
            // The default must be exactly one of the four ratio bits. Otherwise the lowest allowed
            // bit is taken: with mask 6, numberOfTrailingZeros is 1, so the default becomes 2;
            // with mask 7 it becomes 1.
            if (1 != Integer.bitCount(defaultRatio) || 0 == defaultRatio) {
                Log.e(TAG, "invalid video aspect ratio");
                defaultRatio = 1 << Integer.numberOfTrailingZeros(aspectRatioBitmask);
            }

            create.aspectRatioBitmask = aspectRatioBitmask;
            create.defaultAspectRatio = defaultRatio;

            create.recordTemplateIds = uri.getQueryParameter("record_template_ids");

            // Templates are off whenever no template id list is given.
            create.recordTemplateOff = TextUtils.isEmpty(create.recordTemplateIds);
            // A non-numeric open method is printed and ignored, leaving -1.
            try {
                String method = uri.getQueryParameter("record_template_open_method");
                if (!TextUtils.isEmpty(method)) {
                    create.recordTemplateOpenMethod = Integer.parseInt(method);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            // min_import_duration overwrites minDuration, default 2; a non-numeric value keeps 2.
            try {
                String min = uri.getQueryParameter("min_import_duration");
                if (!TextUtils.isEmpty(min)) {
                    create.minDuration = Integer.parseInt(min);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            create.shareSave = UriSupport.parseBool(uri, KEY_SHARE_SAVE_ON);

            create.autoRotate = UriSupport.parseBool(uri, KEY_RECORD_AUTO_ROTATE, false);

            /*
             * 以下内容用于 仿微信 选照片
             */
            create.userName = uri.getQueryParameter(KEY_USER_NAME);
            create.userId = uri.getQueryParameter(KEY_USER_ID);
            create.activityId = uri.getQueryParameter(KEY_ACTIVITY_ID);
            create.mediaType = uri.getQueryParameter("media_type");
            // canskip and guidevisible go through parseBool2, a different helper from the
            // parseBool used elsewhere.
            create.canSkip = UriSupport.parseBool2(uri, "canskip", false);
            create.guideVisible = UriSupport.parseBool2(uri, "guidevisible",
                true/*默认显示*/);
            // Same key as the item-entry feature bit, stored as a plain boolean.
            create.hideItemEntry = UriSupport.parseBool(uri, KEY_PUBLISH_UI_HIDE_ITEM_ENTRY, false);
            create.hideLocationEntry = UriSupport.parseBool(uri, "location_entry", false);
            create.photoMax = UriSupport.parseInt(uri, "photo_max", 6);
            create.videoMax = UriSupport.parseInt(uri, "video_max", 1);
            create.textMax = UriSupport.parseInt(uri, "text_max", 1000);
            create.textTips = uri.getQueryParameter("text_tips");
            create.mediaCheck = uri.getQueryParameter("media_check");
            create.sellerId = uri.getQueryParameter("seller_id");
            create.itemIds = uri.getQueryParameter("item_ids");
            create.itemId = uri.getQueryParameter("item_id");
            create.enableImageFilter = UriSupport.parseBool(uri, "image_filter_enable", true);
            create.enableImageSticker = UriSupport.parseBool(uri, "image_sticker_enable", true);
            create.enableImageEdit = UriSupport.parseBool(uri, "image_edit_enable", true);
            create.enableImageCut = UriSupport.parseBool(uri, "image_cut_enable", false);
            create.enableImageGoods = UriSupport.parseBool(uri, "image_goods_enable", false);
            create.enableImageTag = UriSupport.parseBool(uri, "image_tag_enable", false);
            create.elements = uri.getQueryParameter(KEY_ELEMENTS);
            create.enableCutRatio = UriSupport.parseBool(uri, KEY_IMAGE_RATIO_ENABLE, false);
            create.enablePreCut = UriSupport.parseBool(uri, KEY_IMAGE_PRECUT_ENABLE, false);
            create.hide_flash_icon = UriSupport.parseBool(uri, "flash_entry", false);
            create.onionFittingSellId = uri.getQueryParameter("sellerId");
            create.onionFittingRoomStoreId = uri.getQueryParameter("storeId");
            create.onionFittingRoomRefId = uri.getQueryParameter("ref_id");
            create.onionFittingScene = uri.getQueryParameter("ugc_scene");

            /**
             * 择友问答参数
             */
            create.groupId = uri.getQueryParameter("groupId");
            create.groupName = uri.getQueryParameter("groupName");

            /* 控制是否支持 使用相机1 */
            create.mDegradationCamera1 = UriSupport.parseBool(uri, KEY_DEGRADATION_CAMERA1, false);

            // scene 为空时使用 bizScene + return_page
            create.scene = Uri.decode(uri.getQueryParameter("scene"));
            // When scene is empty, bizScene and the decoded return_page are joined; Java string
            // concatenation writes a null part as the text null, so qnItem with no return_page
            // gives qnItemnull.
            if (TextUtils.isEmpty(create.scene)) {
                create.scene = create.bizScene + Uri.decode(uri.getQueryParameter("return_page"));
            }
        }
        return create;
    }


    /**
     * Starts from the time field, 60 seconds, and returns it for empty input or when parsing
     * throws; a valid integer such as 180 is returned unchanged.
     */
    private int obtainMaxRecordTime(String time) {
        int result = this.time;

        if (!TextUtils.isEmpty(time)) {
            try {
                result = Integer.parseInt(time);
                TextUtils.equals("1", get("duration_limit_off"));
            } catch (Exception e) {
                result = this.time;
            }
        }

        return result;
    }

    /**
     * 拍摄标签
     */
    public static final int FEATURE_RECORD_TAG = 0b10000;
    /* 是否默认在一键写相册中发送微淘 */
    public static final int FEATURE_DEFAULT_PUBLISH_TO_WEITAO = 0b100000;
    /* 在一键写相册中是否显示开关 */
    public static final int FEATURE_PUBLISH_TO_WEITAO_MUTABLE = 0b1000000;
    /* 是否显示选择宝贝入口 */
    public static final int FEATURE_PUBLISH_UI_ITEM_ENTRY = 0b1000_0000;
    /* 是否显示滤镜编辑 */
    public static final int FEATURE_RECORD_UI_FILTER_ENTRY = 0b1_0000_0000;
    /* 是否显示用户头像、名称 */
    public static final int FEATURE_USER_PROFILE_ICON = 0b10_0000_0000;
    /**
     * 直接打开相册导入
     */
    public static final int FEATURE_RECORD_VIDEO_PICKER_BUTTON = 8;

    /**
     * 人脸美颜
     */
    public static final int FEATURE_FACE_BEAUTIFIER = 1;

    /**
     * Reshaper bit; from sets it unless face_reshaper_off is true. With bits 1, 2, 4 and 8 and the
     * higher constants, every feature has its own bit in featureSet.
     */
    public static final int FEATURE_FACE_RESHAPER = 2;

    /**
     * 人脸识别
     */
    public static final int FEATURE_FACE_DETECTOR = 4;

    /**
     * 卖家模式
     */
    public static final int USER_TYPE_SELLER = 1;
    /**
     * Numeric user types parsed from user_type: 0 normal, 1 seller, 2 talent; USER_TYPE_NORMAL is
     * the default when the key is missing.
     */
    public static final int USER_TYPE_NORMAL = 0;
    public static final int USER_TYPE_TALENT = 2;


    /**
     * Role names matched as literals by the role checks such as isSeller and hasPublishVideoTags.
     */
    public static final String USER_TYPE_NAME_DAREN = "daren";
    public static final String USER_TYPE_NAME_SELLER = "seller";
    public static final String USER_TYPE_NAME_COMMON = "common";
    public static final String USER_TYPE_NAME_SELLER_DAREN = "seller-daren";

    public boolean isUserTypeNormal() {
        return userType == USER_TYPE_NORMAL;
    }

    /**
     * getRatioSupported.手机录制，返回支持的比例
     *
     * @param bitMask 比例位掩码
     */
    public static ArrayList<Integer> getRatioSupported(int bitMask) {
        // Splits a mask into its single-bit values in ascending order; a mask of 13 yields 1, 4
        // and 8, and 0 yields an empty list.
        ArrayList<Integer> sup = new ArrayList<>();
        for (int i = 0; i < 32; i += 1) {
            if ((1 << i & bitMask) > 0) {
                sup.add(1 << i);
            }
        }
        return sup;
    }

    public boolean isPreviewEditorMode() {
        return "preview".equals(editorMode);
    }
    public boolean isCutEditorMode() {
        return "clip".equals(editorMode);
    }

    public void fixReturnPage() {
        // Only EDIT changes, and only for the filter or music editor mode; editorMode is not set
        // by from, so it must be assigned before this is called.
        if (ReturnType.EDIT == returnPage && (isFilterEditorMode() || isMusicEditorMode())) {
            returnPage = ReturnType.EDIT_NO_MERGE;
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so both objects share extraParams, topicGoodsID and
        // recordingGuide.
        return super.clone();
    }
}
