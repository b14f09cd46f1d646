/** Stand-in for the uikit widget library's TBRefreshHeader: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component.refresh;

public class TBRefreshHeader {
    public static class RefreshState {

    }
}
