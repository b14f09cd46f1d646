/*
 * Holds the fields of the network request that changes a design's status by id, with the API name,
 * version and ecode flag the base request uses to send it.
 */
package com.valrinor.talvario.designing.save.request;

import com.talvario.network.BaseTalvarioRequest;

public class ChangeOldDesignStatusRequest extends BaseTalvarioRequest {

    public String id;
    public int status;

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.changestatus";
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
