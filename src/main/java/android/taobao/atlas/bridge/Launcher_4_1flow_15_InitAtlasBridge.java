/*
 * Startup step that registers the patch-query bridges for WindVane and Weex pages, WindVane first,
 * making both available after this call.
 */
package android.taobao.atlas.bridge;

import android.app.Application;

import com.taobao.codetrack.sdk.util.ReportUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * bridge=WindVane(h5) + weex
 */
public class Launcher_4_1flow_15_InitAtlasBridge implements Serializable{

    public void init(Application application, HashMap<String,Object> params){
        ReportUtil.addCallTime("android.taobao.atlas.bridge.Launcher_4_1flow_15_InitAtlasBridge",
                "public void init(Application application, HashMap<String, Object> params)");
        AtlasWVBridge.init();
        AtlasWXBridge.init();
    }
}
