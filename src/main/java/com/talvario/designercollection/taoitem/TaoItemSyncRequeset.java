/*
 * Request descriptor for starting a sync, sent by startSync. It fixes the API name, version 1.0,
 * no ecode and the mtop instance id, and carries one extra value.
 */
package com.talvario.designercollection.taoitem;

import com.talvario.network.BaseTalvarioRequest;

public class TaoItemSyncRequeset extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.content.client.designer.sync.start";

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

    public void setDisablePushIfNoItems(String disablePushIfNoItems) {
        this.disablePushIfNoItems = disablePushIfNoItems;
    }


    /**
     * Holds "true" or "false", since startSync passes String.valueOf of its boolean.
     */
    public String disablePushIfNoItems;

}
