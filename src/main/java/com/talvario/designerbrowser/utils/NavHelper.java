package com.talvario.designerbrowser.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.talvario.designerbrowser.TalvarioBrowser;
import com.talvario.designerbrowser.interf.IBrowserLogin;

/**
 * Decides whether a url the browser is asked to load goes elsewhere: to the login, or to the app's router.
 */
public class NavHelper {

    /**
     * A login page url starts the app's login, a logout page url logs out; the browser loads neither.
     */
    public static boolean loginIntercept(String url, Activity activity) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        IBrowserLogin login = TalvarioBrowser.getInstance().getBrowserLogin();
        if (login.isLoginUrl(url)) {
            login.login(null);
            return true;
        }
        if (login.isLogoutUrl(url)) {
            login.logout();
            return true;
        }
        return false;
    }

    /**
     * @return true when the app's router took the url
     */
    public static boolean routerIntercept(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return TalvarioBrowser.getInstance().getBrowserFeature().routerIntercept(context, url);
    }
}
