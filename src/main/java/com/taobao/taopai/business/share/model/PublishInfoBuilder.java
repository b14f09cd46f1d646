/*
 * Assembles a ShareVideoInfo for publishing by copying values from launch parameters, the editing
 * session's project, a publish model and optional extras through chained setters that each return
 * the builder. Later calls overwrite fields set earlier: from(SessionClient) replaces the random
 * session id made in the constructor, and from(PublishModel) replaces the title and itemIds that
 * initialize or setTitle may have set, so call order decides which source wins. get returns the
 * same live object, so changes made after get still show in it.
 */
package com.taobao.taopai.business.share.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.lifeservice.addrsearch.DeliverAddressProvider;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.business.share.PublishModel;
import com.taobao.taopai.business.util.MediaUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class PublishInfoBuilder {

    private final ShareVideoInfo shareVideoInfo = new ShareVideoInfo();

    public PublishInfoBuilder() {
        shareVideoInfo.mTags = new ArrayList<String>();
        // The random UUID is the session id until from(SessionClient) replaces it with the mission
        // id.
        shareVideoInfo.session = UUID.randomUUID().toString();
    }

    public ShareVideoInfo get() {
        return shareVideoInfo;
    }

    /**
     * 第一道初始化
     */
    public PublishInfoBuilder initialize(TaopaiParams mTaopaiParams) {
        shareVideoInfo.srcScene = mTaopaiParams.srcScene;
        shareVideoInfo.bizScene = mTaopaiParams.bizScene;
        shareVideoInfo.templateId = mTaopaiParams.templateId;
        /**
         * taopai params初始化可选参数
         */
        shareVideoInfo.mUploadVideoBizCode = mTaopaiParams.bizCode;
        shareVideoInfo.mBizType = mTaopaiParams.bizType;

        shareVideoInfo.mLocalVideoPath = mTaopaiParams.videoPath;
        shareVideoInfo.mLocalVideoCoverPath = mTaopaiParams.coverImagePath;
        // The duration is divided by 1000 and truncated toward zero, so 15,800 becomes 15,
        // matching the field's unit of seconds.
        shareVideoInfo.mDuration = (int) ((double) MediaUtil.getVideoDuration(mTaopaiParams.videoPath) / 1000.0);
        shareVideoInfo.topicBizId = mTaopaiParams.topicBizId;
        shareVideoInfo.topicBizType = mTaopaiParams.topicBizType;
        shareVideoInfo.topicId = mTaopaiParams.topicId;
        shareVideoInfo.activityId = mTaopaiParams.activityId;
        shareVideoInfo.urlParams = mTaopaiParams.getParameters();
        if (mTaopaiParams != null && mTaopaiParams.topicGoodsID != null) {
            // Goods ids are joined with commas, so ["a", "b"] becomes "a,b".
            shareVideoInfo.itemIds = TextUtils.join(",", mTaopaiParams.topicGoodsID);
        }
        return this;
    }

    public PublishInfoBuilder from(SessionClient session) {

        /**
         * 音轨
         */
        shareVideoInfo.audioTrack = session.getProject().getAudioTrack();

        /**
         * 工程信息
         */
        shareVideoInfo.session = session.getMission().id;

        Project project = session.getProject();
        shareVideoInfo.width = project.getWidth();
        shareVideoInfo.height = project.getHeight();


        EffectSetting effectSetting = project.getEffectSetting();

        // Runs after width and height are copied from the project, so those values are replaced
        // only when the ratio is one of the constants setAspectRatio maps; any other value keeps
        // the project's dimensions.
        shareVideoInfo.setAspectRatio(effectSetting.ration);

        shareVideoInfo.recordTagInfo = effectSetting.recordTagInfo;
        return this;
    }

    public PublishInfoBuilder setApngVideoPosterPath(String path) {
        shareVideoInfo.mLocalApngCoverPath = path;
        return this;
    }

    @Deprecated
    public PublishInfoBuilder setTitle(TaopaiParams mTaopaiParams, CharSequence title) {
        // For a Q&A topic the topic title wins over the typed title; otherwise title must not be
        // null, since toString is called on it.
        if (mTaopaiParams.isQnaTopic()) {
            shareVideoInfo.mTitle = mTaopaiParams.topicTitle;
        }
        else {
            shareVideoInfo.mTitle = title.toString();
        }
        return this;
    }

    public PublishInfoBuilder setTitle(@Nullable String title) {
        shareVideoInfo.mTitle = title;
        return this;
    }

    public PublishInfoBuilder setDescription(@Nullable CharSequence text) {
        shareVideoInfo.mContent = text != null ? text.toString() : null;
        return this;
    }

    public PublishInfoBuilder setAddressInfo(@Nullable DeliverAddressProvider.ArriveAddressInfo mAddreesInfo) {
        if (mAddreesInfo != null) {
            // A fresh map replaces extendParams, so entries put there earlier are dropped; a null
            // address leaves the existing map as it was.
            shareVideoInfo.extendParams = new HashMap<String, String>();
            shareVideoInfo.extendParams.put("posName", mAddreesInfo.name);
            shareVideoInfo.extendParams.put("posAddress", mAddreesInfo.address);
            shareVideoInfo.extendParams.put("longitude", mAddreesInfo.lon);
            shareVideoInfo.extendParams.put("latitude", mAddreesInfo.lat);
            shareVideoInfo.extendParams.put("areaCode", mAddreesInfo.cityCode);
        }
        return this;
    }

    public PublishInfoBuilder from(PublishModel model) {
        setDescription(model.getVideoDesc());
        setTitle(model.getFinalVideoTitle());
        shareVideoInfo.publishWeitao = model.willPublishWeitao();
        String[] itemIds = model.getLinkedGoodsIds();
        // A null id array keeps any itemIds set earlier by initialize.
        if (itemIds != null) {
            shareVideoInfo.itemIds = TextUtils.join(",", itemIds);
        }
        // 是否使用了智能推荐
        shareVideoInfo.aiRecommend = false;
        return this;
    }
}
