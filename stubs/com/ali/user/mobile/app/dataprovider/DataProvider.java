package com.ali.user.mobile.app.dataprovider;

import android.content.Context;

import com.ali.user.mobile.model.RegionInfo;

import java.util.Locale;

/**
 * Stand-in for the sign-in SDK's app data provider (DefaultAppProvider): the app's sign-in
 * settings, which the app sets in a subclass. The stand-in only keeps and reports them.
 */
public class DataProvider {
    protected Context context;
    protected String ttid;
    public boolean isTaobaoApp = true;
    public boolean supportMobileLogin = true;
    public boolean needEnterPriseRegister = false;
    public boolean needPwdGuide = false;
    public boolean needWindVaneInit = false;
    public boolean alwaysSMSLoginPriority = false;
    public boolean showHistoryFragment = true;
    public int toolbarBack;
    public int site = 0;
    public int maxHistoryAccount = 3;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setTTID(String ttid) {
        this.ttid = ttid;
    }

    public String getTTID() {
        return ttid;
    }

    public String getAppkey() {
        return null;
    }

    public String getImei() {
        return "";
    }

    public String getImsi() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }

    public Locale getCurrentLanguage() {
        return Locale.getDefault();
    }

    public RegionInfo getCurrentRegion() {
        return null;
    }

    public boolean isSmsLoginPriority() {
        return alwaysSMSLoginPriority;
    }

    public boolean isTaobaoApp() {
        return isTaobaoApp;
    }

    public String getOnlineDomain() {
        return "";
    }

    public String getPreDomain() {
        return "";
    }

    public String getDailyDomain() {
        return "";
    }

    public int getMaxHistoryAccount() {
        return maxHistoryAccount;
    }

    public int getSite() {
        return site;
    }
}
