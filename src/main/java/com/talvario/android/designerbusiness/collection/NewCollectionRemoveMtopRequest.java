/*
 * A network request that removes a list of item ids from a user's selection pool. It uses version
 * "1.0" and no encoding, and unlike the add request it has no source field.
 */
package com.talvario.android.designerbusiness.collection;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class NewCollectionRemoveMtopRequest extends BaseTalvarioRequest {
    public static final String REMOVE_API_NAME = "mtop.taobao.ihome.designer.selection.batchRemoveUserPoolItems";

    public List<String> itemIds;

    /**
     * Keeps a reference to the caller's list rather than a copy.
     */
    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    public String getApiName() {
        return REMOVE_API_NAME;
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
