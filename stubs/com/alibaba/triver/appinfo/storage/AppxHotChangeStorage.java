package com.alibaba.triver.appinfo.storage;

/**
 * Stand-in for the mini-app container's store of the base library's hot change: the address of
 * the proxy that serves a replaced base library and whether that proxy is used.
 */
public class AppxHotChangeStorage {

    private static final AppxHotChangeStorage INSTANCE = new AppxHotChangeStorage();

    private volatile String proxyAddress = "";
    private volatile boolean proxyEnabled;

    public static AppxHotChangeStorage getInstance() {
        return INSTANCE;
    }

    public synchronized void setProxy(String address, boolean enabled) {
        proxyAddress = address == null ? "" : address;
        proxyEnabled = enabled;
    }

    public String getProxyAddress() {
        return proxyAddress;
    }

    public boolean isProxyEnabled() {
        return proxyEnabled;
    }
}
