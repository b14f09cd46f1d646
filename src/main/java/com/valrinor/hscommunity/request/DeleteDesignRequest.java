/*
 * Describes a design status-update call. It carries the design id given at construction and a
 * public status that starts at 2. The call is issued as a GET at version 1.0, and getNeedEcode
 * returns true.
 */
package com.valrinor.hscommunity.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class DeleteDesignRequest extends BaseTalvarioRequest {

    String designId;

    public int status = 2;

    public DeleteDesignRequest(String designId) {
        this.designId = designId;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.libra.design.status.update";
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
