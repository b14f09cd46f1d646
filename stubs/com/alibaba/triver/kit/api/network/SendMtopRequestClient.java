package com.alibaba.triver.kit.api.network;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-app container's synchronous gateway client of an app: f(app, headers,
 * param) sends the call (param: a the API, b the version, c whether the user must be signed in,
 * b(key, value) its data) through the registered network proxy on the calling thread. The answer:
 * a whether it succeeded, b the error code, c the error message, d the answer's "data" object as
 * text on success, or the whole answer's text on failure. With no network proxy or no answer it
 * fails with "NO_NETWORK_PROXY" / "NO_RESPONSE".
 */
public class SendMtopRequestClient {

    public static class CommonParam {
        public String a;
        public String b;
        public boolean c;
        final Map<String, Object> data = new HashMap<>();

        public void b(String key, Object value) {
            data.put(key, value);
        }
    }

    public static class CommonResponse {
        public boolean a;
        public String b;
        public String c;
        public String d;
    }

    public CommonResponse f(final App app, Map<String, String> headers, final CommonParam param) {
        CommonResponse response = new CommonResponse();
        INetworkProxy networkProxy = RVProxy.get(INetworkProxy.class);
        if (networkProxy == null) {
            response.b = "NO_NETWORK_PROXY";
            response.c = "no network proxy";
            return response;
        }
        RequestParams params = new RequestParams(app != null ? app.getAppId() : null, app != null ? app.getStartParams() : null) {
            @Override
            public Map<String, Object> toMap() {
                return new HashMap<>(param.data);
            }
        };
        params.api = param.a;
        params.version = param.b;
        params.needLogin = param.c;
        params.headers = headers;
        ResponseDO responseDO = networkProxy.execute(params);
        if (responseDO == null) {
            response.b = "NO_RESPONSE";
            response.c = "no response";
            return response;
        }
        String body = responseDO.data != null ? new String(responseDO.data, StandardCharsets.UTF_8) : null;
        response.a = responseDO.success;
        if (responseDO.success) {
            JSONObject object = body != null ? JSON.parseObject(body) : null;
            JSONObject data = object != null ? object.getJSONObject("data") : null;
            response.d = data != null ? data.toJSONString() : null;
        } else {
            response.b = responseDO.errorCode;
            response.c = responseDO.errorMsg;
            response.d = body;
        }
        return response;
    }
}
