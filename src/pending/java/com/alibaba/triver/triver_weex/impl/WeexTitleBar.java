/*
 * Implements the title-bar interface for pages shown in a Weex activity by driving the activity's
 * own action bar (AppCompat or framework) plus an optional Toolbar built on demand, instead of
 * drawing a bar of its own. r(Page) binds the page and sets its title, and title writes go through
 * m or C, which fall back to a default title kept in the app's start params. When the app was
 * started with an embedWeexId, a delayed main-thread runnable hides the native toolbar and shows
 * the embedded Weex instance's navigation bar, and showNativeTitleBar reverses that and cancels
 * the pending runnable. The title and fakeTitleView fields are shared between these paths, and
 * many other interface methods do nothing or return false.
 */
package com.alibaba.triver.triver_weex.impl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.alibaba.aliweex.AliWXSDKInstance;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.proxy.IEnvProxy;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.triver_weex.R;
import com.taobao.uikit.actionbar.ITBPublicMenu;
import com.taobao.uikit.actionbar.TBPublicMenu;
import com.taobao.weex.WXSDKManager;
import com.taobao.weex.utils.WXLogUtils;

import java.lang.reflect.Method;
import java.util.Map;

public class WeexTitleBar implements ITitleBar {

    private TinyApp app;
    private Context context;
    /**
     * Only one of these two is assigned, chosen in the constructor by whether the context is an
     * AppCompatActivity; title writes try the support bar first.
     */
    private ActionBar supportActionBar;
    private android.app.ActionBar frameworkActionBar;
    /**
     * Null until getContentView() builds it, so each other use checks for null first.
     */
    private Toolbar toolbar;
    /**
     * Assigned only by r(Page); m and C read it when given an empty title and the sync runnable
     * always reads it in the embedded case, so r must run before them.
     */
    private Page page;
    /**
     * Last title applied by m or C after the fallback, reapplied by the sync runnable.
     */
    private CharSequence title;
    /**
     * Found by the sync runnable inside a WXActivity and hidden again by showNativeTitleBar.
     */
    private View fakeTitleView;

    /**
     * setShowHideAnimationEnabled is restricted to the AppCompat library, hence the lint
     * suppression.
     */
    @SuppressLint("RestrictedApi")
    public WeexTitleBar(Context context, TinyApp app) {
        this.app = app;
        this.context = context;
        if (context instanceof AppCompatActivity) {
             supportActionBar = ((AppCompatActivity) context).getSupportActionBar();
            // With animation off, show and hide take effect at once.
            supportActionBar.setShowHideAnimationEnabled(false);
            // The default is written only if absent, so a later title bar for the same start
            // params keeps the first recorded title instead of overwriting it.
            if (!app.getStartParams().containsKey("triver_weex_title_default")) {
                app.getStartParams().putCharSequence("triver_weex_title_default", supportActionBar.getTitle());
            }
        } else {
            frameworkActionBar = ((Activity) context).getActionBar();
            try {
                // The framework ActionBar exposes no public setter, so it is looked up by
                // reflection; getDeclaredMethod only finds methods declared on the runtime class
                // itself.
                Method method = frameworkActionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
                method.invoke(frameworkActionBar, false);
            // This sits inside the try, so if the reflective lookup throws, no default title is
            // recorded and m falls back to whatever getCharSequence returns for the missing key.
            if (!app.getStartParams().containsKey("triver_weex_title_default")) {
                app.getStartParams().putCharSequence("triver_weex_title_default", frameworkActionBar.getTitle());
            }
            } catch (Exception e) {
                RVLogger.w(Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Scheduled 500 ms after r(Page) or b() on the main thread, so it runs after the Weex instance
     * has had time to build its views.
     */
    private Runnable titleSyncRunnable = new Runnable() {
        @Override
        public void run() {
            // Reapplies the stored title through m, so its fallback and both action bars stay in
            // step.
            if (!TextUtils.isEmpty(title)) {
                m(title.toString(), "", "", "");
            }
            String embedWeexId = app.getStartParams().getString("embedWeexId");
            // Without an embedWeexId nothing else happens; with one, the native bar is hidden and
            // the embedded Weex navigation bar takes its place.
            if (!TextUtils.isEmpty(embedWeexId)) {
                Object object = WXSDKManager.getInstance().getSDKInstance(embedWeexId);
                page.applyTransparentTitle(true); // 嵌入Weex页面也隐藏
                if (toolbar != null) {
                    toolbar.setVisibility(View.GONE);
                    toolbar.setAlpha(0f);
                }
                if (object instanceof AliWXSDKInstance) {
                    ((AliWXSDKInstance) object).getWXNavBarAdapter().show((AliWXSDKInstance) object, new JSONObject());
                    // A bundle URL whose wx_navbar_transparent query parameter is exactly "true"
                    // still gets transparence forced to "false" on the Weex navigation bar; any
                    // other value leaves it alone.
                    if (!TextUtils.isEmpty(((AliWXSDKInstance) object).getBundleUrl()) && "true".equals(Uri.parse(((AliWXSDKInstance) object).getBundleUrl()).getQueryParameter("wx_navbar_transparent"))) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("transparence", "false");
                        ((AliWXSDKInstance) object).getWXNavBarAdapter().setTransparent((AliWXSDKInstance) object, jsonObject);
                    }
                    // An exact class-name match, so subclasses of WXActivity skip the styling
                    // below.
                    if ("com.taobao.weex.WXActivity".equals(context.getClass().getName())) {
                        try {
                            // Ids are looked up by name in the host package at run time; if
                            // action_bar is not a Toolbar, the whole styling block is skipped.
                            View actionbarView = ((Activity) context).findViewById(context.getResources().getIdentifier("action_bar", "id", context.getPackageName()));
                            fakeTitleView = ((Activity)context).findViewById(context.getResources().getIdentifier("fake_title", "id", context.getPackageName()));
                            if (actionbarView instanceof Toolbar) {
                                Toolbar bar = (Toolbar) actionbarView;
                                bar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
                                Drawable navigationIcon = bar.getNavigationIcon();
                                if (navigationIcon != null) {
                                    navigationIcon = DrawableCompat.wrap(navigationIcon);
                                    navigationIcon.mutate(); // prevent other Menus from changing it
                                    DrawableCompat.setTint(navigationIcon, ContextCompat.getColor(context, R.color.uik_action_icon_normal));
                                }
                                bar.setTitle(title);
                                // Only the first three children are scanned; any ActionMenuView
                                // among them, and its first item, is made visible.
                                for (int i = 0; i < 3; i++) {
                                    View child = bar.getChildAt(i);
                                    if (child instanceof ActionMenuView) {
                                        child.setVisibility(View.VISIBLE);
                                        if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0) {
                                            ((ViewGroup) child).getChildAt(0).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                bar.setBackground(resolveBackgroundDrawable(context));
                                bar.setTitleTextAppearance(context, R.style.TBTitle);
                                bar.setTitleTextColor(ContextCompat.getColor(context, R.color.uik_action_icon_normal));
                                // With a public menu the icon color goes through it; otherwise the
                                // Toolbar's overflow icon is tinted directly.
                                if (context instanceof ITBPublicMenu) {
                                    TBPublicMenu menu = ((ITBPublicMenu) context).getPublicMenu();
                                    if (menu != null) {
                                        menu.setActionViewIconColor(ContextCompat.getColor(context, R.color.uik_action_icon_normal));
                                    }
                                } else {
                                    Drawable overflowIcon = bar.getOverflowIcon();
                                    if (overflowIcon != null) {
                                        overflowIcon = DrawableCompat.wrap(overflowIcon);
                                        overflowIcon.mutate(); // prevent other Menus from changing it
                                        DrawableCompat.setTint(overflowIcon, ContextCompat.getColor(context, R.color.uik_action_icon_normal));
                                    }
                                }

                                // The fake title view is shown with the theme background only for
                                // the same wx_navbar_transparent=true case handled above.
                                if (!TextUtils.isEmpty(((AliWXSDKInstance) object).getBundleUrl()) && "true".equals(Uri.parse(((AliWXSDKInstance) object).getBundleUrl()).getQueryParameter("wx_navbar_transparent"))) {
                                    if (fakeTitleView != null) {
                                        fakeTitleView.setVisibility(View.VISIBLE);
                                        fakeTitleView.setBackground(resolveBackgroundDrawable(context));
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            WXLogUtils.e("exception in hide actionbar views. ", WXLogUtils.getStackTrace(e));
                        }

                    }
                }
            }
        }
    };

    @Override
    public boolean setStyle(String style) {
        // Always false, so no style string is applied here.
        return false;
    }

    @Override
    public boolean C(String title, String activeIconPath, Drawable activeDrawable, String activeIconFont) {
        this.title = title;
        // An empty or null title falls back to the default recorded at construction.
        if (TextUtils.isEmpty(this.title)) {
            this.title = page.getApp().getStartParams().getCharSequence("triver_weex_title_default");
        }
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            // Turning the custom view off makes the plain title text visible.
            supportActionBar.setDisplayShowCustomEnabled(false);
            supportActionBar.setTitle(this.title);
        } else if (frameworkActionBar != null) {
            frameworkActionBar.setDisplayShowTitleEnabled(true);
            frameworkActionBar.setDisplayShowCustomEnabled(false);
            frameworkActionBar.setTitle(this.title);
        }
        // The Toolbar, once built, mirrors the same title.
        if (toolbar != null) {
            toolbar.setTitle(this.title);
        }
        return true;
    }

    @Override
    public boolean k(NavigatorBarAnimType v) {
        return false;
    }

    @Override
    public boolean g(NavigatorBarAnimType v) {
        return false;
    }

    @Override
    public boolean z() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean t(boolean v) {
        return false;
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean w(int v) {
        return false;
    }

    @Override
    public void x(String v) {

    }

    @Override
    public boolean o(String v) {
        return false;
    }

    @Override
    public boolean q(String v) {
        return false;
    }

    @Override
    public boolean l(String v, Map<String, Object> t) {
        return false;
    }

    @Override
    public boolean A(Drawable activeIconPath, View.OnClickListener iconSize) {
        return false;
    }

    @Override
    public boolean B(Drawable activeIconPath, View.OnClickListener iconSize) {
        return false;
    }

    @Override
    public boolean i(String activeIconPath, View.OnClickListener iconSize) {
        return false;
    }

    @Override
    public boolean j(String activeIconPath, View.OnClickListener iconSize) {
        return false;
    }

    @Override
    public boolean p(String activeIconPath, View.OnClickListener iconSize) {
        return false;
    }

    @Override
    public boolean y(String activeIconPath, View.OnClickListener iconSize) {
        return false;
    }

    @Override
    public boolean setLogo(String v) {
        return false;
    }

    @Override
    public boolean m(String title, String u, String icon, String size) {
        this.title = title;
        if (TextUtils.isEmpty(this.title)) {
            this.title = page.getApp().getStartParams().getCharSequence("triver_weex_title_default");
        }
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayShowCustomEnabled(false);
            supportActionBar.setTitle(this.title);
        } else if (frameworkActionBar != null){
            frameworkActionBar.setDisplayShowTitleEnabled(true);
            frameworkActionBar.setDisplayShowCustomEnabled(false);
            frameworkActionBar.setTitle(this.title);
        }
        if (toolbar != null) {
            toolbar.setTitle(this.title);
        }
        return true;
    }

    @Override
    public long getTitleColor() {
        // Always 0; no title color is tracked.
        return 0;
    }

    @Override
    public void v(String v) {

    }

    @Override
    public int s() {
        TypedValue tv = new TypedValue();
        // The check is whether "TB" ends with the env appName, so an appName such as "TB" uses the
        // fixed dimension even when the theme attribute resolves.
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true) && !"TB".endsWith(RVProxy.get(IEnvProxy.class).getEnvValue("appName"))) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        } else {
            return context.getResources().getDimensionPixelSize(R.dimen.triver_action_bar_height);
        }
    }

    /**
     * Reads android:background from the style that the theme's actionBarStyle points to, so new or
     * restyled bars match the activity's own action bar.
     */
    protected Drawable resolveBackgroundDrawable(Context themedContext) {

        int[] attrs = { android.R.attr.background };
        TypedValue tv = new TypedValue();
        themedContext.getTheme().resolveAttribute(android.R.attr.actionBarStyle, tv, true);
        // Despite its name, this array holds only the background attribute at index 0.
        TypedArray appCompatActionBarSize = themedContext.getTheme().obtainStyledAttributes(tv.resourceId, attrs);
        try {
            return appCompatActionBarSize.getDrawable(0);
        } finally {
            // Recycled in finally so the TypedArray is released even if getDrawable throws.
            appCompatActionBarSize.recycle();
        }
    }

    @Override
    public View getContentView() {
        if (toolbar == null) {
            toolbar = new Toolbar(context);
            toolbar.setId(R.id.titlebar);
            toolbar.setBackground(resolveBackgroundDrawable(context));
            toolbar.setTitleTextAppearance(context, R.style.TBTitle);
            toolbar.setSubtitleTextAppearance(context, R.style.TBSubTitle);
            // Zero inset and zero start and end title margins put the title right after the back
            // arrow.
            toolbar.setContentInsetStartWithNavigation(0);
            toolbar.setTitleMargin(0, toolbar.getTitleMarginTop(), 0, toolbar.getTitleMarginBottom());
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            toolbar.setTitleMargin(0, toolbar.getTitleMarginTop(), 0, toolbar.getTitleMarginBottom());
            toolbar.setOverflowIcon(context.getDrawable(R.drawable.more_android_light));
            toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.uik_action_icon_normal));
            // Both icons are wrapped so tinting works through DrawableCompat on every API level.
            Drawable navigationIcon = toolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon = DrawableCompat.wrap(navigationIcon);
                navigationIcon.mutate(); // prevent other Menus from changing it
                DrawableCompat.setTint(navigationIcon, ContextCompat.getColor(context, R.color.uik_action_icon_normal));
            }
            Drawable overflowIcon = toolbar.getOverflowIcon();
            if (overflowIcon != null) {
                overflowIcon = DrawableCompat.wrap(overflowIcon);
                overflowIcon.mutate(); // prevent other Menus from changing it
                DrawableCompat.setTint(overflowIcon, ContextCompat.getColor(context, R.color.uik_action_icon_normal));
            }
        }
        return toolbar;
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        // No actions are supported, so every lookup returns null.
        return null;
    }

    @Override
    public void removeAction(Action action) {

    }

    @Override
    public void n() {

    }

    @Override
    public void u() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void a(Drawable drawable) {

    }

    @Override
    public void b() {
        showNativeTitleBar();
        ExecutorUtils.runOnMain(titleSyncRunnable, 500L);
    }

    private void showNativeTitleBar() {
        // Acts only when an embedded Weex id is present; otherwise nothing changes.
        String embedWeexId = app.getStartParams().getString("embedWeexId");
        if (!TextUtils.isEmpty(embedWeexId)) {
            Object object = WXSDKManager.getInstance().getSDKInstance(embedWeexId);
            // Cancels a pending sync so it cannot hide the toolbar just shown.
            ExecutorUtils.removeOnMain(titleSyncRunnable);
            if (toolbar != null) {
                toolbar.setVisibility(View.VISIBLE);
                toolbar.setAlpha(1F);
            }
            page.applyTransparentTitle(false);
            if (object instanceof AliWXSDKInstance) {
                ((AliWXSDKInstance) object).getWXNavBarAdapter().hide((AliWXSDKInstance) object, new JSONObject());
                if (fakeTitleView != null) {
                    fakeTitleView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void e() {
        showNativeTitleBar();
    }

    @Override
    public void onDestroy() {
        ExecutorUtils.removeOnMain(titleSyncRunnable);
    }

    @Override
    public void r(Page page) {
        this.page = page;
        if (page.getApp() != null) {
            m(page.getApp().getAppName(), "", "", "");
        }
        // When d() is non-null with a non-null e and b() is false, m runs again with that value,
        // replacing the app name.
        if (page.d() != null && page.d().e != null && !page.b()) {
            m(page.d().e, "", "", "");
        }
        // Each call posts another sync. showNativeTitleBar() and onDestroy() remove pending ones.
        ExecutorUtils.runOnMain(titleSyncRunnable, 500L);
    }
}
