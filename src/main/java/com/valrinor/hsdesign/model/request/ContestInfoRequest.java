/*
 * Request for a single contest by contestId, naming its API and version 1.0, with getNeedEcode
 * true.
 */
package com.valrinor.hsdesign.model.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * Description: ContestInfoRequest
 */
public class ContestInfoRequest extends BaseTalvarioRequest {

    /**
     * Package-private field that holds the id given to the constructor.
     */
    String contestId;

    public ContestInfoRequest(String contestId) {
        this.contestId = contestId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.contest.get";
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
