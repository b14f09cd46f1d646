/** Stand-in for the host app framework's TaoPackageInfo: a plain stand-in with the members its callers use. */
package com.taobao.tao;

public class TaoPackageInfo {
    public static String getPackageTag() { return null; }

    public static String getTTID() { return null; }

    public static String getVersion() { return null; }

    public static void init() { }
}
