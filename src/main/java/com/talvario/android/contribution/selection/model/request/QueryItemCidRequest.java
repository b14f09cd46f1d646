/*
 * Describes an MTOP call that sends one itemId, fixed by the constructor, with version 1.0,
 * getNeedEcode true and the instance id from mtopInstanceId.
 */
package com.talvario.android.contribution.selection.model.request;

import com.talvario.network.BaseTalvarioRequest;

public class QueryItemCidRequest extends BaseTalvarioRequest {
    public String itemId;

    public QueryItemCidRequest(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.cid.sign";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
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
