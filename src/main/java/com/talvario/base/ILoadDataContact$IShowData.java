/*
 * Receives a page load's outcome, with loadType telling a refresh from a load-more.
 */
package com.talvario.base;

import java.util.List;

public interface ILoadDataContact$IShowData<Data> {

    void onDataLoaded(List<Data> data, int loadType, int pageSize);

    void onLoadError(int loadType);

    void onNoMoreData(int loadType);
}
