/*
 * Sends an asynchronous request through AsyncRequestClient and turns a successful response body
 * into a GetServiceAccountResult. It reads the body as JSON and takes the result from its
 * data.result object. Failure bodies produce no result.
 */
package com.alibaba.triver.kit.favor;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.AsyncRequestClient;
import com.alibaba.triver.kit.api.network.CommonListener;

public class GetServiceAccountInfoClient extends AsyncRequestClient<GetServiceAccountInfoParam, GetServiceAccountResult, GetServiceAccountResult> {

    public GetServiceAccountInfoClient(GetServiceAccountInfoParam getServiceAccountInfoParam, CommonListener<GetServiceAccountResult, GetServiceAccountResult> commonListener) {
        super(getServiceAccountInfoParam, commonListener);
    }

    @Override
    protected GetServiceAccountResult parseFailureData(byte[] response) {
        // Failure bodies are never decoded, so this always returns null.
        return null;
    }

    @Override
    protected GetServiceAccountResult parseSuccessData(byte[] response) {
        try {
            // A null or empty body, a missing or empty data or result object, or any parse
            // exception all end at the final null; for example {"data":{}} returns null.
            if (response != null && response.length != 0) {
                // The bytes are decoded with the platform default charset.
                String rsp = new String(response);
                JSONObject jsonObject = JSON.parseObject(rsp);
                JSONObject data = jsonObject.getJSONObject("data");
                if (data != null && !data.isEmpty()) {
                    JSONObject result = data.getJSONObject("result");
                    if (result != null && !result.isEmpty()) {
                        return result.toJavaObject(GetServiceAccountResult.class);
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("GetServiceAccountInfoCl", e);
        }

        return null;
    }
}
