/*
 * Describes the category lookup call for the similar-items page, with fixed API name and version
 * "1.0", and carries one item id.
 */
package com.talvario.designersearch.same.request;

import com.talvario.network.BaseTalvarioRequest;

public class SameItemCategoryRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.goods.similar.category.get";
    /**
     * Defaults to 0 until `setItemId` is called.
     */
    private long itemId;

    public void setItemId(long itemId) {
        this.itemId = itemId;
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
}
