/*
 * Describes an MTOP call, with version 1.0 and getNeedEcode false, that searches selection pool
 * items for a given itemId.
 */
package com.talvario.android.contribution.selection.model.request;

import com.talvario.network.BaseTalvarioRequest;

public class SearchSelectionItemRequest extends BaseTalvarioRequest {

    public String itemId;
    /**
     * pageSize and poolId are preset, so every request carries pageSize 1 and poolId "27" unless a
     * caller changes these public fields after construction.
     */
    public int pageSize = 1;
    public String poolId = "27";


    public SearchSelectionItemRequest(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.selection.searchSelectionPoolItems";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }
}
