package com.talvario.designer_flutter_framework.adapter;

/**
 * @className: ICacheBridgeAdapter
 */
public interface ICacheBridgeAdapter {
    /**
     * 系统缓存
     * @param key
     * @param value
     */
    void saveSystemCache(String key, String value);

    /**
     * 系统缓存
     * @param key
     * @return
     */
    String getSystemCache(String key);

    /**
     * 数据库缓存
     * @param key
     * @param value
     */
    void saveDbCache(String key, String value);

    /**
     * 数据库缓存
     * @param key
     * @return
     */
    String getDbCache(String key);

    /**
     * 文件缓存
     * @param key
     * @param value
     */
    void saveFileCache(String key, String value);

    /**
     * 文件缓存
     * @param key
     * @return
     */
    String getFileCache(String key);
}
