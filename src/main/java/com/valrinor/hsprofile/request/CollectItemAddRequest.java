/*
 * Describes a collect-item add call whose parameters are public fields that the caller fills in
 * after building it, since no constructor sets them.
 */
package com.valrinor.hsprofile.request;

import com.talvario.network.BaseTalvarioRequest;

public class CollectItemAddRequest extends BaseTalvarioRequest {
    public String catalogueId;
    public String sourceId;  // 源ID
    /**
     * An int, so it stays 0 when the caller never assigns it.
     */
    public int bizType;      // 业务类型

    @Override
    public String getApiName() {
        return "mtop.valrinor.mobile.app.collect.item.add";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}
