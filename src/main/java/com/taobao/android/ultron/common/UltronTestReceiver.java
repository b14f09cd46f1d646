/*
 * Turns debug requests, arriving either as a broadcast or as a Uri with query parameters, into a
 * network interceptor that edits outgoing requests. One static interceptor field is shared by both
 * builder methods: each passes any previous instance to InterceptorManager.d, then creates a new
 * one and passes it to InterceptorManager.a, so the field holds only the most recent interceptor.
 * The header variant touches only requests whose matched string contains the given api, while the
 * grey variant touches every request. Broadcasts build with isOneTime set, the Uri path without
 * it.
 */
package com.taobao.android.ultron.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import anet.channel.request.Request;

import anetwork.channel.interceptor.Callback;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;

import com.taobao.android.ultron.common.utils.UnifyLog;
import com.taobao.android.ultron.utils.DebugUtils;

import java.util.concurrent.Future;

import mtopsdk.common.util.StringUtils;

public class UltronTestReceiver extends BroadcastReceiver {
    private static final String TAG = "UltronTestReceiver";
    /**
     * Shared by both builders and the close branch of processMtopIntercept; it is never set back
     * to null, even after being passed to InterceptorManager.d.
     */
    private static Interceptor interceptor;

    /**
     * Matching requests are rebuilt with the header set through builder.I, and other requests go
     * on unchanged. With isOneTime true, the instance passes itself to InterceptorManager.d only
     * after its first match, so non-matching requests do not trigger that call.
     */
    private static void addHeaderInterceptor(final String api, final String headerKey, final String headerValue,
        final boolean isOneTime) {
        if (interceptor != null) {
            InterceptorManager.d(interceptor);
        }
        interceptor = new Interceptor() {
            @Override
            public Future a(Chain chain) {
                Request request = chain.b();
                Callback callback = chain.a();
                // This is a substring test, so an api of "order" also matches any string that
                // merely contains "order".
                if (request.j().h().contains(api)) {
                    Request.Builder builder = chain.b().u();
                    builder.I(headerKey, headerValue);
                    request = builder.K();
                    UnifyLog.log(TAG, "finish add header");
                    if (isOneTime) {
                        InterceptorManager.d(this);
                        UnifyLog.log(TAG, "remove Interceptor");
                    }
                }
                return chain.c(request, callback);
            }
        };
        InterceptorManager.a(interceptor);
        UnifyLog.log(TAG, "add Interceptor");
    }

    /**
     * Each of the three values is added only when non-empty, so any subset may be passed. There is
     * no api filter, and every request is rebuilt even when nothing was added.
     */
    private static void addGreyInterceptor(final String passToken, final String tbEagleeyexGray,
        final String tbEagleeyexT, final boolean isOneTime) {
        if (interceptor != null) {
            InterceptorManager.d(interceptor);
        }
        interceptor = new Interceptor() {
            @Override
            public Future a(Chain chain) {
                Request request = chain.b();
                Callback callback = chain.a();
                Request.Builder builder = request.u();
                if (!StringUtils.isEmpty(passToken)) {
                    builder.J("passtoken", passToken);
                }
                if (!StringUtils.isEmpty(tbEagleeyexGray)) {
                    builder.J("tb_eagleeyex_gray", tbEagleeyexGray);
                }
                if (!StringUtils.isEmpty(tbEagleeyexT)) {
                    builder.J("tb_eagleeyex_t", tbEagleeyexT);
                }
                UnifyLog.log(TAG, "finish add grey");
                // Unlike the header variant, the first request of any kind triggers this call.
                if (isOneTime) {
                    InterceptorManager.d(this);
                    UnifyLog.log(TAG, "remove Interceptor");
                }
                return chain.c(builder.K(), callback);
            }
        };
        InterceptorManager.a(interceptor);
        UnifyLog.log(TAG, "add Interceptor");
    }

    /**
     * param missing: logs and returns true when the param is empty
     */
    private static boolean isMissing(String param, String name) {
        // TextUtils.isEmpty treats both null and "" as missing.
        if (TextUtils.isEmpty(param)) {
            UnifyLog.log(TAG, name + " is empty");
            return true;
        }
        return false;
    }

    public final static String KET_MTOP_INTERCEPT = "mtopIntercept";

    /**
     * Returns null when context or uri is null or when the mtopIntercept parameter is absent; its
     * value is ignored, so "?mtopIntercept" alone is enough. Otherwise it returns a status
     * message. isHeader takes priority over isGrey when both are set.
     */
    public static String processMtopIntercept(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if (uri.getQueryParameter(KET_MTOP_INTERCEPT) == null) {
            return null;
        }

        String isOpenStr = uri.getQueryParameter("isOpen");
        // Tests whether the parameter is a substring of "true": "true" and "t" pass, as does an
        // empty value, while "TRUE" and "false" do not.
        boolean isOpen = isOpenStr != null && Boolean.TRUE.toString()
            .contains(isOpenStr);
        // The current interceptor passed here may be of either kind, header or grey.
        if (!isOpen) {
            if (interceptor != null) {
                InterceptorManager.d(interceptor);
            }
            return "mtop拦截已关闭";
        }

        String isHeaderStr = uri.getQueryParameter("isHeader");
        boolean isHeader = isHeaderStr != null && Boolean.TRUE.toString()
            .contains(isHeaderStr);

        //取出mtop拦截相关的参数
        String api = uri.getQueryParameter("api");
        String headerKey = uri.getQueryParameter("headerKey");
        String headerValue = uri.getQueryParameter("headerValue");
        // All three parameters must be non-empty; isMissing stops at the first gap and logs its
        // name.
        if (isHeader) {
            if (isMissing(api, "api") || isMissing(headerKey, "headerKey") || isMissing(headerValue, "headerValue")) {
                return "mtop拦截 参数不正确";
            }
        }

        if (isHeader) {
            addHeaderInterceptor(api, headerKey, headerValue, false);
            return "mtop拦截已添加header, \n" + "api: " + api + "\n,headerKey: " + headerKey + "\n,headerValue: "
                + headerValue;
        } else {
            String isGreyStr = uri.getQueryParameter("isGrey");
            boolean isGrey = isGreyStr != null && Boolean.TRUE.toString()
                .contains(isGreyStr);
            String passtoken = uri.getQueryParameter("passtoken");
            String tbEagleeyexGray = uri.getQueryParameter("tb_eagleeyex_gray");
            String tbEagleeyexT = uri.getQueryParameter("tb_eagleeyex_t");
            // Grey mode demands all three values here, although addGreyInterceptor itself would
            // accept any subset.
            if (isGrey) {
                if (isMissing(passtoken, "passtoken") || isMissing(tbEagleeyexGray, "tbEagleeyexGray") || isMissing(tbEagleeyexT, "tbEagleeyexT")) {
                    return "灰度拦截 参数不正确";
                }
            }

            if (isGrey) {
                addGreyInterceptor(passtoken, tbEagleeyexGray, tbEagleeyexT, false);
                return "mtop拦截已添加grey环境, \n" + "passtoken: " + passtoken + "\n,tbEagleeyexGray: " + tbEagleeyexGray + "\n,tbEagleeyexT: " + tbEagleeyexT;
            }
            // Reached when neither isHeader nor isGrey passes the substring test; the interceptor
            // field is left unchanged.
            return "无有效参数";
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Returns at once unless DebugUtils.isDebuggable reports the context as debuggable.
        if (!DebugUtils.isDebuggable(context)) {
            return;
        }
        UnifyLog.log(TAG, "onReceive UltronTestReceiver");
        Bundle extra = intent.getExtras();
        if (extra == null) {
            UnifyLog.log(TAG, "extra is null");
            return;
        }
        String api = extra.getString("api");
        String headerKey = extra.getString("headerKey");
        String headerValue = extra.getString("headerValue");
        if (isMissing(api, "api") || isMissing(headerKey, "headerKey") || isMissing(headerValue, "headerValue")) {
            return;
        }

        // Passes true, so the interceptor calls InterceptorManager.d on itself after its first
        // matching request; it still replaces any interceptor set through processMtopIntercept.
        addHeaderInterceptor(api, headerKey, headerValue, true);
    }
}
