/*
 * Request for the older shop detail API, which carries commission rate and category data.
 * ShopDetailItemViewModel sends it with the shop id and parses the reply into ShopDetailOldEntry.
 */
package com.talvario.designershop.request;

import com.talvario.network.BaseTalvarioRequest;

public class ShopOldDetailRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.merchant.selection.shop.detail";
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
