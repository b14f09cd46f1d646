/** Stand-in for the host app framework's PayPasswrdValidateBridge: a plain stand-in with the members its callers use. */
package com.taobao.tao.alipay.export;

public class PayPasswrdValidateBridge {
    public static boolean wvCallBack;
}
