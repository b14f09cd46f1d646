/*
 * Describes a GET call that retries the render of one image or video entry, identified by the id
 * given to the constructor.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class RenderRetryRequest extends BaseTalvarioRequest {
    String imgVideoId;
    /**
     * A boxed Boolean that starts true and has no setter or constructor argument. Every request
     * built here therefore carries delFailed = true unless code in this package reassigns it.
     */
    Boolean delFailed = true;

    public RenderRetryRequest(String imgVideoId) {
        this.imgVideoId = imgVideoId;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.render.retry";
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
