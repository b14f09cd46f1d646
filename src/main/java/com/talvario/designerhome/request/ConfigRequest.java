/*
 * Declares the call that lists block resource configs through the base request overrides.
 * configIds is a public list for the caller to fill, and no override here reads it.
 */
package com.talvario.designerhome.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

/**
 * 动态配置
 */
public class ConfigRequest extends BaseTalvarioRequest {

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.block.resource.configs.list";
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

    public List<String> configIds;
}
