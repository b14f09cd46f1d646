/*
 * Decides where a launch goes. With a valid session and isEaLogin() true, it polls on the main
 * thread until async init and the core flags are ready, showing a loading view meanwhile. It then
 * finishes MainActivity's task, passes the home URL to Nav, clears the pending URL and finishes.
 * In every other case it may redirect to the index page and then finishes. The isLoading flag
 * keeps repeated show and hide calls from re-applying during polling.
 */
package com.talvario.android.homepage;

import android.os.Bundle;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.view.View;

import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.designerbusiness.uc.UCCoreState;
import com.talvario.android.scheme.DesignerOpenManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseActivity;
import com.talvario.commonview.LoadingView;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.launcher.AppLauncher;
import com.talvario.log.DesignerLog;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;
import com.taobao.ihomed.R;

public class DesignerHomeProxyActivity extends BaseActivity {

    private static final String TAG = "DesignerHomeProxyTag";

    private LoadingView loadingView = null;

    private boolean isLoading = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_proxy);
        loadingView = findViewById(R.id.loadingview);
        if (DesignerLogin.getInstance().isSessionValid()) {
            if (DesignerLoginBusiness.getInstance().isEaLogin()) {
                waitAndOpenHome();
            } else {
                //重定向到 首页
                redirectToIndex();
            }
        } else {
            //重定向到 首页
            redirectToIndex();
        }
    }

    /**
     * Polls by reposting itself: every 50 ms while async init is pending, then every 500 ms until
     * both coreReady and coreLoading are true. Retries have no limit, and each one reruns all
     * checks from the top.
     */
    private void waitAndOpenHome() {
        // 等待异步初始化完成
        if (!AppLauncher.getInstance().isAsyncInitDone()) {
            DesignerLog.info(TAG, "asyncInit not finish, wait...");
            showLoading();
            MainThreadUtils.postDelayed(DesignerHomeProxyActivity.this::waitAndOpenHome, 50);
            return;
        }
        //等待 UCCore加载完并开启
        if (!UCCoreState.coreReady || !UCCoreState.coreLoading) {
            DesignerLog.info(TAG, "uc core not prepared, wait...");
            showLoading();
            MainThreadUtils.postDelayed(DesignerHomeProxyActivity.this::waitAndOpenHome, 500);
            return;
        }
        hideLoading();
        //关闭MainActivity
        if (MainActivity.activityRef != null && MainActivity.activityRef.get() != null) {
            MainActivity.activityRef.get().finishAllActivities();
        }
        //打开首页
        String homeUrl;
        // Which URL is used depends only on whether the environment value equals the online one.
        if (EnvironmentSwitcher.a() == EnvironmentSwitcher.EnvType.OnLINE.getValue()) {
            homeUrl = "https://m.duanqu.com/?_ariver_appid=3000000028485294&_mp_code=tb";
        } else {
            homeUrl = "https://m.duanqu.com?_ariver_appid=3000000028485294&_mp_code=tb";
        }
        Nav.f(AppGlobals.getApplication()).A(homeUrl);
        DesignerOpenManager.getInstance().clearPendingUrl();
        finish();
    }

    private void redirectToIndex() {
        Bundle bundle = NavUtils.bundleFromIntent(getIntent());
        String needRedirect = NavUtils.getParam(bundle, "needRedirect");
        // Only the string "true", in any case, triggers the index redirect; a missing or other
        // value parses as false and the activity just finishes.
        if (Boolean.parseBoolean(needRedirect)) {
            Nav.f(this).A("talvario://m.talvario.com/index");
        }
        finish();
    }

    private void hideLoading() {
        if (loadingView != null && isLoading) {
            DesignerLog.info(TAG, "hide loading...");
            loadingView.setVisibility(View.GONE);
            isLoading = false;
        }
    }

    private void showLoading() {
        if (loadingView != null && !isLoading) {
            DesignerLog.info(TAG, "show loading...");
            loadingView.setVisibility(View.VISIBLE);
            loadingView.setLoadType(0);
            isLoading = true;
        }
    }

}
