/*
 * Short-circuits network requests whose URL names one of the listed APIs, answering them locally
 * with code 200, no headers, an empty body and a finish event instead of sending them, while every
 * other request goes on down the chain unchanged. One shared instance is created through the
 * holder class, and init registers it only when the interceptor manager does not already hold it,
 * so repeated calls never add it twice.
 */
package com.allemex.businessimpl.common;

import android.text.TextUtils;

import anet.channel.bytes.ByteArray;
import anet.channel.request.Request;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.interceptor.Callback;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;

import com.talvario.appinfo.AppConfig;

import java.util.HashMap;
import java.util.concurrent.Future;

public class HSApiInterceptor implements Interceptor {

    public static final String[] BLACK_API_HOST_LIST = new String[]{"acs.m.appvendor.example", "acs.wapa.appvendor.example", "acs.waptest.appvendor.example"};

    public static final String[] BLACK_API_LIST = new String[]{"mtop.sys.newdeviceid", "mtop.user.getusersimple"};

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and the JVM runs
     * that class initialisation once, even across threads.
     */
    public static class InstanceHolder {
        public static final HSApiInterceptor INSTANCE = new HSApiInterceptor();
    }

    private HSApiInterceptor() {
    }

    public static HSApiInterceptor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static void init() {
        if (!InterceptorManager.contains(getInstance())) {
            InterceptorManager.addInterceptor(getInstance());
        }
    }

    @Override
    public Future intercept(Chain chain) {
        Request request = chain.request();
        Callback callback = chain.callback();
        // A null request skips the check and is handed to proceed as it is.
        if (request != null) {
            String host = request.getHost();
            String url = request.getUrlString();
            if (isBlackApi(host, url)) {
                if (AppConfig.isPrintLog()) {
                    new StringBuilder().append("intercept: urlString = ").append(url);
                }
                // Answer blocked APIs with an empty successful response
                callback.onResponseCode(200, new HashMap<>());
                // A zero-length buffer is reported before finishing, so the callback still gets
                // the full sequence of code, data and finish.
                callback.onDataReceiveSize(0, 0, ByteArray.create(0));
                callback.onFinish(new DefaultFinishEvent(200));
                // No Future is returned for a locally answered call, since its callback has
                // already been finished.
                return null;
            }
        }
        return chain.proceed(request, callback);
    }

    /**
     * Lowercases the URL and returns true as soon as it contains any BLACK_API_LIST entry, e.g. a
     * URL with "mtop.user.getUserSimple" matches; an empty or null URL is never blocked.
     */
    public final boolean isBlackApi(final String host, final String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String blackApi : BLACK_API_LIST) {
                if (url.toLowerCase().contains(blackApi)) {
                    return true;
                }
            }
        }
        return false;
    }

}
