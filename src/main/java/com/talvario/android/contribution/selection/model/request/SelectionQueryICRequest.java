/*
 * Describes an MTOP call with version 1.0 and getNeedEcode false. bizType is preset to a fixed
 * string, and bizParam carries whatever parameter text the caller gives the constructor.
 */
package com.talvario.android.contribution.selection.model.request;

import com.talvario.network.BaseTalvarioRequest;

public class SelectionQueryICRequest extends BaseTalvarioRequest {

    public String bizType = "taobao_ihome_designer_query_ic.queryIC";

    public String bizParam;

    public SelectionQueryICRequest(String bizParam) {
        this.bizParam = bizParam;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.aplatform.weakget";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
