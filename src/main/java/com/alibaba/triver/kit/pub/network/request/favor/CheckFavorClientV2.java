/*
 * Reads the "data" object of a response into a CheckFavorModel, with f and g running identical
 * steps. The constructor also writes the API name onto the FavorOptParam it is given.
 */
package com.alibaba.triver.kit.pub.network.request.favor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.CheckFavorModel;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.favor.FavorOptParam;

public class CheckFavorClientV2 extends AsyncRequestClient<FavorOptParam, CheckFavorModel, CheckFavorModel> {

    public CheckFavorClientV2(FavorOptParam optParam, CommonListener<CheckFavorModel, CheckFavorModel> listener) {
        super(optParam, listener);
        // Sets api on the caller's FavorOptParam instance itself, so any later use of that same
        // object sees this API name.
        optParam.api = "mtop.taobao.miniapp.is.my.favor";
    }

    @Override
    protected CheckFavorModel f(byte[] bytesOfResponse) {
        if (bytesOfResponse == null || bytesOfResponse.length == 0) {
            return null;
        }
        // The "data" object is serialised back to text and parsed again as CheckFavorModel. A
        // missing or empty "data" gives null, and a body that is not JSON throws, since nothing
        // here catches.
        JSONObject response = JSON.parseObject(new String(bytesOfResponse));
        JSONObject dataResp = response.getJSONObject("data");
        return (dataResp == null || dataResp.isEmpty()) ? null : JSON.parseObject(dataResp.toJSONString(),  CheckFavorModel.class);
    }


    @Override
    protected CheckFavorModel g(byte[] bytesOfResponse) {
        if (bytesOfResponse == null || bytesOfResponse.length == 0) {
            return null;
        }
        // Same steps as f, so both methods yield the same model for the same bytes.
        JSONObject response = JSON.parseObject(new String(bytesOfResponse));
        JSONObject dataResp = response.getJSONObject("data");

        return (dataResp == null || dataResp.isEmpty()) ? null : JSON.parseObject(dataResp.toJSONString(),  CheckFavorModel.class);

    }
}
