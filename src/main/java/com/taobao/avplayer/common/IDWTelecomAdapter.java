/*
 * Declares one carrier-info query that takes a string key and a telecom callback.
 */
package com.taobao.avplayer.common;

public interface IDWTelecomAdapter {
    void queryCarrierInfo(String key, IDWTelecomCallback callback);
}
