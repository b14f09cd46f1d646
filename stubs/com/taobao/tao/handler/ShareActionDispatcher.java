/** Stand-in for the host app framework's ShareActionDispatcher: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler;

public class ShareActionDispatcher implements com.taobao.share.multiapp.inter.IShareDispatcher {
    /** The mapping that picks the handler for a share action. */
    public com.taobao.tao.handler.inter.HandlerMapping a;
}
