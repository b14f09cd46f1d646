/*
 * Request for a tag-add API at version 1.0, built from one tag name, with getNeedEcode returning
 * true.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

public class AddHashTagRequest extends BaseTalvarioRequest {

    /**
     * tagName : dog
     */

    public String tagName;

    /**
     * tagName is stored as given; null or empty text is not rejected here.
     */
    public AddHashTagRequest(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.tag.add";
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
