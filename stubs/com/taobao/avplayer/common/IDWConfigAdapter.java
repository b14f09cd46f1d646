/**
 * Stand-in for the video player SDK's IDWConfigAdapter: the remote switches the player reads, by
 * group and key, with a default.
 */
package com.taobao.avplayer.common;

public interface IDWConfigAdapter {
    String getConfig(String group, String key, String defaultValue);
}
