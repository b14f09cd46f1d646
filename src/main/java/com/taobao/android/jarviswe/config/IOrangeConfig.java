/*
 * Declares the remote switches and configuration strings the engine reads. Feature flags come back
 * as booleans. Scene, blacklist, base library and layer settings come back as raw JSON strings,
 * and single scene configs are looked up by name.
 */
package com.taobao.android.jarviswe.config;

import java.util.Map;

/**
 * String results are expected to hold JSON text. JarvisInitChecker parses getSdkBlackList and
 * getBlackList as JSON arrays of strings.
 */
public interface IOrangeConfig {
    /**
     * 是否开启native的IPV Patch
     */
    boolean isNativeIPVPatchEnabled();

    /**
     * 是否开启native的IPV上报
     */
    boolean isNativeIPVEnabled();

    /**
     * 加载策略版本号
     */
    String getLoadStrategyVer();

    /**
     * 获取所有场景配置
     */
    String getSceneConfigs();

    /**
     * 判断对应的开关状态
     */
    boolean isSwitchOn(String key);

    /**
     * 获取黑名单配置
     */
    String getBlackList();

    /**
     * 获取基础库配置
     */
    String getBaseLibConfig();

    /**
     * 获取图层配置
     */
    String getLayerConfig();

    /**
     * 获取单个场景配置
     */
    String getSceneConfig(String sceneName);

    /**
     * 是否启用实时注册功能
     */
    boolean isRealTimeRegisterEnabled();

    //获取scene的黑名单列表
    Map<String, String> getScenesBlacklist();

    //获取 sdk 黑名单
    String getSdkBlackList();

    /**
     * 是否启动JarvisEngine初始化
     */
    boolean isJarvisInitEnabled();

    /**
     * 是否停用旧的Jarvis IPV
     */
    boolean isOldIPVDisabled();
}
