/** Stand-in for the adapter SDK's AliAppInfo: the host app's identity (app key, name, channel id, version). */
package com.ali.adapt.api.content;

public interface AliAppInfo {
    String appkey();

    String name();

    String ttid();

    String version();
}
