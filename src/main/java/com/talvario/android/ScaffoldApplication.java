/*
 * Application class that prepares global state before any screen runs. A static block installs
 * default refresh header and footer factories for every SmartRefreshLayout. attachBaseContext
 * installs MultiDex and stores the instance that getContext returns. onCreate records the start
 * time, sets globals, the debug flag, the environment and package info, and then either calls
 * AppLauncher.init2 at once or defers it to an action_app_init local broadcast. After that it runs
 * initApp. chooseEnvironment reads the first-launch flag before onCreate clears it, so that order
 * matters.
 */
package com.talvario.android;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.taobao.mulitenv.EnvironmentSwitcher;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDex;

import com.billy.cc.core.component.CC;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talvario.android.designerbusiness.entertime.EnterTimeReportMananger;
import com.talvario.android.designerbusiness.smartrefresh.DesignerRefreshHeader;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.launcher.AppLauncher;
import com.talvario.log.DesignerLog;
import com.talvario.receiver.NetStateChangeReceiver;
import com.talvario.splash.util.SplashUtil;
import com.talvario.uploader.TalvarioUploadConfig;
import com.talvario.utils.LaunchUtil;
import com.taobao.ihomed.R;
import com.taobao.tao.Globals;

import hugo.weaving.DebugLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ScaffoldApplication extends Application {
    private final String TAG = "ScaffoldApplication";
    private static boolean startSended = false;

    /**
     * Set in attachBaseContext, so getContext returns null until the framework has attached the
     * base context.
     */
    private static ScaffoldApplication mScaffoldApplication;
    /**
     * Written at the very start of onCreate and used at its end to log how long startup took.
     */
    public static long startTimeMillis;

    static {
        // Runs once when the class loads, before any layout is built, so each SmartRefreshLayout
        // gets a DesignerRefreshHeader by default.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                new DefaultRefreshHeaderCreator() {
                    @NonNull
                    @Override
                    public RefreshHeader createRefreshHeader(
                            @NonNull Context context, @NonNull RefreshLayout layout) {
                        return new DesignerRefreshHeader(context);
                    }
                });
        // The default footer uses white for both its animating and normal colors, with the Scale
        // spinner style.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) ->
                        new BallPulseFooter(context)
                                .setAnimatingColor(context.getResources().getColor(R.color.white))
                                .setNormalColor(context.getResources().getColor(R.color.white))
                                .setSpinnerStyle(SpinnerStyle.Scale));
    }

    @DebugLog
    private void chooseEnvironment() {
        // Only debug builds on their first launch call EnvironmentSwitcher with PRE. This must run
        // before onCreate clears the first-launch flag.
        if (AppConfig.isDebug && LaunchUtil.isFirstLaunch()) {
            EnvironmentSwitcher.e(EnvironmentSwitcher.EnvType.PRE);
        }
    }

    /**
     * Uses reflection on framework internals. Each try block swallows its own failure, so startup
     * continues where a class, method or field is absent. The first block only makes a constructor
     * accessible; the second sets mHiddenApiWarningShown to true on the current ActivityThread.
     */
    private static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {

        }
    }

    public static ScaffoldApplication getContext(){
        return mScaffoldApplication;
    }

    @DebugLog
    private void initApp() {
        // The NetStateChangeReceiver registered here is unregistered in onTerminate.
        DesignerLog.info(TAG, "initApp");
        // 监听网络变化
        NetStateChangeReceiver.register(this);
        closeAndroidPDialog();
        // 注册cc组件
        registerCCComponents();

        // 上传使用的业务码
        TalvarioUploadConfig.setBizCode("tpd_publish");

    }

    @DebugLog
    private void registerCCComponents() {
        // The two debug-only CC calls run only when AppConfig.isDebug is set; CC.p(false) runs in
        // every build.
        if (AppConfig.isDebug) {
            CC.o(true);
            CC.q(true);
        }

        CC.p(false);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install must follow super.attachBaseContext and come before classes from
        // secondary dex files are loaded, which is why it runs here rather than in onCreate.
        super.attachBaseContext(base);
        // 如果是Multi-Dex这里需要加上MultiDex.install(base);
        MultiDex.install(base);
        mScaffoldApplication = this;
    }

    @DebugLog
    @Override
    public void onCreate() {
        // Captured before super.onCreate, so the logged duration covers the whole method.
        startTimeMillis = System.currentTimeMillis();
        super.onCreate();
        Globals.init(this, getClassLoader());
        AppGlobals.setApplication(this);
        // 初始化debug开关
        AppConfig.initDebugFlag(this);
        // 切换环境
        chooseEnvironment();
        // The same id string fills both the second and third arguments.
        AppPackageInfo.init(
                "designer",
                "APP_ID_PLACEHOLDER_1",
                "APP_ID_PLACEHOLDER_1",
                "APP_ID_PLACEHOLDER_2",
                "APP_ID_PLACEHOLDER_3");

        // Launch timing starts before the launcher branch below runs.
        EnterTimeReportMananger.getInstance().recordLaunchStart();
        // If the provision is already agreed, init2 runs now. Otherwise a receiver on the app's
        // LocalBroadcastManager calls init2 when an action_app_init intent is sent in this
        // process.
        if (SplashUtil.isProvisionAgreed()) {
            AppLauncher.getInstance().init2();
        } else {
            LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) {
                        return;
                    }
                    AppLauncher.getInstance().init2();
                }
            }, new IntentFilter("action_app_init"));
        }

        // initApp runs in both cases, whether init2 has already run or is still waiting for the
        // broadcast.
        initApp();

        // Cleared only after chooseEnvironment has read it, so the PRE switch applies to the first
        // start alone.
        if (LaunchUtil.isFirstLaunch()) {
            LaunchUtil.setFirstLaunch(false);
        }
        // Logs the elapsed startup time in milliseconds at error level.
        DesignerLog.error(TAG, (System.currentTimeMillis()- startTimeMillis)+"毫秒");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        NetStateChangeReceiver.unregister(this);
    }
}
