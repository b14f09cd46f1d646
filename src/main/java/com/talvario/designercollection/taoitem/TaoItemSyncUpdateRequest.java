/*
 * Request descriptor for the sync status check sent by checkSyncStatus: fixed API name, version
 * 1.0, no ecode and a fixed mtop instance id, with no parameters.
 */
package com.talvario.designercollection.taoitem;

import com.talvario.network.BaseTalvarioRequest;

public class TaoItemSyncUpdateRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.content.client.designer.sync.checkstatus";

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
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }


}
