/*
 * Describes a delete call for one case, identified by the id passed to the constructor.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

public class D3CaseDeleteRequest extends BaseTalvarioRequest {
    /**
     * Starts at 1 and has no setter or constructor argument, so every instance keeps 1 unless code
     * in this package reassigns it.
     */
    int caseFrom = 1;
    String caseId;

    public D3CaseDeleteRequest(String caseId) {
        this.caseId = caseId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.global.case.d3case.delete";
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
