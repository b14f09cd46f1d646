/** Stand-in for the identity-verification SDK's MtopHelper: one synchronous gateway call (API, version, session or not, string params) through the gateway client. */
package com.alibaba.security.rp.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class MtopHelper {
    public static MtopResponse callMtopSync(Context context, String api, String version, boolean needSession,
            Map<String, String> params) {
        MtopRequest request = new MtopRequest();
        request.setApiName(api);
        request.setVersion(version);
        request.setNeedEcode(needSession);
        request.setNeedSession(needSession);
        request.setDataParams(params);
        request.setData(params == null ? "{}" : JSON.toJSONString(params));
        return Mtop.instance(context).build(request, null).syncRequest();
    }
}
