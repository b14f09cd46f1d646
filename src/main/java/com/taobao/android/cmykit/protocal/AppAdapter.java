/*
 * Supplies the shared Application to the protocol layer and reports whether the current package
 * environment is production.
 */
package com.taobao.android.cmykit.protocal;

import android.app.Application;

import com.taobao.android.bifrost.protocal.core.IAppAdapter;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.AppPackageInfo;

public class AppAdapter implements IAppAdapter {
    @Override
    public Application getApplication() {
        return AppGlobals.getApplication();
    }

    @Override
    public boolean isOnlineEnv() {

        return AppPackageInfo.getCurrnetEnv() == AppPackageInfo.Env.PRODUCT ? true : false;
    }
}
