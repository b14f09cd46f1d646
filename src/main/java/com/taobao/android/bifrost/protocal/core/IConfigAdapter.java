package com.taobao.android.bifrost.protocal.core;

/**
 * 获取基础config配置
 */
public interface IConfigAdapter extends IBaseAdapter {

    /**
     *
     * @param groupId
     * @param key
     * @param defaultValue
     * @return 配置值
     */
    public String getConfig(String groupId, String key, String defaultValue);


}
