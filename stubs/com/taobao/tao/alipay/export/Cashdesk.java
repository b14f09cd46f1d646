/** Stand-in for the host app framework's Cashdesk: a plain stand-in with the members its callers use. */
package com.taobao.tao.alipay.export;

public class Cashdesk {
    public static void invokeAlipay(android.app.Application a0, java.util.Map a1) { }
}
