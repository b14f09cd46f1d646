/** Stand-in for the share SDK's SharePublicMethodsService: a plain stand-in with the members its callers use. */
package com.taobao.share.core.services;

public class SharePublicMethodsService {
    public static String b(String a0) { return null; }

    public static void h(String a0) { }
}
