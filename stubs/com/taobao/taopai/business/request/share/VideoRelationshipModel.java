package com.taobao.taopai.business.request.share;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** Stand-in for the video SDK's VideoRelationshipModel: the relations of a published video (file, texts, items, topic and scene), sent as JSON. */
public class VideoRelationshipModel implements Serializable {
    public String fileId;
    public String videoUrl;
    public int duration;
    public String cover;
    public String title;
    public String content;
    public List<String> tags;
    public String itemIds;
    public String aspect;
    public Map<String, String> extendParams;
    public TopicParam topic;
    public String bizScene;
    public String rippleType;
    public String tagName;
    public boolean noWeitao;
    public String recommondIds;
    public String cpcItemIds;
    public boolean aiRecommend;
    public String templateId;
    public String topicId;
    public String activityId;
    public String srcScene;
    public Map<String, String> urlParams;

    /** Builds the relations of one video. */
    public static class Builder {
        private final VideoRelationshipModel model = new VideoRelationshipModel();

        public Builder fileId(String fileId) {
            model.fileId = fileId;
            return this;
        }

        public Builder videoUrl(String videoUrl) {
            model.videoUrl = videoUrl;
            return this;
        }

        public Builder duration(int duration) {
            model.duration = duration;
            return this;
        }

        public Builder cover(String cover) {
            model.cover = cover;
            return this;
        }

        public Builder title(String title) {
            model.title = title;
            return this;
        }

        public Builder content(String content) {
            model.content = content;
            return this;
        }

        public Builder tags(List<String> tags) {
            model.tags = tags;
            return this;
        }

        public Builder itemIds(String itemIds) {
            model.itemIds = itemIds;
            return this;
        }

        public Builder aspect(String aspect) {
            model.aspect = aspect;
            return this;
        }

        public Builder extendParams(Map<String, String> extendParams) {
            model.extendParams = extendParams;
            return this;
        }

        public Builder topic(TopicParam topic) {
            model.topic = topic;
            return this;
        }

        public Builder bizScene(String bizScene) {
            model.bizScene = bizScene;
            return this;
        }

        public Builder rippleType(String rippleType) {
            model.rippleType = rippleType;
            return this;
        }

        public Builder tagName(String tagName) {
            model.tagName = tagName;
            return this;
        }

        public Builder noWeitao(boolean noWeitao) {
            model.noWeitao = noWeitao;
            return this;
        }

        public Builder recommondIds(String recommondIds) {
            model.recommondIds = recommondIds;
            return this;
        }

        public Builder cpcItemIds(String cpcItemIds) {
            model.cpcItemIds = cpcItemIds;
            return this;
        }

        public Builder aiRecommend(boolean aiRecommend) {
            model.aiRecommend = aiRecommend;
            return this;
        }

        public Builder setTemplateId(String templateId) {
            model.templateId = templateId;
            return this;
        }

        public Builder setTopicId(String topicId) {
            model.topicId = topicId;
            return this;
        }

        public VideoRelationshipModel build() {
            return model;
        }
    }

    /** The topic a video is published under. */
    public static class TopicParam implements Serializable {
        public String bizId;
        public String bizType;

        public TopicParam(String bizId, String bizType) {
            this.bizId = bizId;
            this.bizType = bizType;
        }
    }
}
