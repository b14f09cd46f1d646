/*
 * Personal-account login screen that offers Taobao, account, WeChat and Alipay sign-in, plus a
 * switch to EA login and a back button, each routed to DesignerLogin. The activity registers
 * itself as a DesignerLogin callback in onCreate and removes itself in onDestroy. A login success
 * records a tracking event, closes the screen and opens the home proxy page. Cancel, failure,
 * registration and trust-login events are passed on to LoginCallbackNotifier with this activity as
 * the source.
 */
package com.talvario.android.designerbusiness.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taobao.ihomed.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.activities.BaseDLoginActivity;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.utils.PackageUtil;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

import java.util.HashMap;

public class DesignerLoginActivity extends BaseDLoginActivity implements View.OnClickListener, ILoginCallback {

    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
        }
    }

    /**
     * Sends a click event that marks a successful personal-account login, with no extra
     * parameters.
     */
    public void trackLoginSuccess() {
        HashMap<String, String> params = new HashMap<>();
        UTUtil.clickEventTrack("Page_login_personalAccount", "personalLoginSuccess", params);
    }

    /**
     * Records the page view for this activity under the personal-account page name, with an empty
     * parameter map.
     */
    public void trackPageView() {
        HashMap<String, String> params = new HashMap<>();
        PageTrackHelper.trackActivityPageWithParams(this, "Page_login_personalAccount", "a2157c.Page_login_personalAccount", params);
    }

    /**
     * Maps each clicked view to a DesignerLogin entry point. The four sign-in options also send a
     * click tracking event, while the EA switch and the back button do not. The account option
     * passes "havana" and the EA switch passes "ea" to the same loginAliMember call.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.common_aliuser_login_sso_btn_ll) {
            DesignerLogin.getInstance().signInTaobao(DesignerLoginActivity.this);
            UTUtil.clickEventTrack("Page_login_personalAccount", "taobaoSelect", null);
        } else if (viewId == R.id.common_aliuser_login_account_btn_ll) {
            DesignerLogin.getInstance().loginAliMember("havana");
            UTUtil.clickEventTrack("Page_login_personalAccount", "mobileSelect", null);
        } else if (viewId == R.id.btn_sns_wechat) {
            DesignerLogin.getInstance().signInWeixin(DesignerLoginActivity.this);
            UTUtil.clickEventTrack("Page_login_personalAccount", "wechatSelect", null);
        } else if (viewId == R.id.btn_sns_alipay) {
            DesignerLogin.getInstance().signInAlipay(DesignerLoginActivity.this);
            UTUtil.clickEventTrack("Page_login_personalAccount", "alipaySelect", null);
        } else if (viewId == R.id.btn_switch_to_ea_login) {
            DesignerLogin.getInstance().loginAliMember("ea");
        } else if (viewId == R.id.common_aliuser_login_sso_btn_back) {
            DesignerLoginActivity.this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designer_login);
        readIntentExtras();
        trackPageView();

        View taobaoLogin = findViewById(R.id.common_aliuser_login_sso_btn_ll);
        View aliLogin = findViewById(R.id.common_aliuser_login_account_btn_ll);
        View wechatLogin = findViewById(R.id.btn_sns_wechat);
        View alipayLogin = findViewById(R.id.btn_sns_alipay);
        View backView = findViewById(R.id.common_aliuser_login_sso_btn_back);

        View switchToEa = findViewById(R.id.btn_switch_to_ea_login);

        // The WeChat and Alipay buttons are hidden when the matching app is not installed. The
        // null checks cover layouts that lack these views.
        if (!PackageUtil.isWechatInstalled(AppGlobals.getApplication())) {
            if (wechatLogin != null) {
                wechatLogin.setVisibility(View.GONE);
            }
        }

        if (!PackageUtil.isAlipayInstalled(AppGlobals.getApplication())) {
            if (alipayLogin != null) {
                alipayLogin.setVisibility(View.GONE);
            }
        }

        // Click listeners are attached even to hidden buttons; a GONE view receives no clicks, so
        // these listeners stay inert.
        if (taobaoLogin != null) {
            taobaoLogin.setOnClickListener(this);
        }
        if (aliLogin != null) {
            aliLogin.setOnClickListener(this);
        }
        if (wechatLogin != null) {
            wechatLogin.setOnClickListener(this);
        }
        if (alipayLogin != null) {
            alipayLogin.setOnClickListener(this);
        }

        if (backView != null) {
            backView.setOnClickListener(this);
        }

        if (switchToEa != null) {
            switchToEa.setOnClickListener(this);
        }

        // Registered last, after the views are set up; this pairs with the removeLoginCallback
        // call in onDestroy.
        DesignerLogin.getInstance().addLoginCallback(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DesignerLogin.getInstance().removeLoginCallback(this);
    }

    /**
     * Tracks first, then closes this screen before opening the home proxy page through Nav.
     */
    @Override
    public void onLoginSuccess() {
        trackLoginSuccess();
        finish();
        Nav.f(this).A("talvario://m.talvario.com/homeProxy");
    }

    @Override
    public void onLoginCancel() {
        LoginCallbackNotifier.notifyLoginCancel(this);
    }

    @Override
    public void onLoginFailed() {
        LoginCallbackNotifier.notifyLoginFailed(this);
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onRegisterSuccess() {
        LoginCallbackNotifier.notifyRegisterSuccess(this);
    }

    @Override
    public void onTrustLoginFailed(String type, int code, String msg) {
        LoginCallbackNotifier.notifyTrustLoginFailed(this, type, code, msg);
    }

    @Override
    public void onTrustLoginSuccess() {
        LoginCallbackNotifier.notifyTrustLoginSuccess(this);
    }
}
