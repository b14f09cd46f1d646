/*
 * Configures the login library for this app by overriding the default app provider. The
 * constructor sets inherited flags that favour SMS login and hide the history screen. getAppkey
 * reads a key from the security store by the current environment's index. Fixed values supply the
 * region and the online, pre and daily domains.
 */
package com.talvario.designerlogin;

import android.util.Log;

import com.ali.user.mobile.model.RegionInfo;
import com.talvario.appinfo.AppPackageInfo;
import com.taobao.ihomed.R;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

public class DesignerLoginProvider extends DefaultTaobaoAppProvider {

    @Override
    public boolean isSmsLoginPriority() {
        return true;
    }

    public DesignerLoginProvider() {
        isTaobaoApp = false;
        supportMobileLogin = true;

        needEnterPriseRegister = false;
        needPwdGuide = true;
        needWindVaneInit = false;

        toolbarBack = R.drawable.login_back;

        alwaysSMSLoginPriority = true;
        showHistoryFragment = false;
        site = 46;
    }

    @Override
    public String getAppkey() {
        // The environment enum's ordinal is the index into the security store, so reordering that
        // enum's constants changes which key is read.
        return getAppKey(AppPackageInfo.getEnv().ordinal());
    }

    private String getAppKey(int env) {
        String appKey = null;
        try {
            SecurityGuardManager manager = SecurityGuardManager.getInstance(context);
            appKey = manager.getStaticDataStoreComp().getAppKeyByIndex(env);
        } catch (Throwable e) {
            // no app key available, fall back to null
            Log.e("DesignerLoginProvider", "Failed to read app key for env index " + env, e);
        }
        return appKey;
    }

    @Override
    public RegionInfo getCurrentRegion() {
        RegionInfo regionInfo = new RegionInfo();
        regionInfo.domain = "CN";
        return regionInfo;
    }

    @Override
    public String getOnlineDomain() {
        return "acs.m.app.example";
    }

    @Override
    public String getPreDomain() {
        return "acs.wapa.app.example";
    }

    @Override
    public String getDailyDomain() {
        return "acs.waptest.app.example";
    }

}
