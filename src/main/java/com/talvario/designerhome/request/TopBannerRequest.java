/*
 * Declares the top banner config call with version 1.0, encoding off and a named client instance.
 * It has no fields, so this class sets no request parameters.
 */
package com.talvario.designerhome.request;

import com.talvario.network.BaseTalvarioRequest;

public class TopBannerRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.goods.banner.config.get";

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
