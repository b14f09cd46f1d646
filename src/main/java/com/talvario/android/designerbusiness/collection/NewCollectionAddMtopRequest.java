/*
 * A network request that adds a list of item ids to a user's selection pool through a fixed API
 * name and version "1.0", with source "app" and no encoding.
 */
package com.talvario.android.designerbusiness.collection;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class NewCollectionAddMtopRequest extends BaseTalvarioRequest {
    public static final String ADD_API_NAME = "mtop.taobao.ihome.designer.selection.batchAddUserPoolItems";
    public String source = "app";
    public List<String> itemIds;

    public NewCollectionAddMtopRequest() {

    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up in this request.
     */
    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    public String getApiName() {
        return ADD_API_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
