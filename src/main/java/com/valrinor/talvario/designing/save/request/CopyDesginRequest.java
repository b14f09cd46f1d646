package com.valrinor.talvario.designing.save.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Makes a copy of the design with this id in the user's own designs.
 */
public class CopyDesginRequest extends BaseTalvarioRequest {
    public String id;

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.copy";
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
