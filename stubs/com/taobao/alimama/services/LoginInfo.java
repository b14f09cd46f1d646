/**
 * Stand-in for the ad SDK's LoginInfo: the signed-in user (id, nick, session) taken from the
 * gateway's login context; valid when it names a user.
 */
package com.taobao.alimama.services;

import android.text.TextUtils;

import com.taobao.tao.remotebusiness.login.LoginContext;

public class LoginInfo {
    public String userId;
    public String nickname;
    public String sid;

    public static LoginInfo from(LoginContext context) {
        LoginInfo info = new LoginInfo();
        if (context != null) {
            info.userId = context.userId;
            info.nickname = context.nickname;
            info.sid = context.sid;
        }
        return info;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickname);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LoginInfo)) {
            return false;
        }
        LoginInfo other = (LoginInfo) o;
        return TextUtils.equals(userId, other.userId) && TextUtils.equals(nickname, other.nickname)
                && TextUtils.equals(sid, other.sid);
    }

    @Override
    public int hashCode() {
        return (userId + "|" + nickname + "|" + sid).hashCode();
    }
}
