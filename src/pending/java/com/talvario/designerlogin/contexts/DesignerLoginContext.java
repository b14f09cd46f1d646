/*
 * Picks login SDK settings from two inputs: the app's build environment and a stored login type.
 * The constructor maps the environment to a login environment and a member environment. It also
 * reads the login type from shared preferences, with "havana" as the default. getProvider, getSite
 * and getLoginApprearanceExtensions switch on that type: "ea" selects the ea classes, and any
 * other value falls back to the havana set. setLoginType changes only the in-memory value, and
 * restoreLoginType writes it back so a later instance reads it.
 */
package com.talvario.designerlogin.contexts;

import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.open.core.config.Environment;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.designerlogin.apprearances.EALoginApprearanceExtensions;
import com.talvario.designerlogin.apprearances.HavanaLoginApprearanceExtensions;
import com.talvario.designerlogin.customfragments.CustomDialogHelper;
import com.talvario.designerlogin.customfragments.CustomEALoginFragment;
import com.talvario.designerlogin.customfragments.CustomEALoginMobileFragment;
import com.talvario.designerlogin.customfragments.CustomLoginFragment;
import com.talvario.designerlogin.customfragments.CustomLoginMobileFragment;
import com.talvario.designerlogin.customfragments.CustomMobileRegisterFragment;
import com.talvario.designerlogin.providers.EALoginProvider;
import com.talvario.designerlogin.providers.HavanaLoginProvider;
import com.talvario.log.DesignerLog;
import com.talvario.utils.SharePreferenceUtil;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

public class DesignerLoginContext {

    /**
     * Member SDK environment. It is set only in the constructor, next to loginEnvType.
     */
    private Environment aliMemberEnvType;

    private LoginEnvType loginEnvType;

    /**
     * The constructor overwrites this with the stored value. Both defaults are "havana".
     */
    private String loginType = "havana";

    public DesignerLoginContext() {
        AppPackageInfo.Env currnetEnv = AppPackageInfo.getEnv();
        // Every branch sets both fields together, so the two environments always come from one
        // tier.
        if (currnetEnv == AppPackageInfo.Env.PRODUCT) {
            DesignerLog.info("DesignerLoginContext", "set login env to online");
            loginEnvType = LoginEnvType.ONLINE;
            aliMemberEnvType = Environment.ONLINE;
        } else if (currnetEnv == AppPackageInfo.Env.STAGE) {
            DesignerLog.info("DesignerLoginContext", "set login env to pre");
            loginEnvType = LoginEnvType.PRE;
            aliMemberEnvType = Environment.PRE;
        } else if (currnetEnv == AppPackageInfo.Env.TEST || currnetEnv == AppPackageInfo.Env.TEST_2) {
            DesignerLog.info("DesignerLoginContext", "defaut set login env to dev");
            loginEnvType = LoginEnvType.DEV;
            aliMemberEnvType = Environment.TEST;
        }else{
            DesignerLog.info("DesignerLoginContext", "set login env to online");
            loginEnvType = LoginEnvType.ONLINE;
            aliMemberEnvType = Environment.ONLINE;
        }
        // Reads the "login_type" key from the "appinfo" file. This is the same pair
        // restoreLoginType writes.
        loginType = SharePreferenceUtil.getString2("appinfo", "login_type", "havana");
    }

    public LoginEnvType getLoginEnvType() {
        return loginEnvType;
    }

    public Environment getAliMemberEnvType() {
        return aliMemberEnvType;
    }

    public DefaultTaobaoAppProvider getProvider() {
        DefaultTaobaoAppProvider defaultTaobaoAppProvider;
        // loginType must not be null here, because a switch on a null String throws
        // NullPointerException. Unknown values get the havana provider.
        switch (loginType) {
            case "ea":
                defaultTaobaoAppProvider = new EALoginProvider();
                break;
            case "havana":
            default:
                defaultTaobaoAppProvider = new HavanaLoginProvider();
                break;
        }

        return defaultTaobaoAppProvider;
    }

    public int getSite() {
        int site;
        switch (loginType) {
            case "ea":
                // "ea" gives 44. Every other type, including unknown ones, gives 46.
                site = 44;
                break;
            case "havana":
            default:
                site = 46;
                break;
        }
        return site;
    }

    public LoginApprearanceExtensions getLoginApprearanceExtensions() {
        LoginApprearanceExtensions loginApprearanceExtensions;
        // Both branches register the same registration fragment and dialog helper. Only the
        // appearance flags and the two login fragments differ.
        switch (loginType) {
            case "ea":
                loginApprearanceExtensions = new EALoginApprearanceExtensions();
                loginApprearanceExtensions.setFullyCustomizeLoginFragment(CustomEALoginFragment.class);
                loginApprearanceExtensions.setFullyCustomizeMobileLoginFragment(CustomEALoginMobileFragment.class);
                loginApprearanceExtensions.setFullyCustomizeMobileRegisterFragment(CustomMobileRegisterFragment.class);
                loginApprearanceExtensions.setDialogHelper(CustomDialogHelper.class);
                break;
            case "havana":
            default:
                loginApprearanceExtensions = new HavanaLoginApprearanceExtensions();
                loginApprearanceExtensions.setFullyCustomizeLoginFragment(CustomLoginFragment.class);
                loginApprearanceExtensions.setFullyCustomizeMobileLoginFragment(CustomLoginMobileFragment.class);
                loginApprearanceExtensions.setFullyCustomizeMobileRegisterFragment(CustomMobileRegisterFragment.class);
                loginApprearanceExtensions.setDialogHelper(CustomDialogHelper.class);
                break;
        }
        return loginApprearanceExtensions;
    }

    /**
     * In memory only. A new instance still reads the old stored value until restoreLoginType runs.
     */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }

    public void restoreLoginType() {
        SharePreferenceUtil.putString("appinfo", "login_type", loginType);
    }
}
