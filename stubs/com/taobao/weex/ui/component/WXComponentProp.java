/** Stand-in for the Weex renderer's WXComponentProp: a plain stand-in with the members its callers use. */
package com.taobao.weex.ui.component;

public @interface WXComponentProp {
}
