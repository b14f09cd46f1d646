/*
 * View contract for the login portal: showing and hiding third-party sign-in, switching between
 * the login, history-login and sign-up views, and taking banner data.
 */
package com.talvario.valrinor.ui;

import com.talvario.base.IBaseUI;
import com.talvario.valrinor.beans.HSResAppLoginBannerItem;

/**
 * 此界面作为登录界面，并集成了登录功能模块。
 * <br/>
 * 提供了以下功能：
 * <ol>
 * <li>轮播图</li>
 * <li>账号密码登陆</li>
 * <li>第三方账号登陆</li>
 * </ol>
 */
public interface HSLoginPortalUI extends IBaseUI {

    void loginBySNS(String type);

    void showSns();

    void hideSns();

    void showLoginView(String mail);

    /**
     * Receives a saved email, password and nickname to prefill the history login.
     */
    void showHistoryLoginView(String email, String pwd, String nickName);

    void showSignUpView();

    void hideHistoryLogin();

    void setBannerData(HSResAppLoginBannerItem item);

}
