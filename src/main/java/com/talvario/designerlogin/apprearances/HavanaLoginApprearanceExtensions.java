/*
 * Sets the appearance flags for the default login type: help is hidden, and the country code
 * module and back button are shown. Registration keeps the base class behavior.
 */
package com.talvario.designerlogin.apprearances;

import com.ali.user.mobile.common.api.LoginApprearanceExtensions;

public class HavanaLoginApprearanceExtensions extends LoginApprearanceExtensions {
    @Override
    public boolean needHelp() {
        return false;
    }

    @Override
    public boolean needCountryModule() {
        return true;
    }

    @Override
    public boolean needLoginBackButton() {
        return true;
    }
}
