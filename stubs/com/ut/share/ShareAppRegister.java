/** Stand-in for the share SDK's ShareAppRegister: a plain stand-in with the members its callers use. */
package com.ut.share;

public class ShareAppRegister {
    public static void registerAlipay(Object a0) { }

    public static void registerBullet(Object a0) { }
}
