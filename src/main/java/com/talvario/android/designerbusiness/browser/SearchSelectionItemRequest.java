/*
 * Request object for the selection-pool search API, which BrowserProvider uses to look up one item
 * by id. Its public fields carry the query values, with pool id 27 and one result per page by
 * default. The overrides fix the API name, version 1.0, no ecode and the mtop instance.
 */
package com.talvario.android.designerbusiness.browser;

import com.talvario.network.BaseTalvarioRequest;

import java.io.Serializable;

public class SearchSelectionItemRequest extends BaseTalvarioRequest implements Serializable {
    public String itemId;

    public String callSource;

    public String poolId = "27";

    public int pageSize = 1;

    public boolean searchIcIfNotExists = true;

    public SearchSelectionItemRequest(String itemId, String callSource) {
        this.itemId = itemId;
        this.callSource = callSource;
    }

    @Override public String getApiName() {
        return "mtop.taobao.ihome.designer.selection.searchSelectionPoolItems";
    }

    @Override public String getApiVersion() {
        return "1.0";
    }

    @Override public boolean getNeedEcode() {
        return false;
    }

    @Override public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

}
