/*
 * Fetches the user's recently used mini apps through the network proxy and delivers a
 * TRVRecentlyModel, or an error type and reason, to a TRVLinkCallBack. The query methods resolve
 * the current app and call requestRecentlyApps, which builds an anonymous RequestParams, picks one
 * of two API names from CommonUtils flags and executes asynchronously. The listener unwraps
 * data.result from the JSON body and binds it; each empty, missing or failing step reports through
 * onError instead.
 */
package com.alibaba.triver.kit.pub.support;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.extensions.AppLifecycleExtension;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.alibaba.triver.kit.pub.model.TRVRecentlyModel;
import com.alibaba.triver.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Classname TRVLink
 * @Description 最近使用小程序查询
 */

public class TRVLink {

    /**
     * Uses whatever app is current at call time; with none, the request carries a null app id and
     * null start params.
     */
    public static void queryRecentlyAppsByType(final int appType, final TRVLinkCallBack<TRVRecentlyModel> callBack) {
        App currentApp = AppLifecycleExtension.getCurrentApp();
        requestRecentlyApps(currentApp, appType, callBack);

    }

    public static void queryRecentlyApps(final TRVLinkCallBack<TRVRecentlyModel> callBack) {
        // Type 1 is the default biz type and goes out as biz_type_code "1".
        queryRecentlyAppsByType(1, callBack);
    }

    public static void requestRecentlyApps(App app, final int appType, final TRVLinkCallBack<TRVRecentlyModel> callBack) {
        RequestParams params = new RequestParams(app != null ? app.getAppId() : null,
                app != null ? app.getStartParams() : null) {
            @Override
            public Map<String, Object> toMap() {
                // Every value is a string, with appType passed through String.valueOf, so 2
                // becomes "2"; the page size is fixed at 10.
                HashMap<String, Object> result = new HashMap<>();
                result.put("page_size", "10");
                result.put("biz_type_code", String.valueOf(appType));
                result.put("page_name", "miniapp_client_container");
                result.put("app_name", "miniapp_client_container");
                return result;
            }
        };
        // Either flag selects the recently API; the older apps API is used only when both are
        // false, and both share version 1.0 and the login requirement.
        if (CommonUtils.isRecentlyApiEnabled() || CommonUtils.isRecentlyApiAllowed()) {
            params.api = "mtop.taobao.miniapp.user.recently";
        } else {
            params.api = "mtop.taobao.volvo.miniapps.get";
        }
        params.version = "1.0";
        params.needLogin = true;

        RVProxy.get(INetworkProxy.class).executeAsync(params, new INetworkProxy.RequestListener() {
            @Override
            public void onFailure(ResponseDO responseDO) {
                // Without a response object, the generic WML_RESPONSE_ERROR code serves as both
                // type and reason.
                if (responseDO != null) {
                    callBack.onError(responseDO.errorCode, responseDO.errorMsg);
                    RVLogger.e("TRVLink", "requestRecentlyApp onSystemError. " + "errorCode:" + responseDO.errorCode + ",errorMsg:" + responseDO.errorMsg);
                } else {
                    callBack.onError("WML_RESPONSE_ERROR", "WML_RESPONSE_ERROR");
                    RVLogger.e("TRVLink", "requestRecentlyApp onSystemError mtopResponse is null");
                }
            }

            @Override
            public void onSuccess(ResponseDO responseDO) {
                try {
                    byte[] resultArray = responseDO.data;
                    if (resultArray != null && resultArray.length > 0) {
                        // The body is decoded as UTF-8 and is expected to look like
                        // {"data":{"result":{...}}}; only result is bound to the model.
                        String jsonStr = new String(resultArray, "utf-8");
                        if (TextUtils.isEmpty(jsonStr)) {
                            callBack.onError("WML_RESPONSE_DATA_NULL", "WML_RESPONSE_DATA_NULL");
                            return;
                        }
                        JSONObject mtopJsonObject = JSON.parseObject(jsonStr);

                        JSONObject data = mtopJsonObject.getJSONObject("data");

                        // A missing or empty data or result object reports WML_RESPONSE_DATA_NULL,
                        // as empty bytes do.
                        if (data == null || data.isEmpty()) {
                            callBack.onError("WML_RESPONSE_DATA_NULL", "WML_RESPONSE_DATA_NULL");
                            return;
                        }

                        JSONObject result = data.getJSONObject("result");

                        if (result == null || result.isEmpty()) {
                            callBack.onError("WML_RESPONSE_DATA_NULL", "WML_RESPONSE_DATA_NULL");
                            return;
                        }
                        TRVRecentlyModel model = JSON.parseObject(result.toJSONString(), TRVRecentlyModel.class);
                        callBack.onSuccess(model);
                    } else {
                        callBack.onError("WML_RESPONSE_DATA_NULL", "WML_RESPONSE_DATA_NULL");
                    }
                } catch (Exception e) {
                    callBack.onError("WML_RESPONSE_JSON_PARSE_ERROR", e.getMessage());
                    RVLogger.e("TRVLink", "requestRecentlyApp onSuccess parseObject error", e);
                }
            }
        });
    }

}
