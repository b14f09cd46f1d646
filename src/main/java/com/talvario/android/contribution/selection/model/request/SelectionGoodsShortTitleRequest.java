/*
 * Describes the MTOP call named getShortTitle. It sends an itemId and a caller-chosen threshold,
 * with version 1.0 and getNeedEcode true.
 */
package com.talvario.android.contribution.selection.model.request;

import com.talvario.network.BaseTalvarioRequest;

public class SelectionGoodsShortTitleRequest extends BaseTalvarioRequest {

    public String itemId;
    public int threshold;

    public SelectionGoodsShortTitleRequest(String itemId, int threshold) {
        this.itemId = itemId;
        this.threshold = threshold;
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.designer.item.getShortTitle";
    }

    @Override
    public boolean getNeedEcode() {
        return true;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
