package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

/**
 * Stand-in for the e-commerce module's client of the places that match a keyword in a city, page by page: both parsers unwrap the envelope's "data"
 * field; success maps it onto PoiKeywordRspData, failure hands the raw data object to the listener.
 */
public class PoiKeyword extends AsyncRequestClient<PoiKeywordReq, PoiKeywordRspData, JSONObject> {

    public PoiKeyword(PoiKeywordReq req, CommonListener<PoiKeywordRspData, JSONObject> listener) {
        super(req, listener);
    }

    @Override
    protected JSONObject parseFailureResponse(byte[] data) {
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            return response.getJSONObject("data");
        }
        return null;
    }

    @Override
    protected PoiKeywordRspData parseSuccessResponse(byte[] data) {
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            return JSON.parseObject(response.getString("data"), PoiKeywordRspData.class);
        }
        return null;
    }
}
