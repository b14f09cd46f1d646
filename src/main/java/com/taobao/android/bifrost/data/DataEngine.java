/*
 * Sends a network request through Protocal and turns the JSON response into a DataResult for an
 * IDataCallBack. A successful response is checked for a business error in its "ret" array, then
 * parsed into a NodeBundle. A result with no component items is reported as EMPTY instead of
 * SUCCESS. Request failures, parse failures and non-SUCCESS "ret" codes also raise user-track
 * alarms, keyed by the request's UT start code plus one or plus two. mergeComponentNode appends
 * one bundle's components to another's.
 */
package com.taobao.android.bifrost.data;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.data.model.node.NodeBundle;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.bifrost.protocal.core.IRequestCallback;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;
import com.taobao.android.bifrost.util.ArraysUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DataEngine {


    /**
     * Returns at once; the outcome reaches the callback only later, from the network layer's
     * onSuccess or onFail.
     */
    public static void loadDataWithStrategy(final IRequestParam requestParam, final IDataCallBack callback) {
        Protocal.getNetworkRequest().request(requestParam, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject obj) {

                try {
                    // This only reports a non-SUCCESS "ret" entry as an alarm and never throws, so
                    // parsing goes ahead even when the server flags an error.
                    checkTacData(obj, requestParam);
                    NodeBundle nodeBundle = new NodeBundle(obj);
                    // isSuccess comes from the inner "success" string, so a server-side failure is
                    // passed on with its own errorCode and errorMsg and a null bundle.
                    if (!nodeBundle.isSuccess) {
                        callback.onFail(
                                new DataResult(nodeBundle.errorCode, nodeBundle.errorMsg, null));
                    } else {
                        // For example, a bundle whose component list is empty ends with retCode
                        // "100" (EMPTY) instead of "0", yet still goes to onSuccess.
                        DataResult result = new DataResult(nodeBundle);

                        // 判断下，是否没有数据
                        result.retCode = (ArraysUtils.isEmpty(nodeBundle.dataNode.componentItems)
                                ? DataResult.RetCode.EMPTY.retCode
                                : DataResult.RetCode.SUCCESS.retCode);

                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        // Any exception from NodeBundle or the result building, such as a missing
                        // "data" object or an empty key set, is reported as "102"
                        // (FAIL_RESPONSE_PARSE) with the exception message.
                        callback.onFail(new DataResult(DataResult.RetCode.FAIL_RESPONSE_PARSE, e.getMessage()));
                    }
                    // UT
                    if (requestParam != null) {
                        // Parse failures use the start code plus two, the same offset checkTacData
                        // uses for non-SUCCESS "ret" codes.
                        Protocal.getUserTrack().commitXflushAlarm(
                                String.valueOf(requestParam.getUtStartCode() + 2),
                                e.getMessage(),
                                null);
                    }
                }
            }

            @Override
            public void onFail(JSONObject obj) {

                if (callback != null) {

                    // The whole error JSON is serialized into retMsg, so the caller gets the raw
                    // server reply.
                    DataResult result = new DataResult(DataResult.RetCode.FAIL_REQUEST, obj.toJSONString());
                    callback.onFail(result);
                }

                // UT
                if (requestParam == null || requestParam.getUtStartCode() == 0) {
                    return;
                }
                // A start code of zero turns alarm reporting off. Otherwise request failures go
                // under the start code plus one, with the API, version, serialized params and the
                // server's errorCode and errorMsg.
                HashMap<String, String> args = new HashMap<>();
                args.put("api", requestParam.getApi());
                args.put("version", requestParam.getApiVersion());
                args.put("params", JSONObject.toJSONString(requestParam.getParam()));
                args.put("code", obj.getString("errorCode"));
                args.put("msg", obj.getString("errorMsg"));
                Protocal.getUserTrack().commitXflushAlarm(
                        String.valueOf(requestParam.getUtStartCode() + 1),
                        obj.getString("errorCode"),
                        args);
            }
        });
    }

    /**
     * src takes dst's page node and page name, then dst's items are appended after its own. For
     * example, src with items [A,B] and dst with [C] leaves src with [A,B,C].
     */
    public static void mergeComponentNode(NodeBundle src, NodeBundle dst) {
        src.pageNode = dst.pageNode;
        src.pageName = dst.pageName;

        ArrayList<DataNode.ComponentItem> dst_componentItems = dst.dataNode.componentItems;
        ArrayList<DataNode.ComponentItem> src_componentItems = src.dataNode.componentItems;
        // If either list is missing or dst has no items, the page info is still copied but the
        // items stay as they are.
        if (src_componentItems == null || dst_componentItems == null || dst_componentItems.isEmpty()) {
            return;
        }
        src_componentItems.addAll(dst_componentItems);
    }

    /**
     * Any exception inside is caught so that alarm reporting can't stop the response from being
     * parsed.
     */
    private static void checkTacData(final JSONObject obj, final IRequestParam requestParam) {

        try {
            String[] returnError = parseJsonError(obj);
            // If there is no parsable "ret" entry, returnError is null and nothing is reported. An
            // entry starting with "SUCCESS" is skipped as well.
            if (returnError != null && !TextUtils.equals(returnError[0], "SUCCESS")) {
                // UT
                if (requestParam == null || requestParam.getUtStartCode() == 0) {
                    return;
                }
                HashMap<String, String> args = new HashMap<>();
                args.put("api", requestParam.getApi());
                args.put("version", requestParam.getApiVersion());
                args.put("params", JSONObject.toJSONString(requestParam.getParam()));
                args.put("code", returnError[0]);
                args.put("msg", returnError[1]);
                Protocal.getUserTrack().commitXflushAlarm(
                        String.valueOf(requestParam.getUtStartCode() + 2),
                        returnError[0], args);
            }
        } catch (Exception e) {
        }
    }

    /**
     * This reads only the first element of the "ret" array. For example, "SUCCESS::ok" gives
     * ["SUCCESS","ok"], while a value without "::" gives null.
     */
    private static final String[] parseJsonError(JSONObject obj) {

        String[] error = null;
        if (obj != null) {
            try {
                JSONArray ret = obj.getJSONArray("ret");
                if (ret != null && ret.size() > 0) {
                    String data = ret.getString(0);
                    if (!TextUtils.isEmpty(data)) {
                        // split takes a regex, but "::" has no special characters. "a::b::c" gives
                        // three parts, and callers use only the first two.
                        String split[] = data.split("::");
                        if (split != null && split.length > 1) {
                            error = split;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
        return error;
    }
}
