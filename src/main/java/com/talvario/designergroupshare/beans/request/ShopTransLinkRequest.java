/*
 * Request bean that asks the merchant link service to turn a shop id into share links. It uses API
 * version 1.0 and is sent by POST through the havana-instance-taobao instance with ecode required.
 * The reply maps onto ShopTransLinkResponse.
 */
package com.talvario.designergroupshare.beans.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * 店铺分享码生成 API
 */
public class ShopTransLinkRequest extends BaseTalvarioRequest {
    /**
     * Not set by the constructor, so it is null unless the caller fills it.
     */
    public String scene; // 从哪个页面分享出去

    public long shopId; // 店铺id
    //扩展字段
    public String source = "app";

    /**
     * Only shopId is taken here; source keeps its default "app".
     */
    public ShopTransLinkRequest(long shopId) {
        this.shopId = shopId;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.home.merchant.client.link.trans.shop.id";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }
}
