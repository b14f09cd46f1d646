/*
 * Builds, in code, a fixed table that describes six bundles and returns it as a BundleListing
 * whose bundles map is keyed by package name. The single static method fills one BundleInfo per
 * brace-delimited block, in the same order of steps each time: fresh collections are created, they
 * are attached to the BundleInfo, scalar fields are set, the component names are put in, and the
 * finished object is stored under its pkgName. No state is shared between calls. Each invocation
 * returns a new listing built from new maps, so callers can change what they receive without
 * affecting later calls.
 */
package android.taobao.atlas.bundleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Holds nothing but a static factory. There are no fields and no instance behaviour, so the class
 * is only ever used through generateBundleInfo.
 */
public class AtlasBundleInfoGenerator {

    /**
     * Returns a listing with exactly six entries, in this order of insertion: the four-activity
     * bundle, the eight-service bundle, the three bundles that set applicationName or few
     * components, and the bundle that declares thirty-eight activities. The method takes no input
     * and has no failure path beyond ordinary allocation, so its output is the same on every call.
     */
    public static BundleListing generateBundleInfo() {

        // A LinkedHashMap rather than a plain HashMap, so iterating listing.bundles yields bundles
        // in the order the blocks below insert them. If two blocks used the same pkgName, the
        // later put would replace the earlier value but keep the first key's position.
        LinkedHashMap<String, BundleListing.BundleInfo> bundleInfoHashMap = new LinkedHashMap<String, BundleListing.BundleInfo>();

        BundleListing bundleListing = new BundleListing();
        // The map is attached to the listing before it is filled. This works because the listing
        // holds the same map object, so every later put is visible through bundleListing.bundles
        // when the method returns.
        bundleListing.bundles = bundleInfoHashMap;
        {
            // Each bundle is built inside its own brace block. That lets every block reuse the
            // same local names (bundleInfo, activities, services and so on) without clashing, and
            // it keeps one bundle's maps from leaking into the next.
            BundleListing.BundleInfo bundleInfo = new BundleListing.BundleInfo();

            //activities
            HashMap<String, Boolean> activities = new HashMap<>();

            //services
            HashMap<String, Boolean> services = new HashMap<>();

            //receivers
            HashMap<String, Boolean> receivers = new HashMap<>();

            //contentProviders
            HashMap<String, Boolean> contentProviders = new HashMap<>();

            //remoteFragments
            HashMap<String, String> remoteFragments = new HashMap<>();
            HashMap<String, String> remoteViews = new HashMap<>();
            HashMap<String, String> remoteTransactors = new HashMap<>();
            // dependency is created empty and no block in this method adds to it, so every bundle
            // returned here reports no dependencies. The same holds for contentProviders,
            // remoteFragments, remoteViews and remoteTransactors, which stay empty in all six
            // bundles.
            List<String> dependency = new ArrayList<>();

            // The empty collections are assigned first and populated afterwards. The puts further
            // down still reach the BundleInfo because the field and the local variable refer to
            // the same map.
            bundleInfo.activities = activities;
            bundleInfo.services = services;
            bundleInfo.receivers = receivers;
            bundleInfo.contentProviders = contentProviders;
            bundleInfo.remoteFragments = remoteFragments;
            bundleInfo.remoteViews = remoteViews;
            bundleInfo.remoteTransactors = remoteTransactors;
            bundleInfo.dependency = dependency;

            // unique_tag is an opaque literal that differs in each of the six blocks. pkgName is
            // used twice: as a field value and, at the end of the block, as the key in the listing
            // map. isInternal and isMBundle are true for every bundle built here.
            bundleInfo.unique_tag = "a4oggjru6xfa";
            bundleInfo.pkgName = "com.taobao.huawei";
            bundleInfo.isInternal = true;
            bundleInfo.isMBundle = true;
            // Every component entry maps a fully qualified class name to false, and no entry in
            // this method uses true. Because these are HashMaps, iterating them does not follow
            // the order of the puts.
            activities.put("com.huawei.hms.activity.BridgeActivity",false);
        activities.put("com.huawei.android.hms.agent.common.HMSAgentActivity",false);
        activities.put("com.huawei.updatesdk.service.otaupdate.AppUpdateActivity",false);
        activities.put("com.huawei.updatesdk.support.pm.PackageInstallerActivity",false);
            services.put("com.huawei.updatesdk.service.deamon.download.DownloadService",false);
            receivers.put("org.android.agoo.huawei.HuaWeiReceiver",false);
        receivers.put("org.android.agoo.huawei.HuaweiPushReceiver",false);
        receivers.put("com.huawei.hms.support.api.push.PushEventReceiver",false);

            // The put must come after pkgName is assigned, because the key is read from
            // bundleInfo.pkgName at this point. Moving it above the assignment would store the
            // bundle under whatever value the field held before.
            bundleInfoHashMap.put(bundleInfo.pkgName,bundleInfo);
        }
        {
            // The second bundle has no applicationName assignment, like the first. It registers
            // one activity, eight services and six receivers. The services and receivers are
            // spread across several package namespaces, yet they all belong to this one bundle
            // entry.
            BundleListing.BundleInfo bundleInfo = new BundleListing.BundleInfo();

            //activities
            HashMap<String, Boolean> activities = new HashMap<>();

            //services
            HashMap<String, Boolean> services = new HashMap<>();

            //receivers
            HashMap<String, Boolean> receivers = new HashMap<>();

            //contentProviders
            HashMap<String, Boolean> contentProviders = new HashMap<>();

            //remoteFragments
            HashMap<String, String> remoteFragments = new HashMap<>();
            HashMap<String, String> remoteViews = new HashMap<>();
            HashMap<String, String> remoteTransactors = new HashMap<>();
            List<String> dependency = new ArrayList<>();

            bundleInfo.activities = activities;
            bundleInfo.services = services;
            bundleInfo.receivers = receivers;
            bundleInfo.contentProviders = contentProviders;
            bundleInfo.remoteFragments = remoteFragments;
            bundleInfo.remoteViews = remoteViews;
            bundleInfo.remoteTransactors = remoteTransactors;
            bundleInfo.dependency = dependency;

            bundleInfo.unique_tag = "31k1hqzlo80bk";
            bundleInfo.pkgName = "com.taobao.xiaomi";
            bundleInfo.isInternal = true;
            bundleInfo.isMBundle = true;
            activities.put("com.taobao.xiaomi.PullUpActivity",false);
            services.put("com.xiaomi.mipush.sdk.PushMessageHandler",false);
        services.put("com.xiaomi.mipush.sdk.MessageHandleService",false);
        services.put("com.heytap.mcssdk.PushService",false);
        services.put("com.heytap.mcssdk.AppPushService",false);
        services.put("com.meizu.cloud.pushsdk.NotificationService",false);
        services.put("com.xiaomi.push.service.XMPushService",false);
        services.put("com.xiaomi.push.service.XMJobService",false);
        services.put("com.vivo.push.sdk.service.CommandClientService",false);
            receivers.put("org.android.agoo.xiaomi.MiPushBroadcastReceiver",false);
        receivers.put("com.taobao.taobao.TaoMeizuPushReceiver",false);
        receivers.put("com.meizu.cloud.pushsdk.SystemReceiver",false);
        receivers.put("com.xiaomi.push.service.receivers.NetworkStatusReceiver",false);
        receivers.put("com.xiaomi.push.service.receivers.PingReceiver",false);
        receivers.put("org.android.agoo.vivo.PushMessageReceiverImpl",false);

            bundleInfoHashMap.put(bundleInfo.pkgName,bundleInfo);
        }
        {
            // The third bundle is the first to set applicationName. It declares three activities
            // and one service and has no receivers.
            BundleListing.BundleInfo bundleInfo = new BundleListing.BundleInfo();

            //activities
            HashMap<String, Boolean> activities = new HashMap<>();

            //services
            HashMap<String, Boolean> services = new HashMap<>();

            //receivers
            HashMap<String, Boolean> receivers = new HashMap<>();

            //contentProviders
            HashMap<String, Boolean> contentProviders = new HashMap<>();

            //remoteFragments
            HashMap<String, String> remoteFragments = new HashMap<>();
            HashMap<String, String> remoteViews = new HashMap<>();
            HashMap<String, String> remoteTransactors = new HashMap<>();
            List<String> dependency = new ArrayList<>();

            bundleInfo.activities = activities;
            bundleInfo.services = services;
            bundleInfo.receivers = receivers;
            bundleInfo.contentProviders = contentProviders;
            bundleInfo.remoteFragments = remoteFragments;
            bundleInfo.remoteViews = remoteViews;
            bundleInfo.remoteTransactors = remoteTransactors;
            bundleInfo.dependency = dependency;

            bundleInfo.unique_tag = "27hhlscnxo7ad";
            bundleInfo.pkgName = "com.taobao.weappplus";
            bundleInfo.isInternal = true;
            bundleInfo.isMBundle = true;
            // applicationName is assigned only in the third, fourth and sixth blocks. The other
            // three blocks leave the field at whatever value a new BundleInfo starts with.
            bundleInfo.applicationName = "com.taobao.weex.WXApplication";
            activities.put("com.taobao.weex.WXActivity",false);
        activities.put("com.taobao.weex.WXMultipleActivity",false);
        activities.put("com.taobao.weex.WxBriefWvActivity",false);
            services.put("com.taobao.windvane.plugins.DynamicJsBridge",false);

            bundleInfoHashMap.put(bundleInfo.pkgName,bundleInfo);
        }
        {
            // The fourth bundle names an application class and registers one activity, thirteen
            // services and one receiver. Its activity comes from a package namespace that differs
            // from the bundle's own pkgName, which shows that component names are not required to
            // share the bundle's package prefix.
            BundleListing.BundleInfo bundleInfo = new BundleListing.BundleInfo();

            //activities
            HashMap<String, Boolean> activities = new HashMap<>();

            //services
            HashMap<String, Boolean> services = new HashMap<>();

            //receivers
            HashMap<String, Boolean> receivers = new HashMap<>();

            //contentProviders
            HashMap<String, Boolean> contentProviders = new HashMap<>();

            //remoteFragments
            HashMap<String, String> remoteFragments = new HashMap<>();
            HashMap<String, String> remoteViews = new HashMap<>();
            HashMap<String, String> remoteTransactors = new HashMap<>();
            List<String> dependency = new ArrayList<>();

            bundleInfo.activities = activities;
            bundleInfo.services = services;
            bundleInfo.receivers = receivers;
            bundleInfo.contentProviders = contentProviders;
            bundleInfo.remoteFragments = remoteFragments;
            bundleInfo.remoteViews = remoteViews;
            bundleInfo.remoteTransactors = remoteTransactors;
            bundleInfo.dependency = dependency;

            bundleInfo.unique_tag = "25up7zn8jvitz";
            bundleInfo.pkgName = "com.taobao.passivelocation";
            bundleInfo.isInternal = true;
            bundleInfo.isMBundle = true;
            bundleInfo.applicationName = "com.taobao.passivelocation.PassiveLocationApplication";
            activities.put("com.taobao.mocklocation.MockActivity",false);
            services.put("com.amap.api.location.APSService",false);
        services.put("com.taobao.activelocation.service.aidl.TBLocationServiceImpl",false);
        services.put("com.taobao.activelocation.report.service.ActiveReportService",false);
        services.put("com.taobao.passivelocation.service.UserSwitchControlService",false);
        services.put("com.taobao.geofence.aidl.FenceServiceImpl",false);
        services.put("com.taobao.passivelocation.gathering.service.LocationGatheringService",false);
        services.put("com.taobao.passivelocation.report.service.LocationReportService",false);
        services.put("com.taobao.geofence.service.GeofenceService",false);
        services.put("com.taobao.collection.receiver.AccCollectionService",false);
        services.put("com.taobao.passivelocation.aidl.PassiveLocationServiceImpl",false);
        services.put("com.taobao.nativefence.service.NativeFenceService",false);
        services.put("com.taobao.nativefence.service.NativeFenceIntentService",false);
        // The '$' marks a nested class in its binary name form, which is the form Class.getName
        // reports. A lookup that uses that form matches this key, while the dotted source form
        // would not.
        services.put("com.taobao.nativefence.service.NativeFenceService$NativeFenceInnerService",false);
            receivers.put("com.taobao.passivelocation.gathering.receiver.LocationChangedReceiver",false);

            bundleInfoHashMap.put(bundleInfo.pkgName,bundleInfo);
        }
        {
            // The fifth bundle declares no activities and no applicationName. It registers two
            // services and one receiver, so its activities map is returned present but empty
            // rather than null.
            BundleListing.BundleInfo bundleInfo = new BundleListing.BundleInfo();

            //activities
            HashMap<String, Boolean> activities = new HashMap<>();

            //services
            HashMap<String, Boolean> services = new HashMap<>();

            //receivers
            HashMap<String, Boolean> receivers = new HashMap<>();

            //contentProviders
            HashMap<String, Boolean> contentProviders = new HashMap<>();

            //remoteFragments
            HashMap<String, String> remoteFragments = new HashMap<>();
            HashMap<String, String> remoteViews = new HashMap<>();
            HashMap<String, String> remoteTransactors = new HashMap<>();
            List<String> dependency = new ArrayList<>();

            bundleInfo.activities = activities;
            bundleInfo.services = services;
            bundleInfo.receivers = receivers;
            bundleInfo.contentProviders = contentProviders;
            bundleInfo.remoteFragments = remoteFragments;
            bundleInfo.remoteViews = remoteViews;
            bundleInfo.remoteTransactors = remoteTransactors;
            bundleInfo.dependency = dependency;

            bundleInfo.unique_tag = "inhrrsuufwdf";
            bundleInfo.pkgName = "com.tmall.wireless.awareness_api";
            bundleInfo.isInternal = true;
            bundleInfo.isMBundle = true;
            // The keys are put with their exact case and package path. A HashMap lookup is
            // case-sensitive and matches whole strings only, so a class name that differs in any
            // character will not be found.
            services.put("com.tmall.wireless.awareness_api.awareness2.windwane.AwarenessService",false);
        services.put("com.tmall.wireless.awareness_api.awareness2.weex.TMAwareSensorService",false);
            receivers.put("com.tmall.awareness_sdk.plugin.executor.SentryBroadcastReceiver",false);

            bundleInfoHashMap.put(bundleInfo.pkgName,bundleInfo);
        }
        {
            // The sixth and largest bundle names an application class and registers thirty-eight
            // activities, one service and one receiver.
            BundleListing.BundleInfo bundleInfo = new BundleListing.BundleInfo();

            //activities
            HashMap<String, Boolean> activities = new HashMap<>();

            //services
            HashMap<String, Boolean> services = new HashMap<>();

            //receivers
            HashMap<String, Boolean> receivers = new HashMap<>();

            //contentProviders
            HashMap<String, Boolean> contentProviders = new HashMap<>();

            //remoteFragments
            HashMap<String, String> remoteFragments = new HashMap<>();
            HashMap<String, String> remoteViews = new HashMap<>();
            HashMap<String, String> remoteTransactors = new HashMap<>();
            List<String> dependency = new ArrayList<>();

            bundleInfo.activities = activities;
            bundleInfo.services = services;
            bundleInfo.receivers = receivers;
            bundleInfo.contentProviders = contentProviders;
            bundleInfo.remoteFragments = remoteFragments;
            bundleInfo.remoteViews = remoteViews;
            bundleInfo.remoteTransactors = remoteTransactors;
            bundleInfo.dependency = dependency;

            bundleInfo.unique_tag = "32ats4lrzttu7";
            bundleInfo.pkgName = "com.taobao.ihomed";
            bundleInfo.isInternal = true;
            bundleInfo.isMBundle = true;
            // The application class name lives under a package prefix that differs from pkgName.
            // As in the fourth bundle, the two strings are set independently and nothing here
            // checks that they agree.
            bundleInfo.applicationName = "com.talvario.android.ScaffoldApplication";
            // Thirty-eight distinct activity names follow, and every key is unique. A repeated
            // name would simply overwrite the earlier false with another false and leave the count
            // one lower.
            activities.put("com.talvario.android.homepage.TestActivity",false);
        activities.put("com.talvario.android.homepage.MainActivity",false);
        activities.put("com.alibaba.security.biometrics.face.auth.FaceLivenessActivity",false);
        activities.put("com.alibaba.security.rp.activity.RPTakePhotoActivity",false);
        activities.put("com.alibaba.security.rp.activity.RPH5Activity",false);
        activities.put("com.talvario.android.designer.wxapi.WXEntryActivity",false);
        activities.put("com.taobao.ihomed.homepage.ThirdNotifyClickedActivity",false);
        activities.put("com.talvario.android.scheme.DesignerOpenActivity",false);
        activities.put("android.taobao.windvane.runtimepermission.PermissionActivity",false);
        activities.put("com.taobao.android.sns4android.bind.AuthMiddleActivity",false);
        activities.put("com.ali.user.open.core.webview.BaseWebViewActivity",false);
        activities.put("com.ali.user.open.oauth.ui.OauthActivity",false);
        activities.put("com.taobao.login4android.membercenter.account.MultiAccountActivity",false);
        activities.put("com.taobao.login4android.membercenter.account.AccountListActivity",false);
        activities.put("com.taobao.login4android.membercenter.qrregister.QrRegisterActivity",false);
        activities.put("com.taobao.login4android.membercenter.security.SecurityEntranceActivity",false);
        activities.put("com.taobao.login4android.membercenter.account.LogoutPanelActivity",false);
        activities.put("com.ali.user.open.tbauth.ui.TbAuthWebViewActivity",false);
        activities.put("com.ali.user.open.tbauth.ui.TbAuthActivity",false);
        activities.put("com.ali.user.open.tbauth.ui.ICBUAuthActivity",false);
        activities.put("com.ali.user.open.ucc.webview.UccWebViewActivity",false);
        activities.put("com.ali.user.open.ucc.webview.WebViewDialogActivity",false);
        activities.put("com.ali.user.open.ucc.ui.UccActivity",false);
        activities.put("com.tencent.tauth.AuthActivity",false);
        activities.put("com.tencent.connect.common.AssistActivity",false);
        activities.put("com.talvario.android.live.DesignerLiveActivity",false);
        activities.put("com.talvario.designercollege.CourseDetailActivity",false);
        activities.put("com.talvario.designercollege.CourseListActivity",false);
        activities.put("com.talvario.designerhome.NewListActivity",false);
        activities.put("com.talvario.userhomepage.DesignerUserHomePageActivity",false);
        activities.put("com.talvario.splash.activity.SplashActivity",false);
        activities.put("com.talvario.splash.activity.IntroActivity",false);
        activities.put("com.talvario.designerwork.WorkDetailActivity",false);
        activities.put("com.talvario.designerwork.WorkDetailImageListActivity",false);
        activities.put("com.talvario.designermine.EditUserInfoActivity",false);
        activities.put("com.talvario.designermine.EditNickNameActivity",false);
        activities.put("com.talvario.designermine.AboutUsActivity",false);
        activities.put("com.talvario.designermine.PushActivity",false);
            services.put("com.talvario.android.service.AgooService",false);
            receivers.put("com.ali.user.open.receiver.SessionSyncReceiver",false);

            // This final put makes the largest bundle the last entry in iteration order, because
            // no key inserted earlier matches its pkgName.
            bundleInfoHashMap.put(bundleInfo.pkgName,bundleInfo);
        }
        // The returned listing carries exactly the six entries inserted above. Nothing is cached,
        // so a second call allocates a separate listing and a separate set of maps.
        return bundleListing;
    }
}
