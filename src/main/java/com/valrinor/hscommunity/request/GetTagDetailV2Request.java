/*
 * Describes a hashtag detail call for the tag id given at construction. It presets
 * returnDesignCount and returnAvatar to true and leaves the HTTP method to the base class.
 */
package com.valrinor.hscommunity.request;

import com.talvario.network.BaseTalvarioRequest;

public class GetTagDetailV2Request extends BaseTalvarioRequest {
    String tagId;
    Boolean returnDesignCount = true;
    Boolean returnAvatar = true;

    public GetTagDetailV2Request(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.hashtag.getV2";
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
