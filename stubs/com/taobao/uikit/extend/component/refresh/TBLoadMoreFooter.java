/** Stand-in for the uikit widget library's TBLoadMoreFooter: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component.refresh;

public class TBLoadMoreFooter {
    public static class LoadMoreState {

    }
}
