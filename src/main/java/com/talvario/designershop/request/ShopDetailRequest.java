/*
 * Request for a shop's homepage base info: the shopId field is set before sending, and the
 * overrides fix the API name, version 1.0, no ecode and the havana instance. ShopDetailViewModel
 * sends it and parses the reply into ShopDetailDataEntry.
 */
package com.talvario.designershop.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 店铺详情信息请求API
 */
public class ShopDetailRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.merchant.shop.homepage.queryShopHomeBaseInfo";
    public String shopId;

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public boolean getNeedEcode() {
        return false;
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
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

}
