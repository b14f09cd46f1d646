/*
 * Request for the add-tag selection API, version 1.0, sent without ecode on the
 * havana-instance-taobao MTOP instance. Its one parameter is the new tag name, stored as set.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

public class CreateCollectionRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.userSelectionAddTag";

    public String name;

    public void setName(String name) {
        this.name = name;
    }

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
