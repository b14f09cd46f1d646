/** Stand-in for the host app framework's TaoHelper: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class TaoHelper {
    public static String getTTID() { return null; }
}
