/** Stand-in for the uikit widget library's TBCircularProgress: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component;

public class TBCircularProgress {
    public TBCircularProgress(android.content.Context a0) {
    }

    public void setProgressText(String a0) { }
}
