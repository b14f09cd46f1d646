/*
 * Base parsing for requests whose success body carries a boolean at data.result; failure bodies
 * are never parsed and give null.
 */
package com.alibaba.triver.kit.favor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public abstract class AbstractFavorClient extends AsyncRequestClient<RequestParams, Boolean, Boolean> {

    public AbstractFavorClient(RequestParams requestParams, CommonListener<Boolean, Boolean> commonListener) {
        super(requestParams, commonListener);
    }

    @Override
    protected Boolean parseFailureData(byte[] response) {
        return null;
    }

    @Override
    protected Boolean parseSuccessData(byte[] response) {
        // A null or empty body, or a missing or empty data object, returns null, so "no answer"
        // stays distinct from false; a data object that lacks result gives false.
        if (response != null && response.length != 0) {
            String rsp = new String(response);
            JSONObject jsonObject = JSON.parseObject(rsp);
            JSONObject data = jsonObject.getJSONObject("data");
            if (data != null && !data.isEmpty()) {
                return data.getBooleanValue("result");
            }
        }

        return null;
    }
}
