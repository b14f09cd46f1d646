/*
 * Request for the remove-tag selection API, version 1.0, sent without ecode on the
 * havana-instance-taobao MTOP instance. It carries the list of tag ids to remove exactly as set,
 * with no null or empty check.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

import java.util.List;

public class CollectionRemoveRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.userSelectionRemoveTag";
    public List<String> tagIds;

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
