/*
 * Builds a title bar from a TRiverTitleView held inside a FrameLayout container, and configures it
 * from the Page bound through r(Page). Both constructors install the default right-side close/more
 * action and make sure a container exists. r then hands the page to every existing action, lets
 * setupActions choose left, center and menu entries from the page's flags, and lets updateTitleBar
 * set click handlers, title, logo, style and background. The page, titleView, container and the
 * transparent flag are shared by all later calls. C, m, t, reset and getTransparentTitle read page
 * without a null check, so they expect r to have run first.
 */
package com.alibaba.triver.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.app.IDebugConsole;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IDarkModeProxy;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.SPUtils;
import com.alibaba.triver.kit.api.utils.StatusBarUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.api.widget.ITransparentTitleView;
import com.alibaba.triver.kit.api.widget.action.IAppLogoAction;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.IBackableAction;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.widget.action.PriBackAction;
import com.alibaba.triver.kit.widget.action.PriBackToHomeAction;
import com.alibaba.triver.kit.widget.action.PriCenterNameAction;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;
import com.alibaba.triver.kit.widget.action.PriFavorAction;
import com.alibaba.triver.kit.widget.action.PriHomeAction;
import com.alibaba.triver.kit.widget.action.PriRightTextAction;

import java.util.Map;

/**
 * Implements ITitleBar and ITransparentTitleView over one TRiverTitleView. Many interface methods
 * return false and change nothing; only the ones with real bodies touch the view.
 */
public class PriTitleBar implements ITitleBar, ITransparentTitleView {

    /**
     * Every method draws into this view, and its registered actions are looked up by class through
     * getAction.
     */
    protected TRiverTitleView titleView;
    protected Page page;
    protected Context context;
    /**
     * Returned by getContentView. It is either a FrameLayout built by attachToContainer around
     * titleView, or the passed-in view itself when that view is already a FrameLayout; t also sets
     * its background.
     */
    protected FrameLayout container;
    /**
     * Written only by t and returned by d(), so it holds whatever t last decided, not the argument
     * t was given.
     */
    protected boolean transparent;

    /**
     * The title view is new here, so there are no actions to clear before the defaults are added.
     */
    public PriTitleBar(Context context) {
        this.context = context;
        titleView = new TRiverTitleView(this.context);
        addDefaultActions();

        //init content view
        attachToContainer();
        // disableForceDark is applied only when the dark-mode proxy exists and reports dark mode
        // on. It needs the container, so it must come after attachToContainer.
        if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
            RVProxy.get(IDarkModeProxy.class).disableForceDark(container);
        }
    }

    /**
     * Reuses a title view found by id in an already inflated layout. All four action groups are
     * cleared first so that addDefaultActions does not stack onto actions the layout already held.
     */
    public PriTitleBar(View view) {
        titleView = (TRiverTitleView) view.findViewById(R.id.triver_title_bar_view);
        context = view.getContext();
        titleView.clearLeftActions();
        titleView.clearBottomAction();
        titleView.clearCenterActions();
        titleView.clearRightActions();
        addDefaultActions();
        // A FrameLayout root serves directly as the container; any other view type gets titleView
        // detached and wrapped in a new container.
        if (view instanceof FrameLayout) {
            container = (FrameLayout) view;
        } else {
            attachToContainer();
        }
        if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
            RVProxy.get(IDarkModeProxy.class).disableForceDark(container);
        }
    }

    /**
     * titleView is removed from any current parent first, because Android allows a view only one
     * parent and addView throws if the child is still attached elsewhere.
     */
    private void attachToContainer() {
        if (titleView.getParent() != null) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
        container = new FrameLayout(context);
        container.setId(R.id.triver_title_bar_view_container);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(titleView);
    }

    /**
     * Reads page.d(): a non-empty b is passed to v as an image url, otherwise a is passed to x.
     * With dark mode on, an a whose CommonUtils.R value equals Color.WHITE becomes "#000000".
     * Example: a = "#FFFFFF", b empty, dark mode on gives x("#000000"). When page.d() is null both
     * values stay null, so x uses its own fallback.
     */
    private void refreshTitle() {
        String subFontColor = null;
        String subBgImage = null;
        if (page.d() != null) {
            subFontColor = page.d().a;
            subBgImage = page.d().b;
            if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
                // in dark mode a white title bar color is replaced by black
                if (CommonUtils.R(subFontColor) == Color.WHITE) {
                    subFontColor = "#000000";
                }
            }
        }
        if (TextUtils.isEmpty(subBgImage)) {
            x(subFontColor);
        } else {
            v(subBgImage);
        }
    }

    @Override
    public boolean A(Drawable icon, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean B(Drawable d, View.OnClickListener listener) {
        return false;
    }

    /**
     * Returns false, leaving the title unchanged, for null text or when page.a() is true.
     * Otherwise it sets the text and returns true; url, icon and target are ignored.
     */
    @Override
    public boolean C(String text, String url, Drawable icon, String target) {
        if (text == null) {
            return false;
        }
        if (page.a()) {
            return false;
        }
        titleView.setTitle(text);
        return true;
    }

    /**
     * Skips the drawable when a page is bound, page.b() is false and page.d() is null or has g
     * false. With no page bound the drawable is applied; v and x use the same guard.
     */
    @Override
    public void a(Drawable drawable) {
        if (page != null && !page.b() && (page.d() == null || !page.d().g)) {
            return;
        }
        titleView.setTitleBarBgDrawable(drawable);
    }

    @Override
    public void b() {
        titleView.onShow();
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Reports the result of the last t call, which can differ from the argument passed to t.
     */
    @Override
    public boolean d() {
        return transparent;
    }

    @Override
    public void e() {
        titleView.onHide();
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean g(NavigatorBarAnimType glide) {
        return false;
    }

    @Override
    public <T> T getAction(Class<T> action) {
        // Returns null when titleView is null, instead of delegating.
        if (titleView != null) {
            return titleView.getAction(action);
        }
        return null;
    }

    @Override
    public View getContentView() {
        return container;
    }

    @Override
    public View getDivider() {
        return null;
    }

    /**
     * Reports a color only when the content background is a ColorDrawable; an image or any other
     * drawable gives 0. The int color widens with its sign, so opaque black 0xFF000000 comes back
     * as -16777216.
     */
    @Override
    public long getTitleColor() {
        if (titleView.getContentBgDrawable() instanceof ColorDrawable) {
            return ((ColorDrawable) titleView.getContentBgDrawable()).getColor();
        }
        return 0;
    }

    /**
     * When page.b() is true, a start param of "always" is reported as "auto"; every other value
     * passes through unchanged.
     */
    @Override
    public String getTransparentTitle() {
        String transparentTitle = BundleUtils.getString(page.getStartParams(), "transparentTitle");
        if (page.b() && TextUtils.equals(transparentTitle, "always")) {
            return "auto";
        }

        return transparentTitle;
    }

    /**
     * Replaces the back action with a back-to-home action on the left. With no page, or when
     * page.b() or page.c() is true, nothing changes and false is returned. An existing
     * PriBackToHomeAction is reused, so repeated calls add only one, and it is shown each time.
     */
    @Override
    public boolean h() {
        if (page == null
            || page.b()
            || page.c()) {
            return false;
        }
        IBackableAction backAction = titleView.getAction(IBackableAction.class);
        if (backAction != null) {
            titleView.removeAction((Action) backAction);
        }
        PriBackToHomeAction backToHomeAction = titleView.getAction(PriBackToHomeAction.class);
        if (backToHomeAction == null) {
            backToHomeAction = new PriBackToHomeAction();
            backToHomeAction.s(page);
            titleView.addLeftAction(backToHomeAction);
        }
        backToHomeAction.showView();
        return true;
    }

    @Override
    public boolean i(String iconUrl, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean j(String iconUrl, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean k(NavigatorBarAnimType glide) {
        return false;
    }

    /**
     * Shows a right-side text button for "share", "cart" or "service" and returns true. Any other
     * key, or no bound page, returns false. All three keys share a single PriRightTextAction that
     * is created once, so a later call reuses that same action for its label and listener.
     */
    @Override
    public boolean l(String s, Map<String, Object> map) {
        if (page == null) {
            return false;
        }
        if (TextUtils.equals(s, "share")) {
            PriRightTextAction priTextAction = titleView.getAction(PriRightTextAction.class);
            if (priTextAction == null) {
                priTextAction = new PriRightTextAction();
                titleView.addRightAction(priTextAction);
            }
            priTextAction.showMenuButton(R.string.triver_share,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends onShare with an empty JSON object. page is read at click time, so
                        // it reflects the page bound then.
                        if (page != null) {
                            page.getApp().h("onShare", new JSONObject());
                        }
                    }
                }
            );
            return true;
        } else if (TextUtils.equals(s, "cart")) {
            PriRightTextAction priTextAction = titleView.getAction(PriRightTextAction.class);
            if (priTextAction == null) {
                priTextAction = new PriRightTextAction();
                titleView.addRightAction(priTextAction);
            }
            priTextAction.showMenuButton(R.string.triver_cart,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the caller's map, or a new JSONObject when the map is null, and
                        // puts fromAppId into it. A non-null caller map therefore gains that key
                        // on each click.
                        Map<String, Object> cartParams = map;
                        if (cartParams == null) {
                            cartParams = new JSONObject();
                        }
                        cartParams.put("fromAppId", page.getApp().getAppId());
                        ExtensionPoint.as(IEBizProxy.class).create().openCart(context, page, cartParams, new IEBizProxy.IEBizCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {

                            }

                            @Override
                            public void onFail(String s, String s1, JSONObject jsonObject) {

                            }
                        });
                    }
                }
            );
            return true;
        } else if (TextUtils.equals(s, "service")) {
            PriRightTextAction priTextAction = titleView.getAction(PriRightTextAction.class);
            if (priTextAction == null) {
                priTextAction = new PriRightTextAction();
                titleView.addRightAction(priTextAction);
            }
            priTextAction.showMenuButton(R.string.triver_service,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same flow as cart, but the map with fromAppId goes to openChat.
                        Map<String, Object> serviceParams = map;
                        if (serviceParams == null) {
                            serviceParams = new JSONObject();
                        }
                        serviceParams.put("fromAppId", page.getApp().getAppId());
                        ExtensionPoint.as(IEBizProxy.class).create().openChat(context, page, serviceParams, new IEBizProxy.IEBizCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {

                            }

                            @Override
                            public void onFail(String s, String s1, JSONObject jsonObject) {

                            }
                        });
                    }
                }
            );
            return true;
        }
        return false;
    }

    /**
     * Sets the title unless page.a() is true; url, icon and target play no part.
     */
    @Override
    public boolean m(String text, String url, String icon, String target) {
        if (page.a()) {
            return false;
        }
        titleView.setTitle(text);
        return true;
    }

    @Override
    public void n() {
        // Re-applies the page's background color or image from page.d().
        refreshTitle();
    }

    @Override
    public boolean o(String iconUrl) {
        return false;
    }

    @Override
    public void onDestroy() {
        if (titleView != null) {
            titleView.onDestroy();
        }

    }

    @Override
    public boolean p(String text, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean q(String iconUrl) {
        return false;
    }

    /**
     * page is stored first because setupActions reads this.page. Actions that already exist, such
     * as the default close/more one, receive the page before setupActions adds new ones.
     * updateTitleBar runs last so that its IAppNameAction and IAppLogoAction lookups find actions
     * that setupActions added.
     */
    @Override
    public void r(Page page) {
        this.page = page;
        for (Action action : titleView.getActions()) {
            action.s(page);
        }
        titleView.attachPage(page);
        setupActions(page);
        updateTitleBar();
    }

    @Override
    public void removeAction(Action action) {
        if (titleView != null) {
            titleView.removeAction(action);
        }
    }

    /**
     * Repeats the last two steps of updateTitleBar: it re-applies the page colors, then the
     * transparency from page.d().h, using false when page.d() is null.
     */
    @Override
    public void reset() {
        refreshTitle();
        t((page.d() == null ? false : page.d().h));
    }

    @Override
    public int s() {
        return titleView.getBarHeight();
    }

    @Override
    public boolean setLogo(String url) {
        titleView.setLogo(url);
        return true;
    }

    /**
     * Casts the title view's context to Activity, so it needs a view created in an Activity. Only
     * "dark" passes true to StatusBarUtils.b; any other value, including null, passes false.
     */
    @Override
    public boolean setStyle(String themeStyle) {
        StatusBarUtils.b((Activity) titleView.getContext(), "dark".equals(themeStyle));
        titleView.setStyle(themeStyle);
        return true;
    }

    /**
     * When page.b() is true, the argument is used as given. Otherwise the bar is opaque white only
     * when page.d().g is true and the argument is false, and every other case is forced
     * transparent. Example: t(false) with g false still sets transparent = true and alpha 0.
     */
    @Override
    public boolean t(boolean transparent) {
        if (page.b()) {
            this.transparent = transparent;
            if (transparent) {
                titleView.setTitleBarAlpha(0);
                titleView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                titleView.setBackgroundResource(android.R.color.white);
                titleView.setTitleBarAlpha(255);
            }
        } else {
            if (page.d() != null && page.d().g && !transparent) {
                titleView.setBackgroundResource(android.R.color.white);
                titleView.setTitleBarAlpha(255);
                this.transparent = false;
            } else {
                titleView.setTitleBarAlpha(0);
                titleView.setBackgroundColor(Color.TRANSPARENT);
                this.transparent = true;
            }
        }
        // The container background is set only for a transparent result, chosen by page.d().d.
        // "light" and missing or other values use the bg_dark drawable; "dark" uses bg_light
        // unless dark mode is on. x still applies its own guard to any fallback color passed
        // below.
        if (this.transparent) {
            if (page != null && page.d() != null && TextUtils.equals(page.d().d, "light")) {
                container.setBackgroundResource(R.drawable.triver_miniapp_pri_titlebar_bg_dark);
                // A fallback color is passed only when page.b() is true and both page.d().a and
                // page.d().f are empty.
                if (page.b() && TextUtils.isEmpty(page.d().a)
                    && TextUtils.isEmpty(page.d().f)) {
                    x("#000000");
                }
            } else if (page != null && page.d() != null && TextUtils.equals(page.d().d, "dark")) {
                if (RVProxy.get(IDarkModeProxy.class) != null && RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context)) {
                    container.setBackgroundResource(R.drawable.triver_miniapp_pri_titlebar_bg_dark);
                    // In dark mode, an a whose CommonUtils.R value is white, with f empty, is also
                    // replaced by black, whatever page.b() is. Example: a = "#FFFFFF", f empty,
                    // page.b() false, g true gives x("#000000").
                    if (!TextUtils.isEmpty(page.d().a) && TextUtils.isEmpty(page.d().f) && CommonUtils.R(page.d().a) == Color.WHITE) {
                        x("#000000");
                    } else if (page.b() && TextUtils.isEmpty(page.d().a)
                        && TextUtils.isEmpty(page.d().f)) {
                        x("#000000");
                    }
                } else {
                    container.setBackgroundResource(R.drawable.triver_miniapp_pri_titlebar_bg_light);
                    if (page.b() && TextUtils.isEmpty(page.d().a)
                        && TextUtils.isEmpty(page.d().f)) {
                        // With dark mode off, a "dark" page gets the light drawable and a white
                        // fallback, the reverse of the other branches.
                        x("#FFFFFF");
                    }
                }
            } else {
                container.setBackgroundResource(R.drawable.triver_miniapp_pri_titlebar_bg_dark);
                if (page.b() && page.d() != null && TextUtils.isEmpty(page.d().a)
                    && TextUtils.isEmpty(page.d().f)) {
                    x("#000000");
                }
            }
        }
        return true;
    }

    @Override
    public void u() {
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("group_windmill_common");
        // Needs favor_enable to be "true" in the common config group, a bound page and page.a()
        // true. Unlike isFavorEnabled, page.getApp().f() is not checked, and every call adds a new
        // PriFavorAction.
        if (configs!= null && !configs.isEmpty() && page != null && TextUtils.equals(configs.get("favor_enable"), "true") && page.a()) {
            titleView.addRightAction(new PriFavorAction(page));
        }
    }

    @Override
    public void v(String url) {
        // Uses the same guard as a and x.
        if (page != null && !page.b() && (page.d() == null || !page.d().g)) {
            return;
        }
        IImageProxy.ImageStrategy strategy = new IImageProxy.ImageStrategy();
        strategy.a = 1;
        RVProxy.get(IImageProxy.class).loadImage(url, strategy, new IImageProxy.ImageListener() {
            @Override
            public void a(Drawable drawable) {
                // A null result from the image proxy leaves the current background as it was; only
                // a loaded drawable replaces it.
                if (drawable == null) {
                    return;
                }
                titleView.setTitleBarBgDrawable(drawable);
            }
        });
    }

    @Override
    public boolean w(int alpha) {
        // Alpha changes only while the background is a ColorDrawable equal to Color.TRANSPARENT,
        // which is what t sets for a transparent bar. The opaque white bar from t ignores the
        // call, yet the method still returns true.
        if (titleView.getBackground() instanceof ColorDrawable) {
            if (((ColorDrawable) titleView.getBackground()).getColor() == Color.TRANSPARENT) {
                titleView.setTitleBarAlpha(alpha);
            }
        }
        return true;
    }

    @Override
    public boolean y(String title, View.OnClickListener listener) {
        return false;
    }

    @Override
    public void x(String color) {
        if (page != null && !page.b() && (page.d() == null || !page.d().g)) {
            return;
        }
        // A null or empty color falls back to "#111111" before it is passed through CommonUtils.R
        // and set as the bar background color.
        String subFontColor = color;
        if (TextUtils.isEmpty(subFontColor)) {
            subFontColor = "#111111";
        }
        titleView.setTitleBarBgColor(CommonUtils.R(subFontColor));
    }

    @Override
    public boolean z() {
        return false;
    }

    /**
     * All of these must hold: a non-empty common config group, favor_enable exactly "true",
     * page.getApp().f() and page.a(). A missing or empty group gives false.
     */
    private boolean isFavorEnabled() {
        Map<String, String> configs = RVProxy.get(IConfigProxy.class).getConfigsByGroup("group_windmill_common");
        return (configs != null && !configs.isEmpty()
            && TextUtils.equals(configs.get("favor_enable"), "true")
            && page.getApp().f()
            && page.a());
    }

    /**
     * Reads the _wml_push_in extra from the launching Activity's intent; a context that is not an
     * Activity gives false.
     */
    private boolean isPushInLaunch() {
        if (context instanceof Activity) {
            return ((Activity) context).getIntent().getBooleanExtra("_wml_push_in", false);
        } else {
            return false;
        }
    }

    /**
     * Splits on page.b(). That branch, unless the launch is push-in, adds a home action, three
     * menu entries and either a favor action or a non-compact home action. The other branch picks
     * the back action, menu entries and the centered name from page.c() and two TRiverUtils checks
     * on page.f().
     */
    protected void setupActions(Page page) {
        if (page.b() && !isPushInLaunch()) {
            final PriHomeAction homeAction = new PriHomeAction();
            homeAction.s(page);
            titleView.addLeftAction(homeAction);

            IMenuAction menuAction = titleView.getAction(IMenuAction.class);
            menuAction.q(IMenuAction.MENU_TYPE.SHARE);
            menuAction.q(IMenuAction.MENU_TYPE.ABOUT);
            menuAction.q(IMenuAction.MENU_TYPE.COMMENT);

            if (isFavorEnabled()) {
                titleView.addRightAction(new PriFavorAction(page));
            } else {
                homeAction.setCompact(false);
            }

            // Adding LEFT_OF the right panel makes the left panel end where the right panel
            // begins, which leaves room for the extra favor action or the wider home action.
            View leftPanel = titleView.findViewById(R.id.left_panel);
            View rightPanel = titleView.findViewById(R.id.right_panel);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftPanel.getLayoutParams();
            params.addRule(RelativeLayout.LEFT_OF, rightPanel.getId());
            leftPanel.setLayoutParams(params);
        } else {
            final PriCenterNameAction centerNameAction = new PriCenterNameAction();
            centerNameAction.s(page);

            // A push-in launch already received a back action from addDefaultActions, so one is
            // added here only when the launch is not push-in.
            if (page.c() && !isPushInLaunch()) {
                Action backAction = new PriBackAction();
                backAction.s(page);
                titleView.addLeftAction(backAction);
            }

            final IMenuAction menuAction = titleView.getAction(IMenuAction.class);
            // In this branch the centered name is never added. The AUTHORIZE_SETTING entry is
            // skipped when the utils CommonUtils.q() is true. Otherwise page.getApp().a() is
            // checked on the NORMAL executor, and the entry is added through the UI executor only
            // if that check returns true.
            if (TRiverUtils.s(this.page.f())) {
                if (!com.alibaba.triver.utils.CommonUtils.q()){
                    RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NORMAL).execute(new Runnable() {
                        @Override
                        public void run() {
                            if (PriTitleBar.this.page.getApp().a()){
                                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (menuAction != null) {
                                            menuAction.q(IMenuAction.MENU_TYPE.AUTHORIZE_SETTING);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            } else if (TRiverUtils.t(this.page.f())){
                // This back action is added only when page.c() is false, because the block above
                // already added one when page.c() is true. menuAction.d is called with COMPLAINTS
                // in the same case.
                if (!page.c()) {
                    Action backAction = new PriBackAction();
                    backAction.s(page);
                    titleView.addLeftAction(backAction);
                    menuAction.d(IMenuAction.MENU_TYPE.COMPLAINTS);
                }
                menuAction.q(IMenuAction.MENU_TYPE.HOME);
                titleView.addCenterAction(centerNameAction, 0);
            } else if (!page.c()) {
                // menuAction.p() runs first only in this branch, where page.c() is false;
                // otherwise it adds the same four entries as the last branch. The centered name
                // appears only when page.d().g is true.
                menuAction.p();
                menuAction.q(IMenuAction.MENU_TYPE.HOME);
                menuAction.q(IMenuAction.MENU_TYPE.SHARE);
                menuAction.q(IMenuAction.MENU_TYPE.ABOUT);
                menuAction.q(IMenuAction.MENU_TYPE.COMMENT);
                if (page.d() != null && page.d().g) {
                    titleView.addCenterAction(centerNameAction, 0);
                }
            } else {
                menuAction.q(IMenuAction.MENU_TYPE.HOME);
                menuAction.q(IMenuAction.MENU_TYPE.SHARE);
                menuAction.q(IMenuAction.MENU_TYPE.ABOUT);
                menuAction.q(IMenuAction.MENU_TYPE.COMMENT);
                if (page.d() != null && page.d().g) {
                    titleView.addCenterAction(centerNameAction, 0);
                }
            }
        }
        // The debug entry needs both CommonUtils.L on the app start params and
        // TROrangeController.K(). The debug console is also made visible when the show_debug_panel
        // preference is true and the app implements IDebugConsole.
        if (page.getApp()!= null && CommonUtils.L(page.getApp().getStartParams()) && TROrangeController.K()) {
            titleView.getAction(IMenuAction.class).q(IMenuAction.MENU_TYPE.DEBUG);
            if (SPUtils.c("show_debug_panel", false) && this.page.getApp() instanceof IDebugConsole) {
                ((IDebugConsole)(this.page.getApp())).setVisible(true);
            }
        }
        // OPEN_PROXY is added only when TROrangeController.k() is false. K() and k() are checked
        // separately, so the debug and proxy entries can appear independently.
        if (page.getApp()!= null && CommonUtils.L(page.getApp().getStartParams())  && !TROrangeController.k()) {
            titleView.getAction(IMenuAction.class).q(IMenuAction.MENU_TYPE.OPEN_PROXY);
        }
    }

    /**
     * Runs from the constructors before any page exists. These actions receive their page later,
     * through the loop in r.
     */
    protected void addDefaultActions() {
        titleView.addRightAction(new PriCloseMoreAction(titleView));
        if (isPushInLaunch()) {
            titleView.addLeftAction(new PriBackAction());
        }
    }

    private void updateTitleBar() {
        // Close exits the app. Back first hides the soft keyboard, swallowing any failure there,
        // so backPressed is still reached.
        titleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.getApp().exit();
            }
        });
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                } catch (Throwable ignore) {

                }
                page.getApp().backPressed();
            }
        });
        // The app name and logo are set first; page.d().e may then replace the title when page.b()
        // is false.
        if (page.getApp() != null) {
            titleView.setTitle(page.getApp().getAppName());
            titleView.setLogo(page.getApp().k());
        }

        String style = null;
        String pageTag = null;
        // Style comes from page.d().d. In dark mode "dark" is turned into "light" before the
        // status bar call, while an empty style becomes "light" only after it, so an empty style
        // still passes false to StatusBarUtils.b. With page.d() null, false is passed and the view
        // style is null.
        if (page != null && page.d() != null) {
            style = page.d().d;
            if (RVProxy.get(IDarkModeProxy.class) != null &&
                RVProxy.get(IDarkModeProxy.class).isDarkModeEnable(context) &&
                TextUtils.equals(style, "dark")) {

                style = "light";
            }
            StatusBarUtils.b((Activity) titleView.getContext(), "dark".equals(style));
            if (TextUtils.isEmpty(style)) {
                style = "light";
            }
        } else {
            StatusBarUtils.b((Activity) titleView.getContext(), false);
            style = null;
        }
        titleView.setStyle(style);
        if (page.d() != null) {
            pageTag = page.d().c;
        }

        if (page != null && page.d() != null && page.d().e != null && !page.b()) {
            titleView.setTitle(page.d().e);
        }
        IAppNameAction appNameAction = titleView.getAction(IAppNameAction.class);
        if (appNameAction != null) {
            // The app name shows only when page.d().j is true; a null page.d() hides it.
            appNameAction.b((page.d() != null && page.d().j) ? View.VISIBLE : View.GONE);
        }
        IAppLogoAction appLogoAction = titleView.getAction(IAppLogoAction.class);
        if (appLogoAction != null) {
            // k is a nullable Boolean here: null or false hides the logo and true shows it.
            if (page.d() != null && page.d().k != null) {
                appLogoAction.i((page.d() != null && page.d().k) ? View.VISIBLE : View.GONE);
            } else {
                appLogoAction.i(View.GONE);
            }
        }
        titleView.setTag(pageTag);
        boolean alwaysTransparent = false;
        // The bar is hidden without animation when page.d().i is false; a null page.d() leaves it
        // shown.
        if (page != null && page.d() != null && !page.d().i) {
            titleView.hideTitleBar(NavigatorBarAnimType.NULL);
        }
        // Colors are applied before t because t may then overwrite them with a fallback color for
        // a transparent bar.
        refreshTitle();
        alwaysTransparent = (page.d() != null && page.d().h);
        t(alwaysTransparent);
    }

}
