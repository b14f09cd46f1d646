/*
 * Serves as a WindVane plugin that lets web pages call ActionService actions and returns each
 * outcome to the page as a JSON string. execute accepts only the "dispatch" action, checks that an
 * actionName exists and screens "$.init" by webview type. dispatch then normalises the arguments
 * and picks the ActionService bound to the calling webview, falling back to the shared instance.
 * It builds a context carrying the page's "source" and maps the service's success and failure
 * callbacks onto the WindVane callback context.
 */
package com.taobao.tao.flexbox.layoutmanager.actionservice.core;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.tao.flexbox.layoutmanager.actionservice.ActionService;

public class ActionServiceJsBridge extends WVApiPlugin {

    /**
     * Arguments that are already a JSON object or array pass through unchanged. Any other value,
     * including a missing one (null), is wrapped in a one-element array, e.g. 5 becomes [5].
     */
    public void dispatch(JSONObject data, final WVCallBackContext callbackContext) {
        Object args = data.get("args");
        JSONObject context = data.getJSONObject("context");

        JSON argsArr;
        if (args instanceof JSON) {
            argsArr = (JSON)args;
        } else {
            JSONArray argsList = new JSONArray();
            argsList.add(args);
            argsArr = argsList;
        }

        ActionService actionService = ActionService.findByWebView(callbackContext.getWebview());
        if (actionService == null) {
            // The app context is initialised from the webview before getInstance is called for the
            // fallback service.
            Globals.initAppContext(callbackContext.getWebview().getContext());
            actionService = ActionService.getInstance();
        }

        // Either field of the context is null when the webview or the request's "context" object
        // is missing.
        ActionService.ActionServiceContext actionContext = new ActionService.ActionServiceContext(
                callbackContext.getWebview() == null ? null : callbackContext.getWebview().getContext(), context == null ? null : context.getString("source"));

        actionService.callAction(data.getString("actionName"), actionContext, argsArr, false, new ActionService.ActionServiceCallback() {
            @Override
            public void onFail(ActionService.ActionServiceContext actionContext, ActionService.ActionServiceError error) {
                if (callbackContext != null) {
                    if (error != null) {
                        // The payload starts from the error's own code, a fixed default message
                        // and error.result. If that result is a JSONObject, its non-empty
                        // errorCode and errorMsg override the defaults, and any "result" key
                        // replaces the whole result. For example, {"errorCode":"E1","result":1}
                        // yields errorCode "E1" and result 1.
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("errorCode", error.errorCode);
                        jsObj.put("errorMsg",  "网络竟然崩溃了");
                        jsObj.put("result", error.result);
                        Object result = error.result;
                        if (result instanceof JSONObject) {
                            JSONObject resultObj = (JSONObject)result;
                            if(!TextUtils.isEmpty(resultObj.getString("errorCode"))){
                                jsObj.put("errorCode", resultObj.getString("errorCode"));
                            }

                            if(!TextUtils.isEmpty(resultObj.getString("errorMsg"))){
                                jsObj.put("errorMsg", resultObj.getString("errorMsg"));
                            }

                            if(resultObj.containsKey("result")){
                                jsObj.put("result", resultObj.get("result"));
                            }
                        }
                        callbackContext.error(jsObj.toJSONString());
                    } else {
                        // Without an error object, the page receives a bare failure with no
                        // payload.
                        callbackContext.error();
                    }
                }
            }

            @Override
            public void onSuccess(ActionService.ActionServiceContext actionContext, Object result) {
                if (callbackContext != null) {
                    if (result != null) {
                        // A non-null result is wrapped under "data", e.g. 3 is sent as {"data":3}.
                        // A null result produces a bare success.
                        JSONObject jsObj = new JSONObject();
                        jsObj.put("data", result);
                        callbackContext.success(jsObj.toJSONString());
                    } else {
                        callbackContext.success();
                    }
                }
            }
        });
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {

        // Other action names return false, leaving them unhandled by this plugin.
        if (action.equals("dispatch")) {
            JSONObject data = JSON.parseObject(params);
            // A missing body or an empty actionName is reported as an error and still counts as
            // handled.
            if (data == null || TextUtils.isEmpty(data.getString("actionName"))) {
                callbackContext.error();
                return true;
            }

            // "$.init" is only honoured when it comes from a background webview
            if(data.getString("actionName").equals("$.init")){
                // A rejected call returns true without invoking any callback, so the page gets no
                // reply.
                if(!(callbackContext.getWebview() instanceof BackgroundWebview) && !(callbackContext.getWebview() instanceof BackgroundUCWebview)) {
                    return true;
                }
            }
            dispatch(data, callbackContext);
            return true;
        }
        return false;
    }
}
