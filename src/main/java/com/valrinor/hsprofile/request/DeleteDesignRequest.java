/*
 * Describes a delete call for a single design, taking its id at construction. The API name and
 * version 1.0 are fixed, so instances differ only by designId.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

public class DeleteDesignRequest extends BaseTalvarioRequest {
    String designId;

    public DeleteDesignRequest(String designId) {
        this.designId = designId;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.delete2";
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
