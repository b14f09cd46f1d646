/** Stand-in for the host app framework's StringUtil: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class StringUtil {
    public static boolean isEmpty(String a0) { return false; }
}
