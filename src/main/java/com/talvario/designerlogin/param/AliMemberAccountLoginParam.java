/*
 * Per-account configuration for an Ali member login: domains, site, which UI parts to show, custom
 * fragment and dialog-helper classes, a prefilled account and a history limit. DLoginContext keeps
 * a list of these, selects one whose type matches the current login type, and reads its fields
 * into the login appearance and app provider. Fields are public, and each setter returns this so
 * calls can be chained.
 */
package com.talvario.designerlogin.param;

import androidx.fragment.app.Fragment;

import com.ali.user.mobile.helper.IDialogHelper;

public class AliMemberAccountLoginParam {

    /**
     * Returned by the app provider's daily, pre and online domain getters while this parameter is
     * selected. They are null until set.
     */
    public String dailyDomain;
    public String preDomain;
    public String onlineDomain;

    /**
     * 登录站点
     */
    public int site;

    /**
     * These replace the appearance extension's defaults whenever this parameter is selected. All
     * four default to false, which hides each element unless it is set.
     */
    public boolean showCountryModule;
    public boolean showRegister;
    public boolean showLoginBackButton;
    public boolean showToolbar;

    /**
     * Read once, when DLoginContext builds the appearance extension. Changing them afterwards does
     * not reach an extension already built.
     */
    public Class<? extends Fragment> fullyCustomizeLoginFragment;
    public Class<? extends Fragment> fullyCustomizeMobileLoginFragment;
    public Class<? extends Fragment> fullyCustomizeMobileRegisterFragment;

    /**
     * Also read only at build time and handed to the extension's setDialogHelper.
     */
    public Class<? extends IDialogHelper> dialogHelper;

    /**
     * 登录账号
     */
    public String loginAccount;

    /**
     * 最大登录账号历史数量；默认为 3
     */
    public int maxHistoryAccount = 3;

    /**
     * 阿里会员登录类型，如 ea、havana
     */
    public String type;

    // Setters


    public AliMemberAccountLoginParam setDailyDomain(String dailyDomain) {
        this.dailyDomain = dailyDomain;
        return this;
    }

    public AliMemberAccountLoginParam setDialogHelper(Class<? extends IDialogHelper> dialogHelper) {
        this.dialogHelper = dialogHelper;
        return this;
    }

    public AliMemberAccountLoginParam setFullyCustomizeLoginFragment(Class<? extends Fragment> fullyCustomizeLoginFragment) {
        this.fullyCustomizeLoginFragment = fullyCustomizeLoginFragment;
        return this;
    }

    public AliMemberAccountLoginParam setFullyCustomizeMobileLoginFragment(Class<? extends Fragment> fullyCustomizeMobileLoginFragment) {
        this.fullyCustomizeMobileLoginFragment = fullyCustomizeMobileLoginFragment;
        return this;
    }

    public AliMemberAccountLoginParam setFullyCustomizeMobileRegisterFragment(Class<? extends Fragment> fullyCustomizeMobileRegisterFragment) {
        this.fullyCustomizeMobileRegisterFragment = fullyCustomizeMobileRegisterFragment;
        return this;
    }

    /**
     * DLoginContext.getLoginAccount returns this as is, so it stays null if never set.
     */
    public AliMemberAccountLoginParam setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
        return this;
    }

    public AliMemberAccountLoginParam setShowCountryModule(boolean showCountryModule) {
        this.showCountryModule = showCountryModule;
        return this;
    }

    public AliMemberAccountLoginParam setShowLoginBackButton(boolean showLoginBackButton) {
        this.showLoginBackButton = showLoginBackButton;
        return this;
    }

    public AliMemberAccountLoginParam setShowRegister(boolean showRegister) {
        this.showRegister = showRegister;
        return this;
    }

    public AliMemberAccountLoginParam setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
        return this;
    }

    public AliMemberAccountLoginParam setOnlineDomain(String onlineDomain) {
        this.onlineDomain = onlineDomain;
        return this;
    }

    public AliMemberAccountLoginParam setPreDomain(String preDomain) {
        this.preDomain = preDomain;
        return this;
    }

    /**
     * Returned by both the provider's getSite and DLoginContext.getSite2. An unset site is 0, the
     * same value used when no parameter is selected.
     */
    public AliMemberAccountLoginParam setSite(int site) {
        this.site = site;
        return this;
    }

    /**
     * Must equal the current LoginType's type for this entry to be chosen over the first entry in
     * the list.
     */
    public AliMemberAccountLoginParam setType(String type) {
        this.type = type;
        return this;
    }
}
