/*
 * Exposes a bridge action, verifyIdentity, that mini-program pages call to either read device
 * environment data or start an identity-verification flow on the shared VerifyIdentityEngine. The
 * environment actions answer straight away through the bridge callback, via getDevInfo or
 * sendEnvData. Every other action packs the bound parameters into a JSON object, turns it into a
 * Bundle, strips the keys that are passed as explicit arguments, and picks an engine entry point
 * from verifyType and verifyId. Any exception in that path is turned into an UNKNOWN_ERROR bridge
 * response.
 */
package com.alibaba.triver.taobao.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.verifyidentity.callback.VIListenerByVerifyId;
import com.alipay.mobile.verifyidentity.callback.VerifyIdentityListener;
import com.alipay.mobile.verifyidentity.engine.VerifyIdentityEngine;
import com.alipay.mobile.verifyidentity.info.EnvInfoUtil;
import com.alipay.mobile.verifyidentity.log.VerifyLogCat;
import com.alipay.mobile.verifyidentity.utils.VIUtils;

import java.util.Map;
import java.util.Set;

public class VerifyIdentityBridgeExtension implements BridgeExtension {

    /**
     * Mutates the given bundle in place and returns that same bundle; the caller ignores the
     * return value. Of the keys verifyIdentity puts in, action, actionInfo and moduleName are not
     * removed, so only those travel on as extra params.
     */
    private Bundle removeVerifyParams(Bundle params) {
        params.remove("verifyId");
        params.remove("token");
        params.remove("bizName");
        params.remove("verifyType");
        params.remove("logonId");
        params.remove("sceneId");
        params.remove("bizId");
        params.remove("bizRequestData");
        params.remove("nextStep");
        params.remove("moduleData");

        return params;

    }

    /**
     * Answers the getEnvData action with a JSON object whose single key, actionResult, holds the
     * engine's environment string.
     */
    private void sendEnvData(BridgeCallback context, String actionInfo) {
        // With no callback there is nowhere to reply, so the call only logs and sends nothing.
        if (context == null) {
            VerifyLogCat.w("VerifyIdentityBridgeExtension", "getEnvData入参context为空");
            return;
        }

        // The bundle stays null when actionInfo is empty or fails to parse, and
        // EnvInfoUtil.getEnvData is then called with null instead of the request being aborted.
        Bundle bundle = null;
        try {
            if (!TextUtils.isEmpty(actionInfo)) {
                JSONObject jsonObject = JSON.parseObject(actionInfo);
                bundle = VIUtils.toBundle(jsonObject);
            }
        } catch (Throwable throwable) {
            VerifyLogCat.w("VerifyIdentityBridgeExtension", throwable);
        }

        String envData = EnvInfoUtil.getEnvData(bundle);
        JSONObject result = new JSONObject();
        result.put("actionResult", envData);

        context.sendJSONResponse(result);

    }


    /**
     * Copies the library's base environment map, plus bioMetaInfo and an empty isCrack entry, into
     * a JSON object and returns it as a string. The map is raw-typed, so its keys are cast to
     * String while iterating.
     */
    public String getDevInfo() {

        Map baseEnvData = EnvInfoUtil.getBaseEnvData();
        baseEnvData.put("bioMetaInfo", EnvInfoUtil.getBioMetaInfo());
        baseEnvData.put("isCrack", "");
        JSONObject firstJSONObject = new JSONObject();
        for (String key : (Set<String>) baseEnvData.keySet()) {
            Object value = baseEnvData.get(key);

            firstJSONObject.put(key, value);
        }

        return firstJSONObject.toJSONString();
    }

    /**
     * Runs on the network executor. The engine is obtained before any action check, so a failure
     * in getInstance is reported as UNKNOWN_ERROR even for the environment actions.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void verifyIdentity(@BindingNode(App.class) App app,
                               @BindingParam(name = "action") String action,
                               @BindingParam(name = "actionInfo") String actionInfo,
                               @BindingParam(name = "verifyId") String verifyId,
                               @BindingParam(name = "token") String token,
                               @BindingParam(name = "bizName") String bizName,
                               @BindingParam(name = "verifyType") String verifyType,
                               @BindingParam(name = "logonId") String logonId,
                               @BindingParam(name = "sceneId") String sceneId,
                               @BindingParam(name = "bizId") String bizId,
                               @BindingParam(name = "bizRequestData") String bizRequestData,
                               @BindingParam(name = "moduleName") String moduleName,
                               @BindingParam(name = "moduleData") String moduleData,
                               @BindingCallback BridgeCallback context) {
        final Context appContext = app.getAppContext().getContext().getApplicationContext();
        try {
            final VerifyIdentityEngine engine = VerifyIdentityEngine.getInstance(appContext);

            // The action names here and the verifyType values below are compared
            // case-insensitively, so "GETENVINFO" also matches.
            if ("getEnvInfo".equalsIgnoreCase(action)) {
                JSONObject result = new JSONObject();
                result.put("envData", getDevInfo());
                context.sendJSONResponse(result);
                return;
            }


            if ("getEnvData".equalsIgnoreCase(action)) {
                sendEnvData(context, actionInfo);
                return;
            }

            JSONObject paramData = new JSONObject();
            paramData.put("action", action);
            paramData.put("actionInfo", actionInfo);
            paramData.put("verifyId", verifyId);
            paramData.put("token", token);
            paramData.put("bizName", bizName);
            paramData.put("verifyType", verifyType);
            paramData.put("logonId", logonId);
            paramData.put("sceneId", sceneId);
            paramData.put("bizId", bizId);
            paramData.put("bizRequestData", bizRequestData);
            paramData.put("moduleName", moduleName);
            paramData.put("moduleData", moduleData);

            // The bundle carries every bound field at first; removeVerifyParams then drops the
            // ones that the engine calls below take as separate arguments.
            final Bundle params = VIUtils.toBundle(paramData);
            removeVerifyParams(params);

            // the token is a credential, so only its presence is logged
            VerifyLogCat.d("VerifyIdentityBridgeExtension", "startVerifyIdentity verifyId: " + verifyId + " token:" + (TextUtils.isEmpty(token) ? token : "***"));
            // When the engine is null, or verifyType is an unlisted value such as "abc", no engine
            // call is made and the callback receives no response.
            if (engine != null) {
                // An empty verifyType or "standard" takes the plain start path; any other value
                // picks a fast path. For example, verifyType "Verify_Module" leads to
                // fastVerifyWithModuleRequest with verifyId, token, moduleName and moduleData.
                if (!TextUtils.isEmpty(verifyType) && !"standard".equalsIgnoreCase(verifyType)) {
                    if ("verify_init".equalsIgnoreCase(verifyType)) {
                        engine.fastVerifyWithInitRequest(logonId, sceneId, bizId, bizRequestData, params, new VIListenerByVerifyId() {
                        }, bizName);
                    } else if ("verify_module".equalsIgnoreCase(verifyType)) {
                        engine.fastVerifyWithModuleRequest(verifyId, token, moduleName, moduleData, bizRequestData, params, new VIListenerByVerifyId() {
                        }, bizName);
                    } else if ("verify".equalsIgnoreCase(verifyType)) {
                        engine.unifiedStartByVerifyId(verifyId, moduleData, bizRequestData, params, new VIListenerByVerifyId() {
                        });
                    }
                } else {
                    // Without a verifyId the flow starts from the token alone; with one, both are
                    // passed on.
                    if (TextUtils.isEmpty(verifyId)) {
                        engine.startVerifyByToken(token, bizName, params, new VerifyIdentityListener() {

                        });
                    } else {
                        engine.startVerifyByVerifyId(verifyId, token, bizName, params, new VIListenerByVerifyId() {
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged, and the bridge callback gets an error response.
            VerifyLogCat.e("VerifyIdentityBridgeExtension", "startVerifyIdentity error: " + e.getMessage());
            // Only exceptions caught here lead to an error response; the branches above send no
            // bridge response themselves.
            context.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
        }
    }

    /**
     * Returns no Permission object for this extension.
     */
    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
