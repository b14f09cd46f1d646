/** Stand-in for the uikit widget library's LayoutCallback: a feature told around its host view's layout. */
package com.taobao.uikit.feature.callback;

public interface LayoutCallback {
    void beforeOnLayout(boolean changed, int left, int top, int right, int bottom);

    void afterOnLayout(boolean changed, int left, int top, int right, int bottom);
}
