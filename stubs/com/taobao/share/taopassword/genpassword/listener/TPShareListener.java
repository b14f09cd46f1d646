/** Stand-in for the share SDK's TPShareListener: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.genpassword.listener;

public class TPShareListener {
    public void a(com.taobao.share.taopassword.utils.TPShareHandler a0, com.taobao.share.taopassword.busniess.model.TPOutputData a1) { }
}
