/*
 * Login operations the host supplies: triggering login, reading the user id, checking
 * verification, starting verification with results sent to a VerifyListener, and registering or
 * unregistering a BroadcastReceiver.
 */
package com.taobao.android.bifrost.protocal.core;

import android.content.BroadcastReceiver;

public interface ILoginAdapter extends IBaseAdapter {

    /**
     * 触发登录
     */
    public boolean login();

    /**
     * 获取userId
     * @return
     */
    public String getUserId();

    /**
     * 判断是否登录且验身成功
     */
    public boolean isIdentityVerify();

    /**
     * 启动验身
     */
    public void fouceVerify(VerifyListener listener);

    void registerLoginReceiver(BroadcastReceiver recevicer);

    void unregisterLoginReceiver(BroadcastReceiver recevicer);
}
