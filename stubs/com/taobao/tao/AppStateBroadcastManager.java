/** Stand-in for the host app framework's AppStateBroadcastManager: a plain stand-in with the members its callers use. */
package com.taobao.tao;

public class AppStateBroadcastManager {
    public static Object a() { return null; }
}
