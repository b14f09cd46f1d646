/** Stand-in for the share SDK's WebLoadListener: a plain stand-in with the members its callers use. */
package com.taobao.share.ui.engine.weex;

public class WebLoadListener {
    public static class DowngradeListener {
        public void onDowngrade() { }
    }
}
