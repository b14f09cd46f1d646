/** Stand-in for the DinamicX container's IDXContainerLoadMoreStateText: the texts of the load-more footer. */
package com.taobao.android.dxcontainer.loadmore;

public interface IDXContainerLoadMoreStateText {
    String getLoadingText();

    String getLoadFailText();

    String getNoMoreText();

    String getEmptyText();
}
