/** Stand-in for the DinamicX container's EngineTabLoadMoreListener: load more of each tab's list. */
package com.taobao.android.dxcontainer.life;

import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreController;

public interface EngineTabLoadMoreListener extends EngineLoadMoreListener {
    /** The tab at index has more to load. */
    boolean b(int index);

    /** The end of the tab at index showed: load its next page and report through the controller. */
    void c(int index, IDXContainerLoadMoreController loadMoreController);
}
