package com.talvario.valrinor.ui;

import com.talvario.base.IBaseUI;
import com.talvario.valrinor.presenters.ILoginCallback;

/**
 * View of the e-mail sign-in screen: the sign-in outcome plus the forgot-password result.
 */
public interface HSAccountLoginUI extends IBaseUI, ILoginCallback {

    void onResetPwdSucceed();

    void onResetPwdFailed(String errorMsg);
}
