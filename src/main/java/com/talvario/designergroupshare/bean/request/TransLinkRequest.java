/*
 * Describes a POST call, version 1.0, that requires ecode and goes through the named instance. Its
 * only parameter is a single numeric item id.
 */
package com.talvario.designergroupshare.bean.request;

import androidx.annotation.NonNull;

import com.talvario.network.BaseTalvarioRequest;

import mtopsdk.mtop.domain.MethodEnum;

public class TransLinkRequest extends BaseTalvarioRequest {

    /**
     * A primitive long, so it would default to 0 rather than null; the constructor always sets it.
     */
    public long itemId;

    public TransLinkRequest(long itemId) {
        this.itemId = itemId;
    }

    @Override
    public MethodEnum method() {
        return MethodEnum.POST;
    }

    @NonNull
    @Override
    public String getApiName() {
        return "mtop.taobao.home.merchant.client.link.trans.item.id";
    }

    @NonNull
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
}
