/*
 * Defines a request for the user portal's design plan 3D case API, version 1.0, without ecode,
 * carrying the case id the caller sets.
 */
package com.talvario.designerwork.request;

import com.talvario.network.BaseTalvarioRequest;

public class MyWorkDetailRequest extends BaseTalvarioRequest {

    /**
     * Stays null until the setter or a direct write supplies the id.
     */
    public String caseId;

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.appportal.user.designplan.d3case";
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
