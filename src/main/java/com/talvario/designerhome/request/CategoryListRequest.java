/*
 * Declares the home category-group call. The base request reads its API name, version, encoding
 * flag, cache key and client instance from these overrides.
 */
package com.talvario.designerhome.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * HomeCategory 商品的categoryList
 */
public class CategoryListRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.merchant.selection.cate.group";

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
        // This key is a constant, so every instance of this request returns the same cache key.
        return "home_category_list";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
