/*
 * Callback that reports whether saving a Tao password succeeded or failed.
 */
package com.talvario.designergroupshare.interfaces;

public interface ISaveTaoPasswordCallBack {
    void onSaveTaoPasswordSucceed();

    void onSaveTaoPasswordFailed();
}
