/*
 * Builds and drives a mini-app page's navigation bar: it owns a TRiverTitleView, places it in a
 * FrameLayout that getContentView hands out, and forwards most ITitleBar calls to that view. A
 * caller constructs it, which installs the back and more actions, then calls r(page), which binds
 * every existing action to the page, adds page-dependent actions and menu entries, and applies the
 * page's window settings for title, style, background and transparency. A static set of app ids,
 * shared by all instances, decides whether a page with page.b() false gets a home action. The show
 * and hide callbacks b() and e() save and restore one app's membership in that set.
 */
package com.alibaba.triver.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.triver.app.IDebugConsole;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.model.WindowInfoModel;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.SPUtils;
import com.alibaba.triver.kit.api.utils.StatusBarUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.api.widget.action.IImageTitleAction;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.widget.action.ButtonAction;
import com.alibaba.triver.kit.widget.action.PubAppNameAction;
import com.alibaba.triver.kit.widget.action.PubBackAction;
import com.alibaba.triver.kit.widget.action.PubHomeAction;
import com.alibaba.triver.kit.widget.action.PubMoreAction;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Title bar backed by a {@link TRiverTitleView} wrapped in a {@link FrameLayout} container.
 */
public class PubTitleBar implements ITitleBar {

    /**
     * Set by both constructors; used to build the container and to reach the input method service.
     */
    protected Context context;
    /**
     * Null until r() runs; reset, updateTitleBackground and the click listeners read it without a
     * null check, so r() must come first, while b() and e() tolerate null.
     */
    protected Page page;
    protected TRiverTitleView titleView;
    /**
     * Whether this page's app id was in pageAppIds when e() last ran; b() uses it to put the id
     * back.
     */
    protected boolean wasAppRegistered;
    /**
     * Static, so every PubTitleBar in the process shares it; ids are added when a home action is
     * placed or on show, and removed when page.b() is true or on hide.
     */
    protected static Set<String> pageAppIds = new HashSet<>();
    /**
     * Last value passed to t(), reported back by d().
     */
    protected boolean transparentTitle;

    /**
     * Returned by getContentView: either the FrameLayout passed in or one created by
     * wrapInContainer.
     */
    private FrameLayout container;

    /**
     * Creates a fresh title view with the back and more actions and wraps it; page-dependent setup
     * waits for r().
     */
    public PubTitleBar(Context context) {
        this.context = context;
        titleView = new TRiverTitleView(this.context);
        addDefaultActions();
        wrapInContainer();
    }

    // hook into the navigation bar inside an existing layout
    public PubTitleBar(View view){
        // The layout must contain a view with this id, otherwise the clear calls below dereference
        // null.
        titleView = view.findViewById(R.id.triver_title_bar_view);
        context = view.getContext();

        // Clearing all four action groups first leaves the layout's title bar holding only the
        // default actions added next, the same state the other constructor produces.
        titleView.clearLeftActions();
        titleView.clearRightActions();
        titleView.clearBottomAction();
        titleView.clearCenterActions();

        addDefaultActions();
        // A FrameLayout passed in serves as the container itself, so the title view stays where it
        // is.
        if (view instanceof FrameLayout) {
            container = (FrameLayout) view;
        } else {
            wrapInContainer();
        }
    }

    private void wrapInContainer() {
        // A view can have only one parent, so the title view is detached before the new container
        // adds it.
        if (titleView.getParent() != null) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
        container = new FrameLayout(context);
        container.setId(R.id.triver_title_bar_view_container);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(titleView);
    }

    protected void setupActionsForPage(Page page) {
        // When page.b() is true the left side gets an app-name action and the app id is dropped
        // from the set, so a later page of the same app with page.c() true gets no home action
        // unless something re-adds the id.
        if (page.b()) {
            PubAppNameAction appNameAction = new PubAppNameAction(titleView);
            appNameAction.s(page);
            titleView.addLeftAction(appNameAction);
            pageAppIds.remove(page.getApp().getAppId());
            IMenuAction menuAction = titleView.getAction(IMenuAction.class);
            menuAction.q(IMenuAction.MENU_TYPE.SHARE);
            menuAction.q(IMenuAction.MENU_TYPE.ABOUT);
        } else {
            // A home action is added when page.c() is false or the id is already recorded, and the
            // id is recorded either way; e.g. a page with c() false, then a page with c() true of
            // the same app and no hide in between, both get home actions.
            if (!page.c() || pageAppIds.contains(page.getApp().getAppId())) {
                pageAppIds.add(page.getApp().getAppId());
                PubHomeAction homeAction = new PubHomeAction();
                titleView.addLeftAction(homeAction);
                homeAction.s(page);
            }
            final IMenuAction menuAction = titleView.getAction(IMenuAction.class);
            // Reads this.page rather than the parameter, which works because r() assigns the field
            // before calling here; the app check runs on the NORMAL executor and, when
            // page.getApp().a() is true, the menu entry is added on the UI executor.
            if (TRiverUtils.s(this.page.f())) {
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NORMAL).execute(new Runnable() {
                    @Override
                    public void run() {
                        if (PubTitleBar.this.page.getApp().a()) {
                            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                                @Override
                                public void run() {
                                    // menuAction was looked up before the executor hop and may be
                                    // null.
                                    if (menuAction != null) {
                                        menuAction.q(IMenuAction.MENU_TYPE.AUTHORIZE_SETTING);
                                    }
                                }
                            });
                        }
                    }
                });
            } else if (!TRiverUtils.t(this.page.f())) {
                // Both branches add share and about; only the one with page.c() false first calls
                // p() on the menu action.
                if (!page.c()) {
                    menuAction.p();
                    menuAction.q(IMenuAction.MENU_TYPE.SHARE);
                    menuAction.q(IMenuAction.MENU_TYPE.ABOUT);
                } else {
                    menuAction.q(IMenuAction.MENU_TYPE.SHARE);
                    menuAction.q(IMenuAction.MENU_TYPE.ABOUT);
                }
            }
        }

        IMenuAction menuAction = titleView.getAction(IMenuAction.class);

        // The debug entry needs an app, CommonUtils.L true on its start params and
        // TROrangeController.K() true; the console is then also shown when the stored
        // show_debug_panel flag (default false) is set and the app implements IDebugConsole.
        if (page.getApp() != null && CommonUtils.L(page.getApp().getStartParams())&&
            TROrangeController.K()) {
            menuAction.q(IMenuAction.MENU_TYPE.DEBUG);
            if(SPUtils.c("show_debug_panel",false)&& this.page.getApp() instanceof IDebugConsole){
                ((IDebugConsole)this.page.getApp()).setVisible(true);
            }
        }
    }

    protected void addDefaultActions() {
        titleView.addLeftAction(new PubBackAction());
        titleView.addRightAction(new PubMoreAction(titleView));
    }

    /**
     * Order matters here: the window title overrides the app name set first, and t() runs last so
     * the window's transparency wins over the opacity that the background step sets.
     */
    protected void initTitleBar() {

        titleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.getApp().exit();
            }
        });

        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard is best effort; any failure is swallowed so the back press
                // still reaches the app.
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Throwable ignored) {
                }
                page.getApp().backPressed();
            }
        });

        if (page.getApp() != null) {
            titleView.setTitle(page.getApp().getAppName());
            titleView.setLogo(page.getApp().k());
        }

        // Any style other than "light", including null, passes true to StatusBarUtils.b; "light"
        // passes false.
        if (page != null && page.d() != null) {
            StatusBarUtils.b(findActivity(), !"light".equals(page.d().d));
            titleView.setStyle(page.d().d);
        } else {
            StatusBarUtils.b(findActivity(), true);
            titleView.setStyle(null);
        }

        if (page.d() != null && !TextUtils.isEmpty(page.d().e)) {
            titleView.setTitle(page.d().e);
        }
        if (page.d() != null && !TextUtils.isEmpty(page.d().f)) {
            IImageTitleAction imageTitleAction = this.getAction(IImageTitleAction.class);
            if (imageTitleAction != null) {
                imageTitleAction.e(page.d().f);
            }
        }
        // When the window info's i flag is false the bar is hidden with no animation.
        if (page.d() != null && !page.d().i) {
            titleView.hideTitleBar(NavigatorBarAnimType.NULL);
        }
        updateTitleBackground();
        // x() inside updateTitleBackground sets alpha 255, so with h true this call takes it back
        // to 0.
        t(page.d() != null && page.d().h);
    }

    /**
     * A background image wins over a colour, and with neither white is used; e.g. a = "#FF0000"
     * with b empty calls x("#FF0000"), while a non-empty b loads that image and ignores a.
     */
    private void updateTitleBackground() {
        WindowInfoModel windowInfoModel = page.d();
        String bgColor = null;
        String bgImage = null;
        if (windowInfoModel != null) {
            bgColor = page.d().a;
            bgImage = page.d().b;
        }
        if (TextUtils.isEmpty(bgImage)) {
            if (!TextUtils.isEmpty(bgColor)) {
                x(bgColor);
            } else {
                x("#FFFFFF");
            }
        } else {
            v(bgImage);
        }
    }

    /**
     * Prefers the title view's own context and falls back to the top activity from
     * RVEnvironmentService.
     */
    private Activity findActivity() {
        if (titleView.getContext() instanceof Activity) {
            return (Activity) titleView.getContext();
        }
        return RVProxy.get(RVEnvironmentService.class).getTopActivity().get();
    }

    /**
     * Binds the bar to a page: the field is set first because the next two steps read it, actions
     * already present get s(page) before page-specific ones are added (those call s themselves),
     * and window settings are applied last.
     */
    @Override
    public void r(Page page) {
        this.page = page;
        for (Action action : titleView.getActions()) {
            action.s(page);
        }
        setupActionsForPage(page);
        initTitleBar();
    }

    @Override
    public void n() {
        updateTitleBackground();
    }

    /**
     * Reapplies background and transparency from the current window info, but not title, logo or
     * style.
     */
    @Override
    public void reset() {
        updateTitleBackground();
        t(page.d() == null ? false : page.d().h);
    }

    /**
     * Transparent means alpha 0 and background colour 0 on the title view; opaque means alpha 255
     * over the white colour resource. Always returns true.
     */
    @Override
    public boolean t(boolean needTransparentTitle) {
        if (needTransparentTitle) {
            titleView.setTitleBarAlpha(0);
            titleView.setBackgroundColor(0);
        } else {
            titleView.setTitleBarAlpha(255);
            titleView.setBackgroundResource(android.R.color.white);
        }
        transparentTitle = needTransparentTitle;
        return true;
    }

    @Override
    public boolean d() {
        return transparentTitle;
    }

    @Override
    public boolean w(int alpha) {
        titleView.setTitleBarAlpha(alpha);
        return true;
    }

    @Override
    public boolean setStyle(String style) {
        StatusBarUtils.b(findActivity(), !"light".equals(style));
        titleView.setStyle(style);
        return true;
    }

    @Override
    public boolean setLogo(String iconPath) {
        titleView.setLogo(iconPath);
        return true;
    }

    /**
     * A non-empty backgroundColor takes priority and is handed to the image-title action's e();
     * e.g. m("Hi", null, "#000", null) returns true without changing the title. With no background
     * colour, a non-null text becomes the title; otherwise false.
     */
    @Override
    public boolean m(String text, String color, String backgroundColor, String colorGradientAnimation) {
        if (!TextUtils.isEmpty(backgroundColor)) {
            IImageTitleAction imageTitleAction = this.getAction(IImageTitleAction.class);
            if (imageTitleAction != null) {
                imageTitleAction.e(backgroundColor);
            }
            return true;
        } else if (text != null) {
            titleView.setTitle(text);
            return true;
        } else {
            return false; //do nothing
        }
    }

    @Override
    public boolean l(String text, Map<String, Object> params) {
        return false;
    }

    /**
     * Wraps the caller's listener so each click first logs a CustomizeNavButton event tagged
     * "index" or "subpage" by page.b(), then delegates, and a null listener only logs; a
     * ButtonAction is added on the right on first use and reused afterwards.
     */
    @Override
    public boolean A(Drawable image, View.OnClickListener onclickListener) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.g(page, "CustomizeNavButton", new Pair<String, String>("miniapp_object_type", page.b() ? "index" : "subpage"));
                if (onclickListener != null) {
                    onclickListener.onClick(v);
                }
            }
        };

        ButtonAction buttonAction = titleView.getAction(ButtonAction.class);
        if (buttonAction == null) {
            buttonAction = new ButtonAction();
            titleView.addRightAction(buttonAction);
            buttonAction.setIconDrawable(image, clickListener);
        } else {
            buttonAction.setIconDrawable(image, clickListener);
        }
        return true;
    }

    /**
     * Same flow as A(), but the button image comes from a URL.
     */
    @Override
    public boolean j(String url, View.OnClickListener onclickListener) {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.g(page, "CustomizeNavButton", new Pair<String, String>("miniapp_object_type", page.b() ? "index" : "subpage"));
                if (onclickListener != null) {
                    onclickListener.onClick(v);
                }
            }
        };

        ButtonAction buttonAction = titleView.getAction(ButtonAction.class);
        if (buttonAction == null) {
            buttonAction = new ButtonAction();
            titleView.addRightAction(buttonAction);
            buttonAction.showImageUrl(url, clickListener);
        } else {
            buttonAction.showImageUrl(url, clickListener);
        }
        return true;

    }

    @Override
    public boolean i(String url, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean p(String text, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean q(String loadingSchema) {
        return false;
    }

    @Override
    public boolean o(String loadingSchema) {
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
    public void u() {
        // do nothing
    }

    @Override
    public boolean B(Drawable image, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean y(String url, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean z() {
        return false;
    }

    /**
     * A non-null image takes priority over mainTitle and goes to the image-title action; with
     * neither, nothing changes and false is returned.
     */
    @Override
    public boolean C(String mainTitle, String subTitle, Drawable image, String loadingIconType) {
        if (image != null) {
            IImageTitleAction imageTitleAction = this.getAction(IImageTitleAction.class);
            if (imageTitleAction != null) {
                imageTitleAction.j(image);
            }
            return true;
        } else if (mainTitle != null) {
            titleView.setTitle(mainTitle);
            return true;
        } else {
            return false;
        }
    }

    /**
     * On show, the app id returns to the set only if e() found it there at the last hide.
     */
    @Override
    public void b() {
        titleView.onShow();
        if (page != null && wasAppRegistered) {
            pageAppIds.add(page.getApp().getAppId());
        }
    }

    /**
     * On hide, records whether the app id was in the set and removes it, so pages set up while
     * this one is hidden don't find it.
     */
    @Override
    public void e() {
        titleView.onHide();
        if (page != null) {
            wasAppRegistered = pageAppIds.contains(page.getApp().getAppId());
            pageAppIds.remove(page.getApp().getAppId());
        }
    }

    @Override
    public void removeAction(Action action) {
        if (titleView != null) {
            titleView.removeAction(action);
        }
    }

    @Override
    public boolean g(NavigatorBarAnimType animType) {
        titleView.hideTitleBar(animType);
        return true;
    }

    @Override
    public boolean k(NavigatorBarAnimType animType) {
        titleView.showTitleBar(animType);
        return true;
    }

    @Override
    public void onDestroy() {
        if (titleView != null) {
            titleView.onDestroy();
        }
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        if (titleView != null) {
            return titleView.getAction(clazz);
        }
        return null;
    }

    /**
     * Sets the drawable and forces full opacity.
     */
    @Override
    public void a(Drawable drawable) {
        titleView.setTitleBarBgDrawable(drawable);
        titleView.setTitleBarAlpha(255);
    }

    /**
     * Loading is asynchronous and the drawable is applied in the callback; a null result keeps the
     * current background, and unlike x() and a() alpha is left as it is.
     */
    @Override
    public void v(String bgImage) {
        IImageProxy.ImageStrategy strategy = new IImageProxy.ImageStrategy();
        strategy.a = 1;

        RVProxy.get(IImageProxy.class).loadImage(bgImage, strategy, new IImageProxy.ImageListener() {
            @Override
            public void a(Drawable drawable) {
                if (drawable == null) {
                    return;
                }
                titleView.setTitleBarBgDrawable(drawable);
            }
        });
    }

    /**
     * Sets the colour from CommonUtils.R and forces alpha 255.
     */
    @Override
    public void x(String bgColor) {
        titleView.setTitleBarBgColor(CommonUtils.R(bgColor));
        titleView.setTitleBarAlpha(255);
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public View getContentView() {
        return container;
    }

    /**
     * Height reported by the title view.
     */
    @Override
    public int s() {
        return titleView.getBarHeight();
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Only a ColorDrawable content background yields a colour, and the int is sign-extended, so
     * opaque white 0xFFFFFFFF comes back as -1L; any other drawable, or none, gives 0.
     */
    @Override
    public long getTitleColor() {
        if (titleView.getContentBgDrawable() instanceof ColorDrawable) {
            return ((ColorDrawable) titleView.getContentBgDrawable()).getColor();
        } else {
            return 0L;
        }
    }
}
