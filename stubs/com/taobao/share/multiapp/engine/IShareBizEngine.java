/** Stand-in for the share SDK's IShareBizEngine: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.engine;

public interface IShareBizEngine {
    /** Handles a tap on copy for the content; true when it was handled. */
    boolean onCopyClicked(com.taobao.share.taopassword.genpassword.model.TPShareContent a0);
}
