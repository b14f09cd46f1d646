/*
 * Application startup that, only in the main process, sets up a fixed sequence of SDKs and
 * registers a navigation preprocessor that can rewrite routed URLs. onCreate times initApp, which
 * runs configuration, sharing, A/B testing, lifecycle callbacks, the fragment stack, identity
 * verification, web config refresh, privacy setup and the reflective dialog suppression in that
 * order. The A/B and verification environments are both picked from the same environment-switcher
 * index. The network receiver registered in initApp is unregistered in onTerminate.
 */
package com.talvario.android;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.taobao.windvane.config.WVConfigManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.ut.abtest.UTABEnvironment;
import com.alibaba.ut.abtest.UTABMethod;
import com.alibaba.ut.abtest.UTABTest;
import com.alibaba.ut.abtest.Variation;
import com.alibaba.ut.abtest.internal.util.ProcessUtils;
import com.alibaba.wireless.aliprivacyext.AliPrivacy;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.receiver.NetStateChangeReceiver;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.beanfactory.BeanFactory;
import com.taobao.homeai.foundation.base.LiteTaoActionBarOnActivityLifecycle;
import com.taobao.homeai.share.IHomeShareBizAdapter;
import com.taobao.homeai.share.IHomeShareEngine;
import com.taobao.homeai.utils.IHomeCommonOrange;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.tao.Globals;
import com.taobao.tao.log.TLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class FrameworkApplication extends Application {

    /**
     * Millisecond timestamp set at the start of onCreate and used only to log how long
     * initialization took.
     */
    private long start = 0;

    private String TAG = "FrameworkApplication";

    public void onCreate() {
        // Taken before super.onCreate, so the logged duration covers the framework's work as well
        // as initApp.
        start = System.currentTimeMillis();
        super.onCreate();
        initApp();
        Log.e(TAG, (System.currentTimeMillis() - start) + "毫秒");
    }

    private void initApp() {
        Log.v(TAG, "initApp");
        // Other processes return here, so none of the setup below, including the network receiver,
        // happens in them.
        if (!AppGlobals.isMainProcess(this)) {
            Log.v(TAG, "initApp not main process");
            return;
        }

        //将App的ClassLoader传递给HomeAIBeanFactory
        BeanFactory.setClassloader(getClassLoader());
        //注册网络连接广播接收者
        NetStateChangeReceiver.registerReceiver(this);
        //初始化OrangeConfig
        IHomeCommonOrange.getInstance().init();
        //初始化App配置
        AppConfig.init();
        // 初始化分享
        ShareBizAdapter.getInstance().setAdapter(new IHomeShareBizAdapter());
        ShareBizAdapter.getInstance().setShareEngine(new IHomeShareEngine());

        // initABTest repeats the main-process check with ProcessUtils and also installs the Nav
        // preprocessor, so URL rewriting only exists once this call has run.
        initABTest();

        //默认注册LiteTaoActionBar
        Globals.getApplication().registerActivityLifecycleCallbacks(new LiteTaoActionBarOnActivityLifecycle());

        // Errors from installing the fragment stack are caught and logged inside
        // initFragmentation, so they don't stop the later steps.
        initFragmentation();

        initRP();

        //刷新可用的配置信息
        WVConfigManager.getInstance().updateConfig(WVConfigManager.WVConfigUpdateFromType.WVConfigUpdateFromTypeAppActive);


        // 出发packageapp配置下载
        Log.e("packageapp", "出发packageapp配置下载");

        AliPrivacy.init(this);

        // Runs last, after the privacy init.
        closeAndroidPDialog();
    }

    /**
     * 初始化Fragmentation
     */
    private void initFragmentation() {
        try {
            // Debug builds get the bubble stack view and debug mode, other builds get NONE.
            // Exceptions Fragmentation reports later go to TLog through the handler, while
            // anything thrown by install itself is caught below.
            Fragmentation.builder()
                    // 显示悬浮球 ; 等效于 Fragmentation.builder().stackViewMode(Fragmentation.BUBBLE)
                    .stackViewMode(AppConfig.isDebug ? Fragmentation.BUBBLE : Fragmentation.NONE)
                    .debug(AppConfig.isDebug)
                    .handleException(new ExceptionHandler() {
                        @Override
                        public void onException(Exception e) {
                            TLog.loge(TAG, "Fragmentation handleException err:" + e.getMessage());
                        }
                    })
                    .install();
        } catch (Exception e) {
            e.printStackTrace();
            TLog.loge(TAG, "Fragmentation install err:" + e.getMessage());
        }
    }

    private void initRP() {
        TLog.loge(TAG, "initRP ");
        // ONLINE is the starting value, so an index outside 0–3, for example 5, matches no case
        // and still initializes against ONLINE.
        RPSDK.RPSDKEnv env = RPSDK.RPSDKEnv.RPSDKEnv_ONLINE;
        int currentEnvIndex = EnvironmentSwitcher.getCurrentEnvIndex();
        switch (currentEnvIndex) {
            case 0: {
                env = RPSDK.RPSDKEnv.RPSDKEnv_ONLINE;
            }
            break;
            case 1: {
                env = RPSDK.RPSDKEnv.RPSDKEnv_PRE;
            }
            break;
            // Indices 2 and 3 share DAILY through fall-through.
            case 2:
            case 3: {
                env = RPSDK.RPSDKEnv.RPSDKEnv_DAILY;
            }
            break;
        }

        RPSDK.initialize(env, Globals.getApplication());
    }

    private void initABTest() {

        // Second main-process check, this time using the A/B library's ProcessUtils rather than
        // AppGlobals.
        if (ProcessUtils.isMainProcess(Globals.getApplication())) {
            int currentEnvIndex = EnvironmentSwitcher.getCurrentEnvIndex();

            // Same index mapping as initRP: 0 gives Product, 1 Prepare, 2 or 3 Daily, and anything
            // else stays Product.
            UTABEnvironment env = UTABEnvironment.Product;
            switch (currentEnvIndex) {
                case 0: {
                    env = UTABEnvironment.Product;
                }
                break;
                case 1: {
                    env = UTABEnvironment.Prepare;
                }
                break;
                case 2:
                case 3: {
                    env = UTABEnvironment.Daily;
                }
                break;
            }

            // Debug is enabled here whatever AppConfig.isDebug says, and variations use the Pull
            // method.
            UTABTest.initialize(Globals.getApplication(), UTABTest.newConfigurationBuilder()
                    .setDebugEnable(true)
                    .setEnvironment(env)
                    .setMethod(UTABMethod.Pull)
                    .create());


            try {

                // Only the two-argument overload does any rewriting. It returns true on every path
                // except the login redirect, while the intent-only overload always returns false.
                Nav.registerPreprocessor(new Nav.RedirectNavPreprocessor() {
                    @Override
                    public boolean beforeNavTo(Intent intent) {
                        return false;
                    }

                    @Override
                    public boolean beforeNavTo(Nav nav, Intent intent) {
                        try {
                            Uri uri = intent.getData();
                            if (uri != null) {
                                String url = uri.toString();
                                if (!TextUtils.isEmpty(url)) {

                                    // The experiment is keyed by the full URL, and the "bucket"
                                    // value replaces the target whenever it is non-empty and
                                    // differs from the current URL.
                                    Variation variation = UTABTest.activate("UTABTestNav", url).getVariation("bucket");
                                    if (variation != null) {
                                        String activateUrl = variation.getValueAsString(null);
                                        if (!TextUtils.isEmpty(activateUrl) && !TextUtils.equals(url, activateUrl)) {
                                            intent.setData(Uri.parse(activateUrl));
                                            nav.allowLoopback();
                                        }
                                    }

                                    // Tested against the original url, not any A/B replacement
                                    // already set on the intent, so a variation's target is never
                                    // checked for this marker.
                                    if (url.contains("needLogin=true")) {
                                        boolean sessionValid = DesignerLogin.getInstance().isSessionValid();
                                        if (!sessionValid) {
                                            final String rewriteUrl = url.replaceAll("needLogin=true", "");
                                            // The intent's target is replaced with an empty URI,
                                            // so the original destination is opened only from
                                            // onLoginSuccess through rewriteUrl.
                                            intent.setData(Uri.parse(""));
                                            nav.allowLoopback();
                                            // Only the success callback navigates; failure,
                                            // cancel, logout and register callbacks do nothing.
                                            DesignerLogin.getInstance().login(true, null, new ILoginCallback() {
                                                @Override
                                                public void onLoginSuccess() {
                                                    Nav.from(Globals.getApplication()).toUri(rewriteUrl);
                                                }

                                                @Override
                                                public void onLoginFailed() {
                                                }

                                                @Override
                                                public void onLoginCancel() {
                                                }

                                                @Override
                                                public void onLogout() {
                                                }

                                                @Override
                                                public void onRegisterSuccess() {
                                                }
                                            });
                                            // The one path where this overload returns false, and
                                            // it skips the templateMock check.
                                            return false;
                                        }
                                    }

                                    if (AppConfig.isDebug && url.contains("templateMock")) {//debug包下，如果跳转需要模板mock，则路由替换为模板mock页
                                        String[] params = url.split("=", 2);
                                        if (params != null && params.length > 1) {
                                            String previewUrl = params[1].substring(params[1].indexOf("http"), params[1].length());
                                            if (!TextUtils.isEmpty(previewUrl)) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("previewUrl", previewUrl);
                                                intent.putExtras(bundle);
                                                // The preview address travels in the "previewUrl"
                                                // extra while the intent data points at the debug
                                                // preview page.
                                                intent.setData(Uri.parse("ihomed://m.ihomed.com/debugdinamicpreview"));
                                                nav.disallowLoopback();
                                            }
                                        }

                                    }

                                }
                            }
                        } catch (Throwable e) {
                            // A thrown error is logged and the method still returns true, keeping
                            // whatever changes were already made to the intent.
                            Log.e(TAG, e.toString());
                        }
                        return true;
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Unregisters the receiver that initApp registers only in the main process.
        NetStateChangeReceiver.unregisterReceiver(this);
    }


    /**
     * 关闭Android P上的隐藏API警告弹窗
     */
    private static void closeAndroidPDialog() {
        // Two independent reflective blocks, so a class or member missing in one is caught and
        // printed without skipping the other.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // currentActivityThread is static, hence invoke(null). The returned instance is the
            // object whose field is set below.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            // Sets the hidden-API warning flag on the current ActivityThread to true.
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
