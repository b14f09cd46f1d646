/*
 * Declares the call for the rotating search keywords at the bottom of the home page. Only the API
 * name, version 1.0 and no encoding are set here.
 */
package com.talvario.designerhome.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 设计域-首页
 * 首页底部循环搜索关键词接口
 */
public class SearchBackgroundRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.goods.search.backgroundwords";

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

}
