package com.ali.user.mobile.common.api;

import com.ali.user.mobile.helper.IDialogHelper;

/**
 * Stand-in for the sign-in SDK's LoginApprearanceExtensions: the app's choices for the login
 * screens (its own fragments and dialog helper, which parts to show); the stand-in's login screen
 * reads them.
 */
public class LoginApprearanceExtensions {
    private Class<?> fullyCustomizeLoginFragment;
    private Class<?> fullyCustomizeMobileLoginFragment;
    private Class<?> fullyCustomizeMobileRegisterFragment;
    private Class<? extends IDialogHelper> dialogHelper;

    public boolean isNeedToolbar() {
        return true;
    }

    public boolean needCountryModule() {
        return true;
    }

    public boolean needLoginBackButton() {
        return true;
    }

    public boolean needRegister() {
        return true;
    }

    public boolean needHelp() {
        return true;
    }

    public Class<?> getFullyCustomizeLoginFragment() {
        return fullyCustomizeLoginFragment;
    }

    public void setFullyCustomizeLoginFragment(Class<?> fragment) {
        this.fullyCustomizeLoginFragment = fragment;
    }

    public Class<?> getFullyCustomizeMobileLoginFragment() {
        return fullyCustomizeMobileLoginFragment;
    }

    public void setFullyCustomizeMobileLoginFragment(Class<?> fragment) {
        this.fullyCustomizeMobileLoginFragment = fragment;
    }

    public Class<?> getFullyCustomizeMobileRegisterFragment() {
        return fullyCustomizeMobileRegisterFragment;
    }

    public void setFullyCustomizeMobileRegisterFragment(Class<?> fragment) {
        this.fullyCustomizeMobileRegisterFragment = fragment;
    }

    public Class<? extends IDialogHelper> getDialogHelper() {
        return dialogHelper;
    }

    public void setDialogHelper(Class<? extends IDialogHelper> dialogHelper) {
        this.dialogHelper = dialogHelper;
    }
}
