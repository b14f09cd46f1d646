/*
 * Sets the same eight flags as EALoginProvider but uses site 46. It also takes the online, pre and
 * daily domains from the LoginAdapter held by the DesignerLogin singleton.
 */
package com.talvario.designerlogin.providers;

import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.R;

public class HavanaLoginProvider extends BaseLoginProvider {

    //Havana
    private final static int HAVANA_SITE = 46;


    public HavanaLoginProvider() {
        super.isTaobaoApp = false;
        super.supportMobileLogin = true;
        super.needEnterPriseRegister = false;
        super.needPwdGuide = true;
        super.needWindVaneInit = false;
        super.toolbarBack = R.drawable.login_back;
        super.alwaysSMSLoginPriority = true;
        super.showHistoryFragment = false;
        site = HAVANA_SITE;
    }

    //  ***  域名由外部的 LoginAdapter 提供 ***
    @Override
    public String getOnlineDomain() {
        // Looked up on every call rather than cached, so the adapter must be set on DesignerLogin
        // before any domain is requested, and a later change takes effect at once.
        return DesignerLogin.getInstance().getLoginAdapter().getOnLineDomain();
    }

    @Override
    public String getPreDomain() {
        return DesignerLogin.getInstance().getLoginAdapter().getPreDomain();
    }

    @Override
    public String getDailyDomain() {
        return DesignerLogin.getInstance().getLoginAdapter().getDailyDomain();
    }

}
