/*
 * Exposes app-wide environment to the share library as a singleton, forwarding each getter to app
 * helpers: the Application from AppGlobals, the TTID from TaoHelper and the top Activity from
 * ActivityHelper. b and c read and store the cached password string through ShareBusiness's static
 * cache methods.
 */
package com.talvario.designergroupshare.adapters.env;

import android.app.Activity;
import android.app.Application;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.taobao.share.multiapp.inter.IAppEnv;
import com.taobao.tao.util.TaoHelper;
import com.ut.share.business.ShareBusiness;

public class DesignerAppEnv implements IAppEnv {

    public static DesignerAppEnv getInstance() {
        return AppEnvHolder.instance;
    }

    private static class AppEnvHolder {
        static final DesignerAppEnv instance = new DesignerAppEnv();
    }

    private DesignerAppEnv() {

    }

    @Override
    public void a(Application application) {
    }

    @Override
    public Application getApplication() {
        return AppGlobals.getApplication();
    }

    @Override
    public String getTTID() {
        return TaoHelper.getTTID();
    }

    @Override
    public String b() {
        return ShareBusiness.getCacheTaopassword();
    }


    @Override
    public void c(String s) {
        ShareBusiness.putCacheTaopassword(s);
    }

    @Override
    public Activity getTopActivity() {
        return ActivityHelper.getCurrentActivity();
    }
}
