/*
 * Holds the start parameters for one tools session and, in network mode only, its network config;
 * the accessors read straight through to these.
 */
package com.alibaba.ariver.tools.core;

import android.os.Bundle;

import com.alibaba.ariver.app.api.activity.StartClientBundle;

public class RVToolsContext {

    private RVToolsNetWorkConfig networkConfig;

    private RVToolsStartParam startParam;

    public String getAppId() {
        // Unlike getDeviceId this has no null check, so it needs the network config set by a
        // network-mode install.
        return networkConfig.getAppId();
    }

    public String getDeviceId() {
        return networkConfig != null ? networkConfig.getDeviceId() : null;
    }

    public RVToolsNetWorkConfig getNetworkConfig() {
        return networkConfig;
    }

    public RVToolsStartParam getStartParam() {
        return this.startParam;
    }

    /**
     * Requires setStartParam to have been called.
     */
    public StartClientBundle getStartClientBundle() {
        return this.startParam.getTinyAppStartClientBundle();
    }

    public Bundle getStartParams() {
        return getStartClientBundle().startParams;
    }

    public boolean isNetworkMode() {
        return getStartParam().getStartMode() == RVToolsStartMode.NETWORK;
    }

    public void setNetworkConfig(RVToolsNetWorkConfig networkConfig) {
        this.networkConfig = networkConfig;
    }

    public void setStartParam(RVToolsStartParam startParam) {
        this.startParam = startParam;
    }
}
