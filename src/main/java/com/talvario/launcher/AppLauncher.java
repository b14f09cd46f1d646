/*
 * Brings up the app's SDKs and business services once per process, through a lazily created
 * singleton whose init2 drives the start-up. init2 fetches one launch-parameter map and passes
 * that same map to a fixed chain of private init steps on the calling thread. It adds business
 * setup only in the main process, queues message and push setup for the first idle moment of the
 * calling thread's message queue, and starts a background thread for web and cache setup. That
 * thread raises asyncInitDone when its work ends, and isAsyncInitDone exposes the flag. In the
 * main process, init2 ends by sending a local "action_app_init" broadcast and requesting the OAID.
 */
package com.talvario.launcher;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.MessageQueue;
import android.taobao.windvane.config.WVConfigManager;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alibclinkpartner.smartlink.ALSLSmartLinkSDK;
import com.alibaba.analytics.InitUt;
import com.allemex.businessimpl.common.HSMonitorImpl;
import com.talvario.android.designerbusiness.browser.itemdetail.ItemDetailManager;
import com.talvario.android.designerbusiness.collection.CollectionRequest;
import com.talvario.android.designerbusiness.collection.NewCollectionRequest;
import com.talvario.android.designerbusiness.follow.FollowStateHubService;
import com.talvario.android.designerbusiness.followtag.FollowTagStateHubService;
import com.talvario.android.designerbusiness.login.utils.InitLogin;
import com.talvario.android.designerbusiness.postdata.PostDataManager;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.recommend.RecommendSettings;
import com.talvario.android.userauth.taoitem.TaoItemSettings;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppEnvironment;
import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.cc.CCManager;
import com.talvario.designermsgcenter.MsgCenter;
import com.talvario.downloader.TalvarioDownloadManager;
import com.talvario.dxcext.InitTalvarioContainer;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.launcher.init.InitAPM;
import com.talvario.launcher.init.InitAUS;
import com.talvario.launcher.init.InitAccs;
import com.talvario.launcher.init.InitBrowser;
import com.talvario.launcher.init.InitDesignerConfig;
import com.talvario.launcher.init.InitEnv;
import com.talvario.launcher.init.InitFlutter;
import com.talvario.launcher.init.InitHA;
import com.talvario.launcher.init.InitImageView;
import com.talvario.launcher.init.InitNav;
import com.talvario.launcher.init.InitNetwork;
import com.talvario.launcher.init.InitOlympic;
import com.talvario.launcher.init.InitOrange;
import com.talvario.launcher.init.InitRP;
import com.talvario.launcher.init.InitResource;
import com.talvario.launcher.init.InitScanCode;
import com.talvario.launcher.init.InitTlog;
import com.talvario.launcher.init.InitUcSoDownload;
import com.talvario.launcher.init.InitUserOp;
import com.talvario.launcher.init.InitWindMill;
import com.talvario.launcher.init.InitWindVane;
import com.talvario.launcher.init.InitZCache;
import com.talvario.launcher.util.APMSampleUtil;
import com.talvario.log.DesignerLog;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.utils.OAIDUtil;
import com.talvario.utils.ToastUtils;
import com.taobao.alivfsadapter.InitAVFS;
import com.taobao.android.cmykit.Launcher_Init_TBCommunityKit;
import com.taobao.android.statehub.StateHub;
import com.taobao.downloader.Configuration;
import com.taobao.homeai.homeai_taopai.Launcher_Init_Publish;
import com.taobao.homeai.homeai_taopai.Launcher_Init_Taopai;
import com.taobao.phenix.compat.PhenixInitializer;
import com.taobao.process.interaction.BaseEntry;
import com.taobao.tao.InitTimeStampManager;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.valrinor.android.push.PushCenter;
import com.valrinor.video.HSVideo;

import hugo.weaving.DebugLog;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.danlew.android.joda.ResourceZoneInfoProvider;
import net.danlew.android.joda.TimeZoneChangedReceiver;

import org.joda.time.DateTimeZone;

public class AppLauncher {
    /**
     * The one shared launcher, created by getInstance on first use and kept for the life of the
     * process.
     */
    private static AppLauncher instance;
    /**
     * 初始化完成标记，防止多次调用
     */
    private boolean initialized = false;
    /**
     * Written by the background thread that init2 starts and read from other threads, hence
     * volatile. It stays false if any step of initAsync throws, since the assignment then never
     * runs.
     */
    private volatile boolean asyncInitDone = false;

    /**
     * A non-zero result from the security guard's initialize is only logged, so start-up carries
     * on either way. params is unused here, which is why init2 can pass null.
     */
    @DebugLog
    private void initSecurityGuard(Application application, HashMap<String, Object> params) {
        if (SecurityGuardManager.getInitializer().initialize(application) == 0) {
            DesignerLog.info("AppLauncher", "securityGuard init succeed!");
        } else {
            DesignerLog.info("AppLauncher", "securityGuard init failed!");
        }
    }

    @DebugLog
    private void initTalvarioContainer(Application application, HashMap<String, Object> params) {
        InitTalvarioContainer initTalvarioContainer = new InitTalvarioContainer();
        initTalvarioContainer.initTalvarioDxc(application, params);
    }

    @DebugLog
    private void initPlaceholder(Application application, HashMap<String, Object> params){
    }

    /**
     * Registers four request handlers with StateHub, each under its own key ("collect", "follow",
     * "followTag", "newCollect") and all with the same false flag.
     */
    @DebugLog
    private void registerStateHubServices() {
        StateHub.getInstance().registerRequest("collect", new CollectionRequest(), false);
        StateHub.getInstance().registerRequest("follow", new FollowStateHubService(), false);
        StateHub.getInstance().registerRequest("followTag", new FollowTagStateHubService(), false);
        StateHub.getInstance().registerRequest("newCollect", new NewCollectionRequest(), false);
    }

    @DebugLog
    private void initTlog(Application application, HashMap<String, Object> params) {
        InitTlog initTlog = new InitTlog();
        initTlog.initLogging(application, params);
    }

    private void initTaoItemSettings() {
        TaoItemSettings.initTaoItemSwitch();
    }

    /**
     * Sets the video editor's image, login and navigation adapters, which its pages use to open
     * the next page.
     */
    @DebugLog
    private void initTaopai(Application application, HashMap<String, Object> params) {
        Launcher_Init_Taopai launcherInitTaopai = new Launcher_Init_Taopai();
        launcherInitTaopai.init(application, params);
    }

    /**
     * Sets up the publisher's start-up (its draft box page plugin), beside the video editor's.
     */
    @DebugLog
    private void initPublish(Application application, HashMap<String, Object> params) {
        Launcher_Init_Publish launcherInitPublish = new Launcher_Init_Publish();
        launcherInitPublish.init(application, params);
    }

    @DebugLog
    private void initTimeStamp(Application application, HashMap<String, Object> params) {
        InitTimeStampManager initTimeStampManager = new InitTimeStampManager();
        initTimeStampManager.init(application, params);
    }

    @DebugLog
    private void initToast(Application application, HashMap<String, Object> params) {
        ToastUtils.ToastSettings toastSettings = new ToastUtils.ToastSettings();
        toastSettings.setCustomToast(false);
        ToastUtils.init(toastSettings);
    }

    @DebugLog
    private void initUt(Application application, HashMap<String, Object> params) {
        InitUt initUt = new InitUt();
        initUt.init(application, params);
    }

    /**
     * Called only from initDeferred, so the update setup happens in the main process alone.
     */
    @DebugLog
    private void initUpdate(Application application, HashMap<String, Object> params) {
        InitUpdate initUpdate = new InitUpdate();
        initUpdate.init(application, params);
    }

    @DebugLog
    private void initUserAuth() {
        DesignerUserAuthManager.init();
    }

    @DebugLog
    private void initUserOp(Application application, HashMap<String, Object> params) {
        InitUserOp initUserOp = new InitUserOp();
        initUserOp.init(application, params);
    }

    @DebugLog
    private void initWindMill() {
        InitWindMill.init();
    }

    @DebugLog
    private void initWebEnvironment(Application application, HashMap<String, Object> params){
        InitUcSoDownload initUcSoDownload = new InitUcSoDownload();
        initUcSoDownload.initUcSo(application, params);
        InitWindVane initWindVane = new InitWindVane();
        initWindVane.initWindVane(application, params);
    }

    @DebugLog
    private void initZCache(Application application, HashMap<String, Object> params){
        InitZCache initZCache = new InitZCache();
        initZCache.initZCache(application, params);
    }

    /**
     * params is ignored; the idle handler in init2 calls this to start MsgCenter's push just
     * before initPush runs.
     */
    private void initMsgCenter(@SuppressWarnings("unused") HashMap<String, Object> params) {
        MsgCenter.startPush();
    }

    /**
     * Main-process-only business setup, run synchronously inside init2 after the shared SDK chain,
     * so it comes after network, login, config and the image loader have been started. Each step
     * fetches the application from AppGlobals rather than taking it as an argument.
     */
    private void initDeferred(HashMap<String, Object> params) {
        initUpdate(AppGlobals.getApplication(), params);

        ALSLSmartLinkSDK.g(AppGlobals.getApplication(), AppPackageInfo.getEnvKey());
        initRP(AppGlobals.getApplication(), params);
        initPanelConfig();

        InitScanCode.registerScanProcessor();
        initUserAuth();
        initRecommend();
        initTaoItemSettings();
        initItemDetail();
        initResource(AppGlobals.getApplication(), params);
        initTaopai(AppGlobals.getApplication(), params);
        initPublish(AppGlobals.getApplication(), params);
        initJodaTime(AppGlobals.getApplication());
        initUploader(AppGlobals.getApplication(), params);
        HSVideo.INSTANCE.init(AppGlobals.getApplication());
        new Launcher_Init_TBCommunityKit().init(AppGlobals.getApplication(), params);
    }

    /**
     * Runs on the background thread that init2 starts, in every process. The UC library download
     * and WindVane come first, then WindMill and ZCache, and asyncInitDone is raised only after
     * all of them return.
     */
    private void initAsync(HashMap<String, Object> params) {
        initWebEnvironment(AppGlobals.getApplication(),params);
        initWindMill();
        initZCache(AppGlobals.getApplication(), params);

        asyncInitDone = true;
    }

    /**
     * Double-checked creation: the class lock is taken only while instance is still null, and the
     * second check inside the lock stops two racing first callers from each creating a launcher.
     */
    public static AppLauncher getInstance() {
        if (instance == null) {
            synchronized (AppLauncher.class) {
                if (instance == null) {
                    instance = new AppLauncher();
                }
            }
        }

        return instance;
    }

    @DebugLog
    private void initAVFS(Application application, HashMap<String, Object> params) {
        InitAVFS initAVFS = new InitAVFS();
        initAVFS.init(application, params);
    }

    @DebugLog
    private void initAccs(Application application) {
        InitAccs initAccs = new InitAccs();
        initAccs.init(application);
    }

    /**
     * Sets the push environment and the app's message service (which opens a clicked message);
     * the main process then registers the device under the signed-in account.
     */
    @DebugLog
    private void initPush(Application application, HashMap<String, Object> params) {
        // ttid comes from the launch parameters as a String; it is null when the map has no such
        // entry, and a value of another type would fail the cast.
        PushCenter.init(application, AppEnvironment.getCurrentEnvIndex(), AppPackageInfo.getAppKey(), (String) params.get("ttid"));
    }

    @DebugLog
    private void initAUS(Application application, HashMap<String, Object> params) {
        InitAUS initAUS = new InitAUS();
        initAUS.init(application, params);
    }

    @DebugLog
    private void initBrowser(Application application){
        InitBrowser initBrowser = new InitBrowser();
        initBrowser.init3(AppGlobals.getApplication());
    }

    @DebugLog
    private void initPanelConfig(){
        WVConfigManager configManager = WVConfigManager.m();
        configManager.r(WVConfigManager.WVConfigUpdateFromType.WVConfigUpdateFromTypeAppActive);
        CCManager.callComponent("panel", "initPanel");
    }

    @DebugLog
    private void initDesignerConfig(Application application, HashMap<String, Object> params){
        InitDesignerConfig initDesignerConfig = new InitDesignerConfig();
        initDesignerConfig.init(application , params);
    }

    /**
     * Any Throwable from the download manager's init or from setting Configuration.g is printed
     * and swallowed, so a failing downloader does not stop the rest of init2.
     */
    @DebugLog
    private void initDownloader(Application application, HashMap<String, Object> params) {
        try {
            TalvarioDownloadManager.getInstance().init();
            Configuration.g = param -> 10;
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Uploads without their own biz code go with the app's; the monitor hears each upload's end.
     */
    @DebugLog
    private void initUploader(Application application, HashMap<String, Object> params) {
        // userId is taken from the launch parameters and is null when the map has no such entry.
        Map<String, Object> context = new ArrayMap<>();
        context.put("bizCode", "talvario_app");
        context.put("userId", params.get("userId"));
        TalvarioUploadManager.getInstance().init(context);
        TalvarioUploadManager.getInstance().setMonitor(HSMonitorImpl.getInstance());
    }

    /**
     * Time zones come from the bundled zone data, and a change of the device's zone is followed
     * while the process lives.
     */
    @DebugLog
    private void initJodaTime(Application application) {
        try {
            DateTimeZone.setProvider(new ResourceZoneInfoProvider(application));
        } catch (IOException e) {
            // the provider stays as it was
        }
        // Registered outside the try, so the zone-change receiver is set up even when loading the
        // bundled zone data fails.
        application.registerReceiver(new TimeZoneChangedReceiver(), new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
    }

    /**
     * The first step that takes the launch parameters; it runs before initNetwork and the other
     * SDKs in init2.
     */
    @DebugLog
    private void initEnv(Application application, HashMap<String, Object> params) {
        InitEnv initEnv = new InitEnv();
        initEnv.applyNetworkDegrade(application, params);
    }

    private void initFlutter(Application application) {
        InitFlutter initFlutter = new InitFlutter();
        initFlutter.initEngine(application);
    }

    @DebugLog
    private void initHA(Application application, HashMap<String, Object> params){
        InitHA initHA = new InitHA();
        initHA.start3(application, params);
    }

    @DebugLog
    private void initItemDetail(){
        ItemDetailManager.getInstance().loadConfig();
    }

    /**
     * InitLogin runs in every process, but the login API behind IHSLoginApi is initialized only in
     * the main process.
     */
    @DebugLog
    private void initLogin(Application application, HashMap<String, Object> params) {
        InitLogin initLogin = new InitLogin();
        initLogin.init(application, params);
        if (AppGlobals.isMainProcess()) {
            ApiCenter.get(IHSLoginApi.class).init();
        }
    }

    @DebugLog
    private void initNav(Application application, HashMap<String, Object> params) {
        InitNav initNav = new InitNav();
        initNav.init(application, params);
    }

    /**
     * Starts the network SDK with its SSL and HTTP/2 switches and the gateway's domains, then sets
     * the request wrapper that adds the client's info to each gateway request, and the interceptor
     * that answers the blocked APIs locally.
     */
    @DebugLog
    private void initNetwork(Application application, HashMap<String, Object> params) {
        InitNetwork.init(AppGlobals.getApplication(), params);
    }

    @DebugLog
    private void initOrange(Application application, HashMap<String, Object> params) {
        InitOrange initOrange = new InitOrange();
        initOrange.init(application, params);
    }

    /**
     * The instance init receives the application from AppGlobals, and the static initBuild
     * receives the one passed in. init2 passes AppGlobals.getApplication(), so both see the same
     * object.
     */
    @DebugLog
    private void initImageLoader(Application application, HashMap<String, Object> params) {
        PhenixInitializer phenixInitializer = new PhenixInitializer();
        phenixInitializer.init(AppGlobals.getApplication(), params);
        PhenixInitializer.initBuild(application);
    }

    @DebugLog
    private void initRP(Application application, HashMap<String, Object> params) {
        InitRP initRP = new InitRP();
        initRP.initSecuritySdk(application);
    }

    @DebugLog
    private void initRecommend(){
        RecommendSettings.initRecommendSwitch();
    }

    /**
     * Sets the process-wide handler for errors that RxJava routes to RxJavaPlugins.onError.
     */
    @DebugLog
    private void initRxJava(Application application, HashMap<String, Object> params) {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // A null throwable is dropped without logging.
                if(throwable == null){
                    return;
                }

                // An UndeliverableException carries an error that could not be delivered to a
                // subscriber; it is printed and logged under the "rxjava" tag, and the app carries
                // on.
                if (throwable instanceof UndeliverableException) {
                    throwable.printStackTrace();
                    DesignerLog.error("rxjava", throwable.getMessage());
                } else {
                    // Every other error is rethrown, wrapped in an Exception, so it is not
                    // silently absorbed.
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * True once initAsync has finished on its background thread. It is false before init2 is
     * called, while that thread is running, and after one of its steps has thrown.
     */
    public boolean isAsyncInitDone() {
        return asyncInitDone;
    }

    /**
     * Runs the start-up on the calling thread. That thread must have a Looper, because the idle
     * handler is added to Looper.myQueue(). A call after a completed run returns at once.
     */
    @DebugLog
    public void init2() {
        if (initialized) {
            return;
        }

        DesignerLog.info("AppLauncher", "in AppLauncher init");

        // Read once, so the deferred setup and the closing broadcast both act on the same answer.
        boolean mainProcess = AppGlobals.isMainProcess();
        BaseEntry.b(AppGlobals.getApplication());
        initPostData();
        initSecurityGuard(AppGlobals.getApplication(), null);
        // One map built for "InitBasicParam" is passed to every later step. The idle handler and
        // the background thread also read it, after init2 has returned.
        HashMap<String, Object> params = LauncherParam.getLaunchParams("InitBasicParam");
        initEnv(AppGlobals.getApplication(), params);
        initAccs(AppGlobals.getApplication());
        initAVFS(AppGlobals.getApplication(), params);
        initNetwork(AppGlobals.getApplication(), params);
        initTlog(AppGlobals.getApplication(), params);
        initImageLoader(AppGlobals.getApplication(), params);
        initLogin(AppGlobals.getApplication(), params);
        initOrange(AppGlobals.getApplication(), params);

        initTimeStamp(AppGlobals.getApplication(), params);
        initNav(AppGlobals.getApplication(), params);
        initDownloader(AppGlobals.getApplication(), params);
        initAUS(AppGlobals.getApplication(), params);
        initHA(AppGlobals.getApplication(), params);
        initRxJava(AppGlobals.getApplication(), params);

        // APM and the Olympic monitor start together, and only when APMSampleUtil reports this
        // launch as sampled; otherwise neither runs.
        if (APMSampleUtil.isSampled()) {
            //APM
            InitAPM initAPM = new InitAPM();
            initAPM.initApm(AppGlobals.getApplication(), params);

            //Olympic
            InitOlympic initOlympic = new InitOlympic();
            initOlympic.initMonitor(AppGlobals.getApplication(), params);
        }

        initUt(AppGlobals.getApplication(), params);
        initPlaceholder(AppGlobals.getApplication(), params);
        initTalvarioContainer(AppGlobals.getApplication(), params);
        registerStateHubServices();
        InitImageView.installUrlInspector();
        initBrowser(AppGlobals.getApplication());
        initUserOp(AppGlobals.getApplication(), params);
        initDesignerConfig(AppGlobals.getApplication(), params);
        initToast(AppGlobals.getApplication(), params);
        initFlutter(AppGlobals.getApplication());

        // Other processes skip the business setup and get only the shared SDK chain above.
        if (mainProcess) {
            initDeferred(params);
        }

        //使用IdleHandler 延迟加载消息通道
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                initMsgCenter(params);
                // After MsgCenter's push start, so that PushCenter's message service, not the one
                // that MsgCenter registers, is the one that a push reaches.
                initPush(AppGlobals.getApplication(), params);
                // Returning false removes the handler, so the message center and push start only
                // once, at the first idle moment after the thread finishes its current work.
                return false;
            }
        });

        /*
         * 异步初始化部分
         */
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Web environment, WindMill and ZCache start here, in parallel with everything
                // after this point, including the broadcast below.
                initAsync(params);
            }
        }).start();

        // Must end the init function.
        initialized = true;
        // Main process only: the "action_app_init" broadcast is sent after initialized is set, and
        // the OAID request reports back through OaidCallbackSingleton.instance.
        if (mainProcess) {
            Intent intent = new Intent("action_app_init");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(AppGlobals.getApplication());
            localBroadcastManager.sendBroadcast(intent);

            OAIDUtil.requestOaid(OaidCallbackSingleton.instance);
        }
    }

    @DebugLog
    public void initPostData(){
        // Runs first in init2, ahead of the security guard and before the launch parameters are
        // fetched, so it takes no parameters.
        PostDataManager.getInstance().uploadAfterLogin();
    }


    @DebugLog
    public void initResource(Application application, HashMap<String, Object> params){
        // Called from initDeferred, so during start-up the pop resources are set up in the main
        // process only.
        InitResource initResource = new InitResource();
        initResource.initPopResources(application, params);
    }
}
