/** Stand-in for the Weex renderer's JSMethod: a plain stand-in with the members its callers use. */
package com.taobao.weex.annotation;

public @interface JSMethod {
}
