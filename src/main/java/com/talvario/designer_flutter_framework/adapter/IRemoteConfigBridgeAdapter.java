package com.talvario.designer_flutter_framework.adapter;

import java.util.Map;

/**
 * @className: IRemoteConfigBridgeAdapter
 */
public interface IRemoteConfigBridgeAdapter {
    /**
     * 获取分组集合
     * @param groupName 分组名称
     * @return map
     */
    Map<String, String> getGroupConfig(String groupName);
    /**
     * 获取单个配置
     * @param groupName 分组名称
     * @param key 配置表中key字段的值
     * @param defaultValue 默认值
     * @return
     */
    String getConfig(String groupName, String key, String defaultValue);
}
