/*
 * Shows a role-selection login page with personal, enterprise and back buttons, and tracks the
 * page and each click. It registers itself as a login callback on the shared DesignerLogin
 * instance. A tap on personal or enterprise starts the matching login. When the login succeeds,
 * the callback records which kind succeeded, closes the page and navigates to the home proxy URI.
 * The callback is added in onCreate and removed in onDestroy.
 */
package com.talvario.android.designerbusiness.login.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.activities.BaseDLoginActivity;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.valrinor.R;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

/**
 * Login portal page: lets the user choose between personal and enterprise login.
 */
public class DesignerLoginPortalActivity extends BaseDLoginActivity implements View.OnClickListener, ILoginCallback {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_login_portal);
        PageTrackHelper.trackActivityPage(this, "Page_login_roleSelect", "a2157c.Page_login_roleSelect");
        initViews();
        // onLoginSuccess relies on this registration to close the portal once a login started from
        // here completes.
        DesignerLogin.getInstance().addLoginCallback(this);
    }

    /**
     * Binds click listeners to the portal buttons.
     */
    public final void initViews() {
        View btnHavana = findViewById(R.id.login_btn_havana);
        // Each button is optional in the layout; a missing view is skipped instead of causing a
        // failure.
        if (btnHavana != null) {
            btnHavana.setOnClickListener(this);
        }

        View btnEa = findViewById(R.id.login_btn_ea);

        if (btnEa != null) {
            btnEa.setOnClickListener(this);
        }

        View btnBack = findViewById(R.id.portal_btn_back);
        if (btnBack != null) {
            btnBack.setOnClickListener(this);
        }

    }


    @Override
    public void onClick(View v) {
        // Clicks from any view other than the three buttons match no branch and are ignored.
        int id = v.getId();

        if (id == R.id.login_btn_havana) {
            // Havana login (personal account)
            DesignerLogin.getInstance().login(true);
            UTUtil.clickEventTrack("Page_login_roleSelect", "personalSelect", null);
        } else if (id == R.id.login_btn_ea) {
            // EA login (enterprise account)
            DesignerLogin.getInstance().loginAliMember("ea");
            UTUtil.clickEventTrack("Page_login_roleSelect", "enterpriseSelect", null);
        } else if (id == R.id.portal_btn_back) {
            // finish() only schedules the close, so the tracking call after it still runs.
            finish();
            UTUtil.clickEventTrack("Page_login_roleSelect", "pageClose", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both calls go to the shared singleton after the activity's own teardown: this page's
        // callback is removed, then clearLoginCallback is called as well.
        DesignerLogin.getInstance().removeLoginCallback(this);
        DesignerLogin.getInstance().clearLoginCallback();
    }

    /**
     * Login success callback.
     */
    @Override
    public void onLoginSuccess() {
        // isHavanaLogin picks the success event; any non-Havana login, such as the enterprise
        // path, is tracked as enterprise.
        if (DesignerLoginBusiness.getInstance().isHavanaLogin()) {
            UTUtil.customEventTrack("Page_login_personalAccount", "personalLoginSuccess", null);
        } else {
            UTUtil.customEventTrack("Page_login_enterpriseAccount", "enterpriseLoginSuccess", null);
        }
        // Finishing before starting the home proxy takes the portal off the back stack, so back
        // from the proxy does not return here.
        finish();
        Nav.from(this).toUri("talvario://m.talvario.com/homeProxy");
    }

    /**
     * Logout callback.
     */
    @Override
    public void onLogout() {
    }
}
