package com.talvario.designer_flutter_framework.adapter;

/**
 * @className: IGlobalBridgeAdapter
 */
public interface IGlobalBridgeAdapter {
    /**
     * H5路由
     * @param pageUrl
     */
    void openURL(String pageUrl);

    /**
     * 基础库版本
     * @return 版本号，如1.0.0
     */
    String getPlatformVersion();

    /**
     * 应用包名
     * @return 当前应用包名packageName
     */
    String getAppPackage();

    /**
     * 版本号
     * @return 版本号，如1.0.0
     */
    String getAppVersion();
}
