package com.taobao.adapter;

/** Stand-in for the media SDK's remote-config adapter: the value of a key in a group, or the default. */
public interface ConfigAdapter {
    String getConfig(String group, String key, String defaultValue);
}
