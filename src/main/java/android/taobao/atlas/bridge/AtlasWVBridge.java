/*
 * Exposes dex patch information to WindVane web pages through a JS bridge plugin. init registers
 * the class under the name "AtlasWV", and pages can reach it only after that call. Each call then
 * arrives at execute with an action name and a JSON params string. execute dispatches to one of
 * three private handlers and hands the resulting WVResult to callback.success. Every handler reads
 * from the BaselineInfoManager singleton and stores its answer under the "return" key.
 */
package android.taobao.atlas.bridge;

import android.taobao.atlas.versionInfo.BaselineInfoManager;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.taobao.windvane.jsbridge.WVResult;
import android.util.Log;

import com.taobao.android.base.Versions;
import com.taobao.codetrack.sdk.util.ReportUtil;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AtlasWVBridge extends WVApiPlugin implements Serializable{
    /**
     * Action names are compared case-sensitively against the action argument in execute.
     */
    private final String METHOD_GET_PATCH_BUNDLE="getDexPatchBundles";
    private final String METHOD_GET_BUNDLE_PATCH_VERSION="getBundlePatchVersion";
    private final String METHOD_IS_PATCHED="isDexPatched";
    /**
     * Key under which every handler places its answer in the WVResult.
     */
    private final String KEY_RETURN="return";

    public static void init(){
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWVBridge", "public static void init()");
        if(Versions.isDebug())
            Log.w("atlasBridge","init WV");
        WVPluginManager.registerPlugin("AtlasWV",AtlasWVBridge.class,true);
    }
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        // Stays true unless no action name matches, so an unknown action reports unhandled and no
        // callback is made.
        boolean isHandled=true;
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWVBridge",
                "public boolean execute(String action, String params, WVCallBackContext callback)");
        if(METHOD_GET_PATCH_BUNDLE.equals(action)) {
            callback.success(getDexPatchBundles());
        }else if(METHOD_GET_BUNDLE_PATCH_VERSION.equals(action)) {
            callback.success(getBundlePatchVersion(params));
        }else if(METHOD_IS_PATCHED.equals(action)) {
            callback.success(isDexPatched(params));
        }else
            isHandled=false;
        return isHandled;
    }

    /**
     * Builds a JSON array of one-entry objects from the map of patched bundle names to versions,
     * in the map's iteration order; for example, {a=3, b=5} becomes [{"a":3},{"b":5}].
     */
    private WVResult getDexPatchBundles(){
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWVBridge", "private WVResult getDexPatchBundles()");
        JSONArray result=new JSONArray();
        WVResult wvResult=new WVResult();
        Map<String, Long> patchBundles = BaselineInfoManager.instance().getDexPatchBundles() ;
        try{
            for(Map.Entry<String,Long> entry:patchBundles.entrySet()){
                JSONObject bundle=new JSONObject();
                bundle.put(entry.getKey(),entry.getValue());
                result.put(bundle);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        wvResult.addData(KEY_RETURN,result);
        return wvResult;
    }

    /**
     * Expects params such as {"bundleName":"x"}; if the string does not parse or lacks that key,
     * the lookup runs with an empty bundle name.
     */
    private WVResult getBundlePatchVersion(String params){
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWVBridge",
                "private WVResult getBundlePatchVersion(String params)");
        String bundleName="";
        try {
            JSONObject jsonObject=new JSONObject(params);
            bundleName=jsonObject.getString("bundleName");
        }catch (JSONException e){
            e.printStackTrace();
        }
        WVResult wvResult=new WVResult();
        wvResult.addData(KEY_RETURN, Long.valueOf(BaselineInfoManager.instance().getDexPatchBundleVersion(bundleName)));
        return wvResult;
    }

    /**
     * Parses params the same way as getBundlePatchVersion and answers with a Boolean saying
     * whether the named bundle is dex patched.
     */
    private WVResult isDexPatched(String params){
        ReportUtil.addCallTime("android.taobao.atlas.bridge.AtlasWVBridge",
                "private WVResult isDexPatched(String params)");
        String bundleName="";
        try {
            JSONObject jsonObject=new JSONObject(params);
            bundleName=jsonObject.getString("bundleName");
        }catch (JSONException e){
            e.printStackTrace();
        }
        WVResult wvResult=new WVResult();
        wvResult.addData(KEY_RETURN, Boolean.valueOf(BaselineInfoManager.instance().isDexPatched(bundleName)));
        return wvResult;
    }

}
