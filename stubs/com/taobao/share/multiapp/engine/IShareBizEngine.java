/** Stand-in for the share SDK's IShareBizEngine: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.engine;

public class IShareBizEngine {
    public boolean onCopyClicked(com.taobao.share.taopassword.genpassword.model.TPShareContent a0) { return false; }
}
