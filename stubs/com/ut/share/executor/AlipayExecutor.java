/** Stand-in for the share SDK's AlipayExecutor: a plain stand-in with the members its callers use. */
package com.ut.share.executor;

public class AlipayExecutor {
    public boolean getAlipay() { return false; }
}
