/** Stand-in for the remote-config (Orange) SDK's OConfigListener: told a group's new key-value configs. */
package com.taobao.orange;

import java.util.Map;

public interface OConfigListener extends OBaseListener {
    void onConfigUpdate(String group, Map<String, String> configs);
}
