/*
 * Implements the engine's configuration interface by reading OrangeConfig groups, mostly
 * jarvis_config_v2 for switches and lists. Each boolean switch compares the returned string with a
 * fixed literal. The per-key default passed to getConfig decides the result when the key is
 * absent. Scene configs are read from a whole group and rebuilt into one JSON object.
 */
package com.taobao.android.jarviswe.config;

import com.taobao.android.jarviswe.util.EncodeUtil;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

import org.json.JSONObject;

public class JarvisOrangeConfig implements IOrangeConfig {
    /**
     * Group that holds the switches, blacklists and load strategy version read below.
     */
    public static final String ORANGE_JARVIS_SET_GROUP_NAME = "jarvis_config_v2";
    public static final String JARVIS_SCENE_CONFIG_GROUP = "jarvis_scenes";
    public static final String JARVIS_BASE_LIB_GROUP = "ODCP_python_base_lib";
    public static final String JARVIS_SCENE_V3 = "jarvis_scenes_v3";
    public static final String JARVIS_SCENES_LAYER_GROUP = "jarvis_scenes_layer_v2";
    public static final String CONFIG_SWITCH_KEY_ENABLE_LAYER_CONFIG = "enableLayerConfigExperiment";
    public static final String CONFIG_SWITCH_KEY_NO_AUGE_ASYNC_CHECK = "noAugeAsyncCheck";
    public static final String JARVIS_SCENES_BLACKLIST = "jarvis_scenes_blacklist";
    public static final String WALLE_CONFIG_GROUP = "ODCP_walle_config";

    public static final String JARVIS_RATIO_SPACE_NAME = "jarvis_ratio";
    public static final String JARVIS_SCENES_V2 = "jarvis_scenes_cfg_v2";

    /**
     * 当前加载策略版本号
     */
    @Override
    public String getLoadStrategyVer() {
        // Empty string when the key is absent.
        return OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME, "load_strategy_ver", "");
    }


    @Override
    public Map<String, String> getScenesBlacklist() {
        // Returns the whole blacklist group as the key-to-value map that OrangeConfig provides.
        return OrangeConfig.getInstance().getConfigs(JARVIS_SCENES_BLACKLIST);
    }

    /**
     * 获取场景配置，跳过 res_ 开头的项
     */
    @Override
    public String getSceneConfigs() {
        // Each value is parsed as a JSON object and placed under its key. Keys starting with res_,
        // and values that fail to parse, are dropped silently. Example: a -> {"x":1}, res_b -> {},
        // c -> oops gives {"a":{"x":1}}. A null group gives an empty string, not {}.
        Map<String, String> orangeConfig = OrangeConfig.getInstance().getConfigs(JARVIS_SCENE_CONFIG_GROUP);
        if (orangeConfig == null) {
            return "";
        }
        JSONObject ret = new JSONObject();
        for (Map.Entry<String, String> entry : orangeConfig.entrySet()) {
            try {
                if (entry.getKey().startsWith("res_")) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject(entry.getValue());
                ret.put(entry.getKey(), jsonObject);
            } catch (Exception e) {
            }

        }
        return ret.toString();
    }

    @Override
    public boolean isSwitchOn(String key) {
        // Only the exact string true turns a switch on; an absent key falls back to an empty
        // string and reads as off.
        if ("true".equals(OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME, key, ""))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取黑名单配置
     */
    @Override
    public String getBlackList() {
        return OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME, "black", "");
    }


    /**
     * 获取基础库配置
     */
    @Override
    public String getBaseLibConfig() {
        // Reads the base library group's content as one string, empty by default.
        return OrangeConfig.getInstance().getCustomConfig(JARVIS_BASE_LIB_GROUP, "");
    }


    /**
     * 获取图层配置
     */
    @Override
    public String getLayerConfig() {
        // 获取orange的图层配置
        String config = OrangeConfig.getInstance().getCustomConfig(JARVIS_SCENES_LAYER_GROUP, "");
        // A null result becomes an empty string. Otherwise the content goes through
        // EncodeUtil.decode and is returned as a string.
        if (config == null) {
            return "";
        }
        return EncodeUtil.decode(config).toString();
    }


    @Override
    public String getSceneConfig(String sceneName) {
        return OrangeConfig.getInstance().getConfig(JARVIS_SCENE_CONFIG_GROUP, sceneName, "");
    }



    /**
     * 是否启用实时注册功能
     */
    @Override
    public boolean isRealTimeRegisterEnabled(){
        // The default is enable, so this feature is on unless the key is set to some other value.
        if ("enable".equals(OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME,
                "realTimeRegister", "enable"))) {
            return true;
        }
        return false;
    }


    /**
     * 是否启动JarvisEngine初始化
     */
    @Override
    public boolean isJarvisInitEnabled(){
        // Same pattern: init is allowed unless the remote value is something other than enable.
        // JarvisInitChecker uses this as its A/B gate.
        if ("enable".equals(OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME,
                "tbAndroidJarvisInit", "enable"))) {
            return true;
        }
        return false;
    }

    /**
     * 是否停用旧的Jarvis IPV
     */
    @Override
    public boolean isOldIPVDisabled(){
        // Here the default enable never equals true, so this returns false unless the key is set
        // to exactly true.
        if ("true".equals(OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME,
                "disableOldJarvisIPV", "enable"))) {
            return true;
        }
        return false;
    }

    /**
     * 获取walle配置
     */
    public Map<String, String> getWalleConfigs(){
        return OrangeConfig.getInstance().getConfigs(WALLE_CONFIG_GROUP);
    }

    /**
     * 获取 sdk 黑名单
     */
    @Override
    public String getSdkBlackList(){
        // JSON array text of API levels, parsed by JarvisInitChecker.isDeviceSupported.
        return OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME,
                "sdk_black", "");
    }

    /**
     * 是否开启native的IPV上报
     */
    @Override
    public boolean isNativeIPVEnabled(){
        // Both native IPV switches default to an empty string, so they stay off unless set to
        // true.
        if ("true".equals(OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME,
                "enableNativeIPV", ""))) {
            return true;
        }
        return false;
    }

    /**
     * 是否开启native的IPV Patch
     */
    @Override
    public boolean isNativeIPVPatchEnabled(){
        if ("true".equals(OrangeConfig.getInstance().getConfig(ORANGE_JARVIS_SET_GROUP_NAME,
                "enableNativeIPVPatch", ""))) {
            return true;
        }
        return false;
    }


}
