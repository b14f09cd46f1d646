/*
 * Describes the SKU panel request for one item. It sets a fixed API name, version 1.0, a fixed
 * mtop instance id and no ecode. The only parameter is the item id set through setItemId.
 */
package com.talvario.android.designerbusiness.sku;

import com.talvario.network.BaseTalvarioRequest;

public class SkuListRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.goods.sku.panel";
    private String item_id;

    public SkuListRequest() {
    }

    public void setItemId(String itemId) {
        this.item_id = itemId;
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

    @Override
    public boolean getNeedEcode() {
        return false;
    }

}
