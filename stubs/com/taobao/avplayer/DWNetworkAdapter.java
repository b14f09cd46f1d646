/**
 * Stand-in for the video player SDK's DWNetworkAdapter: sends a player request through the
 * gateway (the MTOP stand-in, which answers from files or fails as the SDK does) and reports the
 * answer's data or its failure to the listener on the main thread.
 */
package com.taobao.avplayer;

import android.os.Handler;
import android.os.Looper;

import com.taobao.avplayer.common.IDWNetworkListener;
import com.taobao.avplayer.core.model.DWRequest;
import com.taobao.avplayer.core.model.DWResponse;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.MtopBuilder;

public class DWNetworkAdapter {
    public void sendRequest(final IDWNetworkListener listener, DWRequest request) {
        MtopRequest call = new MtopRequest();
        call.setApiName(request.apiName);
        call.setVersion(request.apiVersion);
        Map<String, String> params = request.paramMap != null ? request.paramMap : new HashMap<String, String>();
        call.setDataParams(params);
        call.setData(new JSONObject(params).toString());
        MtopResponse answer = new MtopBuilder(null, call, null).syncRequest();
        final DWResponse response = new DWResponse();
        response.httpCode = answer.getResponseCode();
        response.mappingCode = answer.getMappingCode();
        response.errorCode = answer.getRetCode();
        response.errorMsg = answer.getRetMsg();
        response.data = answer.isApiSuccess() ? answer.getDataJsonObject() : null;
        final boolean success = answer.isApiSuccess();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (success) {
                    listener.onSuccess(response);
                } else {
                    listener.onError(response);
                }
            }
        });
    }
}
