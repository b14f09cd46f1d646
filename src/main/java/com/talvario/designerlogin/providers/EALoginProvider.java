/*
 * Sets up a login provider by filling base-class flags in the constructor. It is not the host app,
 * puts mobile and SMS login first, turns on the password guide, and has no enterprise register,
 * history screen or needWindVaneInit. It also sets the back icon and site 44.
 */
package com.talvario.designerlogin.providers;

import com.talvario.designerlogin.R;

public class EALoginProvider extends BaseLoginProvider {
    private final static int EA_SITE = 44;       //EA


    public EALoginProvider() {
        super.isTaobaoApp = false;
        super.supportMobileLogin = true;
        super.needEnterPriseRegister = false;
        super.needPwdGuide = true;
        super.needWindVaneInit = false;
        super.toolbarBack = R.drawable.login_back;
        super.alwaysSMSLoginPriority = true;
        super.showHistoryFragment = false;
        site = EA_SITE;
    }
}
