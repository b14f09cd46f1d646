/*
 * Request object for the tag follow and unfollow calls: the API name comes from the constructor,
 * label carries the tag, and the overrides fix version "1.0", no ecode, and a named network
 * instance.
 */
package com.talvario.android.designerbusiness.followtag;

import com.talvario.network.BaseTalvarioRequest;

public class FollowTagMtopRequest extends BaseTalvarioRequest {

    public String label;

    public FollowTagMtopRequest(String api_name) {
        // API_NAME is inherited from the base class, and getApiName returns it.
        this.API_NAME = api_name;
    }

    @Override
    public String getApiName() {
        return this.API_NAME;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
