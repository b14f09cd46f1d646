/*
 * Request for the batch remove user pool items API, version 1.0, sent without ecode on the
 * havana-instance-taobao MTOP instance. It carries one tag id and a list of item ids, both stored
 * exactly as passed to the setters.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class CollectionUnBindTagRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.batchRemoveUserPoolItems";

    public String tagId;
    public List<String> itemIds;

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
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
