/** Stand-in for the DinamicX container's IDXContainerLoadMoreController: sets the state of a list's load-more footer (0 hidden, 1 loading, 2 no more, 3 failed). */
package com.taobao.android.dxcontainer.loadmore;

public interface IDXContainerLoadMoreController {
    void a(int state);
}
