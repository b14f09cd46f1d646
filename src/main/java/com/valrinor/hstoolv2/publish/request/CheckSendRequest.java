/*
 * Request for a check-send API at version 1.0 that carries a fixed action type and a
 * caller-supplied business id.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

public class CheckSendRequest extends BaseTalvarioRequest {

    /**
     * actionType : shareContestWithDesign
     * bizId : 5597274
     */

    public String actionType = "shareContestWithDesign";
    public String bizId;

    /**
     * Only bizId is taken; actionType keeps its initializer unless a caller reassigns the public
     * field.
     */
    public CheckSendRequest(String bizId) {
        this.bizId = bizId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.gscore.score.checkSend";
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
