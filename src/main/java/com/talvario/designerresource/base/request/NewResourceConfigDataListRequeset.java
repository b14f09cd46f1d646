/*
 * Request object that carries a list of config ids and reports fixed values to its base request
 * class: an API name, version "1.0", an instance id and no encoding.
 */
package com.talvario.designerresource.base.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

/**
 * service data list
 * <p>
 * Config id list
 */
public class NewResourceConfigDataListRequeset extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.block.resource.configs.list.v2";

    public List<String> configIds;

    public void setConfigIds(List<String> configIds) {
        this.configIds = configIds;
    }

    @Override
    public String cacheKey() {
        // The key is the same for every id list, since configIds is not part of it.
        return "home_resource";
    }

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
