/*
 * Request for a v4 render-result API at version 1.0, built from an id and a version string.
 */
package com.valrinor.hstoolv2.publish.request;

import com.talvario.network.BaseTalvarioRequest;

public class QueryRenderRequest extends BaseTalvarioRequest {

    /**
     * id : cccf64ff-a8c7-4372-9ee4-804ca912f70e
     * version : 1
     */

    public String id;
    /**
     * Held as a String, so a numeric version must be turned into text before construction.
     */
    public String version;

    public QueryRenderRequest(String id, String version) {
        this.id = id;
        this.version = version;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.v4.renderResult";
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
