/** Stand-in for the share SDK's TPShareActionListener: a plain stand-in with the members its callers use. */
package com.taobao.share.taopassword.genpassword.listener;

public class TPShareActionListener {
    public void a(boolean a0) { }

    public void b(String a0) { }

    public void onFailed(String a0) { }
}
