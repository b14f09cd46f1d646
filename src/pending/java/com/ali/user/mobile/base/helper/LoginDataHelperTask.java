/*
 * Runs the post-login bookkeeping as an AsyncTask. onPreExecute, on the UI thread, announces that
 * the previous account has logged out when accounts are being switched. doInBackground parses the
 * server payload in loginData.data, replaces the stored session, records history and mirrors the
 * raw login data into the security component's store. onPostExecute then broadcasts success or
 * failure. nick, userId and loginType are written in the background step and read in
 * onPostExecute, which relies on AsyncTask running those steps in that order.
 */
package com.ali.user.mobile.base.helper;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.UserTrackAdapter;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.login.model.AliUserResponseData;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.alibaba.fastjson.JSON;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginConstants;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class LoginDataHelperTask extends AsyncTask {
    /**
     * When false, neither the account-switch logout notice nor the final success or failure
     * broadcast is sent; the background work runs either way.
     */
    public boolean sendBroadcast;

    public LoginReturnData loginData;

    public String message;

    public LoginParam loginParam;

    private String nick;

    /**
     * Stays null unless doInBackground gets past both LoginDataHelper calls; onPostExecute treats
     * a null or empty value as a failed login.
     */
    private String userId;

    public Map<String, String> ext;

    /**
     * Defaults to empty, so the auto-login extra is added only when ext supplied a matching
     * loginType.
     */
    public String loginType = "";

    public LoginDataHelperTask(boolean sendBroadcast, LoginReturnData loginData, LoginParam loginParam, String message,
                               Map<String, String> ext) {
        this.sendBroadcast = sendBroadcast;
        this.loginData = loginData;
        this.message = message;
        this.loginParam = loginParam;
        this.ext = ext;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (sendBroadcast) {
            if (!TextUtils.isEmpty(userId)) {
                Intent intent = new Intent("com.ali.user.sdk.login.SUCCESS");
                intent.putExtra("nick", nick);
                intent.putExtra("uid", userId);
                if (loginParam != null && "mergeAccount".equals(loginParam.tokenType)) {
                    intent.putExtra("message", "mergeAccount");
                }
                Map<String, String> extMap = loginData.extMap;
                // The boolean upgrade extra is added only when the server's ext map holds the
                // string "true"; any other value or a missing key leaves it out.
                if (extMap != null && "true".equals(extMap.get("upgrade"))) {
                    intent.putExtra("upgrade", true);
                }
                if (TextUtils.equals(LoginConstants.LoginSuccessType.TBLoginTypeAutoLogin.getType(), loginType)) {
                    intent.putExtra("loginType", LoginConstants.LoginSuccessType.TBLoginTypeAutoLogin.getType());
                }
                BroadCastHelper.sendLocalBroadCast(intent);
            } else {//登录失败
                // Reached when the background step threw before userId was set, or when the
                // payload carried no userId.
                BroadCastHelper.sendLocalBroadCast(new Intent("com.ali.user.sdk.login.FAIL"));
                //重置下isLoginingFlag
                LoginStatus.resetLoginFlag();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        if (LoginStatus.isFromChangeAccount() && sendBroadcast) {
            Map<String, String> extData = new HashMap<>();
            extData.put("logoutType", LoginConstants.LogoutType.CHANGE_ACCOUNT.getType());

            // These are read in onPreExecute, which runs before doInBackground clears the current
            // session.
            extData.put("nick", SessionManager.getInstance(DataProviderFactory.getApplicationContext()).getOldNick());
            extData.put("uid", SessionManager.getInstance(DataProviderFactory.getApplicationContext()).getOldUserId());

            // 切换账号时，通知上一账号退出登录
            BroadCastHelper.sendBroadcast(
                    LoginAction.NOTIFY_LOGOUT, false, 0, message,
                    extData, "before recover account"
            );
        }
    }

    @Override
    public Void doInBackground(Object... params) {
        try {
            // A non-empty loginType in ext replaces the empty default; an empty value is ignored.
            if (ext != null && !TextUtils.isEmpty(ext.get("loginType"))) {
                loginType = ext.get("loginType");
            }

            AliUserResponseData aliUserResponseData = JSON.parseObject(loginData.data, AliUserResponseData.class);
            ISession session = SessionManager.getInstance(DataProviderFactory.getApplicationContext());
            // A session that already holds a user is cleared before the new login is applied,
            // followed by a 100 ms pause whose interruption is ignored.
            if (null != session && !TextUtils.isEmpty(session.getUserId())) {
                session.clearSessionInfo();
                try {
                    Thread.sleep(100);
                } catch (Throwable e) {
                }
            }

            LoginDataHelper.onLoginSuccess(loginData, aliUserResponseData, session);
            LoginDataHelper.handleHistory(loginData, session, aliUserResponseData, ext);
            // nick and userId are copied only after both helpers return, so an exception in
            // parsing or in either helper leaves userId null and onPostExecute sends the failure
            // broadcast.
            nick = aliUserResponseData.nick;
            userId = aliUserResponseData.userId;
            // This inner try keeps storage and sync-broadcast failures away from the outer
            // handler; since userId is already set, the login is still reported as successful.
            try {
                // Storing requires a non-empty sid, and the whole loginData object, not only the
                // parsed response, is serialized under internal_session.
                if (!TextUtils.isEmpty(aliUserResponseData.sid)) {
                    SecurityGuardManager smgr = SecurityGuardManager.getInstance(DataProviderFactory.getApplicationContext());
                    if (null != smgr) {
                        IDynamicDataStoreComponent dynamicDataStoreComp = smgr.getDynamicDataStoreComp();
                        if (null != dynamicDataStoreComp) {
                            //加密存储
                            dynamicDataStoreComp.putString("internal_session", JSON.toJSONString(loginData));

                            // The sync broadcast is limited to this app's own package and is sent
                            // only after the store write returns.
                            if (DataProviderFactory.getApplicationContext() != null) {
                                Intent intent = new Intent();
                                intent.setAction("aliuser_sync_session");
                                intent.putExtra("from", "login_sdk");
                                intent.setPackage(DataProviderFactory.getApplicationContext().getPackageName());
                                DataProviderFactory.getApplicationContext().sendBroadcast(intent);
                            }
                        }
                    }
                }
            } catch (SecException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Each failure property (shown login id, exception message as errorCode, app key) is
            // added only when non-empty before Event_LoginFail is sent.
            Properties properties = new Properties();
            if (!TextUtils.isEmpty(loginData.showLoginId)) {
                properties.setProperty("username", loginData.showLoginId);
            }
            if (!TextUtils.isEmpty(e.getMessage())) {
                properties.setProperty("errorCode", e.getMessage());
            }
            if (!TextUtils.isEmpty(DataProviderFactory.getDataProvider().getAppkey())) {
                properties.setProperty("appName", DataProviderFactory.getDataProvider().getAppkey());
            }
            UserTrackAdapter.sendUT("Event_LoginFail", properties);
        }
        return null;
    }

}
