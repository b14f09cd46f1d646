/*
 * Gives the share SDK its environment through a singleton that delegates to app-wide helpers. It
 * reports the TTID, the application, the current top activity and a cached share password.
 */
package com.talvario.designergroupshare.adapter.env;

import android.app.Activity;
import android.app.Application;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.taobao.share.multiapp.inter.IAppEnv;
import com.taobao.tao.util.TaoHelper;
import com.ut.share.business.ShareBusiness;

public class DesignerAppEnv implements IAppEnv {

    private DesignerAppEnv() {
    }

    public static DesignerAppEnv getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class InstanceHolder {
        public static final DesignerAppEnv INSTANCE = new DesignerAppEnv();
    }

    @Override
    public String getTTID() {
        return TaoHelper.getTTID();
    }

    @Override
    public Application getApplication() {
        return AppGlobals.getApplication();
    }

    @Override
    public Activity getTopActivity() {
        // ActivityHelper decides which activity counts as current. This method passes that result
        // through unchanged.
        return ActivityHelper.getCurrentActivity();
    }


    @Override
    public String getCacheTaopassword() {
        // Reads from the same ShareBusiness cache that putCacheTaopassword writes. The pair
        // therefore round-trips one cached value.
        return ShareBusiness.getCacheTaopassword();
    }

    @Override
    public void putCacheTaopassword(String s) {
        ShareBusiness.putCacheTaopassword(s);
    }

    /**
     * Left empty, so this adapter does no work when the application is created.
     */
    @Override
    public void onApplicationCreate(Application application) {

    }
}
