/** Stand-in for the DinamicX container's DXContainerDefaultLoadMoreStateText: the footer texts used when none are given. */
package com.taobao.android.dxcontainer.loadmore;

public class DXContainerDefaultLoadMoreStateText implements IDXContainerLoadMoreStateText {
    @Override
    public String getLoadingText() {
        return "Loading...";
    }

    @Override
    public String getLoadFailText() {
        return "Load failed, tap to retry";
    }

    @Override
    public String getNoMoreText() {
        return "No more";
    }

    @Override
    public String getEmptyText() {
        return "";
    }
}
