/*
 * Uploads the rendered page protocol to a remote tool when the debugged Activity was opened with a
 * testItem2 query parameter. getInstance keeps one instance per bizName in a static map, and
 * registerListener must run before any event can arrive. Status events flow from the anonymous
 * listener into onStatusEvent, which filters and trims the protocol JSON before uploadProtocolData
 * posts it and blocks for the reply.
 */
package com.alibaba.android.ultron.impl.detail_test;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import anetwork.channel.Network;
import anetwork.channel.Param;
import anetwork.channel.Request;
import anetwork.channel.Response;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;
import anetwork.channel.entity.StringParam;

import com.alibaba.android.ultron.impl.UltronDebugImpl;
import com.alibaba.android.ultron.inter.IStatusListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页测试
 */
public class DetailDebugManager {

    /**
     * Entries are never removed, so the instance created with the first UltronDebugImpl for a
     * bizName is returned for every later call with that name, whatever debugImpl is passed then.
     */
    private static Map<String, DetailDebugManager> managers = new HashMap<>();


    private IStatusListener statusListener = new IStatusListener() {
        @Override
        public void onStatus(String status, Map<String, Object> data) {
            onStatusEvent(status, data);
        }
    };
    UltronDebugImpl debugImpl;

    private DetailDebugManager(UltronDebugImpl debugManager) {
        this.debugImpl = debugManager;
    }

    /**
     * 通过bizName获取实例
     *
     * @param debugManager 调试工具
     */
    public static DetailDebugManager getInstance(UltronDebugImpl debugManager) {
        if (debugManager == null) {
            throw new IllegalArgumentException("debugManager is null");
        }
        String bizName = debugManager.getBizName();
        if (bizName == null) throw new IllegalArgumentException("bizName is null");
        DetailDebugManager detailDebugManager = managers.get(bizName);
        if (detailDebugManager == null) {
            detailDebugManager = new DetailDebugManager(debugManager);
            detailDebugManager.initBizName(bizName);
            managers.put(bizName, detailDebugManager);
        }
        return detailDebugManager;
    }

    private void initBizName(String bizName) {

    }

    private void onStatusEvent(String status, Map<String, Object> data) {
        Log.e("DetailDebugManager", "receive : " + status);
        // Only the render-protocol status is acted on; any other status is just logged.
        switch (status) {
            case "STATUS_ENGINE_TEMPLATE_ENGINE_RENDER_PROTOCOL":
                Context context = debugImpl.getContext();
                if (context == null) return;
                // The cast requires the debug context to be an Activity; a launch URI with
                // ?testItem2=abc makes abc the upload key, and without that parameter nothing is
                // sent.
                Uri data2 = ((Activity) context).getIntent().getData();
                if (data2 == null) return;
                String testItem2 = data2.getQueryParameter("testItem2");
                if (testItem2 == null) return;
                String content = (String) data.get("content");
                Object parsed = JSON.parse(content);
                if (!(parsed instanceof JSONObject)) return;
                JSONObject json = (JSONObject) parsed;
                // A hierarchy holding a delta key marks a delta protocol, which is not uploaded.
                if (json != null && json.containsKey("hierarchy") && json.getJSONObject("hierarchy").containsKey("delta")) {
                    Log.e("DetailDebugManager", "差量协议不上报");
                    return;
                }
                // The global section is dropped, and with circular-reference detection off, shared
                // objects are written out in full rather than as $ref markers.
                json.remove("global");
                content = JSON.toJSONString(json, SerializerFeature.DisableCircularReferenceDetect);
                uploadProtocolData(testItem2, content);
                break;
        }
    }

    private void uploadProtocolData(String testItem2, String content) {
        Network network = new DegradableNetwork(debugImpl.getContext());
        Request request = new RequestImpl("https://detail-tool.example/tool/api/OpenAPI/uploadUltronProtocolData.do?");
        request.setMethod("POST");
        List<Param> params = new ArrayList<>();
        params.add(new StringParam("testItem2", testItem2));
        params.add(new StringParam("content", content));
        request.j(params);
        // syncSend blocks the thread that delivered the status event until the reply arrives.
        Response response = network.syncSend(request, null);
        int statusCode = response.getStatusCode();
        byte[] bytedata = response.getBytedata();
        JSONObject result = null;
        // A null body, non-JSON text or a JSON array throws during parsing or the cast; the catch
        // leaves result null, which counts as failure.
        try {
            result = (JSONObject) JSON.parse(new String(bytedata));
        } catch (Exception e) {
        }
        // Both checks must pass: for example, status 200 with {"success":false} is still logged as
        // a failure.
        boolean success = result != null && Boolean.TRUE.equals(result.getBoolean("success"));
        if (statusCode != 200 || !success) {//网络请求失败 或者 请求失败
            Log.e("DetailDebugManager", "协议上报失败：" + statusCode + ",result:" + result);
        } else {
            Log.e("DetailDebugManager", "协议上报成功");
        }
    }

    public void registerListener() {
        debugImpl.registerStatusListener(statusListener);
    }

    public void release() {

    }
}
