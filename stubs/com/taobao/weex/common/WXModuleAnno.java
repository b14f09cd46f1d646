/** Stand-in for the Weex renderer's WXModuleAnno: a plain stand-in with the members its callers use. */
package com.taobao.weex.common;

public @interface WXModuleAnno {
}
