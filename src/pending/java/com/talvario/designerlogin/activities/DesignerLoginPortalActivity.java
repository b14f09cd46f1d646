/*
 * Lets the user choose personal login (havanaLogin) or enterprise login (eaLogin) and tracks the
 * choice. After a successful login it tracks which kind succeeded, closes and opens the home page.
 * It registers as a global login listener in onCreate and unregisters in onDestroy, where it also
 * calls onLoginFinish.
 */
package com.talvario.designerlogin.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseActivity;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.R;
import com.talvario.designerlogin.interfaces.ILoginChangeListener;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

/**
 * 设计家登录门户页-- 包括个人登录和企业登录
 */
public class DesignerLoginPortalActivity extends BaseActivity implements View.OnClickListener, ILoginChangeListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_login_portal);
        PageTrackHelper.trackActivityPage(DesignerLoginPortalActivity.this,"Page_login_roleSelect","a2157c.Page_login_roleSelect");
        initViews();
        DesignerLogin.getInstance().registerGlobalLoginListener(this);
    }

    private void initViews(){
        // Each button is null-checked before its listener is attached, so a missing view is
        // skipped and not dereferenced.
        View designerLogin = findViewById(R.id.login_btn_havana);
        if (designerLogin != null) {
            designerLogin.setOnClickListener(this);
        }

        View eaLogin = findViewById(R.id.login_btn_ea);
        if (eaLogin != null) {
            eaLogin.setOnClickListener(this);
        }

        View portalBtnBack = findViewById(R.id.portal_btn_back);
        if (portalBtnBack != null) {
            portalBtnBack.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_btn_havana) {
            DesignerLogin.getInstance().havanaLogin(null);
            UTUtil.clickEventTrack("Page_login_roleSelect", "personalSelect", null);
        } else if (id == R.id.login_btn_ea) {
            DesignerLogin.getInstance().eaLogin(null);
            UTUtil.clickEventTrack("Page_login_roleSelect", "enterpriseSelect", null);
        } else if (id == R.id.portal_btn_back) {
            finish();
            // Tracking still runs after finish, since finish only schedules the page to close.
            UTUtil.clickEventTrack("Page_login_roleSelect", "pageClose", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DesignerLogin.getInstance().unregisterGlobalLoginListener(this);
        DesignerLogin.getInstance().onLoginFinish();
    }

    @Override
    public void onLoginSuccess() {
        // Case-insensitive match on "havana", which the personal login page sets on each sign-in.
        // Any other type, null included, is tracked as an enterprise login.
        if ("havana".equalsIgnoreCase(DesignerLogin.getInstance().getLoginType())) {
            UTUtil.customEventTrack("Page_login_personalAccount","personalLoginSuccess",null);
        } else {
            UTUtil.customEventTrack("Page_login_enterpriseAccount","enterpriseLoginSuccess",null);
        }
        finish();
        // Same order as the personal login page: finish, then navigate to the login adapter's home
        // scheme.
        Nav.from(DesignerLoginPortalActivity.this).toUri(DesignerLogin.getInstance().getLoginAdapter().getHomeProxyScheme());
    }

    @Override
    public void onLogout() {

    }
}
