package com.valrinor.talvario.helpers.views;

/**
 * Asked for the next page when a list is scrolled to its end; offset is the number of rows shown.
 */
public interface ILoadMoreHandler {

    void loadMoreData(int offset);
}
