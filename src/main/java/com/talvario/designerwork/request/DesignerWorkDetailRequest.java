/*
 * Defines a request for case details looked up by case id, version 1.0, flagged as not needing
 * ecode.
 */
package com.talvario.designerwork.request;

import com.talvario.network.BaseTalvarioRequest;

public class DesignerWorkDetailRequest extends BaseTalvarioRequest {

    /**
     * Stays null until the setter or a direct write supplies the id.
     */
    public String caseId;

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }
    @Override
    public String getApiName() {
        return "mtop.valrinor.app.case.3d.details.caseid.v3";
    }

    @Override
    public String getApiVersion(){
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
