/*
 * Fetches one page and reports its outcome to the given IShowData.
 */
package com.talvario.base;

public interface ILoadDataContact$ILoadData<Data> {

    void load(int page, ILoadDataContact$IShowData<Data> show);
}
