/*
 * Describes the call to the checkstatus API named by API_NAME: version "1.0", sent through the
 * "havana-instance-taobao" instance, with getNeedEcode false.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

public class TaoItemSyncUpdateRequest extends BaseTalvarioRequest {

    /**
     * Public so callers can match responses against this name.
     */
    public  static  final  String API_NAME="mtop.taobao.ihome.content.client.designer.sync.checkstatus";
    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
