/*
 * Request for a contest-draft API at version 1.0, taking a design id as its only field.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

public class DraftContestRequest extends BaseTalvarioRequest {

    /**
     * designId : 82aa198c-4903-4b05-8dbe-45392564181c
     */

    public String designId;

    /**
     * The id is stored as given, with no null or format check.
     */
    public DraftContestRequest(String designId) {
        this.designId = designId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.contest.draft.get";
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
