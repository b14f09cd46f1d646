/*
 * Request description for deleting one share-history record: recId identifies the record, and the
 * overrides supply the API name, version, instance id and encoding flag that the network layer
 * sends with it.
 */
package com.talvario.designermine.sharehistory.request;

import com.talvario.network.BaseTalvarioRequest;

public class ShareHistoryDeleteRequest extends BaseTalvarioRequest {

    public long recId;

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.goods.rec.del";
    }

    @Override
    public String getApiVersion() {
        return  "1.0";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }
}
