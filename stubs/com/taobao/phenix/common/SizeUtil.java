/** Stand-in for the Phenix image library's SizeUtil: a plain stand-in with the members its callers use. */
package com.taobao.phenix.common;

public class SizeUtil {
    public static int mergeWH(int a0, int a1) { return 0; }
}
