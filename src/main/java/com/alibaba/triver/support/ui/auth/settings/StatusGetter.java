/*
 * Builds the permission entries shown on a mini-app's authorization settings screen. Scope names
 * come from several places: the authentication proxy's stored permissions, the permission-setting
 * extension's JSON (authSetting and subscriptionsSetting) and, on the deprecated path, a remote
 * auth-check call guarded by a locally stored access token plus per-scope key-value markers. Every
 * scope name goes through resolveDisplayName, which searches the app's permission config, then the
 * app's plugins, then dynamic plugins, and finally the static scopeResourceIds table. All storage
 * keys are built by buildStorageKey, so reads and removals of the same entry produce identical
 * keys for a given user and app.
 */
package com.alibaba.triver.support.ui.auth.settings;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.jsapi.security.TBAccessToken;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.proxy.AuthenticationProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.ariver.resource.api.models.PermissionModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.extensions.PermissionSettingPointImpl;
import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.model.ResponseDO;
import com.alibaba.triver.kit.api.model.SubscribeDomainItemModel;
import com.alibaba.triver.kit.api.model.SubscribeResouceItemModel;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.alibaba.triver.kit.api.utils.InternationalUtil;
import com.alibaba.triver.support.ui.R;
import com.alibaba.triver.support.ui.SupportUiUtils;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StatusGetter {
    /**
     * 将各种敏感 scope 的含义对应一个 title
     * key 为 RV-SDK 中的敏感 scope，值为对应的含义
     */
    private static final ConcurrentHashMap<String, Integer> scopeResourceIds= new ConcurrentHashMap<String, Integer>();
    static {
        // Several scopes share one title: scope.scan and scope.camera both map to the camera
        // string, and getLocation and scope.location both map to location. This table is only the
        // last fallback in resolveDisplayName, after the app and plugin permission configs.
        scopeResourceIds.put("getLocation", R.string.triver_location);
        scopeResourceIds.put("scope.location", R.string.triver_location);
        scopeResourceIds.put("scope.audioRecord", R.string.triver_microphone);
        scopeResourceIds.put("scope.scan", R.string.triver_camera);
        scopeResourceIds.put("scope.camera", R.string.triver_camera);
        scopeResourceIds.put("scope.album", R.string.triver_photo);
        scopeResourceIds.put("scope.saveImage", R.string.triver_photo);
        scopeResourceIds.put("scope.stopAudioRecord", R.string.triver_microphone);
        scopeResourceIds.put("scope.cancelAudioRecord", R.string.triver_microphone);
        scopeResourceIds.put("scope.saveVideoToPhotosAlbum", R.string.triver_photo);
        scopeResourceIds.put("scope.shareTokenImageSilent", R.string.triver_photo);
        scopeResourceIds.put("scope.userInfo", R.string.triver_userinfo);
        scopeResourceIds.put("scope.addressList", R.string.triver_addresslist);
    }
    /**
     * For example, user "u1", appId "a1" and key "KEYtoken" give "u1_appid_a1_key_KEYtoken".
     * Prefixing the current user id keeps one user's stored token and scope markers apart from
     * another's. Callers pass the key with a suffix already appended: the app key plus "token", or
     * a scope name plus "scope".
     */
    public static String buildStorageKey(String appId, String key) {
        RVAccountService accountService = RVProxy.get(RVAccountService.class);
        // A null App is passed, so the user id is requested without any app context.
        String userId = accountService.getUserId(null);
        return userId + "_" + "appid" + "_" + appId + "_" + "key" + "_" + key;
    }

    @Deprecated
    public static List<StatusItemEntity> getStatusItems(AppModel appModel, @Nullable DynamicPluginInfo dynamicPluginInfo) {
        // Always passes true, so the stored token is read and the remote check may run.
        return collectStatusItems(appModel, dynamicPluginInfo, true);
    }

    @Deprecated
    public static List<StatusItemEntity> collectStatusItems(AppModel appModel, @Nullable DynamicPluginInfo dynamicPluginInfo, boolean remote) {
        // Entries from the authentication proxy come first, then queryRemoteStatusItems' entries
        // are appended. Nothing is deduplicated, so a scope known both locally and remotely
        // appears twice.
        List<StatusItemEntity> statusItemEntityList = new ArrayList<StatusItemEntity>();
        AuthenticationProxy authService = RVProxy.get(AuthenticationProxy.class);
        // If no authentication proxy is registered, the local part is skipped but the remote part
        // still runs.
        if (authService != null) {
            Map<String, Boolean> scopes = authService.getAllPermissions(RVProxy.get(RVAccountService.class).getUserId(null), appModel.getAppId(), appModel, (App) null, (Page) null);
            if (scopes != null && scopes.size() > 0) {
                //说明用户有操作过,直接展示用户操作结果
                for (String key : scopes.keySet()) {
                    StatusItemEntity item = new StatusItemEntity();
                    // isLocalApi true marks entries from the authentication proxy; entries built
                    // in queryRemoteStatusItems set it to false.
                    item.isLocalApi = true;
                    item.appId = appModel.getAppId();
                    item.hasAccess = scopes.get(key);
                    item.scopeName = key;
                    String displayName = resolveDisplayName(key, appModel, dynamicPluginInfo);
                    item.displayName = displayName;
                    statusItemEntityList.add(item);
                }
            }
        }
        //再从网络获取
        List<StatusItemEntity> networkItems = queryRemoteStatusItems(appModel, dynamicPluginInfo, remote);
        statusItemEntityList.addAll(networkItems);
        return statusItemEntityList;
    }

    // 授权页面的 item 列表数据源
    public static List<AuthStatusEntity> getAuthStatusList(App app){
        // The result is ordered as device permissions, then user-info permissions, then
        // subscriptions. A null settings object yields an empty list.
        List<AuthStatusEntity> list = new ArrayList<>();
        PermissionSettingPointImpl permissionSettingPoint = new PermissionSettingPointImpl();
        permissionSettingPoint.setNode(new WeakReference<App>(app));
        // An empty key and false are passed to request the whole setting object; its authSetting
        // and subscriptionsSetting members feed the second and third sections.
        JSONObject object = permissionSettingPoint.getSetting("", false);
        if (object != null){
            JSONObject authSetting = object.getJSONObject("authSetting");
            JSONArray subscriptionsSetting = object.getJSONArray("subscriptionsSetting");
            // 设备权限
            Map<String, Boolean> scopes = RVProxy.get(AuthenticationProxy.class).getAllPermissions(RVProxy.get(RVAccountService.class).getUserId(app), app.getAppId(), app.getData(AppModel.class), app, app.getActivePage());
            for (String key : scopes.keySet()) {
                AuthStatusEntity authStatusEntity = new AuthStatusEntity();
                authStatusEntity.setAuthType(AuthStatusEntity.AuthType.Device);
                authStatusEntity.setGranted(scopes.get(key));
                authStatusEntity.setScope(key);
                String displayName = resolveDisplayName(key, app.getData(AppModel.class), app.getData(DynamicPluginInfo.class));
                authStatusEntity.setDisplayName(displayName);
                list.add(authStatusEntity);
            }
            if (authSetting != null){
                Set<String> keys = authSetting.keySet();
                // 个人信息权限
                for (String key : keys) {
                    // Keys already listed as device permissions are skipped, so a scope present in
                    // both sources shows once with the authentication proxy's granted value.
                    if (!scopes.containsKey(key)){
                        AuthStatusEntity authStatusEntity = new AuthStatusEntity();
                        authStatusEntity.setAuthType(AuthStatusEntity.AuthType.UserInfo);
                        // getBooleanValue yields false when the value is missing or null, so such
                        // a scope shows as not granted.
                        authStatusEntity.setGranted(authSetting.getBooleanValue(key));
                        authStatusEntity.setScope(key);
                        String displayName = resolveDisplayName(key, app.getData(AppModel.class), app.getData(DynamicPluginInfo.class));
                        authStatusEntity.setDisplayName(displayName);
                        list.add(authStatusEntity);
                    }
                }
            }
            if (subscriptionsSetting != null){
                int size = subscriptionsSetting.size();
                for (int i = 0; i < size; i++) {
                    // Each array element is re-read as a JSON string and bound to
                    // SubscribeDomainItemModel, with the domain key serving as the scope.
                    SubscribeDomainItemModel model = JSON.parseObject(subscriptionsSetting.getString(i), SubscribeDomainItemModel.class);
                    AuthStatusEntity authStatusEntity = new AuthStatusEntity();
                    authStatusEntity.setDisplayName(model.getDomainName());
                    authStatusEntity.setAuthType(AuthStatusEntity.AuthType.Subscribe);
                    authStatusEntity.setScope(model.getDomainKey());
                    // Granted only when status equals "accept", ignoring case. Any other status,
                    // including null, reads as not granted.
                    authStatusEntity.setGranted("accept".equalsIgnoreCase(model.getStatus()));
                    authStatusEntity.setTipLabel(model.getTipLabel());
                    // Resource items become child entries with the same rule for granted. With no
                    // resource items, no sub-list is set at all.
                    if (model.getResourceItems() != null){
                        List<AuthStatusEntity> subList = new ArrayList<>();
                        for (SubscribeResouceItemModel subscribeResouceItemModel : model.getResourceItems()) {
                            AuthStatusEntity subItem = new AuthStatusEntity();
                            subItem.setAuthType(AuthStatusEntity.AuthType.Subscribe);
                            subItem.setDisplayName(subscribeResouceItemModel.getName());
                            subItem.setGranted("accept".equalsIgnoreCase(subscribeResouceItemModel.getStatus()));
                            subItem.setScope(subscribeResouceItemModel.getResourceKey());
                            subList.add(subItem);
                        }
                        authStatusEntity.setSubItems(subList);
                    }
                    list.add(authStatusEntity);
                }
            }
        }
        return list;
    }

    /**
     * The lookup order is: the app's own nativeApiScopeConfig, then each app plugin, then each
     * dynamic plugin, then the static table. The first "name" found wins. A config entry whose
     * "name" is null leaves displayName null, so the search continues.
     */
    private static String resolveDisplayName(String key, AppModel appModel, DynamicPluginInfo dynamicPluginInfo){
        String displayName = null;
        try {
            if (appModel != null && appModel.getPermissionModel() != null
                    && appModel.getPermissionModel().getNativeApiScopeConfig() != null) {
                if (appModel.getPermissionModel().getNativeApiScopeConfig().getJSONObject(key) != null) {
                    JSONObject scopeInfo = appModel.getPermissionModel().getNativeApiScopeConfig().getJSONObject(key);
                    displayName = scopeInfo.getString("name");
                }
            }
            if (displayName == null && appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getPlugins() != null){
                // Plugins without a permission object are skipped. The first plugin whose config
                // contains the key ends the loop through break.
                for (PluginModel pluginModel: appModel.getAppInfoModel().getPlugins()) {
                    if (pluginModel == null || pluginModel.getPermission() == null){
                        continue;
                    }
                    // A PermissionModel is rebuilt from the plugin's raw permission JSON for each
                    // plugin examined, on every call.
                    PermissionModel permission = PermissionModel.generateFromJSON(pluginModel.getPermission());
                    if (permission != null
                            && permission.getNativeApiScopeConfig() != null &&
                            permission.getNativeApiScopeConfig().getJSONObject(key) != null) {
                        JSONObject scopeInfo = permission.getNativeApiScopeConfig().getJSONObject(key);
                        displayName = scopeInfo.getString("name");
                        break;
                    }
                }
            }
            if (displayName == null && dynamicPluginInfo != null && dynamicPluginInfo.getPluginModels() != null) {
                for (PluginModel pluginModel : dynamicPluginInfo.getPluginModels()) {
                    if (pluginModel == null || pluginModel.getPermission() == null){
                        continue;
                    }
                    // Same search as for the app's plugins, but over plugins supplied at runtime
                    // through DynamicPluginInfo.
                    PermissionModel permission = PermissionModel.generateFromJSON(pluginModel.getPermission());
                    if (permission != null
                                && permission.getNativeApiScopeConfig() != null &&
                                permission.getNativeApiScopeConfig().getJSONObject(key) != null) {
                            JSONObject scopeInfo = permission.getNativeApiScopeConfig().getJSONObject(key);
                            displayName = scopeInfo.getString("name");
                            break;
                    }
                }
            }

            // A key found nowhere and absent from scopeResourceIds is logged and gets an empty
            // string rather than null.
            if (displayName == null) {
                if (scopeResourceIds.get(key) == null) {
                    RVLogger.d("Triver", "get" + key + "scope info error");
                    displayName = "";
                } else {
                    displayName = InternationalUtil.getString(scopeResourceIds.get(key));
                }
            }
        } catch (Exception e) {
            // Any exception during the config search discards partial results and falls back to
            // the same static-table rule as the normal path.
            if (scopeResourceIds.get(key) == null) {
                RVLogger.d("Triver", "get" + key + "scope info error");
                displayName = "";
            } else {
                displayName = InternationalUtil.getString(scopeResourceIds.get(key));
            }
        }
        return displayName;
    }

    /**
     * 从网络上取敏感接口获取结果
     */
    @Deprecated
    public static List<StatusItemEntity> queryRemoteStatusItems(AppModel appModel, @Nullable final DynamicPluginInfo dynamicPluginInfo, boolean shouldRequest) {
        List<StatusItemEntity> statusList = new ArrayList<StatusItemEntity>();
        // Holds scopes the server answered for, so the local pass at the end does not add them a
        // second time.
        Set<String> remoteCheckScopes = new HashSet<String>();
        String key = "token";
        final TBAccessToken token;
        String accessToken = null;
        if (shouldRequest) {
            // The token lives under the app key plus "token". It is not read at all when
            // shouldRequest is false.
            accessToken = RVProxy.get(KVStorageProxy.class).getString(appModel.getAppId(), buildStorageKey(appModel.getAppId(), appModel.getAppInfoModel().getAppKey() + key));
        }

        // A null token, meaning no request was wanted or nothing is stored, skips the network step
        // entirely and leaves only the local pass.
        if (shouldRequest && !TextUtils.isEmpty(accessToken)) {
            token = new TBAccessToken(accessToken);
        } else {
            token = null;
        }

        //先判断token 是否正常，然后从服务器获取最新状态，然后再收集本地状态
        if (token != null && !token.isFailure()) {
            //先调用服务，获取网络数据
            RequestParams requestParams = new RequestParams(appModel.getAppId(), null) {
                // toMap runs when the network proxy serializes the request. It sends only native
                // API scopes that have a non-empty local "scope" marker, as a JSON array string,
                // together with the stored access token.
                @Override
                public Map<String, Object> toMap() {
                    Map<String, Object> params = new HashMap<String, Object>();
                    JSONArray scopesArray = new JSONArray();
                    // The HashSet removes duplicate scope names before the storage lookups.
                    Set<String> scopeSet = new HashSet<String>(SupportUiUtils.collectNativeApiScopes(appModel, dynamicPluginInfo));
                    for (String scope : scopeSet) {
                        String key = "scope";
                        String checkResult = RVProxy.get(KVStorageProxy.class).getString(appModel.getAppId(), buildStorageKey(appModel.getAppId(), scope + key));
                        if (!TextUtils.isEmpty(checkResult)) {
                            scopesArray.add(scope);
                        }
                    }
                    params.put("scopes", scopesArray.toJSONString());
                    params.put("accessToken", token.accessToken);
                    return params;
                }
            };
            // The request targets this auth-check API name at version 1.0, through whatever
            // INetworkProxy implementation is registered.
            requestParams.api = "mtop.taobao.miniapp.auth.check";
            requestParams.version = "1.0";
            ResponseDO responseDO = RVProxy.get(INetworkProxy.class).execute(requestParams);
            boolean isSuccess = responseDO.success;
            if (isSuccess) {
                try {
                    byte[] rawResult = responseDO.data;
                    String resultString = null;
                    if (rawResult != null && rawResult.length > 0) {
                        // The body is decoded as UTF-8. A null or empty body leaves resultString
                        // null, and nothing is added.
                        resultString = new String(rawResult, Charset.forName("UTF-8"));
                    }
                    if (!TextUtils.isEmpty(resultString)) {
                        JSONObject result = JSON.parseObject(resultString);
                        JSONObject data = result.getJSONObject("data");
                        if (data != null && !data.isEmpty()) {
                            String dataKey = "authStatus";
                            // The expected shape is {"data":{"authStatus":{"scope.x":true,...}}}.
                            // Each key becomes a server-reported entry with isLocalApi false.
                            JSONObject itemsList = data.getJSONObject(dataKey);
                            if (itemsList != null && !itemsList.isEmpty()) {
                                for (String scopeKey : itemsList.keySet()) {
                                    StatusItemEntity item = new StatusItemEntity();
                                    item.scopeName = scopeKey;
                                    String displayName = resolveDisplayName(scopeKey, appModel, dynamicPluginInfo);
                                    item.displayName = displayName;
                                    item.hasAccess = itemsList.getBoolean(scopeKey);
                                    item.isLocalApi = false;
                                    statusList.add(item);
                                    remoteCheckScopes.add(scopeKey);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only logged. Entries added before the failure stay in
                    // statusList and in remoteCheckScopes.
                    RVLogger.e("StatusGetter", "requestRecentlyApp onSuccess parseObject error", e);
                }
            } else {
                //token 有异常
                String errorCode = responseDO.errorCode;
                // On the expired-token error code, the stored token is removed. Later calls then
                // find no token and skip the network until a new one is saved.
                boolean isExpire = TextUtils.equals(errorCode, "FAIL_SYS_TOPAUTH_ACCESSTOKENEXPIRED_ERROR");
                if (isExpire) {
                    //摧毁掉当前存储的token
                    RVProxy.get(KVStorageProxy.class).remove(appModel.getAppId(), buildStorageKey(appModel.getAppId(), appModel.getAppInfoModel().getAppKey() + key));
                }
                byte[] rawResult = responseDO.data;
                JSONObject errorBody = null;
                try {
                    // This is a second expiry check on the error body's "ret" field. Here the
                    // bytes are decoded with the platform default charset, and a parse failure
                    // leaves errorBody null.
                    errorBody = rawResult != null ? JSON.parseObject(new String(rawResult)) : null;
                } catch (Exception e) {
                    RVLogger.e("StatusGetter", "auth check error body parseObject error", e);
                }
                // ret is compared as its whole serialized JSON-array text, so only an exact
                // textual match removes the token.
                if (errorBody != null && TextUtils.equals("[\"FAIL_SYS_AUTH_CHECK_FAILED::TOPAUTH_ACCESSTOKEN_EXPIRED\"]", errorBody.getString("ret"))) {
                    //摧毁掉当前存储的token
                    RVProxy.get(KVStorageProxy.class).remove(appModel.getAppId(), buildStorageKey(appModel.getAppId(), appModel.getAppInfoModel().getAppKey() + key));
                }
            }
        }
        // The local pass covers declared native API scopes that the server did not report, using
        // the same marker key as toMap.
        Set<String> scopeSet = new HashSet<String>(SupportUiUtils.collectNativeApiScopes(appModel, dynamicPluginInfo));
        for (String scope : scopeSet) {
            //如果已经检查过，就不用再去检查了
            if (remoteCheckScopes.contains(scope)) {
                continue;
            }
            String scopeSuffix = "scope";
            String checkResult = RVProxy.get(KVStorageProxy.class).getString(appModel.getAppId(), buildStorageKey(appModel.getAppId(), scope + scopeSuffix));
            //如果用户操作过，会有对应的值
            if (!TextUtils.isEmpty(checkResult)) {
                StatusItemEntity item = new StatusItemEntity();
                item.scopeName = scope;
                String displayName = resolveDisplayName(scope, appModel, dynamicPluginInfo);
                item.displayName = displayName;
                item.hasAccess = false;
                item.isLocalApi = false;
                statusList.add(item);
            }
        }
        // The list holds server-reported entries first, followed by entries built from local
        // markers.
        return statusList;
    }
}
