/** Stand-in for the on-device AI SDK's DataSender: sends one data-channel call through the network gateway (the API's name, version and method, the parameters as the request's data) and hands its answer to the listener. */
package com.tmall.android.dai.internal.datachannel;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.Map;

import mtopsdk.mtop.domain.MtopRequest;

public class DataSender {
    private static final DataSender INSTANCE = new DataSender();

    public static DataSender getInstance() {
        return INSTANCE;
    }

    public void send(MtopApi api, Map<String, String> params, IRemoteBaseListener listener) {
        MtopRequest request = new MtopRequest();
        request.setApiName(api.getApiName());
        request.setVersion(api.getVersion());
        request.setNeedEcode(api.isNeedEcode());
        request.setNeedSession(api.isNeedSession());
        request.setData(JSON.toJSONString(params));
        RemoteBusiness business = RemoteBusiness.build(request);
        business.reqMethod(api.getMethodEnum());
        business.registerListener(listener);
        business.startRequest(api.getResponseClass());
    }
}
