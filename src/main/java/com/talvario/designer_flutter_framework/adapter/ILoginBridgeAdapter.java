package com.talvario.designer_flutter_framework.adapter;

/**
 * @className: ILoginBridgeAdapter
 */
public interface ILoginBridgeAdapter {
    /**
     * 登陆
     */
    void login(boolean needOpenPage);
    /**
     * 退出登陆
     */
    void logout();
    /**
     * 判断是否有实名认证
     */
    boolean hasAuth();
    /**
     * 实名认证
     */
    void doUserAuth();
    /**
     * session是否失效
     * @return 有效true,无效false
     */
    boolean isSessionValid();

    /**
     * 淘宝session是否失效
     * @return 有效true,无效false
     */
    boolean isTaoSessionValid();
    /**
     * 信任登陆
     */
    void trustLogin();
    /**
     * 获取登录用户id
     * @return
     */
    String getLoginUid();
}
