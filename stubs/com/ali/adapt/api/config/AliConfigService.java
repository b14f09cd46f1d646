/** Stand-in for the adapter SDK's AliConfigService: the remote-config service the host app provides to SDKs. */
package com.ali.adapt.api.config;

public interface AliConfigService {
    void registerListener(String group, String key, OnConfigChangeListener listener);

    String get(String group, String key);
}
