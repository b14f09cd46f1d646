/*
 * Connects the Flutter container to the host app: initEngine hands GlobalEngine an adapter whose
 * methods each forward one Flutter-side need to a host service, such as login state, navigation,
 * tracking, key-value storage, remote config, two cache levels and device info. Network calls are
 * the only multi-step path: a factory turns the Flutter method call into a FlutterBaseRequest,
 * TalvarioMtopfit sends it raw, and a callback from resultCallback turns the outcome back into a
 * call on the MtopResult. The class holds no state of its own, so every value the adapter returns
 * comes from the singletons it calls at that moment.
 */
package com.talvario.launcher.init;

import android.app.Application;
import android.os.Build;

import com.talvario.android.designerbusiness.flutterrequest.FlutterBaseRequest;
import com.talvario.android.designerbusiness.flutterrequest.FlutterRequestFactory;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.KV;
import com.talvario.cache.CacheManager;
import com.talvario.designer_flutter_framework.MtopResult;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.fluttercontainer.GlobalEngine;
import com.talvario.fluttercontainer.interfaces.CommonAppFlutterAdapter;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.exception.TalvarioRemoteException;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

public class InitFlutter {

    /**
     * Answers result for a raw mtop request. A null response or one that is not an API success is
     * reported to the Flutter side as an error. TalvarioRemoteException is passed back as an error
     * with its code, message and response; any other throwable with its class name and message.
     */
    private static IRequestCallback<IMtopResponse> resultCallback(final MtopResult result) {
        // A fresh callback is built for each request, so each one answers only the MtopResult it
        // captured.
        return new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse iMtopResponse) {
                // Null is checked first so isApiSuccess is never called on a null response.
                if (iMtopResponse == null || !iMtopResponse.isApiSuccess()) {
                    // A missing response and a failed API status are both sent through onError
                    // rather than answered here, so they reach Flutter in one error shape: for
                    // example, a failed status gives code "java.lang.IllegalStateException",
                    // message "mtop api not success" and null details.
                    onError(new IllegalStateException("mtop api not success"));
                    return;
                }
                // Only the response body from getResponse is passed to Flutter, not the response
                // wrapper itself.
                result.success(iMtopResponse.getResponse());
            }

            @Override
            public void onError(Throwable throwable) {
                // Remote exceptions keep the server's own code, message and response; every other
                // throwable, including the one raised in onSuccess, falls to the else branch.
                if (throwable instanceof TalvarioRemoteException) {
                    TalvarioRemoteException exception = (TalvarioRemoteException) throwable;
                    result.error(exception.getCode(), exception.getMsg(),
                            exception.getResponse());
                } else {
                    // Here the class name serves as the error code and no details are sent;
                    // getMessage may return null for a throwable built without a message.
                    result.error(throwable.getClass().getName(), throwable.getMessage(), null);
                }
            }
        };
    }

    /**
     * 初始化flutter引擎<br>
     */
    public void initEngine(Application application) {
        // One anonymous adapter is passed to GlobalEngine.init; the application argument is handed
        // on only here, while navigate looks the application up again through AppGlobals.
        GlobalEngine.init(application, new CommonAppFlutterAdapter() {
            /**
             * post mtop 请求<br>
             */
            @Override
            public void postMtopRequest(Object methodCall, MtopResult result) {

                // The false flag is the only difference from sendMtopRequest, which calls the same
                // factory with true.
                FlutterBaseRequest flutterBaseRequest = FlutterRequestFactory
                        .create(false, methodCall);
                // When the factory returns null, the method exits without calling result, so that
                // Flutter call gets neither a success nor an error.
                if (flutterBaseRequest == null) {
                    return;
                }
                // Shares resultCallback with sendMtopRequest, so both request paths report success
                // and errors the same way.
                TalvarioMtopfit.sendRawRequest(flutterBaseRequest, resultCallback(result));
            }

            /**
             * 页面跳转<br>
             */
            @Override
            public void navigate(String url) {

                // Uses the global application as the context, not the one given to initEngine.
                NavUtils.navigate(AppGlobals.getApplication(), url);
            }

            @Override
            public void logout() {

                // Logout goes through logout2 on the DesignerLogin singleton; the adapter keeps no
                // login state of its own.
                DesignerLogin.getInstance().logout2();
            }

            /**
             * 获取用户Id<br>
             */
            @Override
            public String getUserId() {

                // Read from DesignerLogin on every call, like isSessionValid, so the answer
                // follows the current login.
                return DesignerLogin.getInstance().getUserId();
            }

            /**
             * 查询是否登录<br>
             */
            @Override
            public boolean isSessionValid() {

                return DesignerLogin.getInstance().isSessionValid();
            }

            /**
             * 页面pvT埋点<br>
             */
            @Override
            public void trackPageEvent(Object o, String s, boolean b, String s1, Map<String, String> properties) {

                // All five arguments are forwarded unchanged and in the same order to
                // UTUtil.pageTrackEvent.
                UTUtil.pageTrackEvent(o, s, b, s1, properties);
            }

            /**
             * 按钮事件点击ct埋点<br>
             */
            @Override
            public void trackClickEvent(String s, String s1, Map<String, String> map) {

                UTUtil.clickEventTrack(s, s1, map);
            }

            /**
             * 获取版本名称<br>
             */
            @Override
            public String getVersionName() {

                return AppPackageInfo.getVersionName();
            }

            /**
             * 获取ttid<br>
             */
            @Override
            public String getTtid() {
                // The ttid answered here is whatever AppPackageInfo.getPackageName2 returns.
                return AppPackageInfo.getPackageName2();
            }

            /**
             * 执行授权<br>
             */
            @Override
            public void doUserAuth() {
                DesignerUserAuthManager.doUserAuth();
            }

            /**
             * 对象存入磁盘kv:保存<br>
             */
            @Override
            public void putKvString(String s, String s1) {
                KV.getDefault().putString(s, s1);
            }

            /**
             * 对象存入磁盘kv:获取<br>
             */
            @Override
            public String getKvString(String s) {

                return KV.getDefault().getString(s, "");
            }

            /**
             * 获取orange值:默认<br>
             */
            @Override
            public String getOrangeConfig(String s1, String s2, String s3) {

                // The three strings are passed straight to OrangeConfig.getConfig in the order
                // received.
                return OrangeConfig.getInstance().getConfig(s1, s2, s3);
            }

            /**
             * 获取orange值:所有<br>
             */
            @Override
            public Map<String, String> getOrangeConfigs(String namespace) {

                return OrangeConfig.getInstance().getConfigs(namespace);
            }

            /**
             * 存入一级缓存<br>
             */
            @Override
            public void putFirstLevelCache(String key, String value) {
                // The default cache serves as the first level here, and the secondary cache serves
                // as the second level below.
                CacheManager.getDefaultCache().put(key, value);
            }

            /**
             * 一级缓存获取<br>
             */
            @Override
            public String getFirstLevelCache(String key) {
                // The cast expects any value stored under the key to be a String; a null value
                // passes the cast and is returned as null.
                return (String) CacheManager.getDefaultCache().get(key);
            }

            /**
             * 存入二级缓存<br>
             */
            @Override
            public void putSecondLevelCache(String key, String value) {
                CacheManager.getSecondaryCache().put(key, value);
            }

            /**
             * 二级缓存获取<br>
             */
            @Override
            public String getSecondLevelCache(String key) {
                return (String) CacheManager.getSecondaryCache().get(key);
            }

            /**
             * 获取客户端信息<br>
             */
            @Override
            public String getClientInfo() {
                String os = "Android ";
                // For example, a device whose Build.VERSION.RELEASE is "13" reports "Android 13";
                // the separating space is part of the prefix.
                return os + Build.VERSION.RELEASE;
            }

            /**
             * get与post方式 mtop请求<br>
             */
            @Override
            public void sendMtopRequest(Object methodCall, MtopResult result) {
                // Same path as postMtopRequest but with the factory flag set to true; a null
                // request is likewise dropped without answering result.
                FlutterBaseRequest flutterBaseRequest = FlutterRequestFactory
                        .create(true, methodCall);
                if (flutterBaseRequest == null) {
                    return;
                }
                TalvarioMtopfit.sendRawRequest(flutterBaseRequest, resultCallback(result));
            }

            /**
             * 查询授权否<br>
             */
            @Override
            public boolean isUserAuthFinished() {
                return DesignerUserAuthManager.isUserAuthFinished();
            }

            @Override
            public boolean isTrustLoginEnabled() {
                // Trust-login checks and the login calls below are delegated to DesignerLogin, so
                // no login flow runs inside the adapter itself.
                return DesignerLogin.getInstance().isTrustLoginEnabled();
            }

            @Override
            public void loginAndTrust() {
                DesignerLogin.getInstance().loginAndTrust();
            }

            /**
             * 执行登录<br>
             */
            @Override
            public void login(boolean b) {
                DesignerLogin.getInstance().login(b);
            }
        });
    }
}
