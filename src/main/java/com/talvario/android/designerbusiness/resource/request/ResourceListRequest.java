/*
 * Request description for the resource list API at version 1.0, with ecode off and a fixed MTOP
 * instance id; blockName, its one parameter, has no setter and is assigned directly.
 */
package com.talvario.android.designerbusiness.resource.request;

import com.talvario.network.BaseTalvarioRequest;

public class ResourceListRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.block.resource.list";
    public String blockName;

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
