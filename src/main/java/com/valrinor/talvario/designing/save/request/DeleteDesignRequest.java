/*
 * Holds the fields of the request that updates a design's status through the status API, built
 * from the design id with the status field defaulting to 2.
 */
package com.valrinor.talvario.designing.save.request;

import com.talvario.network.BaseTalvarioRequest;

public class DeleteDesignRequest extends BaseTalvarioRequest {
    public String designId;
    /**
     * Callers only need the id; the constructor leaves this default in place unless a caller
     * overwrites the public field.
     */
    public int    status = 2;

    public DeleteDesignRequest(String id) {
        designId = id;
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
