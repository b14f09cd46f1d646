/*
 * View contract with one failure callback and one success callback.
 */
package com.talvario.valrinor.ui;

import com.talvario.base.IBaseUI;

public interface HSForgetPasswordUI extends IBaseUI {
    void onFailed();

    void onSucceed();

}
