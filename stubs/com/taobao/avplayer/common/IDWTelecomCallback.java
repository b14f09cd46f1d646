/**
 * Stand-in for the video player SDK's IDWTelecomCallback: receives the carrier information that a
 * telecom adapter looked up.
 */
package com.taobao.avplayer.common;

import java.util.Map;

public interface IDWTelecomCallback {
    void onCallback(Map<String, Object> info);
}
