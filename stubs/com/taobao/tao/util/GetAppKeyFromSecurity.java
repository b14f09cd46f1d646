/** Stand-in for the host app framework's GetAppKeyFromSecurity: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class GetAppKeyFromSecurity {
    public static Object getAppKey(int a0) { return null; }
}
