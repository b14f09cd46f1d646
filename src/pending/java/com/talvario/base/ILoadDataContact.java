/*
 * A loader takes a page number and an IShowData sink, which accepts that page's list or an empty
 * or error signal for it.
 */
package com.talvario.base;

import java.util.List;

public interface ILoadDataContact{

    interface IShowData<Data> {
        void showData(List<Data> list, int page, int pagerSize);

        void showEmpty(int pageIndex);

        void showError(int pageIndex);
    }

    interface ILoadData<Data> {
        void loadData(int page, IShowData<Data> iShowData);
    }
}
