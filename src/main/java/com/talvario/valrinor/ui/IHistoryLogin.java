package com.talvario.valrinor.ui;

import com.talvario.base.IBaseUI;

/**
 * View of the remembered-account sign-in; told when signing in with the stored account fails.
 */
public interface IHistoryLogin extends IBaseUI {

    void onFail();
}
