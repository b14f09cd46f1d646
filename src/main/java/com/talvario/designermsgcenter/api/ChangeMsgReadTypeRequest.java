/*
 * Request for the read-status update call, carrying message ids and an all flag;
 * MsgCenterStore.changeMsgReadType builds it and runs it.
 */
package com.talvario.designermsgcenter.api;

import com.talvario.network.BaseTalvarioRequest;

public class ChangeMsgReadTypeRequest extends BaseTalvarioRequest {
    public String[] ids;
    public boolean all;

    /**
     * Stores the ids array by reference, so later edits the caller makes to it change this
     * request.
     */
    public ChangeMsgReadTypeRequest(String[] ids, boolean all) {
        this.ids = ids;
        this.all = all;
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public String getApiName() {
        return "mtop.valrinor.appportal.message.updatereadstatus";
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public String getApiVersion() {
        return "1.0";
    }

    @Override // com.talvario.network.BaseTalvarioRequest
    public boolean getNeedEcode() {
        return true;
    }
}
