/** Stand-in for the host app framework's TBTaoPasswordShareHandler: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.impl;

public class TBTaoPasswordShareHandler {
    public boolean doTaoPasswordCopy(Object a0) { return false; }

    /** Copies the content's password text; false when there is none to copy. */
    public boolean f(com.taobao.share.taopassword.genpassword.model.TPShareContent content) {
        return doTaoPasswordCopy(content);
    }

    public static class ITaoPasswordListener {

    }
}
