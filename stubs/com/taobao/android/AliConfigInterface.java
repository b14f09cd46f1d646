/**
 * Stand-in for the adapter library's AliConfigInterface: the remote configuration a module reads, by group and key.
 */
package com.taobao.android;

public interface AliConfigInterface {

    String getConfig(String group, String key, String defaultValue);
}
