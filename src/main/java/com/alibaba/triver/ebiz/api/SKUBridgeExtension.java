/*
 * Connects two page-level mini-app calls, showing and hiding a product SKU panel, to an e-commerce
 * proxy obtained from the extension point mechanism. Each call creates the proxy anew and answers
 * NOT_FOUND when none is available. A successful proxy result is passed straight back through the
 * bridge callback. A failure becomes a JSON object carrying the error code under both "message"
 * and "errorMessage" and the API name under "error". Both calls run on the UI thread, and showSku
 * also records a tracking event before opening the panel.
 */
package com.alibaba.triver.ebiz.api;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.Remote;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.ebiz.utils.EBizUtils;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;

/**
 * @Description: 展示SKU的Plugin
 */
public class SKUBridgeExtension implements BridgeExtension {

    @ActionFilter
    @Remote
    @ThreadType(ExecutorType.UI)
    public void hideSku(@BindingNode(value = Page.class) Page page,@BindingCallback final BridgeCallback callback) {
        IEBizProxy proxy =
                ExtensionPoint.as(IEBizProxy.class).create();
        if (proxy != null) {
            // Hiding uses the application context from the environment service rather than an
            // activity, so the bound page is not consulted here.
            proxy.hideSKU(RVProxy.get(RVEnvironmentService.class).getApplicationContext(), new IEBizProxy.IEBizCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    callback.sendJSONResponse(result);
                }

                @Override
                public void onFail(String apiName, String errorCode, JSONObject result) {
                    // Builds a fresh object, so any result the proxy passed on failure is dropped,
                    // unlike in showSku.
                    JSONObject response = new JSONObject();
                    response.put("message", errorCode);
                    response.put("errorMessage", errorCode);
                    response.put("error", apiName);
                    callback.sendJSONResponse(response);
                }
            });
        } else {
            // Reached when no IEBizProxy implementation can be created, so the caller still gets a
            // response instead of waiting on the callback.
            callback.sendBridgeResponse(BridgeResponse.NOT_FOUND);
        }
    }

    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void showSku(@BindingRequest JSONObject params, @BindingNode(value = Page.class) Page page,@BindingApiContext ApiContext apiContext,
                                 @BindingCallback final BridgeCallback callback) {
        IEBizProxy proxy =
            ExtensionPoint.as(IEBizProxy.class).create();
        if (proxy != null) {
            TriverAppWrapper appWrapper = new TriverAppWrapper(page.getApp());
            // The tracking event logs the app id, the requested itemId and the parsed start URL
            // before the panel opens; params must be non-null because getString is called on it
            // directly.
            EBizUtils.trackEvent("TRVTbApiPage", "TRVshowSku", apiContext.getAppId(),
                    params.getString("itemId"), EBizUtils.parseStartUrl(appWrapper.getStartUrl()),"/mapp.guide.pdp");
            // The whole request object is forwarded, so any field the caller sent reaches openSKU
            // unchanged.
            proxy.openSKU(apiContext.getActivity(), params, new IEBizProxy.IEBizCallback() {

                @Override
                public void onSuccess(JSONObject result) {
                    callback.sendJSONResponse(result);
                }

                @Override
                public void onFail(String apiName, String errorCode, JSONObject result) {
                    // A null failure result is replaced so the error fields can still be attached.
                    // Otherwise they are added to the proxy's own result, overwriting any keys
                    // with the same names.
                    if (result == null) {
                        result = new JSONObject();
                    }
                    result.put("message", errorCode);
                    result.put("errorMessage", errorCode);
                    result.put("error", apiName);
                    callback.sendJSONResponse(result);
                }
            });
        } else {
            callback.sendBridgeResponse(BridgeResponse.NOT_FOUND);
        }
    }

    /**
     * No setup or teardown is needed, because the proxy is looked up on every call rather than
     * kept in a field.
     */
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }
}
