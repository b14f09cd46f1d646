/*
 * Request for the batch bind-tag selection API, version 1.0, sent without ecode on the
 * havana-instance-taobao MTOP instance. The item id and tag id lists are stored exactly as given
 * to the setters, with no null, empty or duplicate check.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class CollectionBindingTagRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.userSelectionBatchBindTag";
    public List<String> itemIds;
    public List<String> tagIds;

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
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
