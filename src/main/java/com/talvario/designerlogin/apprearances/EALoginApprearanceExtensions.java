/*
 * Sets the login UI flags for the "ea" login type by overriding the SDK base class: help and
 * registration are hidden, while the country code module and a back button are shown.
 */
package com.talvario.designerlogin.apprearances;

import com.ali.user.mobile.common.api.LoginApprearanceExtensions;

public class EALoginApprearanceExtensions extends LoginApprearanceExtensions {

    /**
     * 是否需要帮助按钮
     *
     * @return 是否需要帮助按钮
     */
    @Override
    public boolean needHelp() {
        return false;
    }

    /**
     * 是否需要注册功能
     *
     * @return 是否需要注册
     */
    @Override
    public boolean needRegister() {
        return false;
    }

    /**
     * 是否需要国家码
     *
     * @return 是否需要国家码
     */
    @Override
    public boolean needCountryModule() {
        return true;
    }

    @Override
    public boolean needLoginBackButton() {
        return true;
    }
}
