/*
 * Request description for the resource configs list API at version 1.0, with ecode off and a fixed
 * MTOP instance id, taking the list of config ids to fetch.
 */
package com.talvario.android.designerbusiness.resource.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class NewResourceConfigDataListRequeset extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.block.resource.configs.list.v2";
    public List<String> configIds;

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

    public void setConfigIds(List<String> configIds) {
        this.configIds = configIds;
    }

    /**
     * The key is constant and ignores configIds, so requests for different id lists report the
     * same key.
     */
    @Override
    public String cacheKey() {
        return "home_resource";
    }
}
