/** Stand-in for the Weex renderer's WXVContainer: a plain stand-in with the members its callers use. */
package com.taobao.weex.ui.component;

public class WXVContainer<T extends android.view.ViewGroup> {
}
