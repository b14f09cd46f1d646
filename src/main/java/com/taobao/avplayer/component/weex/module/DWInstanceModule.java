/*
 * Lets Weex JavaScript drive a native video player. Most methods are marked @WXModuleAnno, cast
 * mWXSDKInstance to DWWXSDKInstance, and then either act on that instance or forward to a callback
 * or adapter taken from its DWContext. Some of them send an answer back to a JS callback id
 * through WXBridgeManager as a JSON string. Several actions share the lastCallWXTime cache, so
 * repeated calls within 500 ms are dropped. The navigation bar height is worked out from framework
 * resources and a system-property override.
 */
package com.taobao.avplayer.component.weex.module;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.taobao.avplayer.DWAdapterManager;
import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWEnvironment;
import com.taobao.avplayer.DWVideoScreenType;
import com.taobao.avplayer.IctTmpCallback;
import com.taobao.avplayer.IctWXCmpUtilsCallback;
import com.taobao.avplayer.common.IDWEventAdapter;
import com.taobao.avplayer.component.weex.DWWXSDKInstance;
import com.taobao.avplayer.core.IDWObject;
import com.taobao.avplayer.event.DWEventCallback;
import com.taobao.avplayer.event.DWEventSubscriber;
import com.taobao.avplayer.playercontrol.hiv.IHivEventAdapter;
import com.taobao.avplayer.utils.DWViewUtil;
import com.taobao.taobaoavsdk.util.DWLogUtils;
import com.taobao.weex.bridge.WXBridgeManager;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class DWInstanceModule extends WXModule implements IDWObject {

    /**
     * Holds the time in milliseconds of the last accepted call for each action name, read and
     * written by ignoreCallOrNot. The shown code uses six action names, so the capacity of 16
     * never evicts an entry.
     */
    LruCache<String, Long> lastCallWXTime = new LruCache<String, Long>(16);

    /**
     * 判断客户端是否有navbar。
     */
    public boolean hasNavBar(Context ctx) {
        // Below API 14 the device is always reported as having no navigation bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return false;
        }
        Resources res = ctx.getResources();
        // getIdentifier returns 0 when the framework has no such resource, which sends control to
        // the menu-key fallback below.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool",
                "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The system property overrides the resource value: "1" forces false, "0" forces true,
            // and any other value, including null, keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;

            }
            return hasNav;
        } else { // fallback
            // With no resource to read, a navigation bar is assumed exactly when the device
            // reports no permanent menu key.
            return !ViewConfiguration.get(ctx).hasPermanentMenuKey();
        }
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties. It returns null
     * below API 19 and when any step of the reflective call throws, because the Throwable is
     * swallowed.
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    @WXModuleAnno
    public void getNavigationBarHeight(String callbackId) {
        int barHeight = 0;
        Map<String, String> result = new HashMap<String, String>();
        // Takes the base context of the DWContext's activity, so that context must be set before
        // JS calls this method.
        Context context = ((DWWXSDKInstance) mWXSDKInstance).context.getActivity().getBaseContext();

        if (hasNavBar(context)) {
            Resources res = context.getResources();
            // barHeight stays 0 when there is no navigation bar or no positive dimen id, so JS
            // then receives {"result":"0"}.
            int navBarId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (navBarId > 0) {
                barHeight = res.getDimensionPixelSize(navBarId);
            }
        }
        result.put("result", String.valueOf(barHeight));
        // The height goes back as a string of pixels, for example {"result":"126"}.
        WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, JSON.toJSONString(result));
    }

    @WXModuleAnno
    public void invisibale() {
        ((DWWXSDKInstance) mWXSDKInstance).hideComponent();
    }

    @WXModuleAnno
    public void visible() {
        ((DWWXSDKInstance) mWXSDKInstance).showComponent();
    }

    @WXModuleAnno
    public void toast(String param) {
        // param is URL-encoded JSON with the keys message, duration and isFullScreen. If decoding
        // or parsing fails, the error is logged, message stays empty and the method returns at the
        // empty check.
        String message = "";
        int isLong = 0;
        String isfullScreen = "false";

        if (TextUtils.isEmpty(param) == false) {
            try {
                param = URLDecoder.decode(param, "utf-8");
                JSONObject object = new JSONObject(param);
                message = object.optString("message");
                isLong = object.optInt("duration");
                // optString returns an empty string for a missing key, and that value is not
                // "false", so a missing flag leads to the system Toast unless the player is full
                // screen.
                isfullScreen =  object.optString("isFullScreen");
            } catch (Exception e) {
                DWLogUtils.logError("[DWInstanceModule] alert param parse error " + DWLogUtils.getExceptionInfo(e));
            }
        }
        if (TextUtils.isEmpty(message)) {
            DWLogUtils.logError("[DWInstanceModule] toast param parse is null ");
            return;
        }

        // The DWContext's own toast is used when the flag is exactly "false" or the player is in
        // portrait or landscape full screen. A null context always falls through to the system
        // Toast.
        if (((DWWXSDKInstance)mWXSDKInstance).context != null &&
                (isfullScreen.equals("false") ||
                        ((DWWXSDKInstance) mWXSDKInstance).context.screenType() == DWVideoScreenType.PORTRAIT_FULL_SCREEN ||
                        ((DWWXSDKInstance) mWXSDKInstance).context.screenType() == DWVideoScreenType.LANDSCAPE_FULL_SCREEN)) {
            ((DWWXSDKInstance)mWXSDKInstance).context.showToast(message);
        } else {
            // Maps the duration to Toast.LENGTH_LONG only above 3, e.g. 5 gives long and 3
            // gives short.
            isLong = isLong > 3 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            // The system Toast uses the Weex instance's context and is centred on screen.
            Toast toast = Toast.makeText(mWXSDKInstance.getContext(), message, isLong);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Returns true, meaning drop the call, when the same action was accepted within the last 500
     * ms. The stored time changes only on accepted calls, so calls at 0, 300 and 600 ms give
     * accepted, dropped, accepted, because 600 - 0 > 500.
     */
    private boolean ignoreCallOrNot(String actionName) {
        long lTime = System.currentTimeMillis();
        Long value = lastCallWXTime.get(actionName);
        if (value == null) {
            lastCallWXTime.put(actionName, lTime);
            return false;
        } else {
            long lastTime = value.longValue();
            // A gap of exactly 500 ms still counts as too soon and the call is dropped.
            if (lTime - lastTime > 500) {    //后续的操作大于500ms
                lastCallWXTime.put(actionName, lTime);
                return false;
            } else {
                return true;
            }
        }
    }

    @WXModuleAnno
    public void openVideo(int num, int errorCode) {
        // Assumes the DWContext is non-null; when no IctTmpCallback is registered, the call does
        // nothing.
        IctTmpCallback tmpCallback = ((DWWXSDKInstance) mWXSDKInstance).context.getIctTmpCallback();
        if (tmpCallback != null) {
            tmpCallback.openVideo(num, errorCode);
        }
    }

    @WXModuleAnno
    public void openBackCover(int num) {
        IctTmpCallback tmpCallback = ((DWWXSDKInstance) mWXSDKInstance).context.getIctTmpCallback();
        if (tmpCallback != null) {
            tmpCallback.openBackCover(num);
        }
    }

    @WXModuleAnno
    public void playVideo() {
        Log.d("IctLog", "playVideo");
        // Play and pause are debounced under separate keys, so a pause right after a play is not
        // dropped.
        if(ignoreCallOrNot("playVideo")) {
            return;
        }
        // Does nothing when either the context or its video is missing.
        DWContext context = ((DWWXSDKInstance) mWXSDKInstance).context;
        if (context != null && context.getVideo() != null) {
            context.getVideo().playVideo();
        }
    }

    @WXModuleAnno
    public void pauseVideo() {
        Log.d("IctLog", "pauseVideo");
        if(ignoreCallOrNot("pauseVideo")) {
            return;
        }
        DWContext context = ((DWWXSDKInstance) mWXSDKInstance).context;
        if (context != null && context.getVideo() != null) {
            context.getVideo().pauseVideo();
        }
    }

    @WXModuleAnno
    public void syncData(String data) {
        ((DWWXSDKInstance) mWXSDKInstance).refreshAllScreens(data);
    }

    @WXModuleAnno
    public void setVideoClickable(String arg) {
        IctTmpCallback tmpCallback = ((DWWXSDKInstance) mWXSDKInstance).context.getIctTmpCallback();
        if (tmpCallback != null) {
            // Only the exact string "true" makes the video clickable; any other value, null
            // included, passes false.
            tmpCallback.setVideoClickable("true".equals(arg));
        }
    }

    @WXModuleAnno
    public void getBizData(String callbackId) {
        IctTmpCallback tmpCallback = ((DWWXSDKInstance) mWXSDKInstance).context.getIctTmpCallback();
        if (tmpCallback != null) {
            // A reply goes to JS only when a callback id is given, and the callback's biz data
            // string is sent unchanged.
            if (callbackId != null) {
                Map data = new HashMap();
                WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, tmpCallback.getBizData());
            }
        }
    }

    @WXModuleAnno
    public void getConfig(String callbackId) {
        Map<String, String> data = new HashMap<String, String>();

        data.put("sdkVersion", DWEnvironment.sdkVersion);
        data.put("width", Integer.toString(DWViewUtil.getScreenWidth()));
        data.put("height", Integer.toString(DWViewUtil.getScreenHeight()));

        // The goods-list entries are put after the fixed keys, so an entry named sdkVersion, width
        // or height replaces that value.
        Map<String, String> goodsStatus = ((DWWXSDKInstance) mWXSDKInstance).getGoodsListState();
        Set<Map.Entry<String, String>> set = goodsStatus.entrySet();
        for (Map.Entry<String, String> entry : set) {
            data.put(entry.getKey(), entry.getValue());
        }

        WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, JSON.toJSONString(data));
    }

    @WXModuleAnno
    public void openUrlAction(String url) {
        // Null or empty URLs are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ((DWWXSDKInstance) mWXSDKInstance).context.getDWEventAdapter().openUrl(url);
    }

    @WXModuleAnno
    public void getUTParams(String callbackId) {
        // Sends the instance's UT parameter map to JS serialized as JSON.
        Map<String, String> data = ((DWWXSDKInstance) mWXSDKInstance).getUTParams();
        WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, JSON.toJSONString(data));
    }

    @WXModuleAnno
    public void closeAction() {
        ((DWWXSDKInstance) mWXSDKInstance).updateLogo();
    }

    @WXModuleAnno
    public void showAllInteractiveCmp(boolean arg) {
        IctTmpCallback tmpCallback = ((DWWXSDKInstance) mWXSDKInstance).context.getIctTmpCallback();
        if (tmpCallback != null) {
            tmpCallback.showAllInteractiveCmp(arg);
        }
    }

    @WXModuleAnno
    public void share(int arg1, int arg2, int arg3) {
        if(ignoreCallOrNot("share")) {
            return;
        }

        IctTmpCallback tmpCallback = ((DWWXSDKInstance) mWXSDKInstance).context.getIctTmpCallback();
        if (tmpCallback != null) {
            tmpCallback.share(arg1, arg2, arg3);
        }
    }

    @WXModuleAnno
    public void addFollow(final String callbackId) {
        if(ignoreCallOrNot("addFollow")) {
            return;
        }
        // When an IctTmpCallback exists, it gets the instance id and callback id so it can answer
        // JS itself. Otherwise a follow event is posted, and this code replies
        // {"result":"failure"} only when that event raises an exception; success sends nothing
        // from here.
        final Map result = new HashMap();
        IctTmpCallback tmpCallback = ((DWWXSDKInstance) mWXSDKInstance).context.getIctTmpCallback();
        if (tmpCallback != null) {
            tmpCallback.addFollow(mWXSDKInstance.getInstanceId(), callbackId);
        } else {
            ((DWWXSDKInstance) mWXSDKInstance).postAddFollow(new DWEventCallback() {
                @Override
                public void onEventException(DWEventSubscriber eventSubscriber) {
                    result.put("result", "failure");
                    WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, JSON.toJSONString(result));
                }
            });
        }
    }

    @WXModuleAnno
    public void likeVideo(boolean arg, final String callbackId) {
        // As with addFollow, JS hears back from this code only on failure, through
        // onEventException.
        final Map result = new HashMap();
        ((DWWXSDKInstance) mWXSDKInstance).postLikeEvent(arg, new DWEventCallback() {
            @Override
            public void onEventException(DWEventSubscriber eventSubscriber) {
                result.put("result", "failure");
                WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, JSON.toJSONString(result));
            }
        });
    }

    @WXModuleAnno
    public void sendDanma(final String callbackId) {
        // Opens the danmaku input; only a failed event produces a reply to the callback id.
        final Map result = new HashMap();
        ((DWWXSDKInstance) mWXSDKInstance).postPopDanmakuInput(new DWEventCallback() {
            @Override
            public void onEventException(DWEventSubscriber eventSubscriber) {
                result.put("result", "failure");
                WXBridgeManager.getInstance().callback(mWXSDKInstance.getInstanceId(), callbackId, JSON.toJSONString(result));
            }
        });
    }

    @WXModuleAnno
    public void openWebViewLayer(String url) {
        // Only null is rejected, so an empty URL is still forwarded, unlike in openUrlAction.
        if (url == null) {
            return;
        }
        ((DWWXSDKInstance) mWXSDKInstance).context.getDWEventAdapter().fireWeexEvent(mWXSDKInstance, url);
    }

    @WXModuleAnno
    public void addCart(Map<String, String> param) {
        if (param == null) {
            return;
        }

        // Uses the global event adapter from DWAdapterManager rather than the one held by the
        // instance's DWContext, and does nothing while it is null.
        IDWEventAdapter adapter = DWAdapterManager.eventAdapter;
        if (adapter != null) {
            adapter.fireWeexEventWithParams(mWXSDKInstance, param);
        }
    }

    @WXModuleAnno
    public void openWeexViewLayer(Map<String, String> param){
        // Opening a layer is debounced so quick repeated taps do not open it twice; closing is not
        // debounced.
        if(ignoreCallOrNot("openWeexViewLayer")) {
            return;
        }

        IHivEventAdapter adapter = ((DWWXSDKInstance) mWXSDKInstance).context.getHivEventAdapter();
        if (adapter == null) {
            return;
        }
        adapter.openWeexViewLayer((DWWXSDKInstance) mWXSDKInstance, param);
    }

    @WXModuleAnno
    public void closeWeexViewLayer(){
        // Does nothing when the context has no Hiv event adapter.
        IHivEventAdapter adapter = ((DWWXSDKInstance) mWXSDKInstance).context.getHivEventAdapter();
        if (adapter == null) {
            return;
        }
        adapter.closeWeexViewLayer((DWWXSDKInstance) mWXSDKInstance);
    }

    @WXModuleAnno
    public void openViewOnFullScreenLayer(Map<String, String> param){
        if(ignoreCallOrNot("openViewOnFullScreenLayer")) {
            return;
        }

        // Debounced under its own key, separate from openWeexViewLayer, and skipped when there is
        // no Hiv adapter.
        IHivEventAdapter adapter = ((DWWXSDKInstance) mWXSDKInstance).context.getHivEventAdapter();
        if (adapter == null) {
            return;
        }
        adapter.openViewOnFullScreenLayer((DWWXSDKInstance) mWXSDKInstance, param);
    }

    @WXModuleAnno
    public void closeFullScreenLayer(){
        IHivEventAdapter adapter = ((DWWXSDKInstance) mWXSDKInstance).context.getHivEventAdapter();
        if (adapter == null) {
            return;
        }

        adapter.closeFullScreenLayer((DWWXSDKInstance) mWXSDKInstance);
    }

    @WXModuleAnno
    public void onWXCmpDismiss(String cmpType) {
        // Only "timeBox" notifies the component-utils callback, while the log line is written for
        // every type.
        if (cmpType.equals("timeBox")) {
            IctWXCmpUtilsCallback cmpUtilsCallback = ((DWWXSDKInstance) mWXSDKInstance).context.getWXCmpUtilsCallback();
            if (cmpUtilsCallback != null) {
                cmpUtilsCallback.onDismiss();
            }
        }
        Log.e("detailweex", "onWXCmpDismiss");
    }
}
