/*
 * Request for the update-tag selection API, version 1.0, sent without ecode on the
 * havana-instance-taobao MTOP instance. It carries a tag id and the name to store for that tag,
 * both kept exactly as set.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

public class CollectionEditRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.userSelectionUpdateTag";
    public String name;
    public String tagId;

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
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
