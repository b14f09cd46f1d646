/*
 * Offers personal sign-in through Taobao, an account login, WeChat, QQ and Alipay, plus a switch
 * to EA login, and leaves for the home page once login succeeds. onCreate hides the QQ button and
 * any app button whose app is missing, wires the clicks and registers as a global login listener.
 * SNS sign-in results come back through onActivityResult, success arrives through onLoginSuccess,
 * and onDestroy unregisters and calls onLoginFinish.
 */
package com.talvario.designerlogin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseActivity;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.R;
import com.talvario.designerlogin.interfaces.ILoginChangeListener;
import com.talvario.utils.PackageUtil;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.android.sns4android.SNSAuth;
import com.taobao.android.sns4android.SNSPlatform;

/**
 * 设计家登录页
 */
public class DesignerLoginActivity extends BaseActivity implements View.OnClickListener, ILoginChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_login);
        PageTrackHelper.trackActivityPage(DesignerLoginActivity.this, "Page_login_personalAccount", "a2157c.Page_login_personalAccount");

        View taobaoLogin = findViewById(R.id.common_aliuser_login_sso_btn_ll);
        View yuLogin = findViewById(R.id.common_aliuser_login_account_btn_ll);
        View wechatLogin = findViewById(R.id.btn_sns_wechat);
        View qqLogin = findViewById(R.id.btn_sns_qq);
        View aliLogin = findViewById(R.id.btn_sns_alipay);
        View backView = findViewById(R.id.common_aliuser_login_sso_btn_back);
        View changeToEaLoginBtn = findViewById(R.id.btn_switch_to_ea_login);

        //hide qq btn
        qqLogin.setVisibility(View.GONE);

        // WeChat and Alipay buttons stay visible only when their apps are installed; each of those
        // views is null-checked before use.
        if (!PackageUtil.isWxInstalled(AppGlobals.getApplication())) {
            if (wechatLogin != null) {
                wechatLogin.setVisibility(View.GONE);
            }
        }

        if (!PackageUtil.isAlipayInstalled(AppGlobals.getApplication())) {
            if (aliLogin != null) {
                aliLogin.setVisibility(View.GONE);
            }
        }

        if (taobaoLogin != null) {
            taobaoLogin.setOnClickListener(this);
        }
        if (yuLogin != null) {
            yuLogin.setOnClickListener(this);
        }

        if (wechatLogin != null) {
            wechatLogin.setOnClickListener(this);
        }

        if (qqLogin != null) {
            qqLogin.setOnClickListener(this);
        }

        if (aliLogin != null) {
            aliLogin.setOnClickListener(this);
        }

        if (backView != null) {
            backView.setOnClickListener(this);
        }

        if (changeToEaLoginBtn != null) {
            changeToEaLoginBtn.setOnClickListener(this);
        }

        DesignerLogin.getInstance().registerGlobalLoginListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each sign-in branch sets the login type to "havana" before starting, so a listener such
        // as the portal page's onLoginSuccess counts it as a personal login. The EA switch leaves
        // the type unchanged.
        if (id == R.id.common_aliuser_login_sso_btn_ll) {
            DesignerLogin.getInstance().setLoginType("havana");
            SNSAuth.signIn(SNSPlatform.PLATFORM_TAOBAO, this);
            UTUtil.clickEventTrack("Page_login_personalAccount", "taobaoSelect", null);
        } else if (id == R.id.common_aliuser_login_account_btn_ll) {
            DesignerLogin.getInstance().setLoginType("havana");
            DesignerLogin.getInstance().accountLogin(null);
            UTUtil.clickEventTrack("Page_login_personalAccount", "mobileSelect", null);
        } else if (id == R.id.btn_sns_wechat) {
            DesignerLogin.getInstance().setLoginType("havana");
            SNSAuth.signIn(SNSPlatform.PLATFORM_WEIXIN, this);
            UTUtil.clickEventTrack("Page_login_personalAccount", "wechatSelect", null);

        } else if (id == R.id.btn_sns_qq) {
            DesignerLogin.getInstance().setLoginType("havana");
            SNSAuth.signIn(SNSPlatform.PLATFORM_QQ,  this);
            UTUtil.clickEventTrack("Page_login_personalAccount","qqSelect",null);


        } else if (id == R.id.btn_sns_alipay) {
            DesignerLogin.getInstance().setLoginType("havana");
            SNSAuth.signIn(SNSPlatform.PLATFORM_ALIPAY3,  this);
            UTUtil.clickEventTrack("Page_login_personalAccount", "alipaySelect", null);

        } else if (id == R.id.btn_switch_to_ea_login) {
            DesignerLogin.getInstance().eaLogin(null);

        } else if (id == R.id.common_aliuser_login_sso_btn_back) {
            // Back only closes the page, and onDestroy still calls onLoginFinish afterwards.
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code of 11101 is forwarded only to the QQ handler. Any other result goes to
        // both the WeChat and Alipay handlers, each with the same arguments.
        if (requestCode == 11101) {
            SNSAuth.onActivityResult(SNSPlatform.PLATFORM_QQ, requestCode, resultCode, data);

        } else {
            SNSAuth.onActivityResult(SNSPlatform.PLATFORM_WEIXIN, requestCode, resultCode, data);
            SNSAuth.onActivityResult(SNSPlatform.PLATFORM_ALIPAY3, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps login callbacks from reaching a destroyed page; onLoginFinish
        // runs however the page closes, including after a successful login.
        DesignerLogin.getInstance().unregisterGlobalLoginListener(this);
        DesignerLogin.getInstance().onLoginFinish();

    }

    @Override
    public void onLoginSuccess() {
        // Closes this page first, then opens the home URI supplied by the login adapter, using
        // this activity as the navigation source.
        finish();
        Nav.from(DesignerLoginActivity.this).toUri(DesignerLogin.getInstance().getLoginAdapter().getHomeProxyScheme());
    }

    @Override
    public void onLogout() {

    }
}
