/*
 * Holds the two string fields of the request that fetches a design's detail data through the
 * editget API, with the ecode flag set.
 */
package com.valrinor.talvario.designing.save.request;

import com.talvario.network.BaseTalvarioRequest;

public class GetDesignDetailRequest extends BaseTalvarioRequest {
    public String itm;
    public String tp;

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.v1.editget";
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
