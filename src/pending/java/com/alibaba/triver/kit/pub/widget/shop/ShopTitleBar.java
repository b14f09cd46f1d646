/*
 * Adapts a TRiverTitleView to the ITitleBar interface for shop pages, and adds a "more" action on
 * the right when it is built. It can be built from a Context, which creates a new title view, or
 * from an inflated layout, which looks up the title view and clears its actions. bindPage must run
 * before most other methods, because setupTitleBar, refreshTitle, setTransparent, setTitleText and
 * reset read page directly. bindPage configures title, logo, status-bar style, background and
 * transparency from the page's window info, then hides the bar. Several ITitleBar operations are
 * declined by returning false.
 */
package com.alibaba.triver.kit.pub.widget.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.HideAbout;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.StatusBarUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.api.widget.action.IAppLogoAction;
import com.alibaba.triver.kit.api.widget.action.IAppNameAction;
import com.alibaba.triver.kit.api.widget.action.IBackableAction;
import com.alibaba.triver.kit.widget.TRiverTitleView;
import com.alibaba.triver.kit.widget.action.PriBackToHomeAction;
import com.alibaba.triver.kit.widget.action.PriFavorAction;
import com.alibaba.triver.kit.widget.action.TextAction;

import java.util.Map;

/**
 * Title Bar for shop apps
 *
 */
public class ShopTitleBar implements ITitleBar {
    /**
     * Used for the input method service when going back and for the cart and chat calls.
     */
    protected Context context;
    /**
     * Null until bindPage stores the page.
     */
    protected Page page;
    protected TRiverTitleView titleView;
    /**
     * Last transparency decided by setTransparent, which isTransparent reports.
     */
    protected boolean transparent;

    /**
     * addMoreAction is protected and overridable, and it runs here inside the constructor.
     */
    public ShopTitleBar(Context context){
        this.context = context;
        titleView = new TRiverTitleView(context);
        addMoreAction();
    }

    /**
     * A non-empty background image takes precedence over the color. With backgroundImage "" and
     * backgroundColor null, setBackgroundColor receives null and falls back to the default gray.
     */
    private void refreshTitle() {
        String color = null;
        String imageUrl = null;
        if (page.getWindowInfo() != null) {
            color = page.getWindowInfo().backgroundColor;
            imageUrl = page.getWindowInfo().backgroundImage;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            setBackgroundColor(color);
        } else {
            loadBackgroundImage(imageUrl);
        }
    }

    /**
     * Called once from bindPage after page is set. It wires the close and back listeners, then
     * applies title, style, visibility, tag, background and transparency from window info.
     */
    private void setupTitleBar() {
        titleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close exits the whole app, not only the current page.
                page.getApp().exit();
            }
        });

        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //收起键盘的逻辑写在这里了，不要删
                try {
                    // Hides the soft keyboard before going back. Any failure is swallowed so
                    // backPressed still runs.
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Throwable ignore) {
                }
                page.getApp().backPressed();
            }
        });

        // The app name is a provisional title. A window-info title replaces it below, except on
        // tab pages.
        if (page.getApp() != null) {
            titleView.setTitle(page.getApp().getAppName());
            titleView.setLogo(page.getApp().getAppLogo());
        }

        // Only the exact style "dark" gives a dark status bar. Any other or missing style is
        // light. The cast requires the title view's context to be an Activity.
        if(page != null && page.getWindowInfo() != null){
            StatusBarUtils.setStatusBarDark((Activity) titleView.getContext(), "dark".equals(page.getWindowInfo().style));
            titleView.setStyle(page.getWindowInfo().style);
        }else{
            StatusBarUtils.setStatusBarDark((Activity) titleView.getContext(), false);
            titleView.setStyle(null);
        }

        if (page.getWindowInfo() != null && page.getWindowInfo().title != null && !page.isTabPage()) {
            titleView.setTitle(page.getWindowInfo().title);
        }

        // Name and logo visibility are applied on non-home pages and for app type "13". Other home
        // pages keep the view's defaults.
        if(!page.isHomePage() || "13".equals(page.getApp().getAppType())) {
            IAppNameAction nameAction = titleView.getAction(IAppNameAction.class);
            if (nameAction != null) {
                nameAction.setAppNameVisibility(page.getWindowInfo() != null && page.getWindowInfo().showAppName ? View.VISIBLE : View.GONE);
            }

            IAppLogoAction logoAction = titleView.getAction(IAppLogoAction.class);
            if (logoAction != null) {
                // showLogo is an object that may be null. A missing value shows the logo, and only
                // an explicit false hides it.
                if(page.getWindowInfo() != null && page.getWindowInfo().showLogo != null){
                    logoAction.setLogoVisibility(page.getWindowInfo() != null && page.getWindowInfo().showLogo ? View.VISIBLE : View.GONE);
                }else{
                    logoAction.setLogoVisibility(View.VISIBLE);
                }
            }
        }
        titleView.setTag(page.getWindowInfo() != null ? page.getWindowInfo().tag : null);

        // Background first, then transparency. setTransparent sets the view's own background and
        // alpha on top of the bar background chosen here.
        refreshTitle();
        setTransparent(page.getWindowInfo() != null ? page.getWindowInfo().transparentTitle : false);
    }

    /**
     * Only the title is used, and the logo arguments are ignored. Null titles and home pages are
     * refused with false.
     */
    @Override
    public boolean setTitleAndLogo(String title, String logoUrl, Drawable logoDrawable, String logoBase64Str) {
        if (title == null)
            return false;
        if (page.isHomePage()) {
            return false;
        } else {
            titleView.setTitle(title);
            return true;
        }
    }

    /**
     * Hook that subclasses can override to add a different right-side action.
     */
    protected void addMoreAction(){
        titleView.addRightAction(new ShopPubMoreAction());
    }

    @Override
    public boolean setLeftButton(Drawable icon, View.OnClickListener clickListener) {
        return false;
    }

    @Override
    public boolean setRightButton(Drawable icon, View.OnClickListener clickListener) {
        return false;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        titleView.setTitleBarBgDrawable(drawable);
    }

    @Override
    public void show() {
        titleView.onShow();
    }

    @Override
    public boolean isTransparent(){
        return transparent;
    }

    @Override
    public void hide() {
        titleView.onHide();
    }

    @Override
    public boolean hasBottomBar() {
        return false;
    }

    /**
     * Delegates to the title view, or returns null if it is absent.
     */
    @Override
    public <T> T getAction(Class<T> actionType) {
        TRiverTitleView titleBar = titleView;
        if (titleBar != null) {
            return titleBar.getAction(actionType);
        }
        return null;
    }

    @Override
    public View getContentView() {
        return titleView;
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public boolean addIconAction(String content, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addTextAction(String content, View.OnClickListener listener) {
        return false;
    }

    /**
     * Reports the content background color only when it is a plain ColorDrawable, otherwise 0. The
     * int ARGB widens with its sign, so an opaque color such as 0xFF999999 comes back as a
     * negative long.
     */
    @Override
    public long getTitleColor() {
        if (titleView.getContentBgDrawable() instanceof ColorDrawable) {
            return ((ColorDrawable) titleView.getContentBgDrawable()).getColor();
        }
        return 0;
    }

    @Override
    public boolean isFixed() {
        return false;
    }

    /**
     * Tab pages and the first page keep their normal back button. Elsewhere the backable action is
     * swapped for a back-to-home action. An existing one is reused, so repeated calls add only
     * one.
     */
    @Override
    public boolean updateBackButton() {
        if (page == null || page.isTabPage() || page.isFirstPage()) {
            return false;
        }
        //替换回退按钮
        IBackableAction backableAction = titleView.getAction(IBackableAction.class);
        if(backableAction != null){
            //去掉原先的回退按钮 添加自己的回退按钮
            titleView.removeAction((Action) backableAction);
        }
        PriBackToHomeAction backToHomeAction = titleView.getAction(PriBackToHomeAction.class);
        if(backToHomeAction == null){
            backToHomeAction = new PriBackToHomeAction();
            backToHomeAction.attachPage(page);
            titleView.addLeftAction(backToHomeAction);
        }
        backToHomeAction.showView();
        return true;
    }

    /**
     * Share, cart and service all share a single right-side TextAction, which is created on first
     * use. Each call then passes its own label and listener to showMenuButton. Unknown actions, or
     * calls before bindPage, return false.
     */
    @Override
    public boolean handleCustomAction(String action, final Map<String, Object> params) {
        if (page == null) {
            return false;
        }

        if (TextUtils.equals(action, "share")) {
            TextAction textAtion = titleView.getAction(TextAction.class);
            if (textAtion == null) {
                textAtion = new TextAction();
                titleView.addRightAction(textAtion);
            }

            textAtion.showMenuButton(R.string.triver_share,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Share
                    if (page != null) {
                        // The share event carries an empty JSON payload.
                        page.getApp().sendEvent("onShare", new JSONObject());
                    }

                }
            });
            return true;
        } else if (TextUtils.equals(action, "cart")) {
            //Cart
            TextAction textAtion = titleView.getAction(TextAction.class);
            if (textAtion == null) {
                textAtion = new TextAction();
                titleView.addRightAction(textAtion);
            }
            textAtion.showMenuButton(R.string.triver_cart, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null params map is replaced by an empty JSONObject. Otherwise the caller's
                    // map itself receives fromAppId on each click.
                    Map<String, Object> map = params;
                    if (map == null) {
                        map = new JSONObject();
                    }
                    //传递一个fromAppId
                    map.put("fromAppId", page.getApp().getAppId());
                    // Both callbacks are empty, so the outcome of opening the cart is not acted on
                    // here.
                    ExtensionPoint.as(IEBizProxy.class).create().openCart(context, page, map, new IEBizProxy.IEBizCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {

                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg, JSONObject extra) {

                        }
                    });
                }
            });
            return true;
        } else if (TextUtils.equals(action, "service")) {
            //客服
            TextAction textAtion = titleView.getAction(TextAction.class);
            if (textAtion == null) {
                textAtion = new TextAction();
                titleView.addRightAction(textAtion);
            }
            textAtion.showMenuButton(R.string.triver_service,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> map = params;
                    if (map == null) {
                        map = new JSONObject();
                    }
                    // Same flow as cart, but opens chat through the e-business proxy.
                    map.put("fromAppId", page.getApp().getAppId());
                    ExtensionPoint.as(IEBizProxy.class).create().openChat(context, page, map, new IEBizProxy.IEBizCallback() {
                        @Override
                        public void onSuccess(JSONObject result) {

                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg, JSONObject extra) {

                        }
                    });
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public boolean showWithAnim(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean hideWithAnim(NavigatorBarAnimType animType) {
        return false;
    }

    /**
     * Only the title is applied; subtitle, color and mode are ignored. Home pages are refused, as
     * in setTitleAndLogo.
     */
    @Override
    public boolean setTitleText(String title, String subTitle, String textColor, String centerMode) {
        if (page.isHomePage()) {
            return false;
        } else {
            titleView.setTitle(title);
            return true;
        }
    }

    @Override
    public boolean setCustomTitle(String customUri) {
        return false;
    }

    /**
     * Reapplies only the background. reset also reapplies transparency.
     */
    @Override
    public void refresh() {
        refreshTitle();
    }

    @Override
    public void onDestroy() {
        TRiverTitleView titleBar = titleView;
        if (titleBar != null) {
            titleBar.onDestroy();
        }
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    /**
     * The order matters. HideAbout is stored on the app first, and page is set before any action
     * is attached. Actions are attached before setupTitleBar reads their state. The bar ends
     * hidden with no animation, so show must be called to display it.
     */
    @Override
    public void bindPage(final Page page) {

        HideAbout hideAbout = new HideAbout();
        hideAbout.hidden = true;
        page.getApp().putData(HideAbout.class, hideAbout);

        this.page = page;
        for (Action action : titleView.getActions()) {
            action.attachPage(page);
        }
        titleView.attachPage(page);
        onPageAttached(page);
        setupTitleBar();

        titleView.hideTitleBar(NavigatorBarAnimType.NULL);
    }

    /**
     * Empty hook for subclasses, called after the page is attached and before setup.
     */
    protected void onPageAttached(Page page) {

    }

    @Override
    public void removeAction(Action action) {
        TRiverTitleView titleBar = titleView;
        if (titleBar != null) {
            titleBar.removeAction(action);
        }
    }

    @Override
    public void reset() {
        refreshTitle();
        // Same transparency rule as setupTitleBar: missing window info counts as not transparent.
        setTransparent(page.getWindowInfo() == null ? false : page.getWindowInfo().transparentTitle);
    }

    @Override
    public int getBarHeight() {
        return titleView.getBarHeight();
    }

    @Override
    public boolean addLeftTextAction(String content, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean addBottomAction(String content, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean setSubtitle(String subtitle) {
        return false;
    }

    @Override
    public boolean setLogo(String logoUrl) {
        titleView.setLogo(logoUrl);
        return true;
    }

    @Override
    public boolean setStyle(String style) {
        StatusBarUtils.setStatusBarDark((Activity) titleView.getContext(), "dark".equals(style));
        titleView.setStyle(style);
        return true;
    }

    /**
     * On tab pages the flag is honored directly. On other pages, only whiteBackground together
     * with a false flag gives an opaque white bar; every other case becomes transparent. For
     * example, a non-tab page without whiteBackground that calls setTransparent(false) still ends
     * up transparent. All paths return true.
     */
    @Override
    public boolean setTransparent(boolean isTransparent) {
        if (page.isTabPage()) {
            transparent = isTransparent;
            if(isTransparent) {
                titleView.setTitleBarAlpha(0);
                titleView.setBackgroundColor(Color.TRANSPARENT);
            } else {
                titleView.setBackgroundResource(android.R.color.white);
                titleView.setTitleBarAlpha(255);
            }

        } else if (page.getWindowInfo() != null && page.getWindowInfo().whiteBackground && !isTransparent) {
            titleView.setBackgroundResource(android.R.color.white);
            titleView.setTitleBarAlpha(255);
            transparent = false;
        } else {
            titleView.setTitleBarAlpha(0);
            titleView.setBackgroundColor(Color.TRANSPARENT);
            transparent = true;
        }
        return true;
    }

    @Override
    public void addFavorAction() {
        // The favor action needs a non-empty config group whose favor_enable is exactly "true", a
        // bound page and the home page. Otherwise nothing is added.
        Map<String, String> commonConfigs = RVProxy.get(IConfigProxy.class)
                .getConfigsByGroup("group_windmill_common");
        if (commonConfigs == null || commonConfigs.isEmpty()) {
            return;
        }
        boolean favorEnable = TextUtils.equals(commonConfigs.get("favor_enable"), "true");
        if (page != null && favorEnable && page.isHomePage()) {
            titleView.addRightAction(new PriFavorAction(page));
        }
    }

    @Override
    public void loadBackgroundImage(String url) {
        // Loading is asynchronous, so the background changes later. A null result leaves the
        // previous background in place.
        IImageProxy.ImageStrategy strategy = new IImageProxy.ImageStrategy();
        strategy.type = 1;
        RVProxy.get(IImageProxy.class).loadImage(url, strategy, new IImageProxy.ImageListener() {
            @Override
            public void onImageFinish(Drawable result) {
                if (result == null) {
                    return;
                }
                titleView.setTitleBarBgDrawable(result);
            }
        });
    }

    /**
     * Alpha is applied only while the view's background is a transparent ColorDrawable, as set by
     * the transparent branches of setTransparent. An opaque white bar ignores it, yet the call
     * still returns true.
     */
    @Override
    public boolean applyAlpha(int alpha) {
        if (titleView.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) titleView.getBackground()).getColor() == Color.TRANSPARENT) {
            titleView.setTitleBarAlpha(alpha);
        }
        return true;
    }

    @Override
    public void setBackgroundColor(String backgroundColor) {
        // A null or empty color falls back to "#999999" before parsing.
        String color = backgroundColor;
        if (TextUtils.isEmpty(backgroundColor)) {
            color = "#999999";
        }
        titleView.setTitleBarBgColor(CommonUtils.parseColor(color));
    }

    /**
     * Reuses a title view found by id inside an inflated layout. The context comes from the passed
     * view. Left, bottom, center and right actions are all cleared before the more action is
     * added, so only that action remains.
     */
    public ShopTitleBar(View titleView) {
        this.titleView = titleView.findViewById(com.alibaba.triver.kit.pub.R.id.triver_title_bar_view);
        context = titleView.getContext();

        this.titleView.clearLeftActions();
        this.titleView.clearBottomAction();
        this.titleView.clearCenterActions();
        this.titleView.clearRightActions();

        addMoreAction();
    }
}
