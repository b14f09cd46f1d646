/*
 * Request description for one page of share history. The presenter fills the public fields, and
 * the overrides name the API, version, instance and encoding flag.
 */
package com.talvario.designermine.sharehistory.request;

import com.talvario.network.BaseTalvarioRequest;

public class ShareHistoryQueryRequest extends BaseTalvarioRequest {

    /**
     * Defaults apply only to fields a caller leaves alone; the presenter sets every field here
     * except type, so type is the only default it relies on.
     */
    public int pageSize = 20;
    public int pageNo = 0;
    public int kind = 0;
    public int timeEnum = 0;
    public String type = "app";
    public int itemCount;

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.goods.share.rec.page";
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
