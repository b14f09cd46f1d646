/*
 * Hosts MainFragment as the root fragment and routes each incoming intent. A targetUrl, taken from
 * the intent extra or else from the data URI's query, is opened through Nav once the main tab is
 * ready. Otherwise, if MainFragment is on top, the data URI is passed to it as a "full_path"
 * bundle. The activity is pushed onto ActivityStackManager in onCreate and popped in onDestroy. It
 * also sets a light status bar and sends a local welcome-finish broadcast on each resume.
 */
package com.taobao.ihomed.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.alibaba.poplayer.PopLayer;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.AppConfig;
import com.taobao.homeai.foundation.base.BaseFragmentActivity;
import com.taobao.homeai.maintab.MainTabReadyHelper;
import com.taobao.ihomed.homepage.mainFragment.fragment.MainFragment;
import com.taobao.tao.Globals;
import com.ut.mini.UTAnalytics;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import tb.ActivityStackManager;
import tb.ErrorReporter;

@PopLayer.PopupAllowedFromFragment
public class MainActivity extends BaseFragmentActivity {

    @Override
    public ISupportFragment createRootFragment(Intent starterIntent) {
        return MainFragment.newInstance(starterIntent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after the base onPostCreate, so the window's decor view exists when its flags are
        // changed.
        setLightStatusBar();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        // isNewIntent is false here, so a first launch with neither a targetUrl nor routable data
        // does nothing extra.
        handleIntent(getIntent(), false);
        ActivityStackManager.getInstance().pushToActivityStack(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent reads the targetUrl extra from getIntent() rather than from its parameter,
        // so setIntent must run first or the previous intent's extra would be used.
        setIntent(intent);
        handleIntent(intent, true);
    }

    private void handleIntent(Intent intent, boolean isNewIntent) {
        // The extra wins over the URI, so an intent with no extra and data "...?targetUrl=x"
        // navigates to x.
        String targetUrl = getIntent().getStringExtra("targetUrl");
        if (TextUtils.isEmpty(targetUrl) && intent.getData() != null) {
            targetUrl = intent.getData().getQueryParameter("targetUrl");
        }
        // A final copy, because the anonymous callback captures it.
        final String url = targetUrl;

        if (!TextUtils.isEmpty(targetUrl)) {
            // Navigation is deferred until MainTabReadyHelper reports the main tab is ready.
            MainTabReadyHelper.runWhenReady(new MainTabReadyHelper.ReadyCallback() {
                @Override
                public void navigateToTargetUrl() {
                    Nav.from(Globals.getApplication()).toUri(url);
                }
            });
        } else if ((getTopFragment() instanceof MainFragment) && (intent.getData() != null)) {
            Bundle bundle = new Bundle();
            bundle.putString("full_path", intent.getData().toString());
            getTopFragment().onNewBundle(bundle);
        } else {
            if (isNewIntent) {
                onEmptyNewIntent();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While finishing, every key press is consumed.
        if (isFinishing()) {
            return true;
        }
        // repeated volume-down press opens the debug page in debug builds
        if (event.getRepeatCount() > 0
                && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && AppConfig.DEBUG) {
            try {
                Nav.from(this).toUri("test://debug");
            } catch (Throwable e) {
                // Navigation failures are only reported, and the key press is still consumed.
                ErrorReporter.report(e);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();

            // OR-ing keeps the existing visibility flags and adds the light-status-bar flag. That
            // flag needs API 23, which the version check guarantees.
            int flags = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.parseColor("#F2FEFEFE"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not just the first one.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("action_welcome_need_finish"));

    }

    @Override
    public void onPause() {
        super.onPause();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the push done in onCreate, so the stack drops this instance when it is
        // destroyed.
        ActivityStackManager.getInstance().popFromActivityStack(this);
    }
}
