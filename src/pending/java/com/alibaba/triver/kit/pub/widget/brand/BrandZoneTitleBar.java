/*
 * Builds a branded title bar for a mini-app page and drives a BrandZoneTitleView that it either
 * creates or adopts. Binding a page through r(Page) reads the app's start parameters and the
 * "appNaviConfig" extend info. These set the title, favorite, enter-shop, menu or share controls,
 * the style and an optional floating view. The close, back and enter-shop handlers act on the app
 * and then send a tracking event through ITriverMonitorProxy, tagged with the shop, seller and
 * source values parsed from the "query" start parameter. Most ITitleBar operations do nothing and
 * return false or null; the rest forward show, hide, alpha and height calls to the title view.
 */
package com.alibaba.triver.kit.pub.widget.brand;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.HideAbout;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.api.widget.ITransparentTitleView;
import com.alibaba.triver.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class BrandZoneTitleBar implements ITitleBar, ITransparentTitleView {

    /**
     * Returned by getContentView and used by every method that does real work; made by
     * createTitleView or taken from the constructor argument.
     */
    protected BrandZoneTitleView titleView;
    /**
     * Null until r(Page) runs, and the click handlers read it when they fire, so they depend on
     * that binding.
     */
    protected Page page;
    /**
     * Starts as "black" and is replaced in initTitleBar by the config's "style" value, which may
     * be null; getTransparentTitle and d() decide only from this field.
     */
    private String style = "black";
    protected Context context;
    private Bundle startParams;
    /**
     * The "chInfo" start value; "brandzone_public" changes the monitor page name, the spm names,
     * whether enter-shop is shown and whether "source" and "Page" are added to events.
     */
    private String channelInfo;
    private String loftSource;
    private String monitorPageName;
    private String shopId;
    private String sellerId;
    /**
     * Only the exact string "false" in "favorEnable" turns favorites off; a missing or different
     * value keeps them on.
     */
    private boolean isFavorEnable = true;

    /**
     * Assigned only when initTitleBar actually adds a floating view.
     */
    private BrandZoneFloatingView floatingView;

    /**
     * Both constructors set context before calling this, because the view is built from that
     * context.
     */
    public BrandZoneTitleView createTitleView() {
        return new BrandZoneTitleView(context);
    }

    /**
     * The flag is kept in the app's scene params, not in this object; with no page, app or bundle
     * it reads as false, so before r(Page) this is always false.
     */
    public boolean hasFloating() {
        if (page != null && page.getApp() != null) {
            Bundle sceneParams = page.getApp().getSceneParams();
            if (sceneParams != null) {
                return sceneParams.getBoolean("hasFloating", false);

            }
        }
        return false;
    }

    /**
     * When the page, app or scene params are absent the value is dropped and hasFloating keeps
     * returning false.
     */
    public void setHasFloating(boolean hasFloating) {
        if (page != null && page.getApp() != null) {
            Bundle sceneParams = page.getApp().getSceneParams();
            if (sceneParams != null) {
                sceneParams.putBoolean("hasFloating", hasFloating);

            }
        }
    }

    /**
     * Reads the "closeBrandZoneFloatingView" entry of the "triver_common_config" group on every
     * call; only the exact text "true" closes it, and a missing map, key or empty value leaves it
     * open.
     */
    public static boolean isFloatingViewClosed() {
        Map<String, String> configMap = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
        if (configMap != null) {
            String config = configMap.get("closeBrandZoneFloatingView");
            if (!TextUtils.isEmpty(config)) {
                return "true".equals(config);
            }
        }
        return false;
    }

    public BrandZoneTitleBar(Context context) {
        // Stored first, since createTitleView needs the context.
        this.context = context;
        titleView = createTitleView();
    }

    /**
     * Swaps the placeholder container for a new title view and reuses the container's layout
     * params. A detached container gets a title view that is never added anywhere. When the
     * container is already a BrandZoneTitleView, it is used as the title view.
     */
    public BrandZoneTitleBar(View container) {
        if (!(container instanceof BrandZoneTitleView)) {
            this.context = container.getContext();
            titleView = createTitleView();
            if (container.getParent() != null) {
                ViewGroup parent = (ViewGroup) container.getParent();
                ViewGroup.LayoutParams lp = container.getLayoutParams();
                parent.removeView(container);
                parent.addView(titleView, lp);
            }
        } else {
            this.context = container.getContext();
            titleView = (BrandZoneTitleView) container;
        }
    }

    /**
     * There is no divider view, so callers get null.
     */
    @Override
    public View getDivider() {
        return null;
    }

    /**
     * This and the overrides that follow, up to getAction, do no work: each returns false, null or
     * 0, or has an empty body.
     */
    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public void u() {

    }

    @Override
    public boolean g(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean k(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean z() {
        return false;
    }

    @Override
    public boolean t(boolean visibility) {
        return false;
    }

    @Override
    public boolean y(String iconId, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean A(Drawable icon, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean B(Drawable icon, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean j(String iconFont, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean i(String text, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean p(String actionSpm, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean C(String title, String actionId, Drawable icon, String decode) {
        return false;
    }

    @Override
    public boolean l(String opName, Map<String, Object> args) {
        return false;
    }

    @Override
    public boolean m(String type, String image, String title, String templateId) {
        return false;
    }

    @Override
    public void a(Drawable icon) {
    }

    @Override
    public boolean o(String url) {
        return false;
    }

    @Override
    public boolean q(String style) {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Returns false and does not touch the style field; the style comes only from appNaviConfig.
     */
    @Override
    public boolean setStyle(String style) {
        return false;
    }

    @Override
    public boolean setLogo(String logoUrl) {
        return false;
    }

    @Override
    public long getTitleColor() {
        return 0;
    }

    @Override
    public void x(String title) {

    }

    @Override
    public void v(String title) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void removeAction(Action action) {

    }

    @Override
    public void n() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public <T> T getAction(Class<T> interfaceClass) {
        return null;
    }

    @Override
    public void r(Page page) {
        HideAbout hideAbout = new HideAbout();
        hideAbout.a = true;
        page.getApp().d(HideAbout.class, hideAbout);

        this.page = page;
        // "chInfo" and "favorEnable" are read straight from the start bundle, while the shop
        // fields come from the "query" string parsed below.
        startParams = page.getApp().getStartParams();
        channelInfo = startParams.getString("chInfo");
        String favorEnable = startParams.getString("favorEnable");
        if ("false".equals(favorEnable)) {
            isFavorEnable = false;
        }
        titleView.attachPage(page);
        titleView.setChInfo(channelInfo);
        // Every later tracking call uses this name, including the click handlers: "Page_Shop" by
        // default and "Page_Shop_2Fwebview" for brandzone_public.
        monitorPageName = "Page_Shop";
        if ("brandzone_public".equals(channelInfo)) {
            monitorPageName = "Page_Shop_2Fwebview";
        }
        // Any exception while parsing is logged and the three fields keep their earlier values
        // (null on first binding); tracking still goes ahead with those values.
        try {
            String query = startParams.getString("query");
            Map<String, String> queryMap = CommonUtils.v0(query);
            if (queryMap != null) {
                loftSource = queryMap.get("_shopLoftSource_");
                shopId = queryMap.get("shopId");
                sellerId = queryMap.get("sellerId");
            }
        } catch (Exception e) {
            RVLogger.e("Triver:BrandZone", "parse query error", e);
        }
        // Runs after parsing so the title view gets the parsed ids.
        titleView.setUTParams(monitorPageName, loftSource, shopId, sellerId);
        // Needs page, channelInfo and isFavorEnable to be set already, which is why it comes after
        // them.
        initTitleBar();

        // The two "2201" events fire only when page.e() returns 0. The first always uses
        // "Page_Shop_2F" and includes source; the second uses monitorPageName and adds source only
        // for brandzone_public.
        if (this.page.e() == 0) {
            Map<String, String> args = new HashMap<>();
            args.put("source", loftSource);
            args.put("shop_id", shopId);
            args.put("seller_id", sellerId);
            RVProxy.get(ITriverMonitorProxy.class).customAdvance("2201", "Page_Shop_2F", "Page_Shop_2F", "", "", args, null);
            Map<String, String> params = new HashMap<>();
            params.put("shop_id", shopId);
            params.put("seller_id", sellerId);
            String spm = "Page_Shop_Button_inShop2FWebview";
            if ("brandzone_public".equals(channelInfo)) {
                params.put("source", loftSource);
                spm = "Page_Shop_Button_2Fwebview";
            }
            RVProxy.get(ITriverMonitorProxy.class).customAdvance("2201", monitorPageName, spm, "", "", params, null);
        }
    }

    /**
     * Wires the close and back handlers, then sets up the title, favorite, enter-shop, menu or
     * share controls, the style and the floating view from appNaviConfig.
     */
    private void initTitleBar() {
        titleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The app exits before the event is sent; the handler reads shopId, sellerId and
                // loftSource when clicked, so it uses their latest values.
                page.getApp().exit();
                Map<String, String> args = new HashMap<>();
                args.put("shop_id", shopId);
                args.put("seller_id", sellerId);
                String spm = "Page_Shop_Page_Shop_Button_inShop2FWebview_Leave";
                if ("brandzone_public".equals(channelInfo)) {
                    args.put("source", loftSource);
                    // Turns page.e() into the reported "Page" value, capped at 5: 0 gives "1", 3
                    // gives "4", and 4 or 9 gives "5".
                    int index = page.e();
                    if (index >= 4) {
                        index = 5;
                    } else {
                        index += 1;
                    }
                    args.put("Page", index + "");
                    spm = "Page_Shop_Page_Shop_Button_2Fwebview_Leave";
                }
                RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", monitorPageName, spm, "", "", args, null);
            }
        });
        titleView.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Catching Throwable means a failure to get or use the input method manager never
                // stops the back navigation below.
                try {
                    //隐藏键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } catch (Throwable e) {
                }
                page.getApp().backPressed();
                Map<String, String> args = new HashMap<>();
                args.put("shop_id", shopId);
                args.put("seller_id", sellerId);
                String spm = "Page_Shop_Page_Shop_Button_inShop2FWebview_Back";
                if ("brandzone_public".equals(channelInfo)) {
                    args.put("source", loftSource);
                    int index = page.e();
                    if (index >= 4) {
                        index = 5;
                    } else {
                        index += 1;
                    }
                    args.put("Page", index + "");
                    spm = "Page_Shop_Page_Shop_Button_2Fwebview_Back";
                }
                RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", monitorPageName, spm, "", "", args, null);
            }
        });

        // Defaults apply only without appNaviConfig: the title is the app name and menuType is
        // "share". When the config exists, every value is replaced, including the title by
        // naviName even if that is null.
        String title = page.getApp().getAppName();
        String actionId = null;
        String naviName = null;
        String actionUrl = null;
        String actionName = null;
        String menuType = "share";
        String shareImage = null;
        String shareTitle = null;
        String shareDesc = null;
        String shareUrl = null;
        String floatingUrl = null;
        String floatingIcon = null;
        AppModel appModel = page.getApp().getData(AppModel.class);
        if (appModel != null && appModel.getExtendInfos() != null && appModel.getExtendInfos().getJSONObject("appNaviConfig") != null) {
            JSONObject naviConfig = appModel.getExtendInfos().getJSONObject(
                    "appNaviConfig");
            style = naviConfig.getString("style");
            naviName = naviConfig.getString("naviName");
            actionId = naviConfig.getString("actionId");
            actionName = naviConfig.getString("actionName");
            actionUrl = naviConfig.getString("actionUrl");
            menuType = naviConfig.getString("menuType");
            shareUrl = naviConfig.getString("shareUrl");
            shareImage = naviConfig.getString("shareImage");
            shareTitle = naviConfig.getString("shareTitle");
            shareDesc = naviConfig.getString("shareDesc");

            floatingUrl = naviConfig.getString("floatingUrl");
            floatingIcon = naviConfig.getString("floatingIcon");

            title = naviName;
        }
        titleView.setTitle(title);
        // Favorites need both a non-empty actionId and isFavorEnable; otherwise the control is
        // hidden.
        if (!TextUtils.isEmpty(actionId) && isFavorEnable) {
            titleView.initFavor(page, actionId);
        } else {
            titleView.hideFavor();
        }

        // Enter-shop is shown only for brandzone_public with a non-empty actionUrl.
        if (TextUtils.isEmpty(actionUrl) || !"brandzone_public".equals(channelInfo)) {
            titleView.hideEnterShop();
        } else {
            // A final copy so the anonymous listener can capture the URL.
            final String url = actionUrl;
            titleView.showEnterShop(actionName, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RVProxy.get(IRouterProxy.class).openURL(context, page, url, null, null);

                    Map<String, String> args = new HashMap<>();
                    args.put("shop_id", shopId);
                    args.put("seller_id", sellerId);
                    args.put("source", loftSource);
                    int index = page.e();
                    if (index >= 4) {
                        index = 5;
                    } else {
                        index += 1;
                    }
                    args.put("Page", index + "");
                    RVProxy.get(ITriverMonitorProxy.class).customAdvance("2101", monitorPageName, "Page_Shop_Page_Shop_Button_2Fwebview_EnterShop",
                            "", "", args, null);
                }
            });
        }

        // Only "default" picks the plain menu; any other value, null included, takes the share
        // path with whatever share fields were read.
        if ("default".equals(menuType)) {
            titleView.initMenu();
        } else {
            titleView.initShare(shareTitle, shareImage, shareDesc, shareUrl);
        }

        titleView.setStyle(style);

        // A floating view is added only when the remote switch is not closed, the scene flag is
        // not yet set, and both the icon and the URL are non-empty.
        if (!isFloatingViewClosed() && !hasFloating() && !TextUtils.isEmpty(floatingIcon) && !TextUtils.isEmpty(floatingUrl)) {
            ViewGroup topViewGroup;
            try {
                // With an Activity the view goes into the window's decor view; otherwise it uses
                // the title view's parent, which may be null if the view is detached.
                if (context instanceof Activity) {
                    topViewGroup = (ViewGroup) ((Activity) context).getWindow().getDecorView();
                } else {
                    topViewGroup = (ViewGroup) titleView.getParent();
                }
                floatingView = new BrandZoneFloatingView();
                BrandZoneFloatingView.b floatingConfig = new BrandZoneFloatingView.b(floatingIcon, floatingUrl);
                floatingView.c(context, topViewGroup, floatingConfig);
                // Set only after the view is created, so if creation throws, the flag stays unset
                // and a later binding may try again.
                setHasFloating(true);
            } catch (Exception e) {
                RVLogger.e("BrandZone", "show Floating error", e);
            }
        }
    }

    /**
     * "black" maps to "auto"; any other style, null included, maps to "none".
     */
    @Override
    public String getTransparentTitle() {
        if ("black".equals(style)) {
            return "auto";
        } else {
            return "none";
        }
    }

    /**
     * Uses the same "black" test as getTransparentTitle, as a boolean.
     */
    @Override
    public boolean d() {
        return "black".equals(style);
    }

    @Override
    public View getContentView() {
        return titleView;
    }

    /**
     * Passes the alpha unchanged to the title view and always reports success.
     */
    @Override
    public boolean w(int alpha) {
        titleView.setAlpha(alpha);
        return true;
    }

    /**
     * Forwards to the title view's show handling.
     */
    @Override
    public void b() {
        titleView.onShow();
    }

    /**
     * The height is whatever the title view reports.
     */
    @Override
    public int s() {
        return titleView.getBarHeight();
    }

    /**
     * Forwards to the title view's hide handling.
     */
    @Override
    public void e() {
        titleView.onHide();
    }

}
