package com.taobao.login4android.session;

/** Stand-in for the sign-in SDK's ISession: the signed-in account as callers read it. */
public interface ISession {
    boolean checkSessionValid();

    String getSid();

    String getUserId();

    String getNick();

    String getUserName();

    String getEcode();

    String getHeadPicLink();

    String getOldNick();

    String getOldUserId();

    void clearSessionInfo();
}
