package com.alibaba.triver.appinfo.storage;

import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app container's stored app info: the app id and version, the app's model,
 * and when it was last asked for and last used (milliseconds).
 */
public class AppInfoDao {

    public String appId;
    public String version;
    public AppModel appInfo;
    public long lastRequestTimeStamp;
    public long lastUsedTimeStamp;
}
