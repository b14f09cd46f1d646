/** Stand-in for the uikit widget library's Toast: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component.unify;

public class Toast {
    public static class TBToast {

    }
}
