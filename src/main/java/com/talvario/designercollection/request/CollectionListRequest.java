/*
 * Request for the tag page API of the selection service, version 1.0, sent without ecode on the
 * havana-instance-taobao MTOP instance. tagItemCount is its only parameter and stays 0 unless set.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

public class CollectionListRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.ext.tag.page";
    public int tagItemCount;

    public void setTagItemCount(int tagItemCount) {
        this.tagItemCount = tagItemCount;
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
