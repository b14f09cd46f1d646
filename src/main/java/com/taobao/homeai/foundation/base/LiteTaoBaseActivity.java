/*
 * Base activity that applies a default theme and sets up action bar styling, a public menu and an
 * optional navigation bar wrapper. onCreate asks Navigation whether this class is a navigation-tab
 * activity. Tab activities hide the action bar and get a NavigationBarActivityWrapper, which the
 * setContentView overloads use to nest the page layout inside a navigation bar layout. Other
 * activities get an up button. Action bar styling is guarded by mActionbarInited and retried once
 * in onResume. The system bar decorator is created lazily so that setContentView and
 * isFitsWindowsOnRoot have one whichever runs first.
 */
package com.taobao.homeai.foundation.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.lifecycle.PanguActivity;
import com.taobao.homeai.AppConfig;
import com.taobao.homeai.foundation.cache.CacheManager;
import com.taobao.homeai.utils.MenuUtil;
import com.taobao.ihomed.R;
import com.taobao.tao.navigation.Navigation;
import com.taobao.tao.navigation.NavigationBarActivityWrapper;
import com.taobao.tao.navigation.NavigationTabListener;
import com.taobao.tao.util.SystemBarDecorator;
import com.taobao.uikit.actionbar.ITBPublicMenu;
import com.taobao.uikit.actionbar.TBPublicMenu;

public class LiteTaoBaseActivity extends PanguActivity implements ITBPublicMenu {

    /**
     * Non-null only for navigation-tab activities. Its presence is what routes setContentView
     * through the navigation bar layout.
     */
    private NavigationBarActivityWrapper navigationBarActivityWrapper;

    private  boolean isNaviActivity = false;

    public SystemBarDecorator systemBarDecorator;

    private TBPublicMenu mPublicMenu;

    /**
     * Static, so it is shared by all instances. Default menu items are added once for the lifetime
     * of the loaded class, not once per activity.
     */
    private static boolean isInitPublicMenu = false;

    private Toolbar mToolbar;

    /**
     * Gates merging public menu items into the options menu. Every assignment in this class sets
     * it to false.
     */
    private boolean mNeedPublicMenuShow = false;

    /**
     * Set once styling has been applied or once onResume has run, so initDefaultActionBar does its
     * work at most until then.
     */
    private boolean mActionbarInited = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Forcing the style before super.onCreate puts its attributes in place before any view
        // inflates.
        getTheme().applyStyle(R.style.TBDefaultStyle, true);

        if(isNeedWaitToTaskInitFinish()){
        }

        // Decided before super.onCreate so the menu flag and the action bar branch below both see
        // it.
        isNaviActivity = Navigation.isNaviActivity(getClass().getName());
        if(isNaviActivity) {
            supportDisablePublicMenu();
        }
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (isNaviActivity) {
            if (actionBar != null){
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.hide();
            }

            navigationBarActivityWrapper = new NavigationBarActivityWrapper(this);
        } else {
            if (actionBar != null){
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayUseLogoEnabled(true);
            }
        }

        // Created after super.onCreate. The lazy getters may already have made one if
        // setContentView ran earlier, and in that case this replaces it.
        systemBarDecorator = new SystemBarDecorator(this);
        mPublicMenu = new TBPublicMenu(this);
        initPublicMenuItem();
        initDefaultActionBar();
    }

    private void initDefaultActionBar(){
        if(mActionbarInited){
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        // Styles the bar for non-tab activities, plus one named message-center activity that keeps
        // the styled bar even though it is a tab activity.
        if(!isNaviActivity
                || "com.taobao.tao.msgcenter.activity.MsgCenterCategoryActivity".equals(this.getClass().getName())){
            if(actionBar != null){
                actionBar.setElevation(0f);
                actionBar.setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(this , R.color.uik_action_bar_normal));

                ViewGroup actionbarContainer = (ViewGroup) findViewById(R.id.action_bar_container);
                Toolbar actionBarToolbar = (Toolbar) findViewById(R.id.action_bar);
                //兼容以前自己调用setSupportActionBar定制自己的actionbar的老代码
                if(actionBarToolbar == null && mToolbar != null){
                    actionBarToolbar = mToolbar;
                }

                if(actionbarContainer != null){
                    ViewGroup.LayoutParams params = actionbarContainer.getLayoutParams();
                    // Forces the container and the toolbar to the same uik_action_bar_height
                    // dimension.
                    params.height = (int) getResources().getDimension(R.dimen.uik_action_bar_height);
                    actionbarContainer.setLayoutParams(params);
                }

                if(actionBarToolbar != null){
                    //设置标题和内容之间的padding
                    actionBarToolbar.setContentInsetStartWithNavigation(0);

                    ViewGroup.LayoutParams params = actionBarToolbar.getLayoutParams();
                    params.height = (int) getResources().getDimension(R.dimen.uik_action_bar_height);
                    actionBarToolbar.setLayoutParams(params);

                    //设置标题颜色和字体大小
                    actionBarToolbar.setTitleTextAppearance(this, R.style.TBTitle);
                    actionBarToolbar.setSubtitleTextAppearance(this, R.style.TBSubTitle);
                    // Zeroes the start and end title margins and keeps the toolbar's current top
                    // and bottom margins.
                    actionBarToolbar.setTitleMargin(0,actionBarToolbar.getTitleMarginTop(),0,actionBarToolbar.getTitleMarginBottom());
                    actionBarToolbar.setTitleTextColor(android.support.v4.content.ContextCompat.getColor(this , R.color.uik_action_icon_normal));
                    actionBarToolbar.setSubtitleTextColor(android.support.v4.content.ContextCompat.getColor(this , R.color.uik_action_icon_normal));

                    //设置返回icon
                    if ((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0){
                        actionBarToolbar.setNavigationIcon(R.drawable.lt_abc_ic_ab_back_mtrl_am_alpha);
                    }

                    //back icon
                    Drawable upNavigation = actionBarToolbar.getNavigationIcon();
                    if (upNavigation != null) {
                        upNavigation = DrawableCompat.wrap(upNavigation);
                        // mutate keeps the tint on this drawable instance instead of every
                        // drawable sharing the same constant state.
                        upNavigation.mutate();
                        DrawableCompat.setTint(upNavigation, android.support.v4.content.ContextCompat.getColor(this, R.color.uik_action_icon_normal));
                    }

                    //overflow icon
                    Drawable overflow = actionBarToolbar.getOverflowIcon();
                    if (overflow != null) {
                        overflow = DrawableCompat.wrap(overflow);
                        overflow.mutate();
                        DrawableCompat.setTint(overflow, android.support.v4.content.ContextCompat.getColor(this, R.color.uik_action_icon_normal));
                    }
                }

                if(mPublicMenu != null) {
                    mPublicMenu.setActionViewIconColor(android.support.v4.content.ContextCompat.getColor(this, R.color.uik_action_icon_normal));
                }
                //默认展示公共菜单(My)
                mPublicMenu.togglePublicMenu(true);
                // Reached only when an action bar exists. Without one, the flag stays false and
                // onResume gets another try.
                mActionbarInited = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(navigationBarActivityWrapper != null){
            navigationBarActivityWrapper.onResume(this, getIntent());
        }

        if(null != mPublicMenu) {
            mPublicMenu.onResume();
        }

        //补偿
        initDefaultActionBar();
        // Set unconditionally, so styling is attempted at most once more here. Later resumes skip
        // it even if the action bar was still missing.
        mActionbarInited = true;

        LocalBroadcastManager lcm = LocalBroadcastManager.getInstance(this);
        // Sent on every resume to local receivers in this process.
        lcm.sendBroadcast( new Intent("action_welcome_need_finish"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(null != mPublicMenu) {
            mPublicMenu.onPause();
        }
        CacheManager.handleCacheShowedAll();
    }

    //继父类方法，禁止显示全局那个公共菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The flag is reset just before the check, so public menu items are not added and the
        // superclass receives the menu unchanged.
        mNeedPublicMenuShow = false;
        if(mNeedPublicMenuShow) {
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                menu = mPublicMenu.onCreateOptionsMenu(getMenuInflater(), menu);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // With the flag false, the menu is passed through without the public menu's preparation.
        return super.onPrepareOptionsMenu(mNeedPublicMenuShow ? mPublicMenu.onPrepareOptionsMenu(menu) : menu);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (isFinishing()) {
            // While finishing, every key press is reported as handled and nothing else runs.
            return result;
        } else {
            // In debug builds, holding volume-down (repeat count above 0) opens a debug activity
            // by class name. A launch failure is caught, and the key is consumed either way.
            if (event.getRepeatCount() > 0 && keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && AppConfig.isDebug) {
                try {
                    Intent intent = new Intent();
                    intent.setClassName(this, "com.taobao.debug.DebugActivity");
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                } catch (Throwable th) {
                    th.printStackTrace();
                }

                return result;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes this activity and does not navigate to a parent.
        this.finish();
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        if(navigationBarActivityWrapper != null){
            //加载父布局
            super.setContentView(R.layout.uik_activity_navigation_bar);

            navigationBarActivityWrapper.setContentView(layoutResID, this);

            // The tab listener only logs clicks. Double tap, long click and message-count changes
            // do nothing.
            navigationBarActivityWrapper.getNavigationBarView().setNavigationBarListener(new NavigationTabListener() {
                @Override
                public void onCurrentTabDoubleTap() {
                }

                @Override
                public void onCurrentTabClicked() {
                    Log.d("NavHooker", "onCurrentTabClicked:" + SystemClock.currentThreadTimeMillis());
                }

                @Override
                public void onCurrentTabLongClicked() {
                }

                @Override
                public void onNavigationTabMessageChanged(final String count) {
                }
            });

        }else{
            super.setContentView(layoutResID);
        }
        // Once content is in place, root fitsSystemWindows follows isFitsWindowsOnRoot.
        getSystemBarDecorator().enableFitsWindowsOnRoot(isFitsWindowsOnRoot());
    }

    
    protected boolean isNeedWaitToTaskInitFinish(){
        return true;
    }

    @Override
    public void setContentView(View view) {
        if(navigationBarActivityWrapper != null){
            //加载父布局
            super.setContentView(R.layout.uik_activity_navigation_bar);

            navigationBarActivityWrapper.setContentView(view, this);
        }else{
            super.setContentView(view);
        }
        getSystemBarDecorator().enableFitsWindowsOnRoot(isFitsWindowsOnRoot());
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if(navigationBarActivityWrapper != null){
            //加载父布局
            super.setContentView(R.layout.uik_activity_navigation_bar);

            navigationBarActivityWrapper.setContentView(view, params, this);
        }else{
            super.setContentView(view, params);
        }
        getSystemBarDecorator().enableFitsWindowsOnRoot(isFitsWindowsOnRoot());
    }

    public boolean isTranslucent(){
        return false;
    }

    public boolean isFitsWindowsOnRoot() {
        if (systemBarDecorator == null) {
            systemBarDecorator = new SystemBarDecorator(this);
        }
        // Decorator type 1 always fits the root. Any other type defers to isTranslucent, which is
        // false here unless a subclass overrides it.
        switch (systemBarDecorator.getType()) {
            case 1: {
                return true;
            }
            default: {
                return isTranslucent();
            }
        }
    }

    public SystemBarDecorator getSystemBarDecorator() {
        if (systemBarDecorator == null) {
            systemBarDecorator = new SystemBarDecorator(this);
        }
        return systemBarDecorator;
    }


    /**
     * 通过该接口禁止actionbar中的公共菜单显示
     */
    @Deprecated
    public void supportDisablePublicMenu() {
        mNeedPublicMenuShow = false;
    }

    @Override
    public Bundle pageUserInfo() {
        // No extra page info is supplied to the menu interface.
        return null;
    }

    @Override
    public TBPublicMenu getPublicMenu() {
        return this.mPublicMenu;
    }

    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        super.setSupportActionBar(toolbar);
        // Kept as the fallback toolbar for initDefaultActionBar.
        mToolbar = toolbar;
        // Swapping in a toolbar replaces the action bar, so non-tab activities get the same
        // up-button options onCreate set.
        if(!isNaviActivity) {
            ActionBar actionBar = getSupportActionBar();
            if(actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayUseLogoEnabled(true);
            }
        }
    }

    private void initPublicMenuItem() {
        if(!isInitPublicMenu) {//增加缓存，避免加入重复的item
            MenuUtil.addDefaultMenu();
            isInitPublicMenu = true;
        }
    }




    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a true extra is copied. setIntent is not called, so getIntent() still returns the
        // launching intent, and the extra is added there for code that reads getIntent().
        if (intent.getBooleanExtra("enter_by_click", false)) {
            getIntent().putExtra("enter_by_click", true);
        }
    }

}
