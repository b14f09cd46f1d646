/*
 * Request bean that turns an item id, and optionally a SKU id, into share links and a password. It
 * uses API version 1.0 and is sent by POST through the havana-instance-taobao instance with ecode
 * required. bizType defaults to 1 and source to "app".
 */
package com.talvario.designergroupshare.beans.request;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * 生成分享口令
 */
public class TransLinkRequest extends BaseTalvarioRequest {
    public int bizType = 1; // 业务类型, 默认1
    public String scene; // 从哪个页面分享出去
    //扩展字段
    public String source = "app";

    public long itemId; // 商品id
    public long skuId;

    /**
     * skuId keeps its primitive default of 0 with this constructor.
     */
    public TransLinkRequest(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Use this form when a specific SKU is shared; both ids are sent as longs.
     */
    public TransLinkRequest(long itemId, long skuId) {
        this.itemId = itemId;
        this.skuId = skuId;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.home.merchant.client.link.trans.item.id";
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
