/*
 * Home activity that hosts one main fragment and passes the arguments of both the launch intent
 * and later intents to it as a bundle. On create it records the home start time, stores a weak
 * static reference to itself, joins the activity stack, starts an update check and registers a
 * clipboard watcher on the application; on destroy it clears the reference and leaves the stack.
 * With no valid session, an intent whose source extra is logout starts an automatic login. In
 * debug builds, holding a volume key opens a debug or scan page.
 */
package com.talvario.android.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.android.designerbusiness.entertime.EnterTimeReportMananger;
import com.talvario.android.designerbusiness.orange.DesignerConfig;
import com.talvario.android.scheme.DesignerOpenManager;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.designer.designeroverflow.taopwd.DesignerClipUrlWatcher;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.log.DesignerLog;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;
import com.taobao.update.activitymanager.ActivityStackManager;
import com.taobao.update.datasource.UpdateDataSource;
import com.ut.mini.UTAnalytics;

import hugo.weaving.DebugLog;

import java.lang.ref.WeakReference;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Set true in onResume and set false only in onDestroy, so pausing the activity does not reset
     * it.
     */
    public static boolean isForeground = false;
    /**
     * Set in onCreate and cleared and nulled in onDestroy, so readers must check both the field
     * and the referent for null.
     */
    public static WeakReference<MainActivity> activityRef;

    private void handleIntent(Intent intent) {
        Bundle args = NavUtils.bundleFromIntent(intent);
        Fragment primaryFragment = getCurrentFragment();
        DesignerLog.debug("MainActivity", "<handleIntent> primaryFragment = " + primaryFragment);
        // Arguments are passed on only when the current fragment is a MainFragment; otherwise they
        // are dropped here.
        if (primaryFragment instanceof MainFragment) {
            ((MainFragment) primaryFragment).handleArguments(args);
        }
    }

    private void handleLogoutSource() {
        boolean isLogin = DesignerLogin.getInstance().isSessionValid();
        if (!isLogin) {
            boolean isNeedAutoLogin = false;
            if (getIntent() != null) {
                String sourceFrom = getIntent().getStringExtra("source");
                if (!TextUtils.isEmpty(sourceFrom)) {
                    // Auto-login needs both no valid session and a source extra equal to logout,
                    // ignoring case; a missing or empty extra leaves it false.
                    isNeedAutoLogin = sourceFrom.equalsIgnoreCase("logout");
                }
            }
            if (isNeedAutoLogin) {
                DesignerLogin.getInstance().login(true);
            }
        }
    }

    static String getFragmentTag() {
        return MainFragment.class.getSimpleName();
    }

    @NonNull
    @Override
    protected Fragment createFragment() {
        return MainFragment.newInstance(NavUtils.bundleFromIntent(getIntent()));
    }

    @Override
    protected String fragmentTag(Fragment fragment) {
        // Ignores the fragment argument, so every fragment this activity adds gets the same
        // MainFragment tag.
        return getFragmentTag();
    }


    public void finishAllActivities() {
        finishAffinity();
    }

    @Override
    @DebugLog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EnterTimeReportMananger.getInstance().recordHomeStart();
        activityRef = new WeakReference<>(this);
        handleIntent(getIntent());
        ActivityStackManager.getInstance().pushToActivityStack(this);
        //检查更新
        UpdateDataSource.getInstance().startUpdate(true, false);
        //UT PV 加强, 防止 PV 记入 Activity 中
        UTAnalytics.getInstance().getDefaultTracker().skipPage(this);
        //处理退出登陆来源
        handleLogoutSource();
        //初始化相关默认配置
        DesignerConfig.getInstance().loadDefaults();
        // 初始化口令监听器
        AppGlobals.getApplication().unregisterActivityLifecycleCallbacks(DesignerClipUrlWatcher.getInstance());
        // Unregistering the same singleton first means a second onCreate does not register the
        // watcher twice.
        AppGlobals.getApplication().registerActivityLifecycleCallbacks(DesignerClipUrlWatcher.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isForeground = false;
        // Clears and nulls the static reference so the destroyed activity can no longer be reached
        // through it.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        ActivityStackManager.getInstance().popFromActivityStack(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While finishing, every key press is consumed and not passed on.
        if (isFinishing()) {
            return true;
        }
        // 按下 VOLUME_DOWN 长按
        if (event.getRepeatCount() > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (AppConfig.isDebug) {
                try {
                    Nav.f(this).A("talvario://m.talvario.com/debug");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        // 按下 VOLUME_UP 长按
        if (event.getRepeatCount() > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (AppConfig.isDebug) {
                //打开扫码页
                try {
                    Nav.f(this).A("talvario://m.talvario.com/scanCode");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so later getIntent calls, such as the one in handleLogoutSource,
        // read this intent and not the launching one.
        setIntent(intent);
        handleIntent(intent);
        DesignerOpenManager.getInstance().openPendingUrl(this);
        handleLogoutSource();
    }

    @Override
    public void onPause() {
        super.onPause();
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(this);
    }

}
