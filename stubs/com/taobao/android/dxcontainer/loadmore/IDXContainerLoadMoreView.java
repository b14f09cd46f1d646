/** Stand-in for the DinamicX container's IDXContainerLoadMoreView: a load-more footer view. */
package com.taobao.android.dxcontainer.loadmore;

public interface IDXContainerLoadMoreView {
    /** Shows the state (0 hidden, 1 loading, 2 no more, 3 failed) with its text. */
    void setViewState(String text, int state);
}
