/*
 * Request for a v4 design-publish API at version 1.0, carrying design id, title, description, tag
 * and room type ids, contest id, save type, styler ids, image or video ids and atUmsIds.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class PublishRequest extends BaseTalvarioRequest {

    public String id;
    public String title;
    public String description;
    public List<String> roomTypeIds;
    public List<String> tagIds;
    public String contestId;
    public String saveType;
    public List<String> stylerIds;
    public List<String> imgVideoIdList;
    public List<String> atUmsIds;

    /**
     * The no-arg form leaves every field null for callers to fill.
     */
    public PublishRequest() {
    }

    /**
     * Sets every field except roomTypeIds and stylerIds, which stay null unless assigned
     * afterwards.
     */
    public PublishRequest(String id, String title, String description, List<String> tagIds, String contestId, String saveType, List<String> imgVideoIdList, List<String> atUmsIds) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.tagIds = tagIds;
        this.contestId = contestId;
        this.saveType = saveType;
        this.imgVideoIdList = imgVideoIdList;
        this.atUmsIds = atUmsIds;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.v4.publish";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}
