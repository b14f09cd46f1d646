/*
 * Supplies the shared config handling, gating checks, cache policy and mtop request path for the
 * cloud-app, cloud-function and HTTP prefetchers in this package. prefetch copies the manifest
 * prefetch config and the injected appNode, appModel and bundle into fields, so it must run before
 * isReady, getCacheDuration, isCacheable or requestMtop read them. Despite its name, isReady
 * returns true when the prefetch should be intercepted (skipped) and false when it may go ahead.
 * Subclasses run their own checks first and then defer to it. Subclasses build a request payload
 * and send it through requestMtop, which returns null on any failure.
 */
package com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.cloud;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.AppNode;
import com.alibaba.ariver.app.api.mtop.IMtopProxy;
import com.alibaba.ariver.app.api.mtop.SendMtopParams;
import com.alibaba.ariver.app.api.mtop.SendMtopResponse;
import com.alibaba.ariver.jsapi.mtop.MtopHeadUtils;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.storage.KVStorageProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.permission.api.extension.OfficialAppPoint;
import com.alibaba.ariver.permission.extension.auth.TRVOpenAuthHelper;
import com.alibaba.ariver.resource.api.models.AppInfoScene;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.alibaba.prefetch.dataprefetch.ITriverDataPrefetcher;

/**
 * @Description: 1. 提供通用的数据预取能力，例如判断manifest中的数据预取配置和真实数据预取时的差异
 * 2. 子类只需要关注子类实现即可
 */
public abstract class AbstractDataPrefetcher implements ITriverDataPrefetcher {

    /**
     * Name of the auth scope the prefetch needs. When it is set, isReady decides only on the
     * stored grant for that scope and never reaches the fetchPage check.
     */
    protected  String scopeName;

    /**
     * Raw cache lifetime string from config. getCacheDuration parses it and falls back to 86400
     * when it is null or not a number.
     */
    protected  String validTime;

    /**
     * Only the exact string "true" makes isCacheable return true; "TRUE", "1" or null all mean not
     * cacheable.
     */
    protected  String reusable;

    /**
     * Page path the prefetch was configured for, compared against the path part of the launch page
     * in the bundle.
     */
    protected  String fetchPage;

    // 注入变量: appModel appNode
    protected AppModel appModel;

    protected AppNode appNode;

    /**
     * Set by prefetch and may be null, in which case isReady treats the launch page as missing.
     */
    protected Bundle bundle;

    @Override
    public boolean isReady() {
        // 判断manifest中的配置在预取时是否改变 fetchPage scopeName
        // 页面fetchPage不一致或者scope未授权 不执行
        if (!TextUtils.isEmpty(scopeName)) {
            // The grant is looked up in key-value storage under the app id, using a key derived
            // from the node and scopeName plus "scope". Only the literal value "true" counts as
            // granted.
            String scopeEnable = RVProxy.get(KVStorageProxy.class).getString(appModel.getAppId(), TRVOpenAuthHelper.a(appNode, scopeName + "scope"));
            if (scopeEnable != null && TextUtils.equals(scopeEnable, "true")) {
                return false;
            }
            // A missing grant, or any value other than "true", intercepts the prefetch.
            RVLogger.d("TDataPrefetch.AbstractData", "interceptPrefetch with " + scopeName + " auth failed");
            return true;
        }
        // Reached only when no scope is configured. Example: fetchPage "/pages/index" with bundle
        // page "/pages/index?id=3" gives the path "/pages/index", so the prefetch proceeds;
        // "/pages/detail" would intercept.
        if (!TextUtils.isEmpty(fetchPage)) {
            String startPage = null;
            if (bundle != null) {
                startPage = bundle.getString("page");
            }
            try {
                if (!TextUtils.isEmpty(startPage)) {
                    if (!TextUtils.equals(Uri.parse(startPage).getPath(), fetchPage)) {
                        RVLogger.d("TDataPrefetch.AbstractData", "interceptPrefetch with different pages: fetchPage=" + fetchPage + " startPage=" + startPage);
                        return true;
                    }
                    // 页面完全一致 直接返回不终止
                    return false;
                } else {
                    // An empty or absent launch page falls through to the final intercept below,
                    // as does an exception thrown while parsing.
                    RVLogger.d("TDataPrefetch.AbstractData", "interceptPrefetch with different pages: fetchPage=" + fetchPage + " startPage=" + startPage);
                }
            } catch (Exception e) {
                RVLogger.e("TDataPrefetch.AbstractData", e.getMessage(), e);
            }
            RVLogger.d("TDataPrefetch.AbstractData", "interceptPrefetch with exception");
            return true;
        }
        // With neither scopeName nor fetchPage configured there is nothing to gate on, so the
        // prefetch may proceed.
        return false;
    }

    @CallSuper
    @Override
    public void prefetch(JSONObject config, AppNode appNode, AppModel appModel, @Nullable Bundle bundle) {
        // Each subclass calls this first, before its own parsing, because isReady and requestMtop
        // depend on these fields.
        this.appNode = appNode;
        this.appModel = appModel;
        this.bundle = bundle;
        // A null config leaves the four fields unchanged, which is null on a fresh instance.
        if (config != null) {
            scopeName = config.getString("scopeName");
            validTime = config.getString("validTime");
            reusable = config.getString("reusable");
            fetchPage = config.getString("fetchPage");
        }
    }

    @Override
    public long getCacheDuration() {
        // Example: validTime "3600" returns 3600; "abc" throws NumberFormatException, which is
        // logged, and 86400 is returned.
        try {
            if (validTime != null) {
                return Long.parseLong(validTime);
            }
        } catch (Exception e) {
            RVLogger.e("TDataPrefetch.AbstractData", e);
        }
        return 86400L;
    }

    @Override
    public boolean isCacheable() {
        return TextUtils.equals(reusable, "true");
    }

    /**
     * 实现 mtop 数据预取
     */
    protected SendMtopResponse requestMtop(AppModel appModel, Bundle bundle, String api, String v, JSONObject params) {
        try {
            SendMtopParams mtopParams = new SendMtopParams(appModel.getAppId(), bundle);
            OfficialAppPoint officialAppPoint =
                    ExtensionPoint.as(OfficialAppPoint.class).node(appNode).create();
            // needAuth is set only for apps that the OfficialAppPoint extension does not report as
            // official, and then only when MtopHeadUtils.c also returns true.
            mtopParams.needAuth = !officialAppPoint.isOfficial(null) &&
                    MtopHeadUtils.c(appNode, appModel, null);
            mtopParams.ignoreAuth =
                    MtopHeadUtils.b(appModel, null, api);
            mtopParams.api = api;
            mtopParams.v = v;
            // Each non-null param value is sent in its string form, so nested JSON objects go out
            // as JSON text. Null values are dropped.
            if (params != null) {
                for (String i : params.keySet()) {
                    Object obj = params.get(i);
                    if (obj != null) {
                        mtopParams.addData(i, obj.toString());
                    }
                }
            }
            // Source headers are added only when a bundle exists. When both nbsn and nbsource are
            // empty they default to the ONLINE scene name and "online"; if only one is empty, it
            // is sent empty.
            if (bundle != null) {
                String nbsn = bundle.getString("nbsn");
                String nbsource = bundle.getString("nbsource");
                if (TextUtils.isEmpty(nbsn) && TextUtils.isEmpty(nbsource)) {
                    nbsn = AppInfoScene.ONLINE.name();
                    nbsource = "online";
                }
                JSONObject nbsJO = new JSONObject();
                nbsJO.put("nbsn", nbsn);
                nbsJO.put("nbsource", nbsource);
                mtopParams.addHeader(MtopHeadUtils.h, nbsJO.toJSONString());
            }
            mtopParams.setHeaders(MtopHeadUtils.a(appNode, appModel, null));
            // Marks the request as coming from prefetch, matching the context id the HTTP
            // prefetcher uses.
            mtopParams.addExtraDara("contextId", "prefetch_source");
            // Synchronous: blocks the calling thread until the mtop proxy answers.
            return RVProxy.get(IMtopProxy.class).requestSync(appNode, mtopParams);
        } catch (Exception e) {
            // Any exception ends in a null return, which subclasses turn into an error result.
            RVLogger.e("TDataPrefetch.AbstractData", e.getMessage(), e);
        }
        return null;
    }
}
