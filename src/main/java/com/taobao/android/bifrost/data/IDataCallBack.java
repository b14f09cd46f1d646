/*
 * This callback receives DataEngine's result: onSuccess for SUCCESS or EMPTY codes, onFail
 * otherwise.
 */
package com.taobao.android.bifrost.data;

public interface IDataCallBack {
    void onSuccess(DataResult result);

    void onFail(DataResult result);
}
