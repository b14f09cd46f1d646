/** Stand-in for the host app framework's TBTaoPasswordShareHandler: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.impl;

public class TBTaoPasswordShareHandler {
    public boolean doTaoPasswordCopy(Object a0) { return false; }

    public static class ITaoPasswordListener {

    }
}
