/*
 * Applies a user's edits from a mini app's authorization settings screen, sorting each modified
 * entry into device permissions, user-info scopes or subscription domains and sending each group
 * to its own backend on a network executor thread. Device permissions go to the local
 * authentication proxy. User-info scopes are granted through a token request or a change request,
 * or revoked all at once by invalidating the stored access token. Subscription domains and their
 * resource items are sent as one JSON array. Per-scope flags and the token are kept in key-value
 * storage under the app id, and when a remote step fails the affected entities' granted flags are
 * flipped back so the screen can show the earlier state before one combined result reaches the
 * Callback.
 */
package com.alibaba.triver.support.ui.auth.settings;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.jsapi.mtop.MtopHeadUtils;
import com.alibaba.ariver.jsapi.security.TBAccessToken;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.permission.extension.auth.TRVOpenAuthHelper;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.network.SendMtopRequestClient;
import com.alibaba.triver.support.ui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatusUpdaterNew {

    /**
     * 调用服务端接口更新状态
     */
    void submitAuthStatuses(final App app, final List<AuthStatusEntity> statusEntities,
                             final Callback callback) {
        // The helpers below wait for their responses, so the work runs on the network executor,
        // and onResult is therefore called on that executor's thread, not on the caller's.
        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A null list returns without calling the callback, so a caller waiting on
                    // onResult gets no answer in that case.
                    if (statusEntities == null) {
                        return;
                    }
                    List<AuthStatusEntity> alteredDeviceAuthEntities = new ArrayList<>();
                    List<AuthStatusEntity> alteredUserInfoAuthEntities = new ArrayList<>();
                    List<AuthStatusEntity> alteredSubscriptionEntities = new ArrayList<>();
                    boolean isUserInfoAltered = false;
                    boolean isSubscriptionAltered = false;
                    // Sorting pass. Device and UserInfo entries have their modified flag cleared
                    // here, but Subscribe entries keep it, because the JSON-building pass below
                    // reads it to decide which entities to flip back if the report fails.
                    for (AuthStatusEntity statusEntity : statusEntities) {
                        if (statusEntity.isModified()) {
                            if (statusEntity.getAuthType() == AuthStatusEntity.AuthType.Device) {
                                alteredDeviceAuthEntities.add(statusEntity);
                                // 清除修改标记
                                statusEntity.setModified(false);
                                continue;
                            }
                            if (statusEntity.getAuthType() == AuthStatusEntity.AuthType.UserInfo) {
                                isUserInfoAltered = true;
                                alteredUserInfoAuthEntities.add(statusEntity);
                                statusEntity.setModified(false);
                                continue;
                            }
                            if (statusEntity.getAuthType() == AuthStatusEntity.AuthType.Subscribe) {
                                isSubscriptionAltered = true;
                                alteredSubscriptionEntities.add(statusEntity);
                                continue;
                            }
                        } else if (statusEntity.getSubItems() != null && !statusEntity.getSubItems().isEmpty()) {
                            for (AuthStatusEntity subAuthStatusEntity : statusEntity.getSubItems()) {
                                // 该授权项里是否有子项被修改
                                if (subAuthStatusEntity.isModified()) {
                                    isSubscriptionAltered = true;
                                    alteredSubscriptionEntities.add(statusEntity);
                                    break;
                                }
                            }
                        }
                    }
                    // Starts true, and each failing step sets it false without stopping the later
                    // steps, so a failed scope update still lets subscription changes be reported.
                    boolean result = true;

                    // Device permissions are written through the proxy with no result checked
                    // here, so they never make result false and are never reverted.
                    if (!alteredDeviceAuthEntities.isEmpty()) {
                        AuthenticationProxy authenticationProxy = RVProxy.get(AuthenticationProxy.class);
                        String userid = RVProxy.get(RVAccountService.class).getUserId(app);
                        for (AuthStatusEntity alteredDeviceAuthEntity : alteredDeviceAuthEntities) {
                            authenticationProxy.setPermissionState(userid, app.getAppId(), app,
                                    alteredDeviceAuthEntity.getScope(),
                                    null, alteredDeviceAuthEntity.isGranted());
                        }
                    }

                    List<String> grantedKeys = new ArrayList<>();
                    List<String> revokedKeys = new ArrayList<>();
                    // Once any UserInfo entry changed, every UserInfo entry in the list is
                    // collected, not only the changed ones, so the request carries the full
                    // desired state; for example, A granted, B just revoked and C revoked give
                    // grantedKeys [A] and revokedKeys [B, C].
                    if (isUserInfoAltered) {
                        for (AuthStatusEntity statusEntity : statusEntities) {
                            if (statusEntity.getAuthType() == AuthStatusEntity.AuthType.UserInfo) {
                                if (statusEntity.isGranted()) {
                                    grantedKeys.add(statusEntity.getScope());
                                } else {
                                    revokedKeys.add(statusEntity.getScope());
                                }
                            }
                        }
                    }

                    // While at least one scope stays granted, the whole diff goes through
                    // updateScopeAuthorization; only when every UserInfo scope is revoked is the
                    // token invalidated instead.
                    if (!grantedKeys.isEmpty()) {
                        if (!updateScopeAuthorization(app, grantedKeys, revokedKeys)) {
                            result = false;
                            //恢复UI状态
                            for (AuthStatusEntity alteredUserInfoAuthEntity : alteredUserInfoAuthEntities) {
                                if (revokedKeys.contains(alteredUserInfoAuthEntity.getScope())) {
                                    alteredUserInfoAuthEntity.setGranted(true);
                                } else if (grantedKeys.contains(alteredUserInfoAuthEntity.getScope())){
                                    alteredUserInfoAuthEntity.setGranted(false);
                                }
                            }
                        }
                    } else if (!revokedKeys.isEmpty()) {
                        //通过使accessToken失效来撤销授权
                        if (invalidateAccessToken(app)) {
                            // This branch has an empty grantedKeys, so once the token is gone
                            // every UserInfo scope is stored as "false".
                            for (AuthStatusEntity statusEntity : statusEntities) {
                                if (revokedKeys.contains(statusEntity.getScope())) {
                                    KVStorageProxy storageProxy = RVProxy.get(KVStorageProxy.class);
                                    if (storageProxy != null) {
                                        storageProxy.putString(app.getAppId(), TRVOpenAuthHelper.a(app, statusEntity.getScope() + "scope"), "false");
                                    }
                                }
                            }
                        } else {
                            result = false;
                            //恢复UI状态
                            for (AuthStatusEntity alteredUserInfoAuthEntity : alteredUserInfoAuthEntities) {
                                if (revokedKeys.contains(alteredUserInfoAuthEntity.getScope())) {
                                    alteredUserInfoAuthEntity.setGranted(true);
                                }
                            }
                        }
                    }

                    JSONArray domainAuthStatusArray = new JSONArray();
                    List<AuthStatusEntity> modifiedSubscriptionEntities = new ArrayList<>();
                    // Each queued domain becomes an object with domainKey and an accept or reject
                    // status, plus a resourceItems array holding one object per sub-item. Every
                    // sub-item of the domain is included whether or not it changed, while only
                    // entities with the modified flag are recorded for revert and have that flag
                    // cleared.
                    if (isSubscriptionAltered) {
                        for (AuthStatusEntity alteredSubscriptionEntity : alteredSubscriptionEntities) {
                            JSONObject domainAuthStatus = new JSONObject();
                            domainAuthStatus.put("domainKey", alteredSubscriptionEntity.getScope());
                            if (alteredSubscriptionEntity.isGranted()) {
                                domainAuthStatus.put("status", "accept");
                            } else {
                                domainAuthStatus.put("status", "reject");
                            }
                            domainAuthStatusArray.add(domainAuthStatus);
                            if (alteredSubscriptionEntity.isModified()) {
                                modifiedSubscriptionEntities.add(alteredSubscriptionEntity);
                                alteredSubscriptionEntity.setModified(false);
                            }
                            if (alteredSubscriptionEntity.getSubItems() != null && !alteredSubscriptionEntity.getSubItems().isEmpty()) {
                                JSONArray subscriptionItemArray = new JSONArray();
                                for (AuthStatusEntity subAuthStatusEntity : alteredSubscriptionEntity.getSubItems()) {
                                    JSONObject subAuthStatus = new JSONObject();
                                    subAuthStatus.put("resourceKey", subAuthStatusEntity.getScope());
                                    if (subAuthStatusEntity.isGranted()) {
                                        subAuthStatus.put("status", "accept");
                                    } else {
                                        subAuthStatus.put("status", "reject");
                                    }
                                    subscriptionItemArray.add(subAuthStatus);
                                    if (subAuthStatusEntity.isModified()) {
                                        modifiedSubscriptionEntities.add(subAuthStatusEntity);
                                        subAuthStatusEntity.setModified(false);
                                    }
                                }
                                domainAuthStatus.put("resourceItems", subscriptionItemArray);
                            }
                            
                        }
                    }
                    if (!domainAuthStatusArray.isEmpty()) {
                        // A single request carries all domains, so one failure flips the granted
                        // flag of every recorded entity; for example, an item the user switched
                        // from reject to accept goes back to reject.
                        if (!reportDomainAuthChange(app, domainAuthStatusArray)) {
                            result = false;
                            //恢复UI状态
                            for (AuthStatusEntity modifiedSubscriptionEntity : modifiedSubscriptionEntities) {
                                modifiedSubscriptionEntity.setGranted(!modifiedSubscriptionEntity.isGranted());
                            }
                        }
                    }
                    // The same error string is passed on success too, so callers must check
                    // succeeded before showing the message.
                    callback.onResult(result, RVProxy.get(RVEnvironmentService.class).getApplicationContext().getResources().getString(R.string.triver_system_error_and_retry));
                } catch (Throwable e) {
                    // Any exception is logged and reported to the caller as a failure.
                    RVLogger.w(Log.getStackTraceString(e));
                    callback.onResult(false, RVProxy.get(RVEnvironmentService.class).getApplicationContext().getResources().getString(R.string.triver_system_error_and_retry));
                }

            }
        });
    }

    /**
     * Receives the combined outcome of all steps in submitAuthStatuses, including steps that had
     * nothing to send.
     */
    public interface Callback {
        void onResult(boolean succeeded, String errorMsg);
    }

    //修改Scope的权限授权状态
    private boolean updateScopeAuthorization(App app, List<String> grantedKeys,
                                         List<String> revokedKeys) {
        // Without an AppModel the app key cannot be read, so the update counts as failed and the
        // caller reverts the UserInfo entries.
        AppModel appModel = app.getData(AppModel.class);
        if (appModel == null) {
            return false;
        }
        // The token is read under the app id, with a key from TRVOpenAuthHelper.a built on the app
        // key plus "token"; the same key is written and removed in this class and in
        // invalidateAccessToken.
        String tokenData = RVProxy.get(KVStorageProxy.class).getString(app.getAppId(), TRVOpenAuthHelper.a(app, appModel.getAppInfoModel().getAppKey() + "token"));
        //已经保存了用户token，不需要向服务端login了
        TBAccessToken token = !TextUtils.isEmpty(tokenData) ? new TBAccessToken(tokenData) : null;
        // With no stored token, or one whose isFailure check is true, a new token is requested for
        // the granted scopes only; revoked scopes are not sent and are just stored as "false" once
        // the token arrives.
        if (token == null || token.isFailure()) {
            SendMtopRequestClient.CommonParam params = new SendMtopRequestClient.CommonParam();
            JSONArray jsonArray = new JSONArray();
            jsonArray.addAll(grantedKeys);
            params.b("authScopes",
                    jsonArray.toJSONString());
            params.a = "mtop.taobao.openlink.miniapp.auth.token.get";
            params.c = true;
            params.b = "1.0";

            SendMtopRequestClient.CommonResponse str = new SendMtopRequestClient().f(app, null, params);
            // The response body is parsed as JSON, and a non-empty object is stored whole as the
            // token text that TBAccessToken reads back on later calls. Malformed JSON makes
            // fastjson throw, which the catch in submitAuthStatuses reports as failure.
            if (str.a && str.d != null) {
                JSONObject jsonObject = JSON.parseObject(str.d);
                if (jsonObject != null && !jsonObject.isEmpty()) {
                    KVStorageProxy storageProxy = RVProxy.get(KVStorageProxy.class);
                    // When no storage proxy is available the method still returns true, with
                    // neither the token nor the scope flags stored.
                    if (storageProxy != null) {
                        storageProxy.putString(app.getAppId(), TRVOpenAuthHelper.a(app, appModel.getAppInfoModel().getAppKey() + "token"), jsonObject.toJSONString());
                        for (String grantedKey : grantedKeys) {
                            storageProxy.putString(app.getAppId(), TRVOpenAuthHelper.a(app, grantedKey + "scope"), "true");
                        }
                        for (String revokedKey : revokedKeys) {
                            storageProxy.putString(app.getAppId(), TRVOpenAuthHelper.a(app, revokedKey + "scope"), "false");
                        }
                    }
                    return true;
                }
            }
            return false;
        } else {
            // With a usable token, only a scope-to-boolean diff is sent; for example, grantedKeys
            // [A] and revokedKeys [B] give {"A":true,"B":false} alongside the access token.
            String accessToken = token.accessToken;
            SendMtopRequestClient.CommonParam params = new SendMtopRequestClient.CommonParam();
            JSONObject jsonObject = new JSONObject();
            for (String grantedKey : grantedKeys) {
                jsonObject.put(grantedKey, true);
            }
            for (String revokedKey : revokedKeys) {
                jsonObject.put(revokedKey, false);
            }

            params.b("scopeAuthDiffs", jsonObject.toJSONString());
            params.b("accessToken", accessToken);
            params.a = "mtop.taobao.miniapp.auth.change";
            params.c = true;
            params.b = "1.0";
            SendMtopRequestClient.CommonResponse str = new SendMtopRequestClient().f(app, null, params);
            // Local scope flags are written only after the change request succeeds, so storage
            // never runs ahead of the server's state.
            if (str.a) {
                KVStorageProxy storageProxy = RVProxy.get(KVStorageProxy.class);
                for (String grantedKey : grantedKeys) {
                    storageProxy.putString(app.getAppId(), TRVOpenAuthHelper.a(app, grantedKey + "scope"), "true");
                }
                for (String revokedKey : revokedKeys) {
                    storageProxy.putString(app.getAppId(), TRVOpenAuthHelper.a(app, revokedKey + "scope"), "false");
                }
            } else {
                //token过期
                if (TextUtils.equals(str.b, "FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR")) {
                    RVProxy.get(KVStorageProxy.class).remove(app.getAppId(), TRVOpenAuthHelper.a(app,
                            appModel.getAppInfoModel().getAppKey() + "token"));
                }
                if (str.d != null) {
                    JSONObject obj = JSON.parseObject(str.d);
                    String errCode = obj != null ? obj.getString("ret") : null;
                    // ret is compared as the serialized array text, so the match holds only when
                    // the array has exactly this one element.
                    if (TextUtils.equals("[\"FAIL_SYS_AUTH_CHECK_FAILED::TOPAUTH_ACCESSTOKEN_EXPIRED\"]", errCode)) {
                        RVProxy.get(KVStorageProxy.class).remove(app.getAppId(), TRVOpenAuthHelper.a(app,
                                appModel.getAppInfoModel().getAppKey() + "token"));
                    }
                }
            }
            return str.a;
        }
    }

    //上报订阅授权状态变更
    private boolean reportDomainAuthChange(App app, JSONArray domainAuthStatusArray) {
        // An empty or null array, a null app or a missing AppModel counts as failure, which in
        // submitAuthStatuses would flip the recorded subscription entities back.
        if (domainAuthStatusArray == null || domainAuthStatusArray.isEmpty()) {
            return false;
        }
        if (app == null) {
            return false;
        }
        AppModel appModel = app.getData(AppModel.class);
        if (appModel == null) {
            return false;
        }
        // The whole array is serialized into the single domainItems field, so every domain is
        // accepted or rejected together.
        SendMtopRequestClient.CommonParam param = new SendMtopRequestClient.CommonParam();
        param.b("domainItems", domainAuthStatusArray.toJSONString());
        param.a = "mtop.taobao.openlink.miniapp.resource.authChange";
        param.b = "1.0";
        param.c = true;
        SendMtopRequestClient request = new SendMtopRequestClient();
        SendMtopRequestClient.CommonResponse commonResponse = request.f(app, null, param);
        return commonResponse.a;
    }

    //Scope接口反授权
    public boolean invalidateAccessToken(App app) {
        AppModel appModel = app.getData(AppModel.class);
        if(appModel == null) {
            return false;
        }

        String tokenData = RVProxy.get(KVStorageProxy.class).getString(appModel.getAppId(), TRVOpenAuthHelper.a(app, appModel.getAppInfoModel().getAppKey() + "token"));
        TBAccessToken token = !TextUtils.isEmpty(tokenData) ? new TBAccessToken(tokenData) : null;
        String accessToken = token != null ? token.accessToken : null;
        // No stored token means there is nothing to invalidate, so this returns true and the
        // caller stores every revoked scope as "false" without any request.
        if (TextUtils.isEmpty(accessToken)) {
            return true;
        }

        // This request goes through IMtopProxy with SendMtopParams and an app id header, not
        // through SendMtopRequestClient as the other requests do.
        SendMtopParams params = new SendMtopParams(app.getAppId(), app.getStartParams());
        params.addData("accessToken", accessToken);
        params.addData("appKey", appModel.getAppInfoModel().getAppKey());
        params.api = "mtop.taobao.openlink.auth.accesstoken.invalid";
        params.needLogin = true;
        params.v = "1.0";

        Map<String, String> map = new HashMap<>();
        map.put(MtopHeadUtils.f, app.getAppId());
        params.setHeaders(map);

        final SendMtopResponse response = RVProxy.get(IMtopProxy.class).requestInnerSync(params);
        // The token is removed only on success; on a null or failed response it stays stored and
        // false is returned, so the caller restores the revoked entries to granted.
        if (response != null && response.success) {
            RVProxy.get(KVStorageProxy.class).remove(appModel.getAppId(), TRVOpenAuthHelper.a(app,
                    appModel.getAppInfoModel().getAppKey() + "token"));
        }
        return response != null && response.success;
    }
}
