/** Stand-in for the host app framework's Constants: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class Constants {
    public static String appkey;
}
