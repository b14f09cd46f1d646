/*
 * Holds the login configuration and turns it into the objects the Ali member login SDK consumes.
 * configure stores the SNS, account and trust parameters, then reapplies the current login type,
 * which selects the account parameter whose type matches. That selected parameter drives the
 * appearance extension, the app provider, getLoginAccount and getSite2. The login type is loaded
 * when the object is built, from the "dlogin" KV store or else from the appinfo preference, and
 * saveLoginType writes it back as JSON. Both environment getters map AppPackageInfo's build
 * environment onto the SDK enums.
 */
package com.talvario.designerlogin.contexts;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.open.core.config.Environment;
import com.alibaba.fastjson.JSON;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.KV;
import com.talvario.designerlogin.param.AliMemberAccountLoginParam;
import com.talvario.designerlogin.param.LoginType;
import com.talvario.designerlogin.param.SNSAuthParam;
import com.talvario.designerlogin.param.TrustLoginParam;
import com.talvario.designerlogin.providers.BaseLoginProvider;
import com.talvario.utils.SharePreferenceUtil;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

import java.util.ArrayList;
import java.util.List;

public class DLoginContext {

    @Nullable
    private SNSAuthParam snsAuthParam;
    /**
     * Replaced by reference in configure, not copied. It starts empty, so any selection made
     * before configure yields null.
     */
    private List<AliMemberAccountLoginParam> accountParams = new ArrayList<>();
    /**
     * Set only by selectAccountParam. While it is null, every getter below falls back to
     * superclass defaults, an empty string or 0.
     */
    @Nullable
    private AliMemberAccountLoginParam currentAccountParam;
    @Nullable
    private TrustLoginParam trustLoginParam;
    /**
     * Filled at construction by loadLoginType. configure later passes it through setLoginType, so
     * the account selection follows the persisted type.
     */
    @Nullable
    private LoginType loginType = loadLoginType();

    /**
     * Reads the JSON under "login_type" in the "dlogin" store. If that is empty, it maps the
     * appinfo preference: "ea" gives aliMember("ea"), and anything else, including the default
     * "havana", gives aliMember("havana"). Any exception is printed and null is returned.
     */
    @Nullable
    private LoginType loadLoginType() {
        try {
            String s = KV.getInstance("dlogin").getString("login_type", null);
            if (!TextUtils.isEmpty(s)) {
                return JSON.parseObject(s, LoginType.class);
            }

            // 未保存登录类型时，读取 appinfo 中的登录类型
            String c3LoginType = SharePreferenceUtil.getString2("appinfo", "login_type", "havana");
            if (TextUtils.equals("ea", c3LoginType)) {
                return LoginType.aliMember("ea");
            } else {
                return LoginType.aliMember("havana");
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return null;
    }

    /**
     * Starts with the first configured parameter, then overrides it with the first whose type
     * equals accountType. For example, with the list [havana, ea], "ea" picks the second entry and
     * "qq" picks the first. A null accountType matches only a parameter whose type is also null.
     * An empty list gives null.
     */
    private void selectAccountParam(String accountType) {
        currentAccountParam = !accountParams.isEmpty() ? accountParams.get(0) : null;

        for (AliMemberAccountLoginParam param : accountParams) {
            if (TextUtils.equals(param.type, accountType)) {
                currentAccountParam = param;
                break;
            }
        }
    }

    /**
     * PRODUCT maps to ONLINE, STAGE to PRE, and TEST or TEST_2 to TEST. Any other value falls back
     * to ONLINE.
     */
    public Environment getEnvironment() {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        if (env == AppPackageInfo.Env.PRODUCT) {
            return Environment.ONLINE;
        }
        if (env == AppPackageInfo.Env.STAGE) {
            return Environment.PRE;
        }
        if (env == AppPackageInfo.Env.TEST || env == AppPackageInfo.Env.TEST_2) {
            return Environment.TEST;
        }

        return Environment.ONLINE;
    }

    /**
     * Each override reads currentAccountParam at call time, so a later setLoginType changes what
     * an existing extension reports. The fragment and dialog-helper classes, by contrast, are
     * copied in once here.
     */
    public LoginApprearanceExtensions createLoginAppearance() {
        LoginApprearanceExtensions extension = new LoginApprearanceExtensions() {
            @Override
            public boolean isNeedToolbar() {
                return currentAccountParam == null
                        ? super.isNeedToolbar()
                        : currentAccountParam.showToolbar;
            }

            @Override
            public boolean needCountryModule() {
                return currentAccountParam == null
                        ? super.needCountryModule()
                        : currentAccountParam.showCountryModule;
            }

            @Override
            public boolean needLoginBackButton() {
                return currentAccountParam == null
                        ? super.needLoginBackButton()
                        : currentAccountParam.showLoginBackButton;
            }

            @Override
            public boolean needRegister() {
                return currentAccountParam == null
                        ? super.needRegister()
                        : currentAccountParam.showRegister;
            }
        };
        if (currentAccountParam != null) {
            extension.setFullyCustomizeLoginFragment(currentAccountParam.fullyCustomizeLoginFragment);
            extension.setFullyCustomizeMobileLoginFragment(currentAccountParam.fullyCustomizeMobileLoginFragment);
            extension.setFullyCustomizeMobileRegisterFragment(currentAccountParam.fullyCustomizeMobileRegisterFragment);
            extension.setDialogHelper(currentAccountParam.dialogHelper);
        }

        return extension;
    }

    /**
     * Same mapping as getEnvironment, except that TEST and TEST_2 become DEV for the login4android
     * enum.
     */
    public LoginEnvType getLoginEnvType() {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        if (env == AppPackageInfo.Env.PRODUCT) {
            return LoginEnvType.ONLINE;
        }
        if (env == AppPackageInfo.Env.STAGE) {
            return LoginEnvType.PRE;
        }
        if (env == AppPackageInfo.Env.TEST || env == AppPackageInfo.Env.TEST_2) {
            return LoginEnvType.DEV;
        }

        return LoginEnvType.ONLINE;
    }

    @Nullable
    public LoginType getLoginType() {
        return loginType;
    }

    /**
     * Returns an empty string only when nothing is selected. A selected parameter whose
     * loginAccount was never set still yields null.
     */
    public String getLoginAccount() {
        return currentAccountParam == null ? "" : currentAccountParam.loginAccount;
    }

    /**
     * Like the appearance extension, each method reads the selected parameter lazily. With nothing
     * selected, the domains are empty, the site is 0 and the history limit comes from the
     * superclass.
     */
    public DefaultTaobaoAppProvider createTaobaoAppProvider() {
        return new BaseLoginProvider() {
            @Override
            public String getDailyDomain() {
                return currentAccountParam == null ? "" : currentAccountParam.dailyDomain;
            }

            @Override
            public int getMaxHistoryAccount() {
                return currentAccountParam == null
                        ? super.getMaxHistoryAccount()
                        : currentAccountParam.maxHistoryAccount;
            }

            @Override
            public String getOnlineDomain() {
                return currentAccountParam == null ? "" : currentAccountParam.onlineDomain;
            }

            @Override
            public String getPreDomain() {
                return currentAccountParam == null ? "" : currentAccountParam.preDomain;
            }

            @Override
            public int getSite() {
                return currentAccountParam == null ? 0 : currentAccountParam.site;
            }
        };
    }

    /**
     * Same value as the provider's getSite, available without building a provider.
     */
    public int getSite2() {
        return currentAccountParam == null ? 0 : currentAccountParam.site;
    }

    @Nullable
    public SNSAuthParam getSnsAuthParam() {
        return snsAuthParam;
    }

    @Nullable
    public TrustLoginParam getTrustLoginParam() {
        return trustLoginParam;
    }

    /**
     * Writes under the same store and key that loadLoginType reads, so the next instance starts
     * from this type.
     */
    public void saveLoginType() {
        KV.getInstance("dlogin").putString("login_type", JSON.toJSONString(loginType));
    }

    /**
     * Changing the type also reselects the account parameter, which the lazily reading appearance
     * and provider methods then follow.
     */
    public void setLoginType(@Nullable LoginType loginType) {
        this.loginType = loginType;
        this.selectAccountParam(loginType == null ? null : loginType.getType());
    }

    /**
     * Until this runs, the account list is empty and the getters fall back to defaults. Reapplying
     * the existing login type at the end selects among the newly supplied parameters.
     */
    public void configure(SNSAuthParam snsAuthParam, List<AliMemberAccountLoginParam> accountParams, TrustLoginParam trustLoginParam) {
        this.snsAuthParam = snsAuthParam;
        this.accountParams = accountParams;
        this.trustLoginParam = trustLoginParam;

        this.setLoginType(loginType);
    }
}
