/*
 * Builds and fires one Mtop request that needs a session. The params map is serialized to a JSON
 * string as the request data, and the listener registered on the RemoteBusiness receives the
 * outcome.
 */
package com.taobao.android.cmykit.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.HashMap;

import mtopsdk.mtop.domain.MtopRequest;

public class MtopRequestBusiness {
    public static void sendRequest(String api,String apiVersion,HashMap paramsMap, IRemoteBaseListener iRemoteBaseListener) {
        MtopRequest mtopRequest = new MtopRequest();
        // A null or empty version falls back to "1.0"; for example, passing "" sends version 1.0.
        String version = TextUtils.isEmpty(apiVersion) ? "1.0" :apiVersion;
        mtopRequest.setApiName(api);
        mtopRequest.setVersion(version);
        mtopRequest.setNeedSession(true);
        mtopRequest.setData(JSONObject.toJSONString(paramsMap));
        RemoteBusiness build = RemoteBusiness.build(mtopRequest);
        build.registeListener(iRemoteBaseListener);
        build.startRequest();
    }
}
