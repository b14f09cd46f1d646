/** Stand-in for the DinamicX container's EngineMainLoadMoreListener: load more of the main list. */
package com.taobao.android.dxcontainer.life;

import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreController;

public interface EngineMainLoadMoreListener extends EngineLoadMoreListener {
    /** The main list has more to load. */
    boolean d();

    /** The main list's end showed: load the next page and report through the controller. */
    void e(IDXContainerLoadMoreController loadMoreController);
}
