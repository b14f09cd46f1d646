/*
 * Describes a GET call to the design render endpoint for a whole design, identified only by its
 * id. The name, version and encoding flag are the same for every instance.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class RerenderDesignRequest extends BaseTalvarioRequest {
    String designId;

    public RerenderDesignRequest(String designId) {
        this.designId = designId;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.GET;
    }

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.design.render";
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
