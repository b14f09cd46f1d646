/*
 * Reads remote switches and lists from config groups fetched through IConfigProxy. It turns them
 * into booleans, plugin and template models, error-code checks and parameter lists used while
 * loading app info. Each method that reads config fetches its group again on every call, so
 * nothing is cached here; the only shared state is the two default error-code lists. Most switches
 * count only when their value is exactly "true". JSON-valued entries are parsed with fastjson, and
 * any exception while reading them is logged and replaced by a fallback: null, the defaults, or a
 * fixed answer.
 */
package com.alibaba.triver.appinfo.utils;

import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AppInfoConfigUtils {

    /**
     * Codes that count as template errors even with no remote list; isTemplateErrorCode always
     * adds them to any configured list, so config cannot remove them.
     */
    private static final List<String> defaultTemplateErrorCodes = new ArrayList<>();
    static {
        defaultTemplateErrorCodes.add("ANDROID_SYS_NO_NETWORK");
        defaultTemplateErrorCodes.add("ANDROID_SYS_NETWORK_ERROR");
        defaultTemplateErrorCodes.add("ANDROID_SYS_MTOP_APICALL_ASYNC_TIMEOUT");
        defaultTemplateErrorCodes.add("ANDROID_SYS_JSONDATA_PARSE_ERROR");
        defaultTemplateErrorCodes.add("101");
    }

    /**
     * Plugin counterpart of the template defaults, without the "101" entry; isPluginErrorCode
     * always includes these.
     */
    private static final List<String> defaultPluginErrorCodes = new ArrayList<>();

    static {
        defaultPluginErrorCodes.add("ANDROID_SYS_NO_NETWORK");
        defaultPluginErrorCodes.add("ANDROID_SYS_NETWORK_ERROR");
        defaultPluginErrorCodes.add("ANDROID_SYS_MTOP_APICALL_ASYNC_TIMEOUT");
        defaultPluginErrorCodes.add("ANDROID_SYS_JSONDATA_PARSE_ERROR");
    }

    /**
     * Sets the vhost only when three conditions hold. appInfo must be non-null. The Orange switch
     * must enable it for this appId and template id, which is passed as null when there is no
     * template config. The common config must not set closeChangeVHost to "true". A missing config
     * group counts as not closed.
     */
    public static void applyHybridVhost(AppInfoModel appInfo){
        if(appInfo != null) {
            if (!TROrangeController.isHybridVhostEnabled(appInfo.getAppId(), appInfo.getTemplateConfig() != null ? appInfo.getTemplateConfig().getTemplateId() : null)) {
                return;
            }
            Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
            if(configMap != null){
                String closeChangeVHost = configMap.get("closeChangeVHost");
                if("true".equals(closeChangeVHost)){
                    return;
                }
            }
            appInfo.setVhost("https://hybrid.miniapp.example");
        }
    }

    /**
     * Kill switch from triver_common_config. A missing group or key, or any value other than
     * exactly "true" (e.g. "TRUE"), leaves deep clone enabled.
     */
    public static boolean isDeepCloneDisabled() {
        Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
        if(configMap != null){
            String closeAppInfoManagerDeepClone = configMap.get("closeAppInfoManagerDeepClone");
            return "true".equals(closeAppInfoManagerDeepClone);
        }
        return false;
    }

    /**
     * Read from triver_white_list_config rather than the common group; a null, empty or non-"true"
     * value keeps assembly enabled.
     */
    public static boolean isAssembleAppInfoDisabled() {
        Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
        if(configMap != null){
            String closeAssembleAppInfo = configMap.get("closeAssembleAppInfo");
            if(!TextUtils.isEmpty(closeAssembleAppInfo)){
                return "true".equals(closeAssembleAppInfo);
            }
        }
        return false;
    }

    public static boolean isOfflineOpenDisabled() {
        Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
        if(configMap != null){
            String closeOfflineOpen = configMap.get("closeOfflineOpen");
            return "true".equals(closeOfflineOpen);
        }
        return false;
    }

    /**
     * Same rule as the switch above: only an exact "true" under closePluginInfoBackUp disables the
     * back-up.
     */
    public static boolean isPluginInfoBackUpDisabled() {
        Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
        if(configMap != null){
            String closePluginInfoBackUp = configMap.get("closePluginInfoBackUp");
            if(!TextUtils.isEmpty(closePluginInfoBackUp)){
                return "true".equals(closePluginInfoBackUp);
            }
        }
        return false;
    }

    /**
     * The only switch here read from ariver_common_config.
     */
    public static boolean isPluginRelationCheckDowngraded() {
        Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("ariver_common_config");
        if(configMap != null){
            String downgradePluginRelationCheck = configMap.get("downgradePluginRelationCheck");
            if(!TextUtils.isEmpty(downgradePluginRelationCheck)){
                return "true".equals(downgradePluginRelationCheck);
            }
        }
        return false;
    }

    /**
     * Looks the plugin up in the pluginInfo JSON object, keyed by plugin id, and returns it only
     * if its requireVersion matches. An empty requireVersion becomes "*", which accepts any entry.
     * Otherwise the match is exact string equality, so asking for "1.2.0" against a configured
     * "1.2.0" returns the model, while "^1.2.0" returns null. Missing config, an unknown id or a
     * parse failure also give null.
     */
    public static PluginModel getPluginModel(String pluginId, String requireVersion) {
        try{
            Map<String,String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
            if(configMap != null){
                String pluginInfoConfig = configMap.get("pluginInfo");
                if(!TextUtils.isEmpty(pluginInfoConfig)){
                    // The anonymous subclass keeps the generic Map<String, PluginModel> type, so
                    // fastjson builds PluginModel values instead of plain JSON objects.
                    TypeReference<Map<String, PluginModel>> typeReference = new TypeReference<Map<String,PluginModel>>(){};
                    Map<String, PluginModel> pluginModelMap = JSON.parseObject(pluginInfoConfig,typeReference);
                    if(pluginModelMap != null){
                        PluginModel pluginModel = pluginModelMap.get(pluginId);
                        if(null != pluginModel){
                            if(TextUtils.isEmpty(requireVersion)){
                                requireVersion = "*";
                            }
                            boolean matched = "*".equals(requireVersion) || requireVersion.equals(pluginModel.getRequireVersion());
                            return matched ? pluginModel : null;
                        }
                    }
                }
            }
        }catch (Exception e){
            RVLogger.e("AriverTriver", "get pluginInfo error", e);
        }
        return null;
    }

    /**
     * Returns the AppModel stored under appId in the templateInfo JSON object. It returns null if
     * the key is absent, the config is empty, or parsing throws.
     */
    public static AppModel getTemplateAppModel(String appId) {
        try{
            Map<String,String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
            if(configMap != null){
                String templateInfoConfig = configMap.get("templateInfo");
                if(!TextUtils.isEmpty(templateInfoConfig)){
                    JSONObject templateInfoModels = JSON.parseObject(templateInfoConfig);
                    if(templateInfoModels != null && templateInfoModels.containsKey(appId)){
                        // The entry is serialized back to a string and parsed again, so fastjson
                        // maps it onto AppModel whatever JSON type it was first read as.
                        return JSON.parseObject(JSON.toJSONString(templateInfoModels.get(appId)), AppModel.class);
                    }
                }
            }
        }catch (Exception e){
            RVLogger.e("AriverTriver", "get templateInfo error", e);
        }
        return null;
    }

    /**
     * True if errorCode is in the configured templateErrorCodes list or in the defaults. With
     * config ["X"], both "X" and "101" match. With no config, empty config or unparseable config,
     * only the defaults are checked.
     */
    public static boolean isTemplateErrorCode(String errorCode) {
        try {
            Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
            if (configMap != null) {
                String templateErrorCodeConfig = configMap.get("templateErrorCodes");
                if (!TextUtils.isEmpty(templateErrorCodeConfig)) {
                    List<String> errorCodes = JSON.parseObject(templateErrorCodeConfig, new TypeReference<List<String>>() {
                    });
                    if (errorCodes != null) {
                        // Appends to the freshly parsed list, so the static defaults themselves
                        // are not changed.
                        errorCodes.addAll(defaultTemplateErrorCodes);
                        return errorCodes.contains(errorCode);
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver", "get ErrorCodes failed", e);
        }
        return defaultTemplateErrorCodes.contains(errorCode);
    }

    /**
     * Same union rule as isTemplateErrorCode, using pluginInfoErrorCodes and the plugin defaults.
     */
    public static boolean isPluginErrorCode(String errorCode) {
        try {
            Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
            if (configMap != null) {
                String pluginInfoErrorCodeConfig = configMap.get("pluginInfoErrorCodes");
                if (!TextUtils.isEmpty(pluginInfoErrorCodeConfig)) {
                    List<String> errorCodes = JSON.parseObject(pluginInfoErrorCodeConfig, new TypeReference<List<String>>() {
                    });
                    if (errorCodes != null) {
                        errorCodes.addAll(defaultPluginErrorCodes);
                        return errorCodes.contains(errorCode);
                    }
                }
            }
        } catch (Exception e) {
            RVLogger.e("AriverTriver", "get PluginInfo ErrorCodes failed", e);
        }
        return defaultPluginErrorCodes.contains(errorCode);
    }

    /**
     * Open by default: returns true when the group or key is missing or empty, when parsing gives
     * no array, or when parsing throws. Only a configured array restricts. For example, ["t1"]
     * admits "t1" and rejects "t2", and "[]" rejects every id.
     */
    public static boolean isTemplateIdWhiteListed(String templateId) {
        try {
            Map<String,String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
            if(configMap != null){
                String templateIdWhiteList = configMap.get("templateIdWhiteList");
                if(!TextUtils.isEmpty(templateIdWhiteList)){
                    JSONArray array = JSON.parseArray(templateIdWhiteList);
                    if (array != null){
                        return array.contains(templateId);
                    }
                }
            }
        }catch (Exception e){
            RVLogger.e("AriverTriver", "get templateIdWhiteList error", e);
        }
        return true;
    }

    /**
     * The result always contains "templateId". Configured necessaryParam entries come first and
     * "templateId" is appended after them, so it appears twice if the config lists it too.
     */
    public static List<String> getNecessaryParams() {
        // Arrays.asList gives a fixed-size list, so a caller that receives this fallback cannot
        // add to it.
        List<String> necessaryParams = Arrays.asList("templateId");
        try{
            Map<String,String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_white_list_config");
            if(configMap != null){
                String necessaryParam = configMap.get("necessaryParam");
                if(!TextUtils.isEmpty(necessaryParam)){
                    List<String> params = JSON.parseObject(necessaryParam,new TypeReference<List<String>>(){});
                    if(params != null){
                        params.addAll(necessaryParams);
                        return params;
                    }
                }
            }
        }catch (Exception e){
            RVLogger.e("AriverTriver", "get necessaryParam failed", e);
        }
        return necessaryParams;
    }

    /**
     * Defaults to true when the group or key is missing or empty. Unlike the other switches this
     * uses Boolean.parseBoolean, so "TRUE" also enables it, and any other non-empty text such as
     * "no" disables it.
     */
    public static boolean shouldUseDeveloperVersionForDB() {
        Map<String,String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
        if(configMap != null) {
            String useDeveloperVersionForDB = configMap.get("useDeveloperVersionForDB");
            if (!TextUtils.isEmpty(useDeveloperVersionForDB)) {
                try {
                    return Boolean.parseBoolean(useDeveloperVersionForDB);
                }catch (Exception e){
                    RVLogger.e("AriverTriver", "useDeveloperVersionForDB error", e);
                }
            }
        }
        return true;
    }
}
