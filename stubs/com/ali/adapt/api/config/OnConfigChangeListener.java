/** Stand-in for the adapter SDK's OnConfigChangeListener: told a config key's new value. */
package com.ali.adapt.api.config;

public interface OnConfigChangeListener {
    void onConfigChanged(String group, String key, String value);
}
