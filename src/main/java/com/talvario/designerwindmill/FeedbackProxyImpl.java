/*
 * Opens a feedback screen for the current mini app after recording a Report click event. When h0()
 * returns true, it opens a web feedback page through IRouterProxy and carries the app metadata as
 * a JSON extraInfo parameter. Otherwise it launches a feedback mini app with Triver.openApp and
 * carries the metadata as a nested query string. Both paths read every value from page.getApp(),
 * so page and its app must be non-null.
 */
package com.talvario.designerwindmill;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;

public class FeedbackProxyImpl implements IFeedbackProxy {


    @Override
    public void openFeedback(Context context, Page page) {
        CommonUtils.commitClickEvent(page, "Report",new Pair<>("miniapp_object_type", "more"));

        if (com.alibaba.triver.utils.CommonUtils.h0()) {
            JSONObject extraInfo = new JSONObject();
            extraInfo.put("appId", page.getApp().getAppId());
            extraInfo.put("appName", page.getApp().getAppName());
            extraInfo.put("appLogo", page.getApp().getLogo());
            extraInfo.put("appVersion", page.getApp().getAppVersion());
            Uri.Builder builder = Uri.parse("http://h5.m.taobao.com/feedback/detail.html?_f=qdp").buildUpon();
            // The builder percent-encodes the JSON string, and fromPage here is the app's start
            // URL rather than the current page URL.
            builder.appendQueryParameter("extraInfo", extraInfo.toJSONString())
                    .appendQueryParameter("fromPage", page.getApp().getStartUrl());
            Uri uri = builder.build();
            IRouterProxy routerProxy = RVProxy.get(IRouterProxy.class);
            routerProxy.openURL(context, page, uri.toString(), null, null);
        } else {
            Uri.Builder uriBuilder = Uri.parse("https://m.duanqu.com").buildUpon();
            uriBuilder.appendQueryParameter("_ariver_appid", "FEEDBACK_APP_ID");
            uriBuilder.appendQueryParameter("enableKeepAlive", "NO");

            String appId = page.getApp().getAppId();
            String appLogo = page.getApp().getLogo();
            String appName = page.getApp().getAppName();
            String frameType = page.getApp().getFrameType();
            String appVersion = page.getApp().getAppVersion();
            String templateId = page.getApp().getTemplateId();
            String appType = page.getApp().getAppType();
            String subBizType = page.getApp().getSubBizType();
            String referAppId = page.getApp().getAppId();
            Bundle bundle = new Bundle();
            // qulaBuilder has no scheme or host; only its query is used, and it is then encoded as
            // the single query value of the outer URI. Optional fields are added only when
            // non-empty, while appId, appType and fromPage are always added.
            Uri.Builder qulaBuilder = new Uri.Builder();
            qulaBuilder.appendQueryParameter("appId", appId);
            if (!TextUtils.isEmpty(appLogo)) {
                qulaBuilder.appendQueryParameter("appLogo", appLogo);
            }
            if (!TextUtils.isEmpty(appName)) {
                qulaBuilder.appendQueryParameter("appName", appName);
            }
            if (!TextUtils.isEmpty(frameType)) {
                qulaBuilder.appendQueryParameter("frameType", frameType);
            }
            if (!TextUtils.isEmpty(appVersion)) {
                qulaBuilder.appendQueryParameter("appVersion", appVersion);
            }
            // appType here is wml or rv depending on isWmlApp; the app's own getAppType value goes
            // under bizType instead.
            qulaBuilder.appendQueryParameter("appType", page.getApp().isWmlApp() ? "wml" : "rv");
            qulaBuilder.appendQueryParameter("fromPage", CommonUtils.getPageUrl(page));
            if (!TextUtils.isEmpty(templateId)) {
                qulaBuilder.appendQueryParameter("templateId", templateId);
            }
            if (!TextUtils.isEmpty(appType)) {
                qulaBuilder.appendQueryParameter("bizType", appType);
            }
            if (!TextUtils.isEmpty(subBizType)) {
                qulaBuilder.appendQueryParameter("subBizType", subBizType);
            }
            uriBuilder.appendQueryParameter("query", qulaBuilder.build().toString());

            // referAppId holds the same app id as appId and travels in the bundle, not in the URI.
            if (!TextUtils.isEmpty(referAppId)) {
                bundle.putString("referAppId", referAppId);
            }
            Uri uri = uriBuilder.build();
            Triver.openApp(context, uri, bundle);
        }
    }
}
