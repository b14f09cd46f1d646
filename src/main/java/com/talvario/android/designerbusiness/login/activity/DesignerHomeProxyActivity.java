/*
 * Shows a loading layout and runs the account login at once. On success it opens the home URI with
 * needLogin=true and closes itself. Nothing is done when login fails or asks for activation, so
 * the activity then stays on the loading screen.
 */
package com.talvario.android.designerbusiness.login.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.LoadingView;
import com.talvario.valrinor.R;
import com.talvario.valrinor.presenters.HSAccountLogin;
import com.talvario.valrinor.presenters.ILoginCallback;
import com.taobao.android.nav.Nav;

public class DesignerHomeProxyActivity extends BaseActivity {

    public LoadingView mLoadingView = null;

    public boolean mLoading = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_proxy);

        mLoadingView = findViewById(R.id.loadingview);

        // Login starts from onCreate, so each creation of this activity, including a recreation,
        // sends a new login request.
        navToHome();
    }

    public final void navToHome() {
        HSAccountLogin.doALiLogin(new ILoginCallback() {
            @Override
            public void onLoginSucced() {
                // Navigation only happens when the loading view was found in the layout; if that
                // lookup returned null, a successful login leaves this activity open.
                if (mLoadingView != null) {
                    Nav.from(DesignerHomeProxyActivity.this).toUri("talvario://m.talvario.com/index?needLogin=true");
                    DesignerHomeProxyActivity.this.finish();
                }
            }

            @Override
            public void onLoginFailed() {

            }

            @Override
            public void toActive() {

            }

        });
    }
}
