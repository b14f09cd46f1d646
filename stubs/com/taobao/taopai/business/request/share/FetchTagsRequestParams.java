package com.taobao.taopai.business.request.share;

import java.io.Serializable;
import java.util.Map;

/** Stand-in for the video SDK's FetchTagsRequestParams: the video tag request. */
public class FetchTagsRequestParams implements Serializable {
    public String bizType;
    public String relationModel;
    public TagJson tagJson;
    public String sellerId;

    public FetchTagsRequestParams(String bizType, String relationModel, TagJson tagJson, String sellerId) {
        this.bizType = bizType;
        this.relationModel = relationModel;
        this.tagJson = tagJson;
        this.sellerId = sellerId;
    }

    public FetchTagsRequestParams() {
    }

    /** The category and page parameters the tags are picked by. */
    public static class TagJson implements Serializable {
        public String categoryId;
        public Map<String, String> urlParams;

        public TagJson(String categoryId) {
            this.categoryId = categoryId;
        }
    }
}
