/*
 * Request for the goods share recommendation detail API, version 1.0, sent without ecode on the
 * havana-instance-taobao MTOP instance. It is keyed by recId and paged by page number and page
 * size.
 */
package com.talvario.designercollection.request;

import com.talvario.network.BaseTalvarioRequest;

public class RecommendListRequest extends BaseTalvarioRequest {
    public static final String API_NAME = "mtop.taobao.ihome.goods.share.rec.detail";
    public int pageNo;
    public int pageSize;
    /**
     * An integer passed on as set; this class defines none of its values, and it stays 0 until
     * set.
     */
    public int showItemPageStatus;
    public String recId;
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setShowItemPageStatus(int showItemPageStatus) {
        this.showItemPageStatus = showItemPageStatus;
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
