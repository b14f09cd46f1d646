/*
 * Builds a tree of LauncherConfig.LauncherItem records that lists startup and lifecycle
 * initializers under sixteen named top-level stages, and makes a new tree on every call. Each
 * top-level item has the kind "top", a distinct number from 0 to 15, and a child array. A child is
 * either a "sync" or "async" leaf or a "flow" node. A leaf holds a LauncherRunnable that builds
 * one initializer and passes the Application and params map to its init. A flow node has a null
 * runnable and its own child array. Every array is allocated with exactly as many slots as are
 * written, so adding or removing an entry means changing its new LauncherItem[n] size too.
 */
package com.taobao.launcher;

import android.app.Application;
import android.taobao.atlas.bridge.Launcher_4_1flow_15_InitAtlasBridge;
import android.taobao.windvane.packageapp.adaptive.InitZCacheTask;
import android.taobao.yuzhuang.ComponentState;
import android.taobao.yuzhuang.ManufacturerProcess;

import anetwork.channel.http.NetworkSdkSetting;

import com.ali.adapt.api.InitAtlasServiceFinder;
import com.alibaba.analytics.InitABTest;
import com.alibaba.analytics.InitDai;
import com.alibaba.analytics.InitJTrack;
import com.alibaba.analytics.InitUt;
import com.alibaba.motu.tbrest.ApmRestLauncher;
import com.alibaba.motu.tbrest.OrangeRestLauncher;
import com.alibaba.wireless.aliprivacyext.AliPrivacyInitializer;
import com.talvario.designerlogin.launcher.InitLogin;
import com.talvario.designershare.share.InitWXShare;
import com.talvario.launcher.InitClipShare;
import com.talvario.launcher.InitJSBright;
import com.talvario.launcher.InitMtopCustomDomain;
import com.talvario.launcher.InitOrange;
import com.talvario.launcher.InitPhenix;
import com.talvario.launcher.InitPink;
import com.talvario.launcher.InitUpdate;
import com.taobao.accs.init.Launcher_CrossActivityStarted;
import com.taobao.accs.init.Launcher_CrossActivityStopped;
import com.taobao.accs.init.Launcher_InitAccs;
import com.taobao.accs.init.Launcher_Login;
import com.taobao.accs.init.Launcher_Logout;
import com.taobao.alivfsadapter.InitAVFS;
import com.taobao.alivfssdk.monitor.init.InitAVFSMonitorService;
import com.taobao.android.cmykit.Launcher_Init_TBCommunityKit;
import com.taobao.android.middleware.compat.AusInitializer;
import com.taobao.android.middleware.compat.MtopLifeCycleInitializer;
import com.taobao.android.monitor.adaptor.FeedbackJsBridgeLauncher;
import com.taobao.browser.InitUCPlayer;
import com.taobao.browser.InitWindVane;
import com.taobao.browser.InitWindVaneSub;
import com.taobao.codetrack.CodeTrackLauncher;
import com.taobao.downloader.launch.TaobaoLaunchTbdownloader;
import com.taobao.homeai.homeai_taopai.Launcher_Init_Publish;
import com.taobao.homeai.homeai_taopai.Launcher_Init_Taopai;
import com.taobao.homeai.launcher.InitWeexComponent;
import com.taobao.homeai.message.launcher.Launcher_InitMessage;
import com.taobao.launcher.executors.MethodReflectExecutor;
import com.taobao.launcher.point0.Launcher_0_1_InitLaunchTrace;
import com.taobao.launcher.point0.Launcher_0_1_initToastHook;
import com.taobao.launcher.point0.Launcher_0_2_InitPreEnv;
import com.taobao.launcher.point0.Launcher_0_3_InitHResource;
import com.taobao.launcher.point0.Launcher_0_4_InitTaoInfo;
import com.taobao.launcher.point1.Launcher_1_10_main_LaunchdogAlarm;
import com.taobao.launcher.point1.Launcher_1_14_InitEnv;
import com.taobao.launcher.point1.Launcher_1_18_1flow_4_1_main_channel_InitDeviceID;
import com.taobao.launcher.point1.Launcher_1_1_InitSafeMode;
import com.taobao.launcher.point1.Launcher_1_1_safemode_clearSpeedFlag;
import com.taobao.launcher.point1.Launcher_1_1_safemode_killNonSafeModeProcesses;
import com.taobao.launcher.point1.Launcher_1_20_2flow_main_channel_InitTLogForAccs;
import com.taobao.launcher.point1.Launcher_1_26_1flow_8_3_main_channel_InitRuntimeUtils;
import com.taobao.launcher.point1.Launcher_1_2_AtlasLogAndMonitor;
import com.taobao.launcher.point1.Launcher_1_32_main_channel_InitTaoLog;
import com.taobao.launcher.point1.Launcher_1_33_main_InitLifeCycle;
import com.taobao.launcher.point1.Launcher_1_34_channel_InitClipWatcher;
import com.taobao.launcher.point1.Launcher_1_35_BarrierKnock;
import com.taobao.launcher.point1.Launcher_1_35_BarrierKnockContainer;
import com.taobao.launcher.point1.Launcher_1_36_InstallBundleDebugSetting;
import com.taobao.launcher.point1.Launcher_1_37_channel_InstallBundleChannel;
import com.taobao.launcher.point1.Launcher_1_38_BasicParam;
import com.taobao.launcher.point1.Launcher_1_3_main_TaobaoApm;
import com.taobao.launcher.point1.Launcher_1_4_InitMotuCrash;
import com.taobao.launcher.point1.Launcher_1_7_async_main_channel_InitSecurityManager;
import com.taobao.launcher.point1.Launcher_1_8_InitProcessInfos;
import com.taobao.launcher.point1.Launcher_Top_InitLoginParam;
import com.taobao.launcher.point10.Launcher_TimeStampManager_Stop;
import com.taobao.launcher.point2.Launcher_2_1_async_main_InitConfigCenterLifecycle;
import com.taobao.launcher.point2.Launcher_2_3_async_main_InitScreenConfig;
import com.taobao.launcher.point2.Launcher_2_4_async_main_InitShortUrlParserManager;
import com.taobao.launcher.point3.Launcher_3_1_TBPopLayer;
import com.taobao.launcher.point4.Launcher_4_1flow_13_AdjustMonitorNotify;
import com.taobao.launcher.point4.Launcher_4_1flow_14_Dex2OatServiceBootCompleted;
import com.taobao.launcher.point4.Launcher_4_1flow_2_NavSharePreProcess;
import com.taobao.launcher.point4.Launcher_4_1flow_3_ShopRuleInit;
import com.taobao.launcher.point4.Launcher_4_1flow_8_async_InitWindVane;
import com.taobao.launcher.point4.Launcher_4_1flow_9_startAfterLogin;
import com.taobao.launcher.point5.Launcher_5_1flow_3_BoradcastWangXin;
import com.taobao.launcher.point5.Launcher_5_1flow_4_BoradcastAllSpark;
import com.taobao.login4android.init.LoginInitializer;
import com.taobao.login4android.init.LoginLifeCycleInitializer;
import com.taobao.monitor.adapter.TBAPMAdapterLauncher;
import com.taobao.monitor.adapter.TBAPMAdapterLauncherPart2;
import com.taobao.orange.launch.TaobaoLaunchOrangeIdle;
import com.taobao.orange.launch.TaobaoLaunchOrangeLogin;
import com.taobao.phenix.compat.PhenixInitializer;
import com.taobao.pink.feedback.init.Taobao_Pink_Launcher;
import com.taobao.ranger.api.Launcher_4_1flow_6_RangerInitializer;
import com.taobao.slide.launch.TaobaoLaunchSlide;
import com.taobao.tao.InitModularFramework;
import com.taobao.tao.InitNav;
import com.taobao.tao.InitTimeStampManager;
import com.taobao.wopc.WopcSdkGateway;

import java.util.HashMap;

/**
 * Holds only the static factory below. It has no fields, so separate calls to create() share no
 * objects and nothing in the returned tree is reused.
 */
public class ListGenerator {
    /**
     * Only builds the tree. No runnable's run is invoked here, so no initializer code executes
     * until whatever receives this array calls run. The first argument of each root item does not
     * match its slot. Slot 0 carries 0, slots 1 to 4 carry 12 to 15, and slots 5 to 15 carry 1 to
     * 11. For example, slot 5, afterAttachLaunchers, carries 1, so the slot index cannot stand in
     * for that number.
     */
    public static LauncherConfig.LauncherItem[] create() {
        // Sixteen slots, one per top-level stage. Each slot is written exactly once below (list[0]
        // through list[15]), so none is left null when the method returns.
        LauncherConfig.LauncherItem[] list = new LauncherConfig.LauncherItem[16];

        //beforeAttachLaunchers
        LauncherConfig.LauncherItem[] list_0 = new LauncherConfig.LauncherItem[7];
        // Top-level items use the nine-argument constructor: a number, the kind "top", a null
        // short name, the stage name, four nulls and a final int. They get no runnable. Their
        // children are attached afterwards through the public list field.
        list[0] = new LauncherConfig.LauncherItem(0, "top", null, "beforeAttachLaunchers", null, null, null, null,
                Integer.MAX_VALUE);
        // The item keeps a reference to list_0 itself, so the seven slots filled into list_0 below
        // show up through list[0].list. This holds even though the assignment comes before they
        // are written.
        list[0].list = list_0;
        // Creating the anonymous runnable runs nothing. Each call to run builds a new
        // Launcher_1_1_InitSafeMode, so repeated runs do not share one initializer object. Because
        // run declares throws Exception, any exception from init leaves run unhandled here.
        LauncherRunnable launcherRunnable = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_1_1_InitSafeMode().init(application, params);
            }
        };
        // Child items use the ten-argument constructor with these arguments in order: a number (0
        // for every child in this file), the kind, a short name, a longer launcher name, the class
        // name, a process-name array or null, two empty strings, a final int, and the runnable.
        // The class name is a plain string and the runnable holds its own new expression, so
        // swapping the initializer means editing both places.
        list_0[0] = new LauncherConfig.LauncherItem(0, "sync", "InitSafeMode", "Launcher_1_1_InitSafeMode",
                "com.taobao.launcher.point1.Launcher_1_1_InitSafeMode", null, "", "", Integer.MAX_VALUE,
                launcherRunnable);
        LauncherRunnable launcherRunnable1 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_1_1_safemode_clearSpeedFlag().init(application, params);
            }
        };
        // ClearSpeedFlag and killNonSafeModeProcesses just below are the only entries in the file
        // whose process array names the :safemode process. Of the seven entries in
        // beforeAttachLaunchers, three pass null, two name :safemode and two name the base
        // process.
        list_0[1] = new LauncherConfig.LauncherItem(0, "sync", "ClearSpeedFlag", "Launcher_1_1_safemode_clearSpeedFlag",
                "com.taobao.launcher.point1.Launcher_1_1_safemode_clearSpeedFlag",
                new String[]{"com.talvario.android.designer:safemode"}, "", "", Integer.MAX_VALUE, launcherRunnable1);
        LauncherRunnable launcherRunnable2 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_1_1_safemode_killNonSafeModeProcesses().init(application, params);
            }
        };
        // Same process restriction and final Integer.MAX_VALUE as ClearSpeedFlag. It sits right
        // after ClearSpeedFlag in the array, and this slot order is the only ordering between the
        // two that this file records.
        list_0[2] = new LauncherConfig.LauncherItem(0, "sync", "killNonSafeModeProcesses",
                "Launcher_1_1_safemode_killNonSafeModeProcesses",
                "com.taobao.launcher.point1.Launcher_1_1_safemode_killNonSafeModeProcesses",
                new String[]{"com.talvario.android.designer:safemode"}, "", "", Integer.MAX_VALUE, launcherRunnable2);
        LauncherRunnable launcherRunnable3 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_0_1_InitLaunchTrace().init(application, params);
            }
        };
        // Lists only the base process, the package name with no ":" suffix, unlike its neighbours
        // InitSafeMode and InitPreEnv, which pass null.
        list_0[3] = new LauncherConfig.LauncherItem(0, "sync", "InitLaunchTrace", "Launcher_0_1_InitLaunchTrace",
                "com.taobao.launcher.point0.Launcher_0_1_InitLaunchTrace",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable3);
        LauncherRunnable launcherRunnable4 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_0_2_InitPreEnv().init(application, params);
            }
        };
        // Passes null for the process array, as InitSafeMode and InitTaoInfo do. InitHResource,
        // next, lists the base process.
        list_0[4] = new LauncherConfig.LauncherItem(0, "sync", "InitPreEnv", "Launcher_0_2_InitPreEnv",
                "com.taobao.launcher.point0.Launcher_0_2_InitPreEnv", null, "", "", Integer.MAX_VALUE,
                launcherRunnable4);
        LauncherRunnable launcherRunnable5 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_0_3_InitHResource().init(application, params);
            }
        };
        // Restricted to the base process, like InitLaunchTrace. It is the sixth of seven entries
        // in beforeAttachLaunchers.
        list_0[5] = new LauncherConfig.LauncherItem(0, "sync", "InitHResource", "Launcher_0_3_InitHResource",
                "com.taobao.launcher.point0.Launcher_0_3_InitHResource", new String[]{"com.talvario.android.designer"},
                "", "", Integer.MAX_VALUE, launcherRunnable5);
        LauncherRunnable launcherRunnable6 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_0_4_InitTaoInfo().init(application, params);
            }
        };
        // Last child of beforeAttachLaunchers. Its process array is null and its final int is
        // Integer.MAX_VALUE, matching every other entry in this group.
        list_0[6] = new LauncherConfig.LauncherItem(0, "sync", "InitTaoInfo", "Launcher_0_4_InitTaoInfo",
                "com.taobao.launcher.point0.Launcher_0_4_InitTaoInfo", null, "", "", Integer.MAX_VALUE,
                launcherRunnable6);

        //BarrierKnockFlow
        LauncherConfig.LauncherItem[] list_1 = new LauncherConfig.LauncherItem[6];
        // BarrierKnockFlow carries number 12 although it sits in slot 1. It is the only top-level
        // item whose final argument is 0; the other fifteen pass Integer.MAX_VALUE.
        list[1] = new LauncherConfig.LauncherItem(12, "top", null, "BarrierKnockFlow", null, null, null, null, 0);
        // Links the six-slot list_1 to BarrierKnockFlow by reference. All six children written
        // below restrict themselves to the base process and pass Integer.MAX_VALUE.
        list[1].list = list_1;
        LauncherRunnable launcherRunnable7 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_Top_InitLoginParam is set up by seven items in this tree. They are this
                // one, three per-process entries in globalFlow, and one each in afterFirstLogin,
                // afterLogin and afterLogout. Each runnable makes its own instance.
                new Launcher_Top_InitLoginParam().init(application, params);
            }
        };
        list_1[0] = new LauncherConfig.LauncherItem(0, "sync", "InitLoginParam", "Launcher_Top_InitLoginParam",
                "com.taobao.launcher.point1.Launcher_Top_InitLoginParam", new String[]{"com.talvario.android.designer"},
                "", "", Integer.MAX_VALUE, launcherRunnable7);
        LauncherRunnable launcherRunnable8 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Unlike the other runnables, init is reached here through the class name
                // NetworkSdkSetting rather than through the object created on the line above. It
                // gets the same application and params. The same two-line body recurs in three
                // globalFlow entries.
                new NetworkSdkSetting();
                NetworkSdkSetting.init(application, params);
            }
        };
        // The fourth argument, Launcher_1_34_1_main_channel_InitNetworkSdk, does not match the
        // class NetworkSdkSetting. To find the code that runs, go by the fifth argument or the
        // runnable body rather than the launcher name.
        list_1[1] = new LauncherConfig.LauncherItem(0, "sync", "InitNetworkSdk",
                "Launcher_1_34_1_main_channel_InitNetworkSdk", "anetwork.channel.http.NetworkSdkSetting",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable8);
        LauncherRunnable launcherRunnable9 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Named InitMtop, but it builds InitMtopCustomDomain. The same class also appears
                // three more times in globalFlow, once per process (base, :channel, :wml1).
                new InitMtopCustomDomain().init(application, params);
            }
        };
        list_1[2] = new LauncherConfig.LauncherItem(0, "sync", "InitMtop",
                "Launcher_1_22_1flow_6_2_main_channel_InitMtop", "com.talvario.launcher.InitMtopCustomDomain",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable9);
        LauncherRunnable launcherRunnable10 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_InitAccs is also listed three times in globalFlow. There the :channel
                // variant comes first, ahead of the base-process one.
                new Launcher_InitAccs().init(application, params);
            }
        };
        list_1[3] = new LauncherConfig.LauncherItem(0, "sync", "InitAccs",
                "Launcher_1_20_1flow_5_1_async_main_InitAccsInAppConnection", "com.taobao.accs.init.Launcher_InitAccs",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable10);
        LauncherRunnable launcherRunnable11 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // PhenixInitializer is also listed in globalFlow at index 10, for the base process
                // only and with a final int of 1 instead of Integer.MAX_VALUE.
                new PhenixInitializer().init(application, params);
            }
        };
        list_1[4] = new LauncherConfig.LauncherItem(0, "sync", "InitPhenix", "Launcher_1_25_1flow_8_2_main_InitPhenix",
                "com.taobao.phenix.compat.PhenixInitializer", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable11);
        LauncherRunnable launcherRunnable12 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Last of the six BarrierKnockFlow entries, placed after the network, Mtop, ACCS
                // and Phenix initializers. A related Launcher_1_35_BarrierKnockContainer sits at
                // index 5 of afterAttachLaunchers, where its final int is 0.
                new Launcher_1_35_BarrierKnock().init(application, params);
            }
        };
        list_1[5] = new LauncherConfig.LauncherItem(0, "sync", "BarrierKnock", "Launcher_1_35_BarrierKnock",
                "com.taobao.launcher.point1.Launcher_1_35_BarrierKnock", new String[]{"com.talvario.android.designer"},
                "", "", Integer.MAX_VALUE, launcherRunnable12);

        //DelayInitFirstDuration
        LauncherConfig.LauncherItem[] list_2 = new LauncherConfig.LauncherItem[2];
        // DelayInitFirstDuration carries number 13 in slot 2. Its two children, startAfterLogin
        // and InitSlideResource, appear again in doInit_flow under bootFinishedLaunchers. There
        // both pass 1 as the final int, while here both pass Integer.MAX_VALUE.
        list[2] = new LauncherConfig.LauncherItem(13, "top", null, "DelayInitFirstDuration", null, null, null, null,
                Integer.MAX_VALUE);
        list[2].list = list_2;
        LauncherRunnable launcherRunnable13 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_4_1flow_9_startAfterLogin().init(application, params);
            }
        };
        // The process array is null here and in the doInit_flow copy at index 11. The two entries
        // differ only in their final int.
        list_2[0] = new LauncherConfig.LauncherItem(0, "sync", "startAfterLogin", "Launcher_4_1flow_9_startAfterLogin",
                "com.taobao.launcher.point4.Launcher_4_1flow_9_startAfterLogin", null, "", "", Integer.MAX_VALUE,
                launcherRunnable13);
        LauncherRunnable launcherRunnable14 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new TaobaoLaunchSlide().init(application, params);
            }
        };
        // Same short name, launcher name and class as doInit_flow index 0, which passes 1 instead
        // of Integer.MAX_VALUE.
        list_2[1] = new LauncherConfig.LauncherItem(0, "sync", "InitSlideResource", "Launcher_4_1flow_Slide",
                "com.taobao.slide.launch.TaobaoLaunchSlide", null, "", "", Integer.MAX_VALUE, launcherRunnable14);

        //DelayInitSecondDuration
        LauncherConfig.LauncherItem[] list_3 = new LauncherConfig.LauncherItem[2];
        // DelayInitSecondDuration carries number 14 in slot 3. Both of its children also appear in
        // afterAttachLaunchers or globalFlow with process restrictions that these copies, with
        // null arrays, do not have.
        list[3] = new LauncherConfig.LauncherItem(14, "top", null, "DelayInitSecondDuration", null, null, null, null,
                Integer.MAX_VALUE);
        list[3].list = list_3;
        LauncherRunnable launcherRunnable15 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new TaobaoLaunchTbdownloader().init(application, params);
            }
        };
        // TbDownloader is also at afterAttachLaunchers index 14. That copy is limited to the base
        // process and passes 1; this one passes null and Integer.MAX_VALUE.
        list_3[0] = new LauncherConfig.LauncherItem(0, "sync", "TbDownloader", "Launcher_1_12_TbDownloader",
                "com.taobao.downloader.launch.TaobaoLaunchTbdownloader", null, "", "", Integer.MAX_VALUE,
                launcherRunnable15);
        LauncherRunnable launcherRunnable16 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_1_20_2flow_main_channel_InitTLogForAccs().init(application, params);
            }
        };
        // The fourth argument, Launcher_1_32_main_channel_InitTaoLog, is the same string used by
        // afterAttachLaunchers index 11, which builds a different class,
        // Launcher_1_32_main_channel_InitTaoLog. The launcher name alone therefore does not
        // identify which initializer an entry runs.
        list_3[1] = new LauncherConfig.LauncherItem(0, "sync", "InitTaoLogForAccs",
                "Launcher_1_32_main_channel_InitTaoLog",
                "com.taobao.launcher.point1.Launcher_1_20_2flow_main_channel_InitTLogForAccs", null, "", "",
                Integer.MAX_VALUE, launcherRunnable16);

        //DelayInitLastDuration
        LauncherConfig.LauncherItem[] list_4 = new LauncherConfig.LauncherItem[2];
        // DelayInitLastDuration carries number 15 in slot 4. With DelayInitFirstDuration and
        // DelayInitSecondDuration it fills slots 2 to 4 with numbers 13 to 15.
        list[4] = new LauncherConfig.LauncherItem(15, "top", null, "DelayInitLastDuration", null, null, null, null,
                Integer.MAX_VALUE);
        list[4].list = list_4;
        LauncherRunnable launcherRunnable17 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_5_1flow_3_BoradcastWangXin().init(application, params);
            }
        };
        // One of the few child items whose final int is 1. The same class runs again in
        // afterFirstLogin under the short name BoradcastWangXin, also with 1.
        list_4[0] = new LauncherConfig.LauncherItem(0, "sync", "BoradcastWangXinSpeed",
                "Launcher_5_1flow_3_BoradcastWangXin", "com.taobao.launcher.point5.Launcher_5_1flow_3_BoradcastWangXin",
                null, "", "", 1, launcherRunnable17);
        LauncherRunnable launcherRunnable18 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new Launcher_4_1flow_14_Dex2OatServiceBootCompleted().init(application, params);
            }
        };
        // The class name carries 14 but the fourth argument says 15. doInit_flow index 19 uses the
        // same pair of strings with a final int of 1.
        list_4[1] = new LauncherConfig.LauncherItem(0, "sync", "Dex2OatServiceBootCompleted",
                "Launcher_4_1flow_15_Dex2OatServiceBootCompleted",
                "com.taobao.launcher.point4.Launcher_4_1flow_14_Dex2OatServiceBootCompleted", null, "", "",
                Integer.MAX_VALUE, launcherRunnable18);

        //afterAttachLaunchers
        LauncherConfig.LauncherItem[] list_5 = new LauncherConfig.LauncherItem[29];
        // afterAttachLaunchers carries number 1 in slot 5 and is the largest group. It has 29
        // direct children, one of them the 28-entry globalFlow at index 25, for 56 runnable items
        // in all.
        list[5] = new LauncherConfig.LauncherItem(1, "top", null, "afterAttachLaunchers", null, null, null, null,
                Integer.MAX_VALUE);
        list[5].list = list_5;
        LauncherRunnable launcherRunnable19 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // First of the afterAttachLaunchers leaves. Its process array is null, as are
                // those of InitMotuCrash, InitUt, InitProcessInfos, InitModularFramework, InitEnv
                // and both InitWindVane2 and InitWindVaneSW.
                new Launcher_1_2_AtlasLogAndMonitor().init(application, params);
            }
        };
        list_5[0] = new LauncherConfig.LauncherItem(0, "sync", "AtlasLogAndMonitor", "Launcher_1_2_AtlasLogAndMonitor",
                "com.taobao.launcher.point1.Launcher_1_2_AtlasLogAndMonitor", null, "", "", Integer.MAX_VALUE,
                launcherRunnable19);
        LauncherRunnable launcherRunnable20 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Short name YuZhuangRecover, launcher name Launcher_1_36_YuZhuang, class
                // ComponentState. ManufacturerProcess, from the same package, sits in globalFlow
                // at index 11, also limited to the base process.
                new ComponentState().init(application, params);
            }
        };
        list_5[1] = new LauncherConfig.LauncherItem(0, "sync", "YuZhuangRecover", "Launcher_1_36_YuZhuang",
                "android.taobao.yuzhuang.ComponentState", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable20);
        LauncherRunnable launcherRunnable21 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_1_38_BasicParam is restricted to the base process and placed third,
                // before the toast hook and login entries.
                new Launcher_1_38_BasicParam().init(application, params);
            }
        };
        list_5[2] = new LauncherConfig.LauncherItem(0, "sync", "InitBasicParam", "Launcher_1_38_BasicParam",
                "com.taobao.launcher.point1.Launcher_1_38_BasicParam", new String[]{"com.talvario.android.designer"},
                "", "", Integer.MAX_VALUE, launcherRunnable21);
        LauncherRunnable launcherRunnable22 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The class lives in point0 like InitLaunchTrace and InitPreEnv, yet it is placed
                // in afterAttachLaunchers rather than beforeAttachLaunchers. Array position, not
                // package, decides its group.
                new Launcher_0_1_initToastHook().init(application, params);
            }
        };
        list_5[3] = new LauncherConfig.LauncherItem(0, "sync", "InitToastHook", "Launcher_0_1_initToastHook",
                "com.taobao.launcher.point0.Launcher_0_1_initToastHook", new String[]{"com.talvario.android.designer"},
                "", "", Integer.MAX_VALUE, launcherRunnable22);
        LauncherRunnable launcherRunnable23 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // LoginInitializer is built by two entries in this group, here and at index 24,
                // each with its own runnable and new instance.
                new LoginInitializer().init(application, params);
            }
        };
        // This copy names the base and :wml1 processes and passes 0. Index 24 repeats the same
        // short name, launcher name and class, adds :channel, and passes 1. Only this entry and
        // BarrierKnockContainer, next, use 0 as a child's final int.
        list_5[4] = new LauncherConfig.LauncherItem(0, "sync", "InitLogin", "Launcher_1_5_sync_main_InitLogin",
                "com.taobao.login4android.init.LoginInitializer",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:wml1"}, "", "", 0,
                launcherRunnable23);
        LauncherRunnable launcherRunnable24 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // BarrierKnockContainer shares the final int 0 with the InitLogin entry above.
                // BarrierKnockFlow is the only top-level item that also passes 0.
                new Launcher_1_35_BarrierKnockContainer().init(application, params);
            }
        };
        list_5[5] = new LauncherConfig.LauncherItem(0, "sync", "BarrierKnockContainer",
                "Launcher_1_35_BarrierKnockContainer", "com.taobao.launcher.point1.Launcher_1_35_BarrierKnockContainer",
                new String[]{"com.talvario.android.designer"}, "", "", 0, launcherRunnable24);
        LauncherRunnable launcherRunnable25 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Base process only. It is followed by InitMotuCrash with a null array, then the
                // two APM adapter entries restricted to the base process.
                new Launcher_1_3_main_TaobaoApm().init(application, params);
            }
        };
        list_5[6] = new LauncherConfig.LauncherItem(0, "sync", "TaobaoApm", "Launcher_1_3_main_TaobaoApm",
                "com.taobao.launcher.point1.Launcher_1_3_main_TaobaoApm", new String[]{"com.talvario.android.designer"},
                "", "", Integer.MAX_VALUE, launcherRunnable25);
        LauncherRunnable launcherRunnable26 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitMotuCrash passes a null process array, unlike TaobaoApm before it and
                // InstallAPM after it.
                new Launcher_1_4_InitMotuCrash().init(application, params);
            }
        };
        list_5[7] = new LauncherConfig.LauncherItem(0, "sync", "InitMotuCrash", "Launcher_1_4_InitMotuCrash",
                "com.taobao.launcher.point1.Launcher_1_4_InitMotuCrash", null, "", "", Integer.MAX_VALUE,
                launcherRunnable26);
        LauncherRunnable launcherRunnable27 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // TBAPMAdapterLauncher pairs with TBAPMAdapterLauncherPart2, which sits in
                // globalFlow at index 23 with the same base-process restriction.
                new TBAPMAdapterLauncher().init(application, params);
            }
        };
        list_5[8] = new LauncherConfig.LauncherItem(0, "sync", "InstallAPM", "APM_Taobao_Launcher",
                "com.taobao.monitor.adapter.TBAPMAdapterLauncher", new String[]{"com.talvario.android.designer"}, "",
                "", Integer.MAX_VALUE, launcherRunnable27);
        LauncherRunnable launcherRunnable28 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Short name InstallTBRest2, launcher name TBRest_part2. OrangeRestLauncher, named
                // InstallTBRest3 and TBRest_part3, is in doInit_flow and is the only entry in that
                // flow with a process array.
                new ApmRestLauncher().init(application, params);
            }
        };
        list_5[9] = new LauncherConfig.LauncherItem(0, "sync", "InstallTBRest2", "TBRest_part2",
                "com.alibaba.motu.tbrest.ApmRestLauncher", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable28);
        LauncherRunnable launcherRunnable29 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitUt passes null. InitABTest and InitJTrack, named InitUtABTest and
                // InitUtJTrack, are placed in firstActivityCreatedLaunchers, and InitDai in
                // doInit_flow.
                new InitUt().init(application, params);
            }
        };
        list_5[10] = new LauncherConfig.LauncherItem(0, "sync", "InitUt", "Launcher_1_5_InitUt",
                "com.alibaba.analytics.InitUt", null, "", "", Integer.MAX_VALUE, launcherRunnable29);
        LauncherRunnable launcherRunnable30 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Names three processes: base, :channel and :wml1. InitServicehub at index 16
                // lists the same three.
                new Launcher_1_32_main_channel_InitTaoLog().init(application, params);
            }
        };
        list_5[11] = new LauncherConfig.LauncherItem(0, "sync", "InitTaoLog", "Launcher_1_32_main_channel_InitTaoLog",
                "com.taobao.launcher.point1.Launcher_1_32_main_channel_InitTaoLog",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel",
                "com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable30);
        LauncherRunnable launcherRunnable31 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Null process array. The class is in the point1 package like the surrounding
                // Launcher_1_* entries.
                new Launcher_1_8_InitProcessInfos().init(application, params);
            }
        };
        list_5[12] = new LauncherConfig.LauncherItem(0, "sync", "InitProcessInfos", "Launcher_1_8_InitProcessInfos",
                "com.taobao.launcher.point1.Launcher_1_8_InitProcessInfos", null, "", "", Integer.MAX_VALUE,
                launcherRunnable31);
        LauncherRunnable launcherRunnable32 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitModularFramework, named with the prefix Launcher_1_11, is placed between
                // InitProcessInfos and TbDownloader.
                new InitModularFramework().init(application, params);
            }
        };
        list_5[13] = new LauncherConfig.LauncherItem(0, "sync", "InitModularFramework",
                "Launcher_1_11_InitModularFramework", "com.taobao.tao.InitModularFramework", null, "", "",
                Integer.MAX_VALUE, launcherRunnable32);
        LauncherRunnable launcherRunnable33 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // This TbDownloader copy is restricted to the base process and passes 1. The copy
                // in DelayInitSecondDuration passes null and Integer.MAX_VALUE.
                new TaobaoLaunchTbdownloader().init(application, params);
            }
        };
        // Same class and names as DelayInitSecondDuration's first child. The only differences are
        // the process array and the final int.
        list_5[14] = new LauncherConfig.LauncherItem(0, "sync", "TbDownloader", "Launcher_1_12_TbDownloader",
                "com.taobao.downloader.launch.TaobaoLaunchTbdownloader", new String[]{"com.talvario.android.designer"},
                "", "", 1, launcherRunnable33);
        LauncherRunnable launcherRunnable34 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_1_14_InitEnv passes a null process array.
                new Launcher_1_14_InitEnv().init(application, params);
            }
        };
        list_5[15] = new LauncherConfig.LauncherItem(0, "sync", "InitEnv", "Launcher_1_14_InitEnv",
                "com.taobao.launcher.point1.Launcher_1_14_InitEnv", null, "", "", Integer.MAX_VALUE, launcherRunnable34);
        LauncherRunnable launcherRunnable35 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Short name InitServicehub, class InitAtlasServiceFinder. The launcher name
                // contains main_channel, and the array also adds :wml1.
                new InitAtlasServiceFinder().init(application, params);
            }
        };
        list_5[16] = new LauncherConfig.LauncherItem(0, "sync", "InitServicehub",
                "Launcher_1_30_main_channel_InitServicehub", "com.ali.adapt.api.InitAtlasServiceFinder",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel",
                "com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable35);
        LauncherRunnable launcherRunnable36 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // This entry and the next two, InitLoginLifeCycle and InitMtopLifeCycle, share the
                // Launcher_1_33_main_ prefix and the base-process restriction, and sit at
                // consecutive indices 17 to 19.
                new Launcher_1_33_main_InitLifeCycle().init(application, params);
            }
        };
        list_5[17] = new LauncherConfig.LauncherItem(0, "sync", "InitLifeCycle", "Launcher_1_33_main_InitLifeCycle",
                "com.taobao.launcher.point1.Launcher_1_33_main_InitLifeCycle",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable36);
        LauncherRunnable launcherRunnable37 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // LoginLifeCycleInitializer comes from the same package as LoginInitializer, used
                // at indices 4 and 24.
                new LoginLifeCycleInitializer().init(application, params);
            }
        };
        list_5[18] = new LauncherConfig.LauncherItem(0, "sync", "InitLoginLifeCycle",
                "Launcher_1_33_main_InitLoginLifeCycle", "com.taobao.login4android.init.LoginLifeCycleInitializer",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable37);
        LauncherRunnable launcherRunnable38 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // MtopLifeCycleInitializer shares its package with AusInitializer, which is in
                // globalFlow at index 21.
                new MtopLifeCycleInitializer().init(application, params);
            }
        };
        list_5[19] = new LauncherConfig.LauncherItem(0, "sync", "InitMtopLifeCycle",
                "Launcher_1_33_main_InitMtopLifeCycle", "com.taobao.android.middleware.compat.MtopLifeCycleInitializer",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable38);
        LauncherRunnable launcherRunnable39 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Short name InitWindVane2. The class Launcher_4_1flow_8_async_InitWindVane is in
                // point4 and is distinct from com.taobao.browser.InitWindVane, which
                // firstActivity_flow runs under the name InitWindVane1. The kind is "sync"
                // although the class name contains async.
                new Launcher_4_1flow_8_async_InitWindVane().init(application, params);
            }
        };
        list_5[20] = new LauncherConfig.LauncherItem(0, "sync", "InitWindVane2",
                "Launcher_4_1flow_8_async_InitWindVane",
                "com.taobao.launcher.point4.Launcher_4_1flow_8_async_InitWindVane", null, "", "", Integer.MAX_VALUE,
                launcherRunnable39);
        LauncherRunnable launcherRunnable40 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitWindVaneSub, named InitWindVaneSW, has a null process array like
                // InitWindVane2 before it.
                new InitWindVaneSub().init(application, params);
            }
        };
        list_5[21] = new LauncherConfig.LauncherItem(0, "sync", "InitWindVaneSW",
                "Launcher_4_1flow_9_async_InitWindVane", "com.taobao.browser.InitWindVaneSub", null, "", "",
                Integer.MAX_VALUE, launcherRunnable40);
        LauncherRunnable launcherRunnable41 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The only entry in this group whose process array names :channel alone.
                // InitClipShare, a separate class, is in doInit_flow.
                new Launcher_1_34_channel_InitClipWatcher().init(application, params);
            }
        };
        list_5[22] = new LauncherConfig.LauncherItem(0, "sync", "InitClipWatcher",
                "Launcher_1_34_channel_InitClipWatcher",
                "com.taobao.launcher.point1.Launcher_1_34_channel_InitClipWatcher",
                new String[]{"com.talvario.android.designer:channel"}, "", "", Integer.MAX_VALUE, launcherRunnable41);
        LauncherRunnable launcherRunnable42 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InstallBundleDebugSetting is limited to the base process.
                // Launcher_1_37_channel_InstallBundleChannel is placed in bootFinishedLaunchers.
                new Launcher_1_36_InstallBundleDebugSetting().init(application, params);
            }
        };
        list_5[23] = new LauncherConfig.LauncherItem(0, "sync", "InstallBundleDebugSetting",
                "Launcher_1_36_InstallBundleDebugSetting",
                "com.taobao.launcher.point1.Launcher_1_36_InstallBundleDebugSetting",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable42);
        LauncherRunnable launcherRunnable43 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Second LoginInitializer entry in this group. Its runnable builds a new instance
                // independent of the one at index 4.
                new LoginInitializer().init(application, params);
            }
        };
        // Covers three processes and passes 1. For the base and :wml1 processes, this entry and
        // index 4 name the same class.
        list_5[24] = new LauncherConfig.LauncherItem(0, "sync", "InitLogin", "Launcher_1_5_sync_main_InitLogin",
                "com.taobao.login4android.init.LoginInitializer",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel",
                "com.talvario.android.designer:wml1"}, "", "", 1, launcherRunnable43);

        //globalFlow，flow节点本身没有执行体
        list_5[25] = new LauncherConfig.LauncherItem(0, "flow", "", "globalFlow", "", null, "", "", Integer.MAX_VALUE,
                null);
        // Allocates globalFlow's 28 children straight into list_5[25].list rather than a named
        // local. The flow item passes "" for its short name and class where top-level items pass
        // null.
        list_5[25].list = new LauncherConfig.LauncherItem[28];
        LauncherRunnable launcherRunnable44 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // ShopRuleInit opens globalFlow, restricted to the base process, before the
                // per-process triples that follow.
                new Launcher_4_1flow_3_ShopRuleInit().init(application, params);
            }
        };
        list_5[25].list[0] = new LauncherConfig.LauncherItem(0, "sync", "ShopRuleInit",
                "Launcher_4_1flow_3_ShopRuleInit", "com.taobao.launcher.point4.Launcher_4_1flow_3_ShopRuleInit",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable44);
        LauncherRunnable launcherRunnable45 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Starts a triple of InitLoginParam entries split by process. The base entry
                // passes 1, and the :channel and :wml1 entries below pass Integer.MAX_VALUE.
                // InitMtop, InitNetworkSdk, InitAccs and InitTaoLogForAccs follow the same split.
                new Launcher_Top_InitLoginParam().init(application, params);
            }
        };
        list_5[25].list[1] = new LauncherConfig.LauncherItem(0, "sync", "InitLoginParam", "Launcher_Top_InitLoginParam",
                "com.taobao.launcher.point1.Launcher_Top_InitLoginParam", new String[]{"com.talvario.android.designer"},
                "", "", 1, launcherRunnable45);
        LauncherRunnable launcherRunnable46 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :channel variant of InitLoginParam. Apart from the process name, only the final
                // int separates it from the base variant.
                new Launcher_Top_InitLoginParam().init(application, params);
            }
        };
        list_5[25].list[2] = new LauncherConfig.LauncherItem(0, "sync", "InitLoginParam", "Launcher_Top_InitLoginParam",
                "com.taobao.launcher.point1.Launcher_Top_InitLoginParam",
                new String[]{"com.talvario.android.designer:channel"}, "", "", Integer.MAX_VALUE, launcherRunnable46);
        LauncherRunnable launcherRunnable47 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :wml1 variant, closing the InitLoginParam triple. Each of the three runnables
                // builds its own Launcher_Top_InitLoginParam.
                new Launcher_Top_InitLoginParam().init(application, params);
            }
        };
        list_5[25].list[3] = new LauncherConfig.LauncherItem(0, "sync", "InitLoginParam", "Launcher_Top_InitLoginParam",
                "com.taobao.launcher.point1.Launcher_Top_InitLoginParam",
                new String[]{"com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable47);
        LauncherRunnable launcherRunnable48 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Base-process InitMtopCustomDomain with final int 1. The BarrierKnockFlow copy of
                // the same class passes Integer.MAX_VALUE instead.
                new InitMtopCustomDomain().init(application, params);
            }
        };
        list_5[25].list[4] = new LauncherConfig.LauncherItem(0, "sync", "InitMtop",
                "Launcher_1_22_1flow_6_2_main_channel_InitMtop", "com.talvario.launcher.InitMtopCustomDomain",
                new String[]{"com.talvario.android.designer"}, "", "", 1, launcherRunnable48);
        LauncherRunnable launcherRunnable49 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :channel variant of InitMtop, with Integer.MAX_VALUE.
                new InitMtopCustomDomain().init(application, params);
            }
        };
        list_5[25].list[5] = new LauncherConfig.LauncherItem(0, "sync", "InitMtop",
                "Launcher_1_22_1flow_6_2_main_channel_InitMtop", "com.talvario.launcher.InitMtopCustomDomain",
                new String[]{"com.talvario.android.designer:channel"}, "", "", Integer.MAX_VALUE, launcherRunnable49);
        LauncherRunnable launcherRunnable50 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :wml1 variant of InitMtop.
                new InitMtopCustomDomain().init(application, params);
            }
        };
        list_5[25].list[6] = new LauncherConfig.LauncherItem(0, "sync", "InitMtop",
                "Launcher_1_22_1flow_6_2_main_channel_InitMtop", "com.talvario.launcher.InitMtopCustomDomain",
                new String[]{"com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable50);
        LauncherRunnable launcherRunnable51 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Base-process network SDK setup with final int 1. As in BarrierKnockFlow, init is
                // called through NetworkSdkSetting itself.
                new NetworkSdkSetting();
                NetworkSdkSetting.init(application, params);
            }
        };
        list_5[25].list[7] = new LauncherConfig.LauncherItem(0, "sync", "InitNetworkSdk",
                "Launcher_1_34_1_main_channel_InitNetworkSdk", "anetwork.channel.http.NetworkSdkSetting",
                new String[]{"com.talvario.android.designer"}, "", "", 1, launcherRunnable51);
        LauncherRunnable launcherRunnable52 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :channel variant of InitNetworkSdk, with the same two-line body.
                new NetworkSdkSetting();
                NetworkSdkSetting.init(application, params);
            }
        };
        list_5[25].list[8] = new LauncherConfig.LauncherItem(0, "sync", "InitNetworkSdk",
                "Launcher_1_34_1_main_channel_InitNetworkSdk", "anetwork.channel.http.NetworkSdkSetting",
                new String[]{"com.talvario.android.designer:channel"}, "", "", Integer.MAX_VALUE, launcherRunnable52);
        LauncherRunnable launcherRunnable53 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :wml1 variant of InitNetworkSdk.
                new NetworkSdkSetting();
                NetworkSdkSetting.init(application, params);
            }
        };
        list_5[25].list[9] = new LauncherConfig.LauncherItem(0, "sync", "InitNetworkSdk",
                "Launcher_1_34_1_main_channel_InitNetworkSdk", "anetwork.channel.http.NetworkSdkSetting",
                new String[]{"com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable53);
        LauncherRunnable launcherRunnable54 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Base-only PhenixInitializer with final int 1. Unlike the triples around it, it
                // has no :channel or :wml1 counterpart.
                new PhenixInitializer().init(application, params);
            }
        };
        list_5[25].list[10] = new LauncherConfig.LauncherItem(0, "sync", "InitPhenix",
                "Launcher_1_25_1flow_8_2_main_InitPhenix", "com.taobao.phenix.compat.PhenixInitializer",
                new String[]{"com.talvario.android.designer"}, "", "", 1, launcherRunnable54);
        LauncherRunnable launcherRunnable55 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // ManufacturerProcess: the launcher name contains async but the kind passed is
                // "sync", the same as its neighbours.
                new ManufacturerProcess().init(application, params);
            }
        };
        list_5[25].list[11] = new LauncherConfig.LauncherItem(0, "sync", "ManufacturerProcess",
                "Launcher_1_6_async_ManufacturerProcess", "android.taobao.yuzhuang.ManufacturerProcess",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable55);
        LauncherRunnable launcherRunnable56 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitSecurityManager lists base, :channel and :wml1 in a single entry instead of
                // splitting them into three items like the triples around it.
                new Launcher_1_7_async_main_channel_InitSecurityManager().init(application, params);
            }
        };
        list_5[25].list[12] = new LauncherConfig.LauncherItem(0, "sync", "InitSecurityManager",
                "Launcher_1_7_async_main_channel_InitSecurityManager",
                "com.taobao.launcher.point1.Launcher_1_7_async_main_channel_InitSecurityManager",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel",
                "com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable56);
        LauncherRunnable launcherRunnable57 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitAVFS covers the base and :channel processes. InitAVFSMonitorService, a
                // different class, runs in doInit_flow with a null array.
                new InitAVFS().init(application, params);
            }
        };
        list_5[25].list[13] = new LauncherConfig.LauncherItem(0, "sync", "InitAVFS",
                "Launcher_1_17_1flow_3_1_main_InitAVFS", "com.taobao.alivfsadapter.InitAVFS",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel"}, "", "",
                Integer.MAX_VALUE, launcherRunnable57);
        LauncherRunnable launcherRunnable58 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitDeviceID covers the same two processes as InitAVFS, base and :channel.
                new Launcher_1_18_1flow_4_1_main_channel_InitDeviceID().init(application, params);
            }
        };
        list_5[25].list[14] = new LauncherConfig.LauncherItem(0, "sync", "InitDeviceID",
                "Launcher_1_18_1flow_4_1_main_channel_InitDeviceID",
                "com.taobao.launcher.point1.Launcher_1_18_1flow_4_1_main_channel_InitDeviceID",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel"}, "", "",
                Integer.MAX_VALUE, launcherRunnable58);
        LauncherRunnable launcherRunnable59 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_InitAccs triple, ordered :channel, then base, then :wml1. The base
                // entry is in the middle and again carries the final int 1.
                new Launcher_InitAccs().init(application, params);
            }
        };
        list_5[25].list[15] = new LauncherConfig.LauncherItem(0, "sync", "InitAccs",
                "Launcher_1_20_1flow_5_1_async_main_InitAccsInAppConnection", "com.taobao.accs.init.Launcher_InitAccs",
                new String[]{"com.talvario.android.designer:channel"}, "", "", Integer.MAX_VALUE, launcherRunnable59);
        LauncherRunnable launcherRunnable60 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Base-process ACCS entry with 1.
                new Launcher_InitAccs().init(application, params);
            }
        };
        list_5[25].list[16] = new LauncherConfig.LauncherItem(0, "sync", "InitAccs",
                "Launcher_1_20_1flow_5_1_async_main_InitAccsInAppConnection", "com.taobao.accs.init.Launcher_InitAccs",
                new String[]{"com.talvario.android.designer"}, "", "", 1, launcherRunnable60);
        LauncherRunnable launcherRunnable61 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :wml1 ACCS entry.
                new Launcher_InitAccs().init(application, params);
            }
        };
        list_5[25].list[17] = new LauncherConfig.LauncherItem(0, "sync", "InitAccs",
                "Launcher_1_20_1flow_5_1_async_main_InitAccsInAppConnection", "com.taobao.accs.init.Launcher_InitAccs",
                new String[]{"com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable61);
        LauncherRunnable launcherRunnable62 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitTaoLogForAccs triple, base first with 1. As in DelayInitSecondDuration, the
                // launcher name is Launcher_1_32_main_channel_InitTaoLog while the class is the
                // TLogForAccs one.
                new Launcher_1_20_2flow_main_channel_InitTLogForAccs().init(application, params);
            }
        };
        list_5[25].list[18] = new LauncherConfig.LauncherItem(0, "sync", "InitTaoLogForAccs",
                "Launcher_1_32_main_channel_InitTaoLog",
                "com.taobao.launcher.point1.Launcher_1_20_2flow_main_channel_InitTLogForAccs",
                new String[]{"com.talvario.android.designer"}, "", "", 1, launcherRunnable62);
        LauncherRunnable launcherRunnable63 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :channel variant of InitTaoLogForAccs.
                new Launcher_1_20_2flow_main_channel_InitTLogForAccs().init(application, params);
            }
        };
        list_5[25].list[19] = new LauncherConfig.LauncherItem(0, "sync", "InitTaoLogForAccs",
                "Launcher_1_32_main_channel_InitTaoLog",
                "com.taobao.launcher.point1.Launcher_1_20_2flow_main_channel_InitTLogForAccs",
                new String[]{"com.talvario.android.designer:channel"}, "", "", Integer.MAX_VALUE, launcherRunnable63);
        LauncherRunnable launcherRunnable64 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // :wml1 variant of InitTaoLogForAccs.
                new Launcher_1_20_2flow_main_channel_InitTLogForAccs().init(application, params);
            }
        };
        list_5[25].list[20] = new LauncherConfig.LauncherItem(0, "sync", "InitTaoLogForAccs",
                "Launcher_1_32_main_channel_InitTaoLog",
                "com.taobao.launcher.point1.Launcher_1_20_2flow_main_channel_InitTLogForAccs",
                new String[]{"com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable64);
        LauncherRunnable launcherRunnable65 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // AusInitializer, named InitAUS, covers base and :channel.
                new AusInitializer().init(application, params);
            }
        };
        list_5[25].list[21] = new LauncherConfig.LauncherItem(0, "sync", "InitAUS",
                "Launcher_1_21_1flow_6_1_main_channel_InitAUS", "com.taobao.android.middleware.compat.AusInitializer",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel"}, "", "",
                Integer.MAX_VALUE, launcherRunnable65);
        LauncherRunnable launcherRunnable66 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitOrange covers base and :channel. Later groups add TaobaoLaunchOrangeLogin in
                // firstActivity_flow, afterLogin and afterLogout, and TaobaoLaunchOrangeIdle in
                // doInit_flow.
                new InitOrange().init(application, params);
            }
        };
        list_5[25].list[22] = new LauncherConfig.LauncherItem(0, "sync", "InitOrangeConfig",
                "Launcher_1_23_1flow_7_1_main_channel_InitOrangeConfig", "com.talvario.launcher.InitOrange",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel"}, "", "",
                Integer.MAX_VALUE, launcherRunnable66);
        LauncherRunnable launcherRunnable67 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Second half of the APM adapter pair started at afterAttachLaunchers index 8.
                // Both are limited to the base process.
                new TBAPMAdapterLauncherPart2().init(application, params);
            }
        };
        list_5[25].list[23] = new LauncherConfig.LauncherItem(0, "sync", "InstallAPMPart2", "APM_Taobao_Launcher_Part2",
                "com.taobao.monitor.adapter.TBAPMAdapterLauncherPart2", new String[]{"com.talvario.android.designer"},
                "", "", Integer.MAX_VALUE, launcherRunnable67);
        LauncherRunnable launcherRunnable68 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_1_26_1flow_8_3_main_channel_InitRuntimeUtils names only the base
                // process, although its name mentions channel.
                new Launcher_1_26_1flow_8_3_main_channel_InitRuntimeUtils().init(application, params);
            }
        };
        list_5[25].list[24] = new LauncherConfig.LauncherItem(0, "sync", "InitRuntimeUtils",
                "Launcher_1_26_1flow_8_3_main_channel_InitRuntimeUtils",
                "com.taobao.launcher.point1.Launcher_1_26_1flow_8_3_main_channel_InitRuntimeUtils",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable68);
        LauncherRunnable launcherRunnable69 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitTimeStampManager is the only child in the tree whose kind is "async".
                // Launcher_TimeStampManager_Stop, a separate class, runs in
                // crossActivityStoppedLaunchers.
                new InitTimeStampManager().init(application, params);
            }
        };
        list_5[25].list[25] = new LauncherConfig.LauncherItem(0, "async", "InitTimeStampManager",
                "Launcher_1_27_1flow_8_4_main_channel_InitTimeStampManager", "com.taobao.tao.InitTimeStampManager",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel"}, "", "",
                Integer.MAX_VALUE, launcherRunnable69);
        LauncherRunnable launcherRunnable70 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The class comes from the point3 package, while the launcher name is
                // Launcher_1_2_1flow_TBPopLayer.
                new Launcher_3_1_TBPopLayer().init(application, params);
            }
        };
        list_5[25].list[26] = new LauncherConfig.LauncherItem(0, "sync", "TBPopLayer", "Launcher_1_2_1flow_TBPopLayer",
                "com.taobao.launcher.point3.Launcher_3_1_TBPopLayer", new String[]{"com.talvario.android.designer"}, "",
                "", Integer.MAX_VALUE, launcherRunnable70);
        LauncherRunnable launcherRunnable71 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new InitPhenix().init(application, params);
            }
        };
        // This is com.talvario.launcher.InitPhenix, a different class from PhenixInitializer at
        // index 10 of this flow and in BarrierKnockFlow. Only the item names share the InitPhenix
        // prefix.
        list_5[25].list[27] = new LauncherConfig.LauncherItem(0, "sync", "InitPhenix_APngDecoder",
                "Launcher_1_25_1flow_8_2_main_InitPhenix_APngDecoder", "com.talvario.launcher.InitPhenix",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable71);
        LauncherRunnable launcherRunnable72 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                new InitLogin().init(application, params);
            }
        };
        // This uses the imported com.talvario.designerlogin.launcher.InitLogin. Its process list
        // is the designer package, and the next entry's list is the com.taobao.homeai package; the
        // two lists share no process.
        list_5[26] = new LauncherConfig.LauncherItem(0, "sync", "InitDesignerLogin", "InitDesignerLogin",
                "com.talvario.designerlogin.launcher.InitLogin",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:channel"}, "", "",
                Integer.MAX_VALUE, launcherRunnable72);
        LauncherRunnable launcherRunnable73 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The package is spelled out because the imported InitLogin is
                // com.talvario.designerlogin.launcher.InitLogin, used by InitDesignerLogin just
                // above. A bare InitLogin here would build that class, while the fifth argument
                // below names com.taobao.homeai.launcher.InitLogin.
                new com.taobao.homeai.launcher.InitLogin().init(application, params);
            }
        };
        // This is the first entry naming com.taobao.homeai processes rather than
        // com.talvario.android.designer ones. The homeai-only entries are this one,
        // InitTBCommunityKit, InitWeexComponent, InitTaopai, InitPublish and InitMessage.
        list_5[27] = new LauncherConfig.LauncherItem(0, "sync", "InitLogin", "InitLogin",
                "com.taobao.homeai.launcher.InitLogin", new String[]{"com.taobao.homeai", "com.taobao.homeai:channel"},
                "", "", Integer.MAX_VALUE, launcherRunnable73);
        LauncherRunnable launcherRunnable74 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_Init_TBCommunityKit is the last afterAttachLaunchers child and is
                // limited to the base homeai process.
                new Launcher_Init_TBCommunityKit().init(application, params);
            }
        };
        list_5[28] = new LauncherConfig.LauncherItem(0, "sync", "InitTBCommunityKit", "Launcher_Init_TBCommunityKit",
                "com.taobao.android.cmykit.Launcher_Init_TBCommunityKit", new String[]{"com.taobao.homeai"}, "", "",
                Integer.MAX_VALUE, launcherRunnable74);

        //firstActivityCreatedLaunchers
        LauncherConfig.LauncherItem[] list_6 = new LauncherConfig.LauncherItem[5];
        // firstActivityCreatedLaunchers carries number 2 in slot 6. Its first child is the
        // six-entry firstActivity_flow, followed by four leaves.
        list[6] = new LauncherConfig.LauncherItem(2, "top", null, "firstActivityCreatedLaunchers", null, null, null,
                null, Integer.MAX_VALUE);
        list[6].list = list_6;
        // Flow node with a null runnable, built the same way as globalFlow.
        list_6[0] = new LauncherConfig.LauncherItem(0, "flow", "", "firstActivity_flow", "", null, "", "",
                Integer.MAX_VALUE, null);
        list_6[0].list = new LauncherConfig.LauncherItem[6];
        LauncherRunnable launcherRunnable75 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The launcher names in this flow contain async, but every entry passes "sync" as
                // its kind. The second argument, not the name, carries the kind.
                new Launcher_2_1_async_main_InitConfigCenterLifecycle().init(application, params);
            }
        };
        list_6[0].list[0] = new LauncherConfig.LauncherItem(0, "sync", "InitConfigCenterLifecycle",
                "Launcher_2_1_async_main_InitConfigCenterLifecycle",
                "com.taobao.launcher.point2.Launcher_2_1_async_main_InitConfigCenterLifecycle",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable75);
        LauncherRunnable launcherRunnable76 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // TaobaoLaunchOrangeLogin is also run by afterLogin, as OrangeAfterLogin, and by
                // afterLogout, as OrangeAfterLogout. This copy is the only one of the three
                // restricted to the base process.
                new TaobaoLaunchOrangeLogin().init(application, params);
            }
        };
        list_6[0].list[1] = new LauncherConfig.LauncherItem(0, "sync", "OrangeAfterLogin",
                "Launcher_2_2_sync_main_OrangeAfterLogin", "com.taobao.orange.launch.TaobaoLaunchOrangeLogin",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable76);
        LauncherRunnable launcherRunnable77 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_2_3_async_main_InitScreenConfig is restricted to the base process.
                new Launcher_2_3_async_main_InitScreenConfig().init(application, params);
            }
        };
        list_6[0].list[2] = new LauncherConfig.LauncherItem(0, "sync", "InitScreenConfig",
                "Launcher_2_3_async_main_InitScreenConfig",
                "com.taobao.launcher.point2.Launcher_2_3_async_main_InitScreenConfig",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable77);
        LauncherRunnable launcherRunnable78 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_2_4_async_main_InitShortUrlParserManager is limited to the base
                // process.
                new Launcher_2_4_async_main_InitShortUrlParserManager().init(application, params);
            }
        };
        list_6[0].list[3] = new LauncherConfig.LauncherItem(0, "sync", "InitShortUrlParserManager",
                "Launcher_2_4_async_main_InitShortUrlParserManager",
                "com.taobao.launcher.point2.Launcher_2_4_async_main_InitShortUrlParserManager",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable78);
        LauncherRunnable launcherRunnable79 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitWindVane1 builds com.taobao.browser.InitWindVane for the base and :wml1
                // processes. The InitWindVane2 and InitWindVaneSW entries in afterAttachLaunchers
                // use other classes.
                new InitWindVane().init(application, params);
            }
        };
        list_6[0].list[4] = new LauncherConfig.LauncherItem(0, "sync", "InitWindVane1",
                "Launcher_2_5_async_main_InitWindVane", "com.taobao.browser.InitWindVane",
                new String[]{"com.talvario.android.designer", "com.talvario.android.designer:wml1"}, "", "",
                Integer.MAX_VALUE, launcherRunnable79);
        LauncherRunnable launcherRunnable80 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Limited to the base homeai process, the only non-designer entry in
                // firstActivity_flow.
                new InitWeexComponent().init(application, params);
            }
        };
        list_6[0].list[5] = new LauncherConfig.LauncherItem(0, "sync", "InitWeexComponent", "InitWeexComponent",
                "com.taobao.homeai.launcher.InitWeexComponent", new String[]{"com.taobao.homeai"}, "", "",
                Integer.MAX_VALUE, launcherRunnable80);
        LauncherRunnable launcherRunnable81 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitABTest, named InitUtABTest, sits outside the flow as a direct child of
                // firstActivityCreatedLaunchers.
                new InitABTest().init(application, params);
            }
        };
        list_6[1] = new LauncherConfig.LauncherItem(0, "sync", "InitUtABTest", "Launcher_1_5_InitUt_ABTest",
                "com.alibaba.analytics.InitABTest", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable81);
        LauncherRunnable launcherRunnable82 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitNav's process array includes a name from outside the designer package
                // alongside the base and :wml1 processes.
                new InitNav().init(application, params);
            }
        };
        list_6[2] = new LauncherConfig.LauncherItem(0, "sync", "InitNav", "Launcher_2_6_main_InitNav",
                "com.taobao.tao.InitNav",
                new String[]{"com.talvario.android.designer", "com.taobao.androiddata",
                "com.talvario.android.designer:wml1"}, "", "", Integer.MAX_VALUE, launcherRunnable82);
        LauncherRunnable launcherRunnable83 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitJTrack, named InitUtJTrack, is restricted to the base process.
                new InitJTrack().init(application, params);
            }
        };
        list_6[3] = new LauncherConfig.LauncherItem(0, "sync", "InitUtJTrack", "Launcher_1_5_InitUt_JTrack",
                "com.alibaba.analytics.InitJTrack", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable83);
        LauncherRunnable launcherRunnable84 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitJSBright closes firstActivityCreatedLaunchers.
                new InitJSBright().init(application, params);
            }
        };
        list_6[4] = new LauncherConfig.LauncherItem(0, "sync", "InitJSBright", "Launcher_InitJSBright",
                "com.talvario.launcher.InitJSBright", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable84);

        //accurateBootFinishedLaunchers
        LauncherConfig.LauncherItem[] list_7 = new LauncherConfig.LauncherItem[0];
        // accurateBootFinishedLaunchers carries number 3. Its child array has zero length rather
        // than being null, so list[7].list can be iterated without a null check.
        list[7] = new LauncherConfig.LauncherItem(3, "top", null, "accurateBootFinishedLaunchers", null, null, null,
                null, Integer.MAX_VALUE);
        list[7].list = list_7;

        //bootFinishedLaunchers
        LauncherConfig.LauncherItem[] list_8 = new LauncherConfig.LauncherItem[7];
        // bootFinishedLaunchers carries number 4 in slot 8. It holds the 23-entry doInit_flow plus
        // six leaves.
        list[8] = new LauncherConfig.LauncherItem(4, "top", null, "bootFinishedLaunchers", null, null, null, null,
                Integer.MAX_VALUE);
        list[8].list = list_8;
        // In doInit_flow, OrangeRestLauncher at index 3 is the only child with a non-null process
        // array; the other 22 pass null.
        list_8[0] = new LauncherConfig.LauncherItem(0, "flow", "", "doInit_flow", "", null, "", "", Integer.MAX_VALUE,
                null);
        list_8[0].list = new LauncherConfig.LauncherItem[23];
        LauncherRunnable launcherRunnable85 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Same class and names as DelayInitFirstDuration's InitSlideResource, with a final
                // int of 1.
                new TaobaoLaunchSlide().init(application, params);
            }
        };
        list_8[0].list[0] = new LauncherConfig.LauncherItem(0, "sync", "InitSlideResource", "Launcher_4_1flow_Slide",
                "com.taobao.slide.launch.TaobaoLaunchSlide", null, "", "", 1, launcherRunnable85);
        LauncherRunnable launcherRunnable86 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitUpdate also passes 1 and a null process array.
                new InitUpdate().init(application, params);
            }
        };
        list_8[0].list[1] = new LauncherConfig.LauncherItem(0, "sync", "Update", "Launcher_4_1flow_Update",
                "com.talvario.launcher.InitUpdate", null, "", "", 1, launcherRunnable86);
        LauncherRunnable launcherRunnable87 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_1_10_main_LaunchdogAlarm passes Integer.MAX_VALUE.
                new Launcher_1_10_main_LaunchdogAlarm().init(application, params);
            }
        };
        list_8[0].list[2] = new LauncherConfig.LauncherItem(0, "sync", "LaunchdogAlarm",
                "Launcher_1_10_main_LaunchdogAlarm", "com.taobao.launcher.point1.Launcher_1_10_main_LaunchdogAlarm",
                null, "", "", Integer.MAX_VALUE, launcherRunnable87);
        LauncherRunnable launcherRunnable88 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The only doInit_flow entry that restricts its processes, to the base process.
                new OrangeRestLauncher().init(application, params);
            }
        };
        list_8[0].list[3] = new LauncherConfig.LauncherItem(0, "sync", "InstallTBRest3", "TBRest_part3",
                "com.alibaba.motu.tbrest.OrangeRestLauncher", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable88);
        LauncherRunnable launcherRunnable89 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitDai, named InitDAI, with a null process array.
                new InitDai().init(application, params);
            }
        };
        list_8[0].list[4] = new LauncherConfig.LauncherItem(0, "sync", "InitDAI", "Launcher_2_0_sync_main_InitDAI",
                "com.alibaba.analytics.InitDai", null, "", "", Integer.MAX_VALUE, launcherRunnable89);
        LauncherRunnable launcherRunnable90 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_4_1flow_2_NavSharePreProcess passes a null array and Integer.MAX_VALUE.
                new Launcher_4_1flow_2_NavSharePreProcess().init(application, params);
            }
        };
        list_8[0].list[5] = new LauncherConfig.LauncherItem(0, "sync", "NavSharePreProcess",
                "Launcher_4_1flow_2_NavSharePreProcess",
                "com.taobao.launcher.point4.Launcher_4_1flow_2_NavSharePreProcess", null, "", "", Integer.MAX_VALUE,
                launcherRunnable90);
        LauncherRunnable launcherRunnable91 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Short name ClipUrlWatcherLifeCycle, class InitClipShare.
                new InitClipShare().init(application, params);
            }
        };
        list_8[0].list[6] = new LauncherConfig.LauncherItem(0, "sync", "ClipUrlWatcherLifeCycle",
                "Launcher_4_1flow_4_ClipUrlWatcherLifeCycle", "com.talvario.launcher.InitClipShare", null, "", "",
                Integer.MAX_VALUE, launcherRunnable91);
        LauncherRunnable launcherRunnable92 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitAVFSMonitorService here differs from InitAVFS in globalFlow, which is
                // limited to the base and :channel processes.
                new InitAVFSMonitorService().init(application, params);
            }
        };
        list_8[0].list[7] = new LauncherConfig.LauncherItem(0, "sync", "AVFSMonitorService",
                "Launcher_4_1flow_5_AVFSMonitorService", "com.taobao.alivfssdk.monitor.init.InitAVFSMonitorService",
                null, "", "", Integer.MAX_VALUE, launcherRunnable92);
        LauncherRunnable launcherRunnable93 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_4_1flow_6_RangerInitializer lives in the com.taobao.ranger.api package
                // rather than the launcher point packages.
                new Launcher_4_1flow_6_RangerInitializer().init(application, params);
            }
        };
        list_8[0].list[8] = new LauncherConfig.LauncherItem(0, "sync", "RangerInitializer",
                "Launcher_4_1flow_6_RangerInitializer", "com.taobao.ranger.api.Launcher_4_1flow_6_RangerInitializer",
                null, "", "", Integer.MAX_VALUE, launcherRunnable93);
        LauncherRunnable launcherRunnable94 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitZCacheTask: the launcher name contains async, but the kind is "sync".
                new InitZCacheTask().init(application, params);
            }
        };
        list_8[0].list[9] = new LauncherConfig.LauncherItem(0, "sync", "InitZCache",
                "Launcher_4_1flow_9_async_InitZCache", "android.taobao.windvane.packageapp.adaptive.InitZCacheTask",
                null, "", "", Integer.MAX_VALUE, launcherRunnable94);
        LauncherRunnable launcherRunnable95 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitUCPlayer: the launcher name contains async and the kind is "sync", as with
                // InitZCache.
                new InitUCPlayer().init(application, params);
            }
        };
        list_8[0].list[10] = new LauncherConfig.LauncherItem(0, "sync", "InitUCPlayer",
                "Launcher_4_1flow_9_async_InitUCPlayer", "com.taobao.browser.InitUCPlayer", null, "", "",
                Integer.MAX_VALUE, launcherRunnable95);
        LauncherRunnable launcherRunnable96 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Second startAfterLogin entry, with 1. The DelayInitFirstDuration copy passes
                // Integer.MAX_VALUE.
                new Launcher_4_1flow_9_startAfterLogin().init(application, params);
            }
        };
        list_8[0].list[11] = new LauncherConfig.LauncherItem(0, "sync", "startAfterLogin",
                "Launcher_4_1flow_9_startAfterLogin", "com.taobao.launcher.point4.Launcher_4_1flow_9_startAfterLogin",
                null, "", "", 1, launcherRunnable96);
        LauncherRunnable launcherRunnable97 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_4_1flow_13_AdjustMonitorNotify passes a null process array.
                new Launcher_4_1flow_13_AdjustMonitorNotify().init(application, params);
            }
        };
        list_8[0].list[12] = new LauncherConfig.LauncherItem(0, "sync", "AdjustMonitorNotify",
                "Launcher_4_1flow_13_AdjustMonitorNotify",
                "com.taobao.launcher.point4.Launcher_4_1flow_13_AdjustMonitorNotify", null, "", "", Integer.MAX_VALUE,
                launcherRunnable97);
        LauncherRunnable launcherRunnable98 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_4_1flow_15_InitAtlasBridge comes from the android.taobao.atlas.bridge
                // package.
                new Launcher_4_1flow_15_InitAtlasBridge().init(application, params);
            }
        };
        list_8[0].list[13] = new LauncherConfig.LauncherItem(0, "sync", "InitAtlasBridge",
                "Launcher_4_1flow_15_InitAtlasBridge",
                "android.taobao.atlas.bridge.Launcher_4_1flow_15_InitAtlasBridge", null, "", "", Integer.MAX_VALUE,
                launcherRunnable98);
        LauncherRunnable launcherRunnable99 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Short name InitWopcBridge, class WopcSdkGateway.
                new WopcSdkGateway().init(application, params);
            }
        };
        list_8[0].list[14] = new LauncherConfig.LauncherItem(0, "sync", "InitWopcBridge",
                "Launcher_4_1flow_15_InitWopcBridge", "com.taobao.wopc.WopcSdkGateway", null, "", "", Integer.MAX_VALUE,
                launcherRunnable99);
        // PrefetchX不在编译期依赖中，通过反射调用其init
        LauncherRunnable launcherRunnable100 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The class is named only by this string, which the compiler does not check, so
                // renaming or moving that class is not caught at build time. The same string is
                // repeated as the fifth argument of the item below.
                MethodReflectExecutor.invokeLauncherInit("com.alibaba.android.prefetchx.PrefetchXLauncher", application,
                        params);
            }
        };
        list_8[0].list[15] = new LauncherConfig.LauncherItem(0, "sync", "InitPrefetchX",
                "Launcher_4_1flow_15_PrefetchX", "com.alibaba.android.prefetchx.PrefetchXLauncher", null, "", "",
                Integer.MAX_VALUE, launcherRunnable100);
        LauncherRunnable launcherRunnable101 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The class name carries 5_1flow_4, while the launcher name says 4_1flow_15.
                new Launcher_5_1flow_4_BoradcastAllSpark().init(application, params);
            }
        };
        list_8[0].list[16] = new LauncherConfig.LauncherItem(0, "sync", "BoradcastAllSpark",
                "Launcher_4_1flow_15_BoradcastAllSpark",
                "com.taobao.launcher.point5.Launcher_5_1flow_4_BoradcastAllSpark", null, "", "", Integer.MAX_VALUE,
                launcherRunnable101);
        LauncherRunnable launcherRunnable102 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Taobao_Pink_Launcher is a different class from the InitPink built at
                // bootFinishedLaunchers index 4. That entry uses the short name InitPink too, but
                // a different launcher name.
                new Taobao_Pink_Launcher().init(application, params);
            }
        };
        list_8[0].list[17] = new LauncherConfig.LauncherItem(0, "sync", "InitPink", "Launcher_4_1flow_15_Pink",
                "com.taobao.pink.feedback.init.Taobao_Pink_Launcher", null, "", "", Integer.MAX_VALUE,
                launcherRunnable102);
        LauncherRunnable launcherRunnable103 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // FeedbackJsBridgeLauncher passes a null process array.
                new FeedbackJsBridgeLauncher().init(application, params);
            }
        };
        list_8[0].list[18] = new LauncherConfig.LauncherItem(0, "sync", "InitFeedbackJsBridge",
                "Launcher_4_1flow_15_FeedbackJsBridge", "com.taobao.android.monitor.adaptor.FeedbackJsBridgeLauncher",
                null, "", "", Integer.MAX_VALUE, launcherRunnable103);
        LauncherRunnable launcherRunnable104 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Second Dex2OatServiceBootCompleted entry, with 1. The DelayInitLastDuration copy
                // passes Integer.MAX_VALUE.
                new Launcher_4_1flow_14_Dex2OatServiceBootCompleted().init(application, params);
            }
        };
        list_8[0].list[19] = new LauncherConfig.LauncherItem(0, "sync", "Dex2OatServiceBootCompleted",
                "Launcher_4_1flow_15_Dex2OatServiceBootCompleted",
                "com.taobao.launcher.point4.Launcher_4_1flow_14_Dex2OatServiceBootCompleted", null, "", "", 1,
                launcherRunnable104);
        LauncherRunnable launcherRunnable105 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The short name and launcher name are the same string, codetrack_launch.
                new CodeTrackLauncher().init(application, params);
            }
        };
        list_8[0].list[20] = new LauncherConfig.LauncherItem(0, "sync", "codetrack_launch", "codetrack_launch",
                "com.taobao.codetrack.CodeTrackLauncher", null, "", "", Integer.MAX_VALUE, launcherRunnable105);
        LauncherRunnable launcherRunnable106 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // AliPrivacyInitializer passes a null array and Integer.MAX_VALUE.
                new AliPrivacyInitializer().init(application, params);
            }
        };
        list_8[0].list[21] = new LauncherConfig.LauncherItem(0, "sync", "InitAliPrivacy", "AliPrivacyInitializer",
                "com.alibaba.wireless.aliprivacyext.AliPrivacyInitializer", null, "", "", Integer.MAX_VALUE,
                launcherRunnable106);
        LauncherRunnable launcherRunnable107 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Last doInit_flow entry. Short name TaobaoLaunchOrangeIdle, launcher name
                // Launcher_Orange_Config_Poll.
                new TaobaoLaunchOrangeIdle().init(application, params);
            }
        };
        list_8[0].list[22] = new LauncherConfig.LauncherItem(0, "sync", "TaobaoLaunchOrangeIdle",
                "Launcher_Orange_Config_Poll", "com.taobao.orange.launch.TaobaoLaunchOrangeIdle", null, "", "",
                Integer.MAX_VALUE, launcherRunnable107);
        LauncherRunnable launcherRunnable108 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // The class name contains channel, but the process array names only the base
                // process.
                new Launcher_1_37_channel_InstallBundleChannel().init(application, params);
            }
        };
        list_8[1] = new LauncherConfig.LauncherItem(0, "sync", "InstallBundleChannel",
                "Launcher_1_37_channel_InstallBundleChannel",
                "com.taobao.launcher.point1.Launcher_1_37_channel_InstallBundleChannel",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable108);
        LauncherRunnable launcherRunnable109 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_Init_Taopai and InitPublish, next, are limited to the base homeai
                // process.
                new Launcher_Init_Taopai().init(application, params);
            }
        };
        list_8[2] = new LauncherConfig.LauncherItem(0, "sync", "InitTaopai", "Launcher_Init_Taopai",
                "com.taobao.homeai.homeai_taopai.Launcher_Init_Taopai", new String[]{"com.taobao.homeai"}, "", "",
                Integer.MAX_VALUE, launcherRunnable109);
        LauncherRunnable launcherRunnable110 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_Init_Publish shares the homeai_taopai package with Taopai.
                new Launcher_Init_Publish().init(application, params);
            }
        };
        list_8[3] = new LauncherConfig.LauncherItem(0, "sync", "InitPublish", "Launcher_Init_Publish",
                "com.taobao.homeai.homeai_taopai.Launcher_Init_Publish", new String[]{"com.taobao.homeai"}, "", "",
                Integer.MAX_VALUE, launcherRunnable110);
        LauncherRunnable launcherRunnable111 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // com.talvario.launcher.InitPink is limited to the base designer process.
                new InitPink().init(application, params);
            }
        };
        list_8[4] = new LauncherConfig.LauncherItem(0, "sync", "InitPink", "Launcher_InitPink",
                "com.talvario.launcher.InitPink", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable111);
        LauncherRunnable launcherRunnable112 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitWXShare passes a null process array.
                new InitWXShare().init(application, params);
            }
        };
        list_8[5] = new LauncherConfig.LauncherItem(0, "sync", "InitWXShare", "Launcher_InitWXShare",
                "com.talvario.designershare.share.InitWXShare", null, "", "", Integer.MAX_VALUE, launcherRunnable112);
        LauncherRunnable launcherRunnable113 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_InitMessage, the last bootFinishedLaunchers child, is limited to the
                // base homeai process.
                new Launcher_InitMessage().init(application, params);
            }
        };
        list_8[6] = new LauncherConfig.LauncherItem(0, "sync", "InitMessage", "Launcher_InitMessage",
                "com.taobao.homeai.message.launcher.Launcher_InitMessage", new String[]{"com.taobao.homeai"}, "", "",
                Integer.MAX_VALUE, launcherRunnable113);

        //afterFirstLogin
        LauncherConfig.LauncherItem[] list_9 = new LauncherConfig.LauncherItem[1];
        // afterFirstLogin carries number 5 in slot 9. Its one child is the flow node
        // startOtherAfterLogin.
        list[9] = new LauncherConfig.LauncherItem(5, "top", null, "afterFirstLogin", null, null, null, null,
                Integer.MAX_VALUE);
        list[9].list = list_9;
        // Two-entry flow with a null runnable.
        list_9[0] = new LauncherConfig.LauncherItem(0, "flow", "", "startOtherAfterLogin", "", null, "", "",
                Integer.MAX_VALUE, null);
        list_9[0].list = new LauncherConfig.LauncherItem[2];
        LauncherRunnable launcherRunnable114 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // InitLoginParam with a null process array, unlike the globalFlow copies, which
                // each name one process.
                new Launcher_Top_InitLoginParam().init(application, params);
            }
        };
        list_9[0].list[0] = new LauncherConfig.LauncherItem(0, "sync", "InitLoginParam", "Launcher_Top_InitLoginParam",
                "com.taobao.launcher.point1.Launcher_Top_InitLoginParam", null, "", "", Integer.MAX_VALUE,
                launcherRunnable114);
        LauncherRunnable launcherRunnable115 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Short name BoradcastWangXin, final int 1. The DelayInitLastDuration copy is
                // named BoradcastWangXinSpeed.
                new Launcher_5_1flow_3_BoradcastWangXin().init(application, params);
            }
        };
        list_9[0].list[1] = new LauncherConfig.LauncherItem(0, "sync", "BoradcastWangXin",
                "Launcher_5_1flow_3_BoradcastWangXin", "com.taobao.launcher.point5.Launcher_5_1flow_3_BoradcastWangXin",
                null, "", "", 1, launcherRunnable115);

        //afterLogin
        LauncherConfig.LauncherItem[] list_10 = new LauncherConfig.LauncherItem[3];
        // afterLogin carries number 6. It has three leaves: InitLoginParam, OrangeAfterLogin and
        // AccsAfterLogin.
        list[10] = new LauncherConfig.LauncherItem(6, "top", null, "afterLogin", null, null, null, null,
                Integer.MAX_VALUE);
        list[10].list = list_10;
        LauncherRunnable launcherRunnable116 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_Top_InitLoginParam with a null process array.
                new Launcher_Top_InitLoginParam().init(application, params);
            }
        };
        list_10[0] = new LauncherConfig.LauncherItem(0, "sync", "InitLoginParam", "Launcher_Top_InitLoginParam",
                "com.taobao.launcher.point1.Launcher_Top_InitLoginParam", null, "", "", Integer.MAX_VALUE,
                launcherRunnable116);
        LauncherRunnable launcherRunnable117 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher name Launcher_6_1_OrangeAfterLogin, distinct from the
                // firstActivity_flow entry built on the same class.
                new TaobaoLaunchOrangeLogin().init(application, params);
            }
        };
        list_10[1] = new LauncherConfig.LauncherItem(0, "sync", "OrangeAfterLogin", "Launcher_6_1_OrangeAfterLogin",
                "com.taobao.orange.launch.TaobaoLaunchOrangeLogin", null, "", "", Integer.MAX_VALUE,
                launcherRunnable117);
        LauncherRunnable launcherRunnable118 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_Login is limited to the base process. Its logout counterpart,
                // Launcher_Logout, is in afterLogout.
                new Launcher_Login().init(application, params);
            }
        };
        list_10[2] = new LauncherConfig.LauncherItem(0, "sync", "AccsAfterLogin", "Launcher_6_2_AccsAfterLogin",
                "com.taobao.accs.init.Launcher_Login", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable118);

        //afterLogout
        LauncherConfig.LauncherItem[] list_11 = new LauncherConfig.LauncherItem[3];
        // afterLogout carries number 7 and mirrors afterLogin entry for entry. Its third leaf
        // swaps Launcher_Login for Launcher_Logout.
        list[11] = new LauncherConfig.LauncherItem(7, "top", null, "afterLogout", null, null, null, null,
                Integer.MAX_VALUE);
        list[11].list = list_11;
        LauncherRunnable launcherRunnable119 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Same InitLoginParam setup as the afterLogin group's first leaf.
                new Launcher_Top_InitLoginParam().init(application, params);
            }
        };
        list_11[0] = new LauncherConfig.LauncherItem(0, "sync", "InitLoginParam", "Launcher_Top_InitLoginParam",
                "com.taobao.launcher.point1.Launcher_Top_InitLoginParam", null, "", "", Integer.MAX_VALUE,
                launcherRunnable119);
        LauncherRunnable launcherRunnable120 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Builds the same TaobaoLaunchOrangeLogin class as afterLogin. Only the short name
                // and launcher name say logout.
                new TaobaoLaunchOrangeLogin().init(application, params);
            }
        };
        list_11[1] = new LauncherConfig.LauncherItem(0, "sync", "OrangeAfterLogout", "Launcher_7_1_OrangeAfterLogout",
                "com.taobao.orange.launch.TaobaoLaunchOrangeLogin", null, "", "", Integer.MAX_VALUE,
                launcherRunnable120);
        LauncherRunnable launcherRunnable121 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_Logout, named AccsAfterLogout, is limited to the base process.
                new Launcher_Logout().init(application, params);
            }
        };
        list_11[2] = new LauncherConfig.LauncherItem(0, "sync", "AccsAfterLogout", "Launcher_7_2_AccsAfterLogout",
                "com.taobao.accs.init.Launcher_Logout", new String[]{"com.talvario.android.designer"}, "", "",
                Integer.MAX_VALUE, launcherRunnable121);

        //crossActivityCreatedLaunchers
        LauncherConfig.LauncherItem[] list_12 = new LauncherConfig.LauncherItem[0];
        // crossActivityCreatedLaunchers carries number 8 and gets an empty, non-null child array.
        list[12] = new LauncherConfig.LauncherItem(8, "top", null, "crossActivityCreatedLaunchers", null, null, null,
                null, Integer.MAX_VALUE);
        list[12].list = list_12;

        //crossActivityStartedLaunchers
        LauncherConfig.LauncherItem[] list_13 = new LauncherConfig.LauncherItem[1];
        // crossActivityStartedLaunchers carries number 9 and has a single leaf.
        list[13] = new LauncherConfig.LauncherItem(9, "top", null, "crossActivityStartedLaunchers", null, null, null,
                null, Integer.MAX_VALUE);
        list[13].list = list_13;
        LauncherRunnable launcherRunnable122 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_CrossActivityStarted, named Launcher_9_2_AccsOnStarted, is limited to
                // the base process.
                new Launcher_CrossActivityStarted().init(application, params);
            }
        };
        list_13[0] = new LauncherConfig.LauncherItem(0, "sync", "CrossActivityStarted", "Launcher_9_2_AccsOnStarted",
                "com.taobao.accs.init.Launcher_CrossActivityStarted", new String[]{"com.talvario.android.designer"}, "",
                "", Integer.MAX_VALUE, launcherRunnable122);

        //crossActivityStoppedLaunchers
        LauncherConfig.LauncherItem[] list_14 = new LauncherConfig.LauncherItem[2];
        // crossActivityStoppedLaunchers carries number 10 and has two leaves.
        list[14] = new LauncherConfig.LauncherItem(10, "top", null, "crossActivityStoppedLaunchers", null, null, null,
                null, Integer.MAX_VALUE);
        list[14].list = list_14;
        LauncherRunnable launcherRunnable123 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_CrossActivityStopped, named Launcher_10_1_AccsOnStopped, is limited to
                // the base process.
                new Launcher_CrossActivityStopped().init(application, params);
            }
        };
        list_14[0] = new LauncherConfig.LauncherItem(0, "sync", "CrossActivityStopped", "Launcher_10_1_AccsOnStopped",
                "com.taobao.accs.init.Launcher_CrossActivityStopped", new String[]{"com.talvario.android.designer"}, "",
                "", Integer.MAX_VALUE, launcherRunnable123);
        LauncherRunnable launcherRunnable124 = new LauncherRunnable() {
            @Override
            public void run(Application application, HashMap<String, Object> params) throws Exception {
                // Launcher_TimeStampManager_Stop, from point10, is the counterpart stage to
                // InitTimeStampManager, the only "async" child, in globalFlow.
                new Launcher_TimeStampManager_Stop().init(application, params);
            }
        };
        list_14[1] = new LauncherConfig.LauncherItem(0, "sync", "TimestampManagerStop",
                "Launcher_10_2_TimestampManagerStop", "com.taobao.launcher.point10.Launcher_TimeStampManager_Stop",
                new String[]{"com.talvario.android.designer"}, "", "", Integer.MAX_VALUE, launcherRunnable124);

        //crossActivityDestoryedLaunchers
        LauncherConfig.LauncherItem[] list_15 = new LauncherConfig.LauncherItem[0];
        // crossActivityDestoryedLaunchers carries number 11 and has a zero-length child array. The
        // stage name is spelled as written here.
        list[15] = new LauncherConfig.LauncherItem(11, "top", null, "crossActivityDestoryedLaunchers", null, null, null,
                null, Integer.MAX_VALUE);
        list[15].list = list_15;
        // Returns the sixteen-slot root with every slot filled. A caller gets objects no other
        // call has seen, so changes it makes to the tree stay with that tree.
        return list;
    }
}
