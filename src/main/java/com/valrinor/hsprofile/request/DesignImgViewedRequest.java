/*
 * Describes a call that marks a batch of image or video entries as viewed, passing all their ids
 * as one list.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class DesignImgViewedRequest extends BaseTalvarioRequest {
    List<String> imgVideoIdList;

    /**
     * The list is stored as passed, not copied, so the caller and this request share the same list
     * object.
     */
    public DesignImgViewedRequest(List<String> imgVideoIdList) {
        this.imgVideoIdList = imgVideoIdList;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.img.viewed";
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
