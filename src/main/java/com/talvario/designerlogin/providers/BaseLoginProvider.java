/*
 * Configures the login SDK's provider for a non-Taobao app: the constructor sets inherited feature
 * flags, and the overrides supply the app key, a fixed region and SMS-first login.
 */
package com.talvario.designerlogin.providers;

import android.util.Log;

import com.ali.user.mobile.model.RegionInfo;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.designerlogin.R;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.wireless.security.sdk.SecurityGuardManager;

public class BaseLoginProvider extends DefaultTaobaoAppProvider {
    public BaseLoginProvider() {
        isTaobaoApp = false;
        supportMobileLogin = true;
        needEnterPriseRegister = false;
        needPwdGuide = true;
        needWindVaneInit = false;
        toolbarBack = R.drawable.login_back;
        alwaysSMSLoginPriority = true;
        showHistoryFragment = false;
    }

    @Override
    public String getAppkey() {
        String appKey = null;
        try {
            // The environment enum's ordinal is used as the store index, so enum order must match
            // the key slots.
            appKey = SecurityGuardManager.getInstance(context).getStaticDataStoreComp().getAppKeyByIndex(AppPackageInfo.getEnv().ordinal());
        } catch (Throwable e) {
            Log.e("BaseLoginProvider", "Failed to read app key from security store", e);
        }
        return appKey;
    }

    @Override
    public RegionInfo getCurrentRegion() {
        RegionInfo region = new RegionInfo();
        // The domain is always "CN".
        region.domain = "CN";
        return region;
    }

    @Override
    public boolean isSmsLoginPriority() {
        return true;
    }
}
