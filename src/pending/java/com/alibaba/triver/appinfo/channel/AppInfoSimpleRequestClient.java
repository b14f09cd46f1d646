/*
 * Builds an app's info locally from a stored template instead of querying a server, taking the app
 * id from the request and other fields from the start URL's query string. requestAppInfo runs a
 * fixed chain of checks: feature switch, async-load scene, empty URL, required params and template
 * whitelist. At the first failure it returns a failed response. It then finds the template's
 * AppModel, converts it to a TriverAppModel and rewrites it for the target app. The channel model
 * given to setChannelModel only supplies the guard config.
 */
package com.alibaba.triver.appinfo.channel;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.TemplateConfigModel;
import com.alibaba.ariver.resource.api.models.TemplateExtModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.api.proxy.RVResourcePresetProxy;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.appinfo.core.AppInfoCenter;
import com.alibaba.triver.appinfo.core.AppInfoStrategy;
import com.alibaba.triver.appinfo.core.AppRequestParams;
import com.alibaba.triver.appinfo.utils.AppInfoConfigUtils;
import com.alibaba.triver.kit.api.network.CommonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppInfoSimpleRequestClient implements IAppInfoRequestClient {

    /**
     * Null until setChannelModel is called, and getGuardConfig returns null in that case.
     */
    private RouterConfigModel.ChannelModel channelModel;

    /**
     * True only when the start params carry forceSimpleRequest=true. This lets a cached template
     * be used even when the strategy is SYNC_LOAD, and it stops forceAsyncUpdate from being set.
     */
    private boolean isForceSimpleRequest(AppRequestParams requestParams) {
        if (requestParams != null) {
            Bundle startParams = requestParams.startParams;
            return startParams != null && startParams.getBoolean("forceSimpleRequest", false);
        }
        return false;
    }

    /**
     * Compares the request_scene start param exactly with asyncload; requestAppInfo rejects such
     * requests.
     */
    private boolean isAsyncLoad(AppRequestParams requestParams) {
        if (requestParams != null) {
            Bundle startParams = requestParams.startParams;
            return startParams != null && TextUtils.equals("asyncload", startParams.getString("request_scene"));
        }
        return false;
    }

    /**
     * Each configured necessary param must be non-empty, and bizType and subBizType must also be
     * all digits, so bizType=12 passes while bizType=1a fails. An empty necessary-param list
     * returns true.
     */
    private boolean hasRequiredParams(Uri uri) {
        for (String necessaryParam : AppInfoConfigUtils.getNecessaryParams()) {
            String value = uri.getQueryParameter(necessaryParam);
            if (TextUtils.isEmpty(value)) {
                return false;
            }
            if (("bizType".equals(necessaryParam) || "subBizType".equals(necessaryParam)) && !TextUtils.isDigitsOnly(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public RouterConfigModel.GuardConfig getGuardConfig() {
        if (channelModel != null) {
            return channelModel.guardConfig;
        }
        return null;
    }

    @Override
    public void setChannelModel(RouterConfigModel.ChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    @Override
    public CommonResponse<List<TriverAppModel>, JSONObject> requestAppInfo(AppRequestParams requestParams) {
        String oriUrl = requestParams.oriUrl;
        // success starts false, so every early return below reports failure. errorCode is left
        // unset when the feature is switched off or the app info model is missing.
        CommonResponse<List<TriverAppModel>, JSONObject> simpleModelResponse = new CommonResponse<>();
        simpleModelResponse.success = false;
        if (AppInfoConfigUtils.isAssembleAppInfoDisabled()) {
            RVLogger.e("AppInfoSimpleRequestClient", "simple request closed");
            return simpleModelResponse;
        }
        if (isAsyncLoad(requestParams)) {
            RVLogger.e("AppInfoSimpleRequestClient", "asyncLoad not supported");
            simpleModelResponse.errorCode = "ASYNCLOAD_NOT_SUPPORTED";
            simpleModelResponse.errorMessage = "asyncLoad not supported";
            return simpleModelResponse;
        }
        if (TextUtils.isEmpty(oriUrl)) {
            RVLogger.e("AppInfoSimpleRequestClient", "url is empty");
            simpleModelResponse.errorCode = "EMPTY_URL";
            simpleModelResponse.errorMessage = "url is empty";
            return simpleModelResponse;
        }
        Uri uri = Uri.parse(oriUrl);
        String appId = null;
        // The app id comes from the first element of mainRequest, not from the URL. A null
        // mainRequest leaves it null, and the check below then fails.
        Pair<String, String> mainRequest = requestParams.mainRequest;
        if (mainRequest != null) {
            appId = mainRequest.first;
        }
        String appKey = uri.getQueryParameter("appKey");
        String templateId = uri.getQueryParameter("templateId");
        String extObj = uri.getQueryParameter("extObj");
        String bizType = uri.getQueryParameter("bizType");
        String subBizType = uri.getQueryParameter("subBizType");
        String name = uri.getQueryParameter("name");
        String logo = uri.getQueryParameter("logo");
        String sellerId = uri.getQueryParameter("sellerId");

        // A missing appId and missing URL params share the NECESSARY_URL_PARAMS_LACKED code.
        if (!hasRequiredParams(uri) || TextUtils.isEmpty(appId)) {
            RVLogger.e("AppInfoSimpleRequestClient", "necessary url params lacked");
            simpleModelResponse.errorCode = "NECESSARY_URL_PARAMS_LACKED";
            simpleModelResponse.errorMessage = "necessary url params lacked";
            return simpleModelResponse;
        }
        if (!AppInfoConfigUtils.isTemplateIdWhiteListed(templateId)) {
            RVLogger.e("AppInfoSimpleRequestClient", "invalid templateId");
            simpleModelResponse.errorCode = "INVALID_TEMPLATEID";
            simpleModelResponse.errorMessage = "templateId isn't in white list";
            return simpleModelResponse;
        }
        try {
            // The strategy is looked up for the template id with version *. It decides below
            // whether a cached template may be used and whether an async update is forced.
            AppInfoStrategy strategy = AppInfoCenter.getStrategy(templateId, "*");
            AppModel appModel = AppInfoConfigUtils.getTemplateAppModel(templateId);
            if (appModel == null) {
                // The lookup order is AppInfoConfigUtils, then the RVAppInfoManager cache, then
                // the preset proxy when it is a TriverSimpleAppInfoPreseter. Only a model found in
                // the RVAppInfoManager cache is subject to the expiry check.
                RVAppInfoManager rvAppInfoManager = RVProxy.get(RVAppInfoManager.class);
                appModel = rvAppInfoManager.getAppModel(new AppInfoQuery(templateId));
                if (appModel == null) {
                    RVResourcePresetProxy resourcePresetProxy = RVProxy.get(RVResourcePresetProxy.class);
                    if (resourcePresetProxy instanceof TriverSimpleAppInfoPreseter) {
                        appModel = ((TriverSimpleAppInfoPreseter) resourcePresetProxy).getPresetTemplateAppInfo(templateId);
                    }
                    if (appModel == null) {
                        RVLogger.e("AppInfoSimpleRequestClient", "templateInfo not exists");
                        simpleModelResponse.errorCode = "TEMPLATEINFO_NOT_EXISTS";
                        simpleModelResponse.errorMessage = "templateId's templateInfo isn't exist";
                        return simpleModelResponse;
                    }
                } else if (!isForceSimpleRequest(requestParams) && strategy == AppInfoStrategy.SYNC_LOAD) {
                    // templateInfo is expired and needs a sync update
                    simpleModelResponse.errorCode = "TEMPLATEINFO_EXPIRED_SYNC";
                    simpleModelResponse.errorMessage = "templateInfo is expired, need sync update";
                    return simpleModelResponse;
                }
            }
            // Serializing and re-parsing gives a separate TriverAppModel, so the edits below
            // change that new object rather than the appModel returned by the lookup.
            TriverAppModel triverAppModel = JSON.parseObject(JSON.toJSONString(appModel), TriverAppModel.class);
            AppInfoModel triverAppInfoModel = triverAppModel.getAppInfoModel();
            if (triverAppInfoModel == null) {
                return simpleModelResponse;
            }
            TemplateConfigModel templateConfigModel = triverAppInfoModel.getTemplateConfig();
            // The stored template config must name the same template id as the URL. A URL with
            // templateId=T1 fails here against a cached config naming T2.
            if (templateConfigModel == null || TextUtils.isEmpty(templateConfigModel.getTemplateId()) || !templateConfigModel.getTemplateId().equals(templateId)) {
                RVLogger.e("AppInfoSimpleRequestClient", "invalid templateInfo");
                simpleModelResponse.errorCode = "INVALID_TEMPLATEINFO";
                simpleModelResponse.errorMessage = "templateId don't match with cached templateInfo";
                return simpleModelResponse;
            }
            TemplateExtModel templateExtModel = templateConfigModel.getExtModel();
            // Extension is always switched on. extObj from the URL, if present, is parsed as a
            // JSON object and replaces the template's ext object, and invalid JSON throws into the
            // catch below.
            templateExtModel.setExtEnable(true);
            if (!TextUtils.isEmpty(extObj)) {
                templateExtModel.setExtObj(JSON.parseObject(extObj));
            }
            JSONObject extendInfos = triverAppModel.getExtendInfos();
            // sellerId is stored nested as {sellerId: value} under sellerInfo. bizType and
            // subBizType are stored as Integers, so an all-digit value too large for int throws
            // into the catch.
            if (!TextUtils.isEmpty(sellerId)) {
                Map<String, String> sellerMap = new HashMap<>();
                sellerMap.put("sellerId", sellerId);
                extendInfos.put("sellerInfo", sellerMap);

            }
            if (!TextUtils.isEmpty(bizType) && TextUtils.isDigitsOnly(bizType)) {
                extendInfos.put("bizType", Integer.valueOf(bizType));
            }
            if (!TextUtils.isEmpty(subBizType) && TextUtils.isDigitsOnly(subBizType)) {
                extendInfos.put("subBizType", Integer.valueOf(subBizType));
            }
            // Each occurrence of the template id in the vhost is replaced with the app id. For
            // templateId T1 and appId A1, a vhost T1-site becomes A1-site.
            if (triverAppInfoModel.getVhost().contains(templateId)) {
                triverAppInfoModel.setVhost(triverAppInfoModel.getVhost().replace(templateId, appId));
            }
            // appId always replaces the template's id, while appKey replaces it only when the URL
            // supplies one.
            triverAppInfoModel.setAppId(appId);
            if (!TextUtils.isEmpty(appKey)) {
                triverAppInfoModel.setAppKey(appKey);
            }
            // 防止用户没传name或者logo
            triverAppInfoModel.setName(TextUtils.isEmpty(name) ? "旗舰店" : name);
            // Empty name or logo params fall back to fixed defaults, so neither field is left
            // empty.
            triverAppInfoModel.setLogo(TextUtils.isEmpty(logo) ? "https://cdn.example/miniapp/img/default-logo.png" : logo);
            triverAppInfoModel.setTemplateConfig(templateConfigModel);
            triverAppModel.setAppInfoModel(triverAppInfoModel);
            List<TriverAppModel> triverAppModels = new ArrayList<>();
            if (!isForceSimpleRequest(requestParams) && strategy != AppInfoStrategy.NONE) {
                // force an async update unless simple request is forced or no update is needed
                extendInfos.put("forceAsyncUpdate", true);
            }
            // The model and the response are both marked successful, and the list holds just this
            // one model.
            triverAppModel.success = true;
            triverAppModels.add(triverAppModel);
            simpleModelResponse.success = true;
            simpleModelResponse.data = triverAppModels;
            // Cleared on the caller's own params object, so code that reads requestParams after
            // this call sees that the response must not be cached.
            requestParams.needCache = false;//do not cache single response for templateinfos
            return simpleModelResponse;
        } catch (Exception e) {
            // Any exception, including parse errors from URL values, gives a failed response whose
            // errorCode and errorMessage are both the exception message, which may be null.
            RVLogger.e("AppInfoSimpleRequestClient", "get AppModel error", e);
            simpleModelResponse.errorCode = e.getMessage();
            simpleModelResponse.errorMessage = e.getMessage();
        }
        return simpleModelResponse;
    }
}
