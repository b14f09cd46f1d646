package com.talvario.valrinor.ui;

import com.talvario.base.IBaseUI;

/**
 * View of the third-party (SNS) sign-in buttons.
 */
public interface IHSSnsLoginUI extends IBaseUI {
}
