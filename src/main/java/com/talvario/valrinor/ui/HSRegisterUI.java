/*
 * View contract for registration: a loading state, a failure message, and the received token.
 */
package com.talvario.valrinor.ui;

import com.talvario.base.IBaseUI;

public interface HSRegisterUI extends IBaseUI {

    void showLoading();

    void hideLoading();

    void onRegisterFailed(String errorMsg);

    void onTokenReceived(String token);
}
