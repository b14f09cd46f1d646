/*
 * Builds an MtopRequest and starts it through RemoteBusiness. The request always needs a session,
 * needLogin maps to needEcode, and the parameter map goes out as a fastjson string in the data
 * field. The listener is registered before the request starts.
 */
package com.taobao.android.community.core.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopRequest;

public class MtopRequestBusiness {

    public static void sendRequest(String apiName, String apiVersion, boolean needLogin,
            HashMap paramsMap, IRemoteBaseListener remoteBaseListener) {
        MtopRequest request = new MtopRequest();
        // A null or empty apiVersion falls back to "1.0".
        String version = TextUtils.isEmpty(apiVersion) ? "1.0" : apiVersion;
        request.setApiName(apiName);
        request.setVersion(version);
        request.setNeedSession(true);
        request.setNeedEcode(needLogin);
        request.setData(JSONObject.toJSONString(paramsMap));
        RemoteBusiness rb = RemoteBusiness.build(request);
        rb.registeListener(remoteBaseListener);
        rb.startRequest();
    }
}
