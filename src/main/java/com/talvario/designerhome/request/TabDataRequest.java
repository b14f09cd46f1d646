/*
 * Declares the home tab-tag call. The base request reads the API name, version 1.0, no encoding,
 * cache key and client instance from these overrides.
 */
package com.talvario.designerhome.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 获取首页的tab数据
 */
public class TabDataRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.goods.app.home.tags";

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
    public String cacheKey() {
        // This key is fixed and shared by every instance of this request.
        return "home_tab_data";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
