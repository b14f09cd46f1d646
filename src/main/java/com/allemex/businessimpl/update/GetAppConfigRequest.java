/*
 * Describes the app-config query sent by HSUpdate.checkAppUpdate, with API version 1.0 and
 * getNeedEcode returning true.
 */
package com.allemex.businessimpl.update;

import com.talvario.network.BaseTalvarioRequest;

public class GetAppConfigRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.config.get";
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
