/*
 * Holds fixed startup settings as plain fields: a JSON description of bundles, a compression flag,
 * two launch switches stored as text, the name of a pre-launch class, and a version string. The
 * class has no logic beyond one getter, so readers take the static fields directly. Every static
 * field except compressInfo is non-final, so other code may reassign it before it is read. Only
 * version belongs to an instance and is reached through getVersion.
 */
package android.taobao.atlas.framework;

public class FrameworkProperties {

    /**
     * A JSON array of six bundle records in one escaped literal. Each record lists fully qualified
     * class names under activities, receivers and services. It also has contentProviders and
     * dependency, both empty arrays in every record, and the flags isInternal and isMBundle, true
     * in all six. Then come pkgName, unique_tag and version, plus three empty maps:
     * remoteFragments, remoteTransactors and remoteViews. Three records add applicationName. Every
     * version value starts with "2.0.0@", the same prefix as the version field. Edits must keep
     * inner quotes escaped and the text valid JSON.
     */
    public static String bundleInfo = "[{\"activities\":[\"com.huawei.hms.activity.BridgeActivity\",\"com.huawei.android.hms.agent.common.HMSAgentActivity\",\"com.huawei.updatesdk.service.otaupdate.AppUpdateActivity\",\"com.huawei.updatesdk.support.pm.PackageInstallerActivity\"],\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.taobao.huawei\",\"receivers\":[\"org.android.agoo.huawei.HuaWeiReceiver\",\"org.android.agoo.huawei.HuaweiPushReceiver\",\"com.huawei.hms.support.api.push.PushEventReceiver\"],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[\"com.huawei.updatesdk.service.deamon.download.DownloadService\"],\"unique_tag\":\"a4oggjru6xfa\",\"version\":\"2.0.0@1.2.1\"},{\"activities\":[\"com.taobao.xiaomi.PullUpActivity\"],\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.taobao.xiaomi\",\"receivers\":[\"org.android.agoo.xiaomi.MiPushBroadcastReceiver\",\"com.taobao.taobao.TaoMeizuPushReceiver\",\"com.meizu.cloud.pushsdk.SystemReceiver\",\"com.xiaomi.push.service.receivers.NetworkStatusReceiver\",\"com.xiaomi.push.service.receivers.PingReceiver\",\"org.android.agoo.vivo.PushMessageReceiverImpl\"],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[\"com.xiaomi.mipush.sdk.PushMessageHandler\",\"com.xiaomi.mipush.sdk.MessageHandleService\",\"com.heytap.mcssdk.PushService\",\"com.heytap.mcssdk.AppPushService\",\"com.meizu.cloud.pushsdk.NotificationService\",\"com.xiaomi.push.service.XMPushService\",\"com.xiaomi.push.service.XMJobService\",\"com.vivo.push.sdk.service.CommandClientService\"],\"unique_tag\":\"31k1hqzlo80bk\",\"version\":\"2.0.0@1.4.4\"},{\"activities\":[\"com.taobao.weex.WXActivity\",\"com.taobao.weex.WXMultipleActivity\",\"com.taobao.weex.WxBriefWvActivity\"],\"applicationName\":\"com.taobao.weex.WXApplication\",\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.taobao.weappplus\",\"receivers\":[],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[\"com.taobao.windvane.plugins.DynamicJsBridge\"],\"unique_tag\":\"27hhlscnxo7ad\",\"version\":\"2.0.0@1.22.0.4\"},{\"activities\":[\"com.taobao.mocklocation.MockActivity\"],\"applicationName\":\"com.taobao.passivelocation.PassiveLocationApplication\",\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.taobao.passivelocation\",\"receivers\":[\"com.taobao.passivelocation.gathering.receiver.LocationChangedReceiver\"],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[\"com.amap.api.location.APSService\",\"com.taobao.activelocation.service.aidl.TBLocationServiceImpl\",\"com.taobao.activelocation.report.service.ActiveReportService\",\"com.taobao.passivelocation.service.UserSwitchControlService\",\"com.taobao.geofence.aidl.FenceServiceImpl\",\"com.taobao.passivelocation.gathering.service.LocationGatheringService\",\"com.taobao.passivelocation.report.service.LocationReportService\",\"com.taobao.geofence.service.GeofenceService\",\"com.taobao.collection.receiver.AccCollectionService\",\"com.taobao.passivelocation.aidl.PassiveLocationServiceImpl\",\"com.taobao.nativefence.service.NativeFenceService\",\"com.taobao.nativefence.service.NativeFenceIntentService\",\"com.taobao.nativefence.service.NativeFenceService$NativeFenceInnerService\"],\"unique_tag\":\"25up7zn8jvitz\",\"version\":\"2.0.0@3.1.0.6\"},{\"activities\":[],\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.tmall.wireless.awareness_api\",\"receivers\":[\"com.tmall.awareness_sdk.plugin.executor.SentryBroadcastReceiver\"],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[\"com.tmall.wireless.awareness_api.awareness2.windwane.AwarenessService\",\"com.tmall.wireless.awareness_api.awareness2.weex.TMAwareSensorService\"],\"unique_tag\":\"inhrrsuufwdf\",\"version\":\"2.0.0@1.0.3.0\"},{\"activities\":[\"com.talvario.android.homepage.TestActivity\",\"com.talvario.android.homepage.MainActivity\",\"com.alibaba.security.biometrics.face.auth.FaceLivenessActivity\",\"com.alibaba.security.rp.activity.RPTakePhotoActivity\",\"com.alibaba.security.rp.activity.RPH5Activity\",\"com.talvario.android.designer.wxapi.WXEntryActivity\",\"com.taobao.ihomed.homepage.ThirdNotifyClickedActivity\",\"com.talvario.android.scheme.DesignerOpenActivity\",\"android.taobao.windvane.runtimepermission.PermissionActivity\",\"com.taobao.android.sns4android.bind.AuthMiddleActivity\",\"com.ali.user.open.core.webview.BaseWebViewActivity\",\"com.ali.user.open.oauth.ui.OauthActivity\",\"com.taobao.login4android.membercenter.account.MultiAccountActivity\",\"com.taobao.login4android.membercenter.account.AccountListActivity\",\"com.taobao.login4android.membercenter.qrregister.QrRegisterActivity\",\"com.taobao.login4android.membercenter.security.SecurityEntranceActivity\",\"com.taobao.login4android.membercenter.account.LogoutPanelActivity\",\"com.ali.user.open.tbauth.ui.TbAuthWebViewActivity\",\"com.ali.user.open.tbauth.ui.TbAuthActivity\",\"com.ali.user.open.tbauth.ui.ICBUAuthActivity\",\"com.ali.user.open.ucc.webview.UccWebViewActivity\",\"com.ali.user.open.ucc.webview.WebViewDialogActivity\",\"com.ali.user.open.ucc.ui.UccActivity\",\"com.tencent.tauth.AuthActivity\",\"com.tencent.connect.common.AssistActivity\",\"com.talvario.android.live.DesignerLiveActivity\",\"com.talvario.designercollege.CourseDetailActivity\",\"com.talvario.designercollege.CourseListActivity\",\"com.talvario.designerhome.NewListActivity\",\"com.talvario.userhomepage.DesignerUserHomePageActivity\",\"com.talvario.splash.activity.SplashActivity\",\"com.talvario.splash.activity.IntroActivity\",\"com.talvario.designerwork.WorkDetailActivity\",\"com.talvario.designerwork.WorkDetailImageListActivity\",\"com.talvario.designermine.EditUserInfoActivity\",\"com.talvario.designermine.EditNickNameActivity\",\"com.talvario.designermine.AboutUsActivity\",\"com.talvario.designermine.PushActivity\"],\"applicationName\":\"com.talvario.android.ScaffoldApplication\",\"contentProviders\":[],\"dependency\":[],\"isInternal\":true,\"isMBundle\":true,\"pkgName\":\"com.taobao.ihomed\",\"receivers\":[\"com.ali.user.open.receiver.SessionSyncReceiver\"],\"remoteFragments\":{},\"remoteTransactors\":{},\"remoteViews\":{},\"services\":[\"com.talvario.android.service.AgooService\"],\"unique_tag\":\"32ats4lrzttu7\",\"version\":\"2.0.0@2.0.0\"}]";


    /**
     * A compile-time constant, so Java inlines its value into every class that reads it, and
     * changing it means recompiling those readers as well. It is false here, and bundleInfo above
     * holds plain, readable JSON text.
     */
    public static final boolean compressInfo = false;

    /**
     * Private, and nothing in this class assigns it after initialization, so getVersion returns
     * "2.0.0" for any instance. This value matches the prefix before "@" in each bundleInfo
     * version entry, so changing one without the other breaks that match.
     */
    private String version = "2.0.0";


    /**
     * 是否立即启动
     */
    public static String autoStart = "true";

    /**
     * 启动的主类
     */
    public static String preLaunch = "com.taobao.atlas.prelauncher.TaobaoPreLauncher";

    /**
     * Like autoStart, this switch holds the text "false" rather than a boolean, so a reader must
     * compare or parse the string instead of testing it directly. Being public, static and
     * non-final, it can be reassigned at runtime, and whatever value is present at read time is
     * the one that counts.
     */
    public static String outApp = "false";

    /**
     * Returns the instance field rather than a static one, so a caller needs an object of this
     * class to read it, even though each new instance starts with the same "2.0.0" value.
     */
    public String getVersion() {
        return version;
    }


}
