/** Stand-in for the Weex renderer's WXComponent: a plain stand-in with the members its callers use. */
package com.taobao.weex.ui.component;

public class WXComponent<T extends android.view.View> {
    public void destroy() { }
}
