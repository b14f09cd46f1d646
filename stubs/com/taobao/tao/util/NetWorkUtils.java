/** Stand-in for the host app framework's NetWorkUtils: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class NetWorkUtils {
    public static <T> T getConnectType(android.app.Application a0) { return null; }

    public static <T> T getMobileNetworkType(android.app.Application a0) { return null; }

    public static class ConnectType {

    }

    public static class MobileNetworkType {

    }
}
