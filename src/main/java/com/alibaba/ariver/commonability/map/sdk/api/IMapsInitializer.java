/*
 * Exposes SDK-wide setup: reading the version and switching debug, safe mode, logging, networking,
 * privacy and world vector map loading, plus an exception logger hook.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface IMapsInitializer<T> extends IMapSDKNode<T> {

    String getVersion();

    void setExceptionLogger(IExceptionLogger logger);

    void loadWorldVectorMap(boolean load);

    void setDebugEnabled(boolean enableDebug);

    void setSafeMode(boolean safeMode);

    void setLogEnabled(boolean logEnabled);

    void setNetworkEnabled(boolean networkEnabled);

    void setPrivacyEnabled(boolean privacyEnabled);

    interface IExceptionLogger {
    }
}
