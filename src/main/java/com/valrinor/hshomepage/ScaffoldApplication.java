/*
 * Sets up the app's process at startup. onCreate fills globals and picks an environment, runs the
 * launcher only once the provision agreement is accepted, then in the main process only registers
 * receivers, login interception for navigation, fragment routes and UI defaults, timing each step
 * with cost(). Foreground and background switches are tracked through one activity lifecycle
 * callback. After an AppFgCallBackEvent arms a measurement, the time spent in background is posted
 * on the next return to foreground. Memory, configuration and terminate callbacks go to a proxy
 * that is created in onCreate.
 */
package com.valrinor.hshomepage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.taobao.windvane.config.WVConfigManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.allemex.businessimpl.common.HSGallery;
import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.event.AppFgCallBackEvent;
import com.allemex.businessimpl.common.event.AppFgCostTimeEvent;
import com.allemex.businessimpl.common.utils.HSActivityLifeCycleCallBack;
import com.allemex.businessimpl.common.utils.IApplicationVisible;
import com.allemex.businessimpl.widget.HSRefreshHeader;
import com.valrinor.hshomepage.component.MainInjector;
import com.valrinor.hshomepage.flutter.HsFlutterNav;
import com.valrinor.hsprofile.UserProfileManager;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hstool.HSToolManager;
import com.valrinor.hstoolv1.HSToolV1Manager;
import com.evrinex.valrinor.ValriNorApplicationProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppEnvironment;
import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.cache.CacheManager;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.hsloginapi.ext.SimpleLoginCallback;
import com.talvario.launcher.AppLauncher;
import com.talvario.launcher.init.AppMtopScopeKt;
import com.talvario.receiver.NetStateChangeReceiver;
import com.talvario.splash.util.SplashUtil;
import com.talvario.utils.AppUtil;
import com.talvario.utils.LaunchUtil;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.fragment.LoginRouterRules;
import com.taobao.ihomed.homepage.HomepageRouterRules;
import com.taobao.router.core.FragmentRouter;
import com.ut.mini.module.appstatus.UTAppStatusCallbacks;
import com.ut.mini.module.appstatus.UTAppStatusMonitor;

import dagger.hilt.android.HiltAndroidApp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 骨架工程Application
 */
@HiltAndroidApp
public class ScaffoldApplication extends Hilt_ScaffoldApplication implements IApplicationVisible {
    public String TAG = ScaffoldApplication.class.getSimpleName();
    /**
     * One instance serves both as the registered ActivityLifecycleCallbacks and as the store
     * behind the three IApplicationVisible methods at the end of the class.
     */
    public HSActivityLifeCycleCallBack hsActivityLifeCycleCallBack = new HSActivityLifeCycleCallBack();
    /**
     * Set to true by the visibility listener on a foreground switch and to false by the background
     * listener.
     */
    public boolean isForeground = true;
    /**
     * Arms a single measurement: appFgCallBackFun sets it and the next foreground switch clears
     * it, so each arming yields at most one AppFgCostTimeEvent.
     */
    public boolean isAppFgCallBackMode = false;

    @Inject
    public MainInjector mainInjector;
    /**
     * Timestamp of the last cost() checkpoint; initApp seeds it and cost() moves it forward, so
     * each log line covers only the step just before it.
     */
    public long start;

    /**
     * 切换前后台事件回调才需要调用这个接口
     */
    public void appFgCallBackFun() {
        // Only arms the flag: while it is set, the background listener records backgroundTime, and
        // the visibility listener uses that value and clears the flag on the next foreground
        // switch.
        isAppFgCallBackMode = true;
    }


    /**
     * 解决多DEX问题
     *
     * @param base 上下文
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the base context is attached, and before onCreate,
        // so classes in secondary dex files can load during startup.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        // Taken before super.onCreate, so the measured startup time includes the work done in the
        // Hilt base class's onCreate.
        long advanceTime = System.currentTimeMillis();
        super.onCreate();
        AppGlobals.setApplication(this);
        AppConfig.init(false, false, true);
        // Runs before the first-launch flag is cleared below, because it switches environment only
        // on the very first launch.
        chooseEnvironment();

        //设置appkey相关信息
        AppPackageInfo.init("designer", "APP_KEY_PLACEHOLDER", "APP_KEY_PLACEHOLDER", "60043195", "60000");
        // The result is a Boolean that may be null; null or false skip the agreement cache write
        // and the launcher init, while initApp below still runs.
        Boolean launchFlag = SplashUtil.isProvisionAgreed();
        if (launchFlag != null && launchFlag) {
            CacheManager.getDBCache().setCache("KEY_AGREEMENT_PROTOCAL_LAUNCHER", true);
            AppLauncher.getInstance().init2();
        }

        // Returns early outside the main process, so secondary processes get only the setup above
        // plus the proxy below.
        initApp();

        // 记录第一次安装启动
        if (LaunchUtil.isFirstLaunch()) {
            LaunchUtil.setFirstLaunch(false);
        }

        // hstoollv1
        mHSApplicationProxy = HSToolV1Manager.INSTANCE.obtainHSToolV1Application(this);
        mHSApplicationProxy.onCreate();

        if (AppConfig.isPrintLog()) {
            new StringBuilder().append("onCreate: process ").append(AppUtil.getProcessName(this))
                    .append(" application waste ").append(System.currentTimeMillis() - advanceTime)
                    .append("毫秒");
        }

        registerActivityLifecycleCallbacks(hsActivityLifeCycleCallBack);

        // When visibility turns true and a measurement is armed, it disarms it and posts the time
        // since backgroundTime. Example: background at 10000 ms and foreground at 13500 ms post an
        // AppFgCostTimeEvent of 3500.
        addOnApplicationVisibleChangeListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                if (aBoolean) {
                    isForeground = true;

                    if (isAppFgCallBackMode) {
                        isAppFgCallBackMode = false;

                        foregroundTime = System.currentTimeMillis();
                        costFgTime = foregroundTime - backgroundTime;
                        HSBus.post(new AppFgCostTimeEvent(costFgTime));
                    }

                }
                return null;
            }
        });
        // Records backgroundTime only while a measurement is armed, so unarmed background switches
        // leave the previous timestamp in place.
        hsActivityLifeCycleCallBack.setOnBackgroundListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                isForeground = false;

                if (isAppFgCallBackMode) {
                    backgroundTime = System.currentTimeMillis();
                }

                return Unit.INSTANCE;
            }
        });

        // 切换模式是这个
        HSBus.observe(AppFgCallBackEvent.class, AppMtopScopeKt.getMtopScope(),
                inputEvent -> {
                    // Each AppFgCallBackEvent received on the mtop scope arms the next
                    // background-to-foreground measurement.
                    appFgCallBackFun();
                    return Unit.INSTANCE;
                }
        );
    }

    public ValriNorApplicationProxy mHSApplicationProxy;

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on real devices,
        // so this cleanup cannot be counted on.
        super.onTerminate();
        // 取消广播注册
        NetStateChangeReceiver.unregisterReceiver(this);
        mHSApplicationProxy.onTerminate();
    }

    /**
     * 初始化 app
     */
    public final void initApp() {
        // Nothing below is registered in other processes, so routing, the network receiver and the
        // refresh defaults exist only in the main process.
        if (!AppGlobals.isMainProcess()) {
            return;
        }

        // Of all these callbacks only onSwitchForeground acts: it logs the user through the
        // profile API on each return to the foreground.
        UTAppStatusMonitor.getInstance().registerAppStatusCallbacks(new UTAppStatusCallbacks() {
            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onSwitchForeground() {
                ApiCenter.get(IHSProfileApi.class).logUser();
            }

            @Override
            public void onSwitchBackground() {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });

        // Seeds the timer for the cost() chain. Example: start at 1000 and registration done at
        // 1012 log "NetStateChangeReceiver cost 1:12" and move start to 1012.
        start = System.currentTimeMillis();
        // 网络广播注册
        NetStateChangeReceiver.registerReceiver(this);
        cost("NetStateChangeReceiver");

        // 登录的页面需要实现登录拦截
        initNavLoginIntercept();
        cost("initNavLoginIntercept");

        HsFlutterNav.init(this);
        cost("HsFlutterNav");

        // the modules' fragment routes (pages that FragmentContainerActivity opens)
        FragmentRouter.addRouterRule(new HomepageRouterRules());
        // Both rule sets go into the FragmentRouter, which resolves the fragment pages opened by
        // routing through them.
        FragmentRouter.addRouterRule(new LoginRouterRules());
        cost("FragmentRouter");

        // 触发 WindVane 配置更新
        WVConfigManager.getInstance().updateConfig(WVConfigManager.WVConfigUpdateFromType.WVConfigUpdateFromTypeAppActive);
        cost("WVConfigManager");

        // 上拉下拉刷新初始化
        initSmartRefreshLayout();
        cost("initSmartRefreshLayout");

        // 初始化 UserProfile
        UserProfileManager.getInstance().initUserProfile();
        cost("initUserProfile");

        // gallery 自定义图片库初始化
        HSGallery.initGallery();
        cost("HSGallery");

        //hstool 初始化
        HSToolManager.INSTANCE.init();
        cost("HSTool");

        //hstoolv1 初始化
        HSToolV1Manager.INSTANCE.init();
        cost("HSToolV1Manager");

        // 解除9.0后反射隐私方法的限制
        closeAndroidPDialog();
        cost("closeAndroidPDialog");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mHSApplicationProxy.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mHSApplicationProxy.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mHSApplicationProxy.onConfigurationChanged(newConfig);
    }

    /**
     * 环境切换
     */
    public final void chooseEnvironment() {
        // Only develop builds on their first launch switch to the staging environment; in every
        // other case the environment is left as it is.
        if (!AppConfig.inDevelop()) {
            return;
        }

        if (!LaunchUtil.isFirstLaunch()) {
            return;
        }

        // 预发
        AppEnvironment.changeEnv(AppEnvironment.Env.STAGE);
    }

    public final void initNavLoginIntercept() {
        try {
            // The preprocessor runs before Nav navigations; a URL that carries needLogin=true is
            // held back when there is no valid session and replayed after login.
            Nav.registerPreprocessor(new Nav.RedirectNavPreprocessor() {
                @Override
                public boolean beforeNavTo(Nav nav, Intent intent) {
                    try {
                        Uri data = intent.getData();
                        if (data != null) {
                            String url = data.toString();

                            if (!TextUtils.isEmpty(url) &&
                                    url.contains("needLogin=true")) {
                                if (!ApiCenter.get(IHSLoginApi.class).isSessionValid()) {
                                    String rewriteUrl = url.replaceAll("needLogin=true", "");

                                    // The intent's data is replaced before this navigation is
                                    // cancelled, and the rewritten URL is now held only by the
                                    // login callback.
                                    intent.setData(Uri.parse(""));
                                    nav.allowLoopback();

                                    ApiCenter.get(IHSLoginApi.class).login(new SimpleLoginCallback() {
                                        @Override
                                        public void onLoginSuccess() {
                                            ContextWrapper currentActivity = ActivityHelper.getCurrentActivity();
                                            // Starts from the current activity when one exists,
                                            // otherwise from the application context.
                                            Nav.from(currentActivity == null ? ScaffoldApplication.this : currentActivity).toUri(rewriteUrl);
                                        }
                                    });

                                    // return false 取消这次启动
                                    return false;
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        // Any exception during the check falls through to return true, so the
                        // navigation goes ahead unchanged.
                        throwable.toString();
                    }

                    // Reached for null data, URLs without the marker, or a valid session; in each
                    // case the navigation proceeds.
                    return true;
                }

                @Override
                public boolean beforeNavTo(Intent intent) {
                    return false;
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void closeAndroidPDialog() {
        // Runs only from API level 28, the release that added restrictions on hidden APIs.
        if (Build.VERSION.SDK_INT >= 28) {
            Class aClass = null;
            try {
                // This first step has its own try block, so a failure to find or open this
                // constructor does not skip the ActivityThread step below.
                aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                // Setting mHiddenApiWarningShown to true on the current ActivityThread makes the
                // runtime treat the hidden API warning dialog as already shown.
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置全局统一Header与Footer
     */
    public static void initSmartRefreshLayout() {
        // These creators are static defaults, so they apply to every SmartRefreshLayout built
        // after this call; initApp makes the call only in the main process.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new HSRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new BallPulseFooter(context).setAnimatingColor(Color.BLACK)
                        .setNormalColor(Color.BLACK)
                        .setSpinnerStyle(SpinnerStyle.Scale));
    }

    /**
     * The foreground measurement state: costFgTime is the last posted interval, and the two
     * timestamps below are System.currentTimeMillis values.
     */
    public long costFgTime = 0;
    public long backgroundTime = 0;
    public long foregroundTime = 0;
    public int acCount = 0;

    public final void cost(String flag){
        // Logs the milliseconds since the previous checkpoint under the given flag, then resets
        // the checkpoint so the next step is timed on its own.
        Log.d("ScaffoldApplication", flag + " cost 1:" + (System.currentTimeMillis() - start));
        start = System.currentTimeMillis();
    }

    @Override
    public boolean applicationVisible() {
        // All three visibility methods delegate to the lifecycle callback, so listeners added
        // here, including the one from onCreate, are kept and triggered there.
        return hsActivityLifeCycleCallBack.applicationVisible();
    }

    @Override
    public void addOnApplicationVisibleChangeListener(@NonNull Function1<? super Boolean, Unit> function1) {
        hsActivityLifeCycleCallBack.addOnApplicationVisibleChangeListener(function1);
    }

    @Override
    public void removeOnApplicationVisibleChangeListener(@NonNull Function1<? super Boolean, Unit> function1) {
        hsActivityLifeCycleCallBack.removeOnApplicationVisibleChangeListener(function1);
    }

}
