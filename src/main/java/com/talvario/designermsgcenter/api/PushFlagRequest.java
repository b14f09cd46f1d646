/*
 * Request for the push flag check, carrying a fixed deviceType of 1 and the utdid passed in;
 * getPushFlag fills utdid from AppPackageInfo and expects PushFlagResponse.
 */
package com.talvario.designermsgcenter.api;

import com.talvario.network.BaseTalvarioRequest;

public class PushFlagRequest extends BaseTalvarioRequest {
    public int deviceType = 1;
    public String utdid;

    /**
     * utdid is stored as given, including null.
     */
    public PushFlagRequest(String utdid) {
        this.utdid = utdid;
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public String getApiName() {
        return "mtop.valrinor.appportal.agoo.notifydisabled";
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public String getApiVersion() {
        return "1.0";
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public boolean getNeedEcode() {
        return false;
    }
}
