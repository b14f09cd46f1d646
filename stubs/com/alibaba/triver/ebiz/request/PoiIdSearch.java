package com.alibaba.triver.ebiz.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

/**
 * Stand-in for the e-commerce module's client of a place by its id: both parsers unwrap the envelope's "data"
 * field; success maps it onto PoiIdSearchRspData, failure hands the raw data object to the listener.
 */
public class PoiIdSearch extends AsyncRequestClient<PoiIdSearchReq, PoiIdSearchRspData, JSONObject> {

    public PoiIdSearch(PoiIdSearchReq req, CommonListener<PoiIdSearchRspData, JSONObject> listener) {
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
    protected PoiIdSearchRspData parseSuccessResponse(byte[] data) {
        JSONObject response = JSON.parseObject(new String(data));
        if (response != null) {
            return JSON.parseObject(response.getString("data"), PoiIdSearchRspData.class);
        }
        return null;
    }
}
