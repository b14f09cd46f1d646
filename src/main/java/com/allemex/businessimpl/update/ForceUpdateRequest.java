/*
 * Describes the force-update query for the network layer: its API name, API version 1.0, and
 * getNeedEcode returning false.
 */
package com.allemex.businessimpl.update;

import com.talvario.network.BaseTalvarioRequest;

public class ForceUpdateRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.force.update.get";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
