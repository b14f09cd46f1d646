/*
 * Adapts the generic PopLayer base class to this app by handing it a face adapter, three config
 * adapters and the shared LayerMgrAdapter, then, in setup, registering log and tracking adapters,
 * WindVane plugins, a JS API page-auth preprocessor and a view blacklist adapter.
 * isValidConfigWithReason filters config items in a fixed order using the item's extra JSON (app
 * mode against the speed edition, user id, device level) and then the position manager, returning
 * a reason tag for the first failed check. isValidActivity rejects activities named in
 * LayerMgrAdapter's excluded list and any ActivityGroup. The position manager is created in setup,
 * so configs checked before setup skip the position test. Cached ACCS data is sent from setup when
 * config is already ready, and otherwise from onFirstTimeObserverConfigReady once setup has run,
 * so either order of the two events sends it.
 */
package com.taobao.tbpoplayer;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.Application;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJSAPIPageAuth;
import android.taobao.windvane.jsbridge.WVJsbridgeService;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.webview.IWVWebView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.poplayer.PopLayer;
import com.alibaba.poplayer.info.PopGlobalInfoManager;
import com.alibaba.poplayer.track.AppMonitorManager;
import com.alibaba.poplayer.track.DmInsightManager;
import com.alibaba.poplayer.track.UserTrackManager;
import com.alibaba.poplayer.trigger.BaseConfigItem;
import com.alibaba.poplayer.utils.FirstTimeConfigReadyDispatcher;
import com.alibaba.poplayer.utils.PopLayerLog;
import com.alibaba.poplayerconsole.debug.PopLayerDebugManager;
import com.alibaba.poplayerconsole.debug.PopLayerMockManager;
import com.taobao.android.shake.api.ShakeSwitchBridge;
import com.taobao.android.speed.TBSpeed;
import com.taobao.application.common.ApmManager;
import com.taobao.ihomed.R;
import com.taobao.login4android.api.Login;
import com.taobao.phenix.animate.GifImage;
import com.taobao.tbhudong.TBHuDongServiceImp;
import com.taobao.tbpoplayer.track.AppMonitorAdapter;
import com.taobao.tbpoplayer.track.DmInsightAdapter;
import com.taobao.tbpoplayer.track.TrackAdapter;
import com.taobao.tbpoplayer.view.PopBindInfoManager;
import com.taobao.tbpoplayer.view.PopLayerGlobalWVPlugin;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TBPopLayer extends PopLayer{

    /**
     * Created in setup; it stays null before setup or when its constructor throws, and
     * isValidConfigWithReason then skips the position check.
     */
    private TBPositionMgr mTBPositionMgr;

    public TBPopLayer(){
        // Passes the face adapter, three config adapters built with types 2, 1 and 3 and their
        // config group names (the first also adding a second group), and the LayerMgrAdapter
        // singleton to the base constructor.
        super(new TBFaceAdapter(), new TBConfigAdapter(2, "android_poplayer").addGroup("android_poplayer_page2"), new TBConfigAdapter(1, "android_poplayer_app"), new TBConfigAdapter(3, "android_poplayer_view"),LayerMgrAdapter.instance());
        // Turns track log mode on as part of construction, before setup is called.
        switchTrackLogMode(true);

        //初始化互动接口层
        try{
            // Any Throwable from creating or initializing the service is only logged, so a failure
            // here never stops the PopLayer object from being built.
            TBHuDongServiceImp _huDongService = new TBHuDongServiceImp();
            //初始化
            _huDongService.initialize();
        }catch (Throwable e){
            Log.e("TBPopLayer","TBHuDongServiceImp.initialize.error. error=" + e.getMessage());
        }
    }

    @Override
    public void setup(Application app) {
        // Delegates with null extras, which makes the two-argument setup take the branch that
        // calls the base setup without a debug flag.
        this.setup(app,null);
    }

    /**
     * Runs setup steps in order: position manager, log and tracking adapters, base setup, plugins,
     * mock restore, API auth, view adapter, ACCS flush, then the success track; a Throwable in the
     * outer block skips the remaining steps and is logged.
     */
    public void setup(Application app, final Map<String,Object> extraParams){
        try{
            //初始化位置服务
            mTBPositionMgr = new TBPositionMgr(app);
        }catch (Throwable e){
            // A failed position manager normally only gets logged and setup continues; setup
            // aborts here only when logging that failure also throws.
            try{
                PopLayerLog.dealException("TBPopLayer.setup.TBPositionMgr", e);
            }catch (Throwable e1){
                PopLayerLog.dealException("TBPopLayer.setup()", e1);
                return;
            }
        }

        try{
            // Registered before super.setup so the base framework starts with the app's log and
            // tracking adapters already in place.
            this.registerLogAdapter(new TBLogAdapter());

            //注册点出埋点上报适配器
            UserTrackManager.instance().registerUserTrackAdapter(new TrackAdapter());

            //注册AppMonitor埋点上报适配器
            AppMonitorManager.instance().registerAppMonitorAdapter(new AppMonitorAdapter());

            //注册DmInsight埋点上报适配器
            DmInsightManager.instance().registerDmInsightAdapter(new DmInsightAdapter());

            //PopLayer框架入口
            if(extraParams != null && extraParams.get("isDebuggable") instanceof Boolean){
                //这里先判断 isDebuggable ，防止传入的不是boolean导致崩溃
                super.setup(app,(boolean)extraParams.get("isDebuggable"));
            }else{
                // Used when extras are null, lack "isDebuggable", or hold a non-Boolean value
                // there.
                super.setup(app);
            }

            //注册WindVane插件
            try{
                // Each plugin group has its own try, so a failure registering ShakeSwitch does not
                // prevent the PopLayer plugins below from registering.
                WVPluginManager.registerPlugin("ShakeSwitch", ShakeSwitchBridge.class, true);
            }catch (Throwable e1){
                PopLayerLog.dealException("TBPopLayer.setup.registerPlugin.ShakeSwitch.fail",e1);
            }

            try{
                // Registers the nested WVTBPopLayerPlugin under the name "WVTBPopLayer"; pages
                // call its actions through this name.
                WVPluginManager.registerPlugin("WVTBPopLayer", WVTBPopLayerPlugin.class, true);
                WVPluginManager.registerPlugin("PopLayerWindvaneModule", PopLayerGlobalWVPlugin.class, true);
                WVPluginManager.registerPlugin("WVPopLayerManager", PopLayerDebugManager.class, true);
            }catch (Throwable e1){
                PopLayerLog.dealException("TBPopLayer.setup.registerPlugin.fail",e1);
            }


            //恢复持久化的Mock状态
            try{
                //防止在真实场景中误用此模式，先检查下是否SDK记录了Mocking状态
                if(PopGlobalInfoManager.instance().isPersistentMocking()){
                    // Replays the mock data stored by the SDK with the persistent flag set,
                    // together with the stored constraint flag and mock parameters.
                    PopLayerMockManager.instance().startMock(PopGlobalInfoManager.instance().getPersistentMockData(), true, PopGlobalInfoManager.instance().isConstraintMocking(),PopGlobalInfoManager.instance().getMockParamData());
                }
                //恢复利用时空穿梭功能快速调试规则引擎的模式
                PopGlobalInfoManager.instance().syncTimeTravelSec();
            }catch (Throwable exception){
                // Mock restore errors are logged and do not abort setup; the time-travel sync is
                // skipped only when the mock restore throws first.
                PopLayerLog.dealException("TBPopLayer.setup.PopLayerMockManager.startMock.error. error=",exception);
            }

            //注册判读是否为PoplayerWebview接口
            handlerApiAuthCheck();

            //注册不同View生命周期的适配器
            registerViewTypeAdapter();

            //setup前配置已拉取完成
            if(FirstTimeConfigReadyDispatcher.instance().isReady()){
                // Covers the case where the first config became ready before setup;
                // onFirstTimeObserverConfigReady covers the reverse order.
                AccsPopLayerService.sendAccsCacheData(PopLayer.getReference().getApp());
            }

            //发送SDK setup成功的消息
            PopLayerLog.LogiTrack("sdkLifeCycle","","PopLayer.version{%s}.setup.success.debug{%s}",this.getVersion(),PopLayerLog.DEBUG);
            // The success event with initStep=success is sent only when no earlier step in the
            // outer try threw.
            Map<String, String> triggerArgs = new HashMap<>();
            triggerArgs.put("initStep","success");
            UserTrackManager.instance().trackAction("sdkLifeCycle", "", null, triggerArgs);
        }catch (Throwable exception1){
            PopLayerLog.dealException("TBPopLayer.setup()", exception1);
        }
    }

    @Override
    public void onFirstTimeObserverConfigReady(){
        super.onFirstTimeObserverConfigReady();
        // Before setup the ACCS flush is left to setup, which checks
        // FirstTimeConfigReadyDispatcher itself.
        if(PopLayer.isSetup()){
            AccsPopLayerService.sendAccsCacheData(PopLayer.getReference().getApp());
        }
    }

    /**
     * Checks run in the order app mode, userId, device level, position, and the first failing one
     * returns false with its tag; a null item gives (false,"common"), and an item with no extra
     * returns (true,"") without running the position check.
     */
    @Override
    public Pair<Boolean,String> isValidConfigWithReason(BaseConfigItem baseConfigItem) {
        if(baseConfigItem == null){
            return new Pair<Boolean,String>(false,"common");
        }

        if(baseConfigItem.extra == null){
            return new Pair<Boolean,String>(true,"");
        }

        JSONObject extraJson = null;
        boolean valid = true;
        try{
            // If parsing throws, extraJson stays null, so the userId and device-level checks are
            // skipped while the position check still runs; for example, extra
            // {"appMode":"only_speed"} on a non-speed edition returns (false,"onlySpeed").
            extraJson = JSON.parseObject(baseConfigItem.extra);
            boolean isSpeedEdition = TBSpeed.isSpeedEdition(this.getApp());
            String appMode = extraJson.getString("appMode");
            if(!TextUtils.isEmpty(appMode)){
                if(appMode.equals("only_speed")){
                    if(!isSpeedEdition){
                        PopLayerLog.LogiTrack("triggerEvent",baseConfigItem.uuid,"isValidConfig.False.ForOnlySpeed.");
                        return new Pair<Boolean,String>(false,"onlySpeed");
                    }
                }else if(appMode.equals("beside_speed")){
                    if(isSpeedEdition){
                        PopLayerLog.LogiTrack("triggerEvent",baseConfigItem.uuid,"isValidConfig.False.ForBesideSpeed.");
                        return new Pair<Boolean,String>(false,"besideSpeed");
                    }
                }
            }
        }catch (Throwable e){
            PopLayerLog.dealException("TBPopLayer.isValidConfig.isSpeedEdition.error",e);
        }


        //关于userId投放的判断
        if(extraJson != null){
            try{
                // A non-empty configured userId must equal the logged-in user's id exactly; with
                // no logged-in user the config is rejected with "userId".
                String configUserId = extraJson.getString("userId");
                if(!TextUtils.isEmpty(configUserId)){
                    String currentUserId = Login.getUserId();
                    if(!TextUtils.isEmpty(currentUserId) && currentUserId.equals(configUserId)){
                        valid = true;
                    }else{
                        valid = false;
                    }
                    PopLayerLog.LogeTrack("triggerEvent",baseConfigItem.uuid,"config{%s} userId check result is " + valid);

                    if(!valid){
                        return new Pair<Boolean,String>(false,"userId");
                    }
                }
            }catch (Throwable e){
                PopLayerLog.dealException("TBPopLayer.isValidConfig.compareUserId.error",e);
            }

        }

        //关于设备等级的判断
        if(extraJson != null){
            try{
                String enableDeviceLevel = extraJson.getString("enableDeviceLevel");
                if(!TextUtils.isEmpty(enableDeviceLevel)){
                    // A stored level of 0 passes both "high" and "middle", 1 passes only "middle",
                    // and the -1 default when nothing is stored fails both; for example, tbDevice
                    // 1 with "high" returns (false,"deviceLevel"). Any other enableDeviceLevel
                    // value is accepted.
                    int tbDevice = ApmManager.getAppPreferences().getInt("deviceLevel",-1);
                    switch (enableDeviceLevel){
                        case "high":{
                            if(tbDevice == 0){
                                valid = true;
                            }else{
                                valid = false;
                            }
                            break;
                        }
                        case "middle":{
                            if(tbDevice == 0 || tbDevice == 1){
                                valid = true;
                            }else{
                                valid = false;
                            }
                            break;
                        }
                        default:{
                            valid = true;
                            break;
                        }
                    }
                    PopLayerLog.LogeTrack("triggerEvent",baseConfigItem.uuid,"config{%s} enableDeviceLevel check result is " + valid);

                    if(!valid){
                        return new Pair<Boolean,String>(false,"deviceLevel");
                    }
                }
            }catch (Throwable e){
                PopLayerLog.dealException("TBPopLayer.isValidConfig.enableDeviceLevel.error",e);
            }
        }

        //关于位置的判断
        try{
            if(mTBPositionMgr != null){
                // Reaching this line means the earlier checks left valid true, so when the manager
                // is null the result stays valid.
                valid = mTBPositionMgr.isValidConfig(baseConfigItem);
            }
            PopLayerLog.Logi("config{%s} is postion valid{%s}",baseConfigItem.uuid,valid);

            if(!valid){
                return new Pair<Boolean,String>(false,"position");
            }
        }catch (Throwable e){
            PopLayerLog.dealException("TBPopLayer.isValidConfig.comparePosition.error",e);
        }

        return new Pair<Boolean,String>(true,"");
    }

    @Override
    public boolean isValidActivity(Activity activity) {
        boolean valid = true;
        if(activity != null){
            String acName = activity.getClass().getName();
            List<String> excludeActiviesList = LayerMgrAdapter.instance().getInValidActivities();
            for(String checkedName: excludeActiviesList){
                if(checkedName.equals(acName)){
                    valid = false;
                    break;
                }
            }
        }

        //此处不支持ActivityGroup
        if(valid && activity instanceof ActivityGroup){
            valid = false;
        }
        return valid;
    }

    @Override
    protected String onGenarateAdapterVersion(){
        // Returns the empty string when the resource lookup throws, so callers always receive a
        // non-null version.
        String adapterVersion = "";
        try{
            adapterVersion = this.getApp().getString(R.string.poplayer_adapter_version);
        }catch (Throwable e){
            PopLayerLog.dealException("TBPopLayer.setup.adapter_version.error",e);
        }
        return adapterVersion;
    }

    @Override
    public void onPageClean(Activity pageTobeDestory){
        super.onPageClean(pageTobeDestory);
        //清理已进行绑定浮层显示的Activity中的绑定信息
        PopBindInfoManager.instance().cleanInfo(pageTobeDestory);
    }

    /**
     * Installs a JS bridge preprocessor: needAuth decides which WebViews are checked, and
     * apiAuthCheck then blocks calls whose "namespace.method" is in the LayerMgrAdapter blacklist.
     */
    private void handlerApiAuthCheck(){
        try{
            WVJsbridgeService.registerJsBridgePagePreprocessors(new WVJSAPIPageAuth() {
                @Override
                public boolean apiAuthCheck(String url,final String nameSpace, final String methodName, String params) {
                    //Windvane API屏蔽黑名单检测
                    try{
                        List<String> invalidWindvaneApiMethods = LayerMgrAdapter.instance().getInValidWindvaneMehods();
                        if(invalidWindvaneApiMethods != null && !invalidWindvaneApiMethods.isEmpty()){
                            if(!TextUtils.isEmpty(nameSpace) && !TextUtils.isEmpty(methodName)){
                                // For example, nameSpace "WVTBPopLayer" and methodName "info"
                                // build "WVTBPopLayer.info", which must equal a blacklist entry
                                // exactly to be blocked.
                                String apiMethod = nameSpace + "." + methodName;
                                for(String invalidApi: invalidWindvaneApiMethods){
                                    if(apiMethod.equals(invalidApi)){
                                        return false;
                                    }
                                }
                            }
                        }
                    }catch (Throwable e){
                        // When the blacklist lookup or comparison throws, the call is allowed,
                        // because execution continues to return true.
                        PopLayerLog.dealException("WVJsbridgeService.WVJSAPIPageAuth.apiAuthCheck.error.",e);
                    }

                    return true;
                }

                @Override
                protected boolean needAuth(IWVWebView webView) {
                    //带有PopLayer标记的WebView需要进行接口权限校验
                    try{
                        //ucWebview已经销毁，无须继续判断接口权限
                        if(webView instanceof WVUCWebView){
                            if(((WVUCWebView)webView).isDestroied()){
                                return false;
                            }
                        }

                        View webWebViewObject = webView.getView();
                        if(webWebViewObject != null){
                            Object tag = webWebViewObject.getTag(R.id.poplayer_view_id);
                            return tag instanceof String && !TextUtils.isEmpty((String) tag) && tag.equals("poplayer_view_tag");
                        }
                    }catch (Throwable e){
                        PopLayerLog.dealException("WVJsbridgeService.WVJSAPIPageAuth.needAuth.error.",e);
                    }

                    //默认处理
                    return super.needAuth(webView);
                }
            });
        }catch (Throwable e){
            PopLayerLog.dealException("TBPopLayer.setup.handlerApiAuthCheck.error.",e);
        }
    }

    /**
     * Registers the predicate the base class uses to tell whether a view's loading Uri and config
     * item hit a blacklist Uri; true means hit, and null input means no hit.
     */
    private void registerViewTypeAdapter(){
        //注册View黑名单判断适配器
        this.registerPopLayerViewAdapter(( viewLoadingUri, baseConfigItem, blackUris) -> {
            if(baseConfigItem == null || blackUris == null || viewLoadingUri == null){
                return false;
            }

            try{
                for(Uri blackUri: blackUris){
                    if (blackUri == null) {
                        continue;
                    }
                    // Hosts match when either host is empty or both are equal, so a blacklist Uri
                    // without a host applies to any loading Uri.
                    if (TextUtils.isEmpty(viewLoadingUri.getHost())
                            || TextUtils.isEmpty(blackUri.getHost())
                            || viewLoadingUri.getHost().equals(blackUri.getHost())) {
                        String blackUuid = blackUri.getQueryParameter("uuid");
                        // A blacklist Uri without a uuid parameter applies to every config;
                        // otherwise the uuid must equal the config's uuid.
                        if (TextUtils.isEmpty(blackUuid) || blackUuid.equals(baseConfigItem.uuid)) {
                            String blackParamJson = blackUri.getQueryParameter("params");
                            if(!TextUtils.isEmpty(blackParamJson)){
                                try{
                                    //解析配置的参数
                                    JSONObject blackJsonObject = JSON.parseObject(blackParamJson);
                                    //查看黑名单中是否含有对应的黑名单持值
                                    String checkKey = "webview";

                                    // The params key compared depends on the config type; an
                                    // unrecognized type keeps the key "webview".
                                    switch (baseConfigItem.type){
                                        case "webview":{
                                            checkKey = "url";
                                            break;
                                        }
                                        case "weex":{
                                            checkKey = "weexUrl";
                                            break;
                                        }
                                        case "image":{
                                            checkKey = "imgUrl";
                                            break;
                                        }
                                        default:
                                            break;
                                    }

                                    // Uses substring containment: with blacklist params
                                    // {"url":"sale"}, a webview config whose params url contains
                                    // "sale" is a hit.
                                    if(blackJsonObject.containsKey(checkKey) && !TextUtils.isEmpty(blackJsonObject.getString(checkKey))){
                                        //黑名单中有可判别的参数
                                        //取出当前配置的参数
                                        JSONObject baseConfigItemParamsJson = JSON.parseObject(baseConfigItem.params);
                                        // When the config's params do not parse into an object,
                                        // this entry is not a hit and the loop moves to the next
                                        // blacklist Uri.
                                        if(baseConfigItemParamsJson != null){
                                            String blackBaseKey = blackJsonObject.getString(checkKey);
                                            String curKey = baseConfigItemParamsJson.getString(checkKey);
                                            //读取到的参数，是否包含指定value
                                            if(!TextUtils.isEmpty(curKey) && curKey.contains(blackBaseKey)){
                                                return true;
                                            }
                                        }
                                    }else{
                                        //黑名单中无可判别的参数，视为匹配
                                        return true;
                                    }
                                }catch (Throwable e1){
                                    // A parse error in one entry is logged and the loop continues
                                    // with the next blacklist Uri.
                                    PopLayerLog.dealException("IPopLayerViewAdapter.isHitBlackList.parseBlackParams.error.",e1);
                                }
                            }else{
                                //完全匹配
                                return true;
                            }
                        }
                    }
                }
            }catch (Throwable e){
                PopLayerLog.dealException("IPopLayerViewAdapter.isHitBlackList.error.",e);
            }

            return false;
        });
    }


    /**
     * 提供给外部Container的插件
     */
    public static class WVTBPopLayerPlugin extends WVApiPlugin{
        /**
         * Returns true only when one of the three actions completes; unknown actions and any
         * Throwable report callback.error() and return false.
         */
        @Override
        public boolean execute(String action, String params, WVCallBackContext callback) {
            boolean finish = false;

            try{
                if ("getClipboardContent".equals(action)) {
                    // An empty clip or a first item without text yields "clipboardText":"" instead
                    // of an error.
                    ClipboardManager clipboardManager = (ClipboardManager) this.mContext.getSystemService("clipboard");
                    //获取剪切板的内容
                    android.content.ClipData clip = clipboardManager.getPrimaryClip();
                    CharSequence clipText = (clip == null || clip.getItemCount() == 0) ? null : clip.getItemAt(0).getText();
                    String content = clipText == null ? "" : clipText.toString();
                    JSONObject ret = new JSONObject();
                    ret.put("clipboardText",content);
                    callback.success(ret.toString());
                    finish = true;
                }else if("info".equals(action)){
                    //获取SDK信息
                    JSONObject ret = new JSONObject();
                    // Reports whether animated GIF images are supported, as the "isSupportGif"
                    // field.
                    ret.put("isSupportGif",GifImage.isSupported());
                    callback.success(ret.toString());
                    finish = true;
                }else if("alphaStatistics".equals(action)){//统计宿主透明度信息
                    // Rebuilds the parent view's drawing cache so the sampled pixel reflects its
                    // current content, then reads the alpha (0 to 255) at pixel (1,1) and sends it
                    // as a UT custom event.
                    ViewGroup targetView = (ViewGroup) this.mWebView.getView().getParent();
                    if(targetView == null) {
                        callback.error("targetView is null");
                        // Returns false directly after the error callback, skipping the finish
                        // flag.
                        return false;
                    }

                    targetView.destroyDrawingCache();
                    targetView.buildDrawingCache();
                    Bitmap bitmap = targetView.getDrawingCache();
                    int pixel = bitmap.getPixel(1, 1);
                    int alpha = Color.alpha(pixel);
                    PopLayerLog.Logi("alpha: %s.",alpha);

                    UTHitBuilders.UTCustomHitBuilder lHitBuilder = new UTHitBuilders.UTCustomHitBuilder("Poplayer_AlphaStatistics");
                    lHitBuilder.setProperty("alpha","" + alpha);
                    UTAnalytics.getInstance().getDefaultTracker().send(lHitBuilder.build());

                    callback.success();
                    finish = true;
                }else{
                    callback.error();
                }
            }catch (Throwable exception){
                PopLayerLog.dealException("WVTBPopLayerPlugin.execute.error",exception);
                // The caller still receives an error callback when any action throws, and finish
                // stays false.
                callback.error();
            }

            return finish;
        }

    }


}
