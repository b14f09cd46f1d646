/*
 * Declares the followed-shop count check for the home designer selection. checkFollowShops sends
 * it and only tests whether the returned data array is empty.
 */
package com.talvario.designerhome.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 首页设计师精选 关注店铺数校验
 */
public class ShopFollowCheckRequest extends BaseTalvarioRequest {
    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.selection.shop.followPage";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    /**
     * Page 1 with size 1: a single record is enough to tell empty from non-empty.
     */
    public int pageIndex = 1;
    public int pageSize = 1;

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
