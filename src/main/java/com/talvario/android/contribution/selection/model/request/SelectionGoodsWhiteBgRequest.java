/*
 * Describes a batch MTOP query, with version 1.0 and getNeedEcode false, whose itemInfos array the
 * constructor fills.
 */
package com.talvario.android.contribution.selection.model.request;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.network.BaseTalvarioRequest;

public class SelectionGoodsWhiteBgRequest extends BaseTalvarioRequest {

    public JSONArray itemInfos;

    /**
     * Wraps the single id in a one-element array, so a request always sends [{"itemId": id}] even
     * though the API is a batch query.
     */
    public SelectionGoodsWhiteBgRequest(String itemId) {
        this.itemInfos = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("itemId", itemId);
        itemInfos.add(object);
    }

    @Override
    public String getApiName() {
        return "mtop.taobao.ihome.publisher.itemextra.info.queryBatch";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
