/*
 * Describes a delete call for one media-text entry, identified by the id given to the constructor,
 * and sends it with POST.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class MediaTextDeleteRequest extends BaseTalvarioRequest {
    /**
     * Public, so the caller can still replace the id after construction.
     */
    public String id;

    public MediaTextDeleteRequest(String id) {
        this.id = id;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.mediatext.delete";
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
