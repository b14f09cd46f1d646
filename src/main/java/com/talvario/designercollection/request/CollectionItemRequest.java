/*
 * Request for the user pool item search API, version 1.0, sent without ecode on the
 * havana-instance-taobao MTOP instance. Results are filtered by tag id and paged by page number
 * and page size.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

public class CollectionItemRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.designer.selection.searchUserPoolItems";
    /**
     * Unlike the other requests here, these fields are private, so only the setters can assign
     * them; unset ints stay 0 and needSku stays false.
     */
    private int pageNo;
    private int pageSize;
    private String tagId;
    private boolean needSku;

    public void setNeedSku(boolean needSku) {
        this.needSku = needSku;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
