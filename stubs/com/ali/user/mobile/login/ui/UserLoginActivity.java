package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.common.api.LoginApprearanceExtensions;
import com.ali.user.mobile.register.ui.AliUserMobileRegisterFragment;
import com.taobao.login4android.api.Login;

/**
 * Stand-in for the sign-in SDK's login screen host: shows the account (or mobile) login fragment,
 * or the mobile register fragment, that the app set in its LoginApprearanceExtensions, else the
 * stand-in's own; leaving it without
 * signing in reports a cancel.
 */
public class UserLoginActivity extends FragmentActivity {
    private boolean signedIn;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            LoginApprearanceExtensions ext = AliUserLogin.getAppreanceExtentions();
            boolean mobile = ext != null && ext.getFullyCustomizeMobileLoginFragment() != null
                    && getIntent().getBooleanExtra("smsLogin", false);
            if (mobile) {
                gotoMobileLoginFragment(getIntent());
            } else {
                gotoPwdLoginFragment(getIntent());
            }
        }
    }

    public void gotoPwdLoginFragment(Intent intent) {
        LoginApprearanceExtensions ext = AliUserLogin.getAppreanceExtentions();
        show(ext != null ? ext.getFullyCustomizeLoginFragment() : null, AliUserLoginFragment.class, intent);
    }

    public void gotoMobileLoginFragment(Intent intent) {
        LoginApprearanceExtensions ext = AliUserLogin.getAppreanceExtentions();
        show(ext != null ? ext.getFullyCustomizeMobileLoginFragment() : null, AliUserMobileLoginFragment.class, intent);
    }

    /** Shows the app's mobile register fragment, else the stand-in's own. */
    public void gotoMobileRegisterFragment(Intent intent) {
        LoginApprearanceExtensions ext = AliUserLogin.getAppreanceExtentions();
        show(ext != null ? ext.getFullyCustomizeMobileRegisterFragment() : null, AliUserMobileRegisterFragment.class, intent);
    }

    private void show(Class<?> custom, Class<? extends Fragment> fallback, Intent intent) {
        Fragment fragment;
        try {
            fragment = (Fragment) (custom != null ? custom : fallback).newInstance();
        } catch (Exception e) {
            try {
                fragment = fallback.newInstance();
            } catch (Exception e2) {
                throw new IllegalStateException(e2);
            }
        }
        if (intent != null && intent.getExtras() != null) {
            fragment.setArguments(new Bundle(intent.getExtras()));
        }
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commitAllowingStateLoss();
    }

    /** Called by the login fragments once the account is signed in. */
    public void onSignedIn() {
        signedIn = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && !signedIn && !Login.checkSessionValid()) {
            Login.cancel();
        }
    }
}
