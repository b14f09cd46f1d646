/** Stand-in for the remote-config (Orange) SDK's OrangeConfigListenerV1: told that a group's configs changed (and whether from the cache). */
package com.taobao.orange;

public interface OrangeConfigListenerV1 extends OBaseListener {
    void onConfigUpdate(String group, boolean fromCache);
}
