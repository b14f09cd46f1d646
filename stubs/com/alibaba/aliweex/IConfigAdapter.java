package com.alibaba.aliweex;

/** Stand-in for the Weex container's IConfigAdapter: the remote settings (group, key) a Weex page reads, with a default when unset. */
public interface IConfigAdapter {
    String getConfig(String group, String key, String defaultValue);
}
