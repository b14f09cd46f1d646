/*
 * Holds the current login session in memory and copies it to the MyPref preferences, the Mtop
 * client, a WebView cookie and the sign-in SDK's SessionManager. init fills the bean from MyPref,
 * updateUserInfo replaces the bean and pushes it to every target, and doLogout undoes each of
 * those steps. The getters read only the in-memory bean and return "" when it is null.
 */
package com.talvario.valrinor;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.valrinor.beans.HSSessionInfoBean;
import com.talvario.utils.SharePreferenceUtil;
import com.taobao.login4android.session.SessionManager;

import mtopsdk.mtop.intf.Mtop;


public class HSSessionManager {
    public static HSSessionManager mInstance;
    /**
     * Starts as an empty bean and is set to null by doLogout; after that the getters return ""
     * until init creates a fresh bean.
     */
    public HSSessionInfoBean mSession;

    private HSSessionManager() {
        mSession = new HSSessionInfoBean();
    }

    public HSSessionInfoBean getSession() {
        return mSession;
    }

    public static HSSessionManager getInstance() {
        if (mInstance == null) {
            synchronized (HSSessionManager.class) {
                if (mInstance == null) {
                    mInstance = new HSSessionManager();
                }
            }
        }
        return mInstance;
    }

    public void init() {
        // Recreates the bean after logout has nulled it, so the fields below can be assigned.
        if (mSession == null) {
            mSession = new HSSessionInfoBean();
        }

        // Missing keys load as "" (0 for expired), so a session that never logged in holds empty
        // strings rather than nulls.
        String email = SharePreferenceUtil.getString2("MyPref", "email", "");
        mSession.email = email;

        String sid = SharePreferenceUtil.getString2("MyPref", "session", "");
        mSession.sid = sid;

        String uid = SharePreferenceUtil.getString2("MyPref", "uid", "");
        mSession.uid = uid;

        long expired = SharePreferenceUtil.getLong("MyPref", "expired", 0L);
        mSession.expired = expired;

        String provider = SharePreferenceUtil.getString2("MyPref", "provider", "");
        mSession.provider = provider;

        String modified = SharePreferenceUtil.getString2("MyPref", "modified", "");
        mSession.modified = modified;

        String umsId = SharePreferenceUtil.getString2("MyPref", "umsid", "");
        mSession.umsId = umsId;
    }

    public void updateUserInfo(HSSessionInfoBean user) {
        //更新登陆历史信息:用户登陆类型、用户登陆的账号、用户登陆的密码
        HSHistoryLogin.updateLoginInfo(user.provider, user.email, user.password);
        // user is dereferenced on the line above, so a null bean throws before mSession or any
        // cache changes.
        mSession = user;
        // 缓存用户信息
        cacheSessionInfo(mSession);
        // 注册数据到Mtop
        registerSessionInfoToMtop(user.sid, user.uid);
        // 注册数据到Webview
        registerCookie(user.sid);
        // The sign-in SDK holds the same account, so its session checks (DesignerLogin, Login) see it.
        SessionManager.getInstance(AppGlobals.getApplication()).signIn(user.sid, user.email, user.uid, null, null);
    }

    public final void cacheSessionInfo(HSSessionInfoBean user) {

        clearSessionInfoCache();//先清除旧的缓存信息
        SharePreferenceUtil.putString("MyPref", "session", user.sid);
        SharePreferenceUtil.putString("MyPref", "uid", user.uid);
        SharePreferenceUtil.putLong("MyPref", "expired", user.expired);
        SharePreferenceUtil.putString("MyPref", "provider", user.provider);
        SharePreferenceUtil.putString("MyPref", "modified", user.modified);
        SharePreferenceUtil.putString("MyPref", "umsid", user.umsId);
        // The MyPref_1 copy is written only when non-empty, and clearSessionInfoCache touches only
        // MyPref, so MyPref_1 keeps the last non-empty id across logouts.
        if(!TextUtils.isEmpty(user.umsId)) {
            SharePreferenceUtil.putString("MyPref_1", "umsid", user.umsId);
        }
    }

    /**
     * 清除缓存的Session信息
     */
    public final void clearSessionInfoCache() {
        try {
            // All removals go through one editor, and apply commits them asynchronously. Any
            // failure is printed and swallowed so the caller carries on.
            SharedPreferences sharedPreferences = SharePreferenceUtil.getSharedPreferences2("MyPref");
            if (sharedPreferences != null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.remove("session");
                editor.remove("uid");
                editor.remove("expired");
                editor.remove("provider");
                editor.remove("modified");
                editor.remove("umsid");
                editor.apply();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void registerSessionInfoToMtop(String sid, String uid) {
        Mtop mtopInstance = Mtop.instance(null, AppGlobals.getApplication());
        mtopInstance.registerSessionInfo(sid, uid);
    }

    public final void clearSessionInfoFromMtop(){
        Mtop mtopInstance = Mtop.instance( null, AppGlobals.getApplication());
        mtopInstance.logout();
    }

    public final void registerCookie(String sid) {

        try {
            String webUrl = ".designsite.example";
            String strCookie = "sessionKey=" + sid;
            // flush persists the cookie at once; WebView errors are ignored so that the session
            // update still finishes.
            CookieManager.getInstance().setCookie(webUrl, strCookie);
            CookieManager.getInstance().flush();
        } catch (Exception ignored) {
        }
    }

    public final void clearCookie() {
        try {
            // Logout overwrites the cookie with an empty sessionKey rather than deleting it.
            CookieManager.getInstance().setCookie(".designsite.example", "sessionKey=");
            CookieManager.getInstance().flush();
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取sid
     */
    public String getSid() {
        if (mSession == null) {
            return "";
        }
        return mSession.sid;
    }

    /**
     * 获取uid
     *
     * @return String
     */
    public String getUid() {
        if (mSession == null) {
            return "";
        }
        return mSession.uid;
    }

    /**
     * 获取ums_id
     *
     * @return String
     */
    public String getUmsId() {
        if (mSession == null) {
            return "";
        }
        return mSession.umsId;
    }

    public boolean needLeaseSession() {
        // An empty sid means there is nothing to lease. Otherwise expired is compared as epoch
        // milliseconds: with expired 1000 and a clock of 2000 the result is true, and a bean with
        // a sid but expired 0 is also true.
        if (mSession == null || TextUtils.isEmpty(mSession.sid)) {
            return false;
        }
        if(mSession.expired < System.currentTimeMillis()){
            return true;
        }else {
            return false;
        }
    }

    public void doLogout() {
        // Teardown order is the sign-in SDK, then Mtop, then the preference cache. init then
        // reloads the bean from the cleared MyPref, and finally the cookie is emptied and the bean
        // dropped.
        DesignerLogin.getInstance().logout2();
        clearSessionInfoFromMtop();
        clearSessionInfoCache();
        init();
        clearCookie();
        // With mSession null, getSid, getUid and getUmsId return "", needLeaseSession returns
        // false, and HSLogin.updateUmsId does nothing.
        mSession = null;
    }
}
