/*
 * GET request for a media-text detail API at version 1.0, keyed by one id passed to the
 * constructor.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class MediaTextDetailRequest extends BaseTalvarioRequest {

    /**
     * id : 35302bbe - d5b8 - 3975 - 2a64 - 312c85523796
     */

    public String id;

    /**
     * The id is stored as given; null is not rejected here.
     */
    public MediaTextDetailRequest(String id) {
        this.id = id;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.mediatext.detail";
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
