/*
 * Assembles JavaScript bridge scripts from bundled assets. Each builder reads its asset, turns the
 * bridgeData map into assignment statements and writes them into the startupParams placeholder. It
 * then fills the view id into its placeholder, and the render script also gets a per-page token
 * from getBridgeToken. isCloseGoBackEvent separately reads one switch from the config service.
 */
package com.alibaba.triver.triver_render.render;

import android.content.res.Resources;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;

public class WVRenderUtils {
    /**
     * Any exception from the config lookup is logged and treated as false, which is also the
     * default when the key is absent.
     */
    public static boolean isCloseGoBackEvent(){
        try{
            return RVProxy.get(RVConfigService.class).getConfigBoolean("closeGoBackEvent", false);
        }catch (Exception e){
            RVLogger.e("WVRenderUtils", "closeGoBackEvent error", e);
        }
        return false;
    }

    /**
     * Builds the bridge token for the given page.
     */
    public static String getBridgeToken(Page page) {
        // A page with node id 42 yields bridge_token_42; page must be non-null here.
        return "bridge_token_" + page.getNodeId();
    }

    public static String buildRenderBridgeScript(Map<String, String> bridgeData, Page page, String appviewId) {
        Resources appResources = RVProxy.get(RVEnvironmentService.class).getResources(null);
        final String bridgeConfig = IOUtils.readAsset(appResources, "render_h5_bridge.js");
        // A null or empty asset is returned as is, so callers get null or an empty string rather
        // than a script.
        if (TextUtils.isEmpty(bridgeConfig)) {
            RVLogger.d("WVRenderUtils", "no bridge data defined!");
            return bridgeConfig;
        }
        StringBuilder startupParams = new StringBuilder();
        // Each entry becomes ;AlipayJSBridge.key=value; with the value inserted raw, so values
        // must already be JavaScript expressions; {a:"1", b:"'x'"} gives
        // ;AlipayJSBridge.a=1;;AlipayJSBridge.b='x'; in the map's iteration order.
        for (String key : bridgeData.keySet()) {
            String value = bridgeData.get(key);
            startupParams.append(";").
                    append("AlipayJSBridge.").append(key).append("=").append(value).append(";");
        }

        String replaceConfig = bridgeConfig;
        // With an empty map the startupParams placeholder stays in the script untouched.
        if (!TextUtils.isEmpty(startupParams.toString())) {
            replaceConfig = bridgeConfig.replace("AlipayJSBridge.startupParams='{startupParams}'", startupParams.toString());
        } else {
            RVLogger.d("WVRenderUtils", "no params data defined!");
        }
        // String.replace rejects a null replacement, so appviewId must be non-null; a null page
        // turns the token placeholder into an empty string.
        return replaceConfig
                .replace("console.log(\"begin load AlipayJSBridge\");", "console.log(\"begin load AlipayJSBridge from core raw\");")
                .replace("'{APVIEWID}'", appviewId)
                .replace("{bridge_token}", page != null ? getBridgeToken(page) : "");
    }

    /**
     * Same pipeline as the render script but on the second asset, with keys written as
     * window.AlipayJSBridge.key and no bridge token substitution.
     */
    public static String buildBridgePart2Script(Map<String, String> bridgeData, Page page, String appviewId) {
        Resources appResources = RVProxy.get(RVEnvironmentService.class).getResources(null);
        final String bridgeConfig = IOUtils.readAsset(appResources, "h5_bridge_part2.js");
        if (TextUtils.isEmpty(bridgeConfig)) {
            RVLogger.d("WVRenderUtils", "no bridge data defined!");
            return bridgeConfig;
        }
        StringBuilder startupParams = new StringBuilder();
        for (String key : bridgeData.keySet()) {
            String value = bridgeData.get(key);
            startupParams.append(";").
                    append("window.AlipayJSBridge.").append(key).append("=").append(value).append(";");
        }

        String replaceConfig = bridgeConfig;
        if (!TextUtils.isEmpty(startupParams.toString())) {
            replaceConfig = bridgeConfig.replace("AlipayJSBridge.startupParams='{startupParams}'", startupParams.toString());
        } else {
            RVLogger.d("WVRenderUtils", "no params data defined!");
        }
        return replaceConfig
                .replace("console.log(\"begin load AlipayJSBridge\");", "console.log(\"begin load AlipayJSBridge from core raw\");")
                .replace("'{APVIEWID}'", appviewId);
    }

}
