/**
 * Stand-in for the AliX sku library's SkuRequestClient: sends the sku data request of an item
 * through the network gateway (b: the listener; a: send, false when there is no item to ask for).
 */
package com.taobao.android.sku.network;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import mtopsdk.mtop.domain.MtopRequest;

public class SkuRequestClient {
    static final String API_NAME = "mtop.taobao.detail.getdetail";
    static final String API_VERSION = "6.0";

    private final Context context;
    private final SkuRequestParams params;
    private IRemoteBaseListener listener;

    public SkuRequestClient(Context context, SkuRequestParams params) {
        this.context = context;
        this.params = params;
    }

    public void b(IRemoteBaseListener listener) {
        this.listener = listener;
    }

    public boolean a() {
        if (params == null || TextUtils.isEmpty(params.itemId)) {
            return false;
        }
        JSONObject data = new JSONObject();
        data.putAll(params.params);
        data.put("itemNumId", params.itemId);
        MtopRequest request = new MtopRequest();
        request.setApiName(API_NAME);
        request.setVersion(API_VERSION);
        request.setData(data.toJSONString());
        RemoteBusiness.build(context, request, null).registerListener(listener).startRequest();
        return true;
    }
}
