/*
 * Exposes the dex patch state kept by BaselineInfoManager to Weex JavaScript as a module. Each
 * JS-callable method first records the call with ReportUtil, then reads the manager and passes the
 * result to the JS callback. Nothing is reachable from JS until init has registered the class.
 */
package android.taobao.atlas.bridge;

import android.taobao.atlas.versionInfo.BaselineInfoManager;
import android.util.Log;

import com.taobao.android.base.Versions;
import com.taobao.codetrack.sdk.util.ReportUtil;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class AtlasWXBridge extends WXModule implements  Serializable {
    private Map<String,Class> mTypeMap=new HashMap<>();

    @JSMethod
    public void getBundlePatchVersion(String bundleName,JSCallback callback) {
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWXBridge",
                "public void getBundlePatchVersion(String bundleName, JSCallback callback)");
        // Answers with the bundle's dex patch version, 0 when it has none.
        callback.invoke(BaselineInfoManager.instance().getDexPatchBundleVersion(bundleName));
    }

    @JSMethod
    public void getDexPatchBundles(JSCallback callback) {
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWXBridge",
                "public void getDexPatchBundles(JSCallback callback)");
        // Hands the manager's list of dex-patched bundles straight to the JS callback.
        callback.invoke(BaselineInfoManager.instance().getDexPatchBundles());
    }

    @JSMethod
    public void isDexPatched(String bundleName,JSCallback callback){
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWXBridge",
                "public void isDexPatched(String bundleName, JSCallback callback)");
        // Reports whether the named bundle carries a dex patch.
        callback.invoke(BaselineInfoManager.instance().isDexPatched(bundleName));
    }

    public static void init(){
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWXBridge", "public static void init()");
        // The warning is written only in debug builds.
        if(Versions.isDebug())
           Log.w("atlasBridge","init WEEX");
        try {
            // "AtlasWX" is the name JS uses to reach this module. A WXException is printed and
            // swallowed, so init never throws, but the module stays unregistered.
            WXSDKEngine.registerModule("AtlasWX",AtlasWXBridge.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

}
