/*
 * Builds the capsule-shaped title-bar control of a mini app page, with a "more" button and a close
 * button, and runs the popup menu behind it. createView inflates the views, wires the click
 * handlers, seeds the menu builder with a feedback entry and registers a local broadcast receiver.
 * setPage, addMenuItem and removeMenuItem shape the builder's item list, and showMenu builds a new
 * menu from that list each time it opens. Selections come back through onMenuItemSelected into
 * handleMenuItem, which dispatches on the item type. Location start and end broadcasts swap the
 * more icon for a blinking location icon, and a static map keeps that state per app id so that
 * onResume and setTheme can restore it.
 */
package com.alibaba.triver.kit.widget.action;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.Triver;
import com.alibaba.triver.app.IDebugConsole;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.ActionSheetCache;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.InternationalUtil;
import com.alibaba.triver.kit.api.utils.SPUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.api.widget.action.ICloseableAction;
import com.alibaba.triver.kit.api.widget.action.IHomeAction;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.impl.ITriverTitleBarProxy;

import java.util.HashMap;
import java.util.Map;

public class PriCloseMoreAction extends PriAction implements ICloseableAction, IMenuAction, PriMenu.SelectMenuListener {
    // App ids whose location indicator is currently shown
    private static Map<String, Boolean> locationActiveApps = new HashMap();
    /**
     * Set by createView. Everything that later needs a context (broadcast registration, menu
     * creation, dip conversion, Activity checks) relies on createView having run first.
     */
    protected Context context;
    /**
     * When this is null, tapping close finishes the hosting Activity instead, if the context is
     * one.
     */
    private View.OnClickListener closeClickListener;
    private ImageView closeImage;
    /**
     * Keyed by menu item title. handleMenuItem looks a listener up here only for custom items that
     * carry no action URL.
     */
    private Map<String, IMenuAction.OnMenuItemClickListener> customItemListeners = new HashMap();
    /**
     * On a start broadcast it shows the blinking location icon and marks this app as active. On an
     * end broadcast it schedules the icon reset and unmarks the app.
     */
    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "location_broadcast_start")) {
                PriCloseMoreAction.this.startLocationAnimation();
                // The icon changes even when page or app is missing; only the map bookkeeping
                // needs both, because the app id is the key.
                if (!(PriCloseMoreAction.this.page == null || PriCloseMoreAction.this.page.getApp() == null)) {
                    PriCloseMoreAction.locationActiveApps.put(PriCloseMoreAction.this.page.getApp().getAppId(), true);
                }
            } else if (TextUtils.equals(intent.getAction(), "location_broadcast_end")) {
                PriCloseMoreAction.this.resetMoreIcon();
                // Removing the app id means later onResume and setTheme calls show the plain more
                // icon again.
                if (!(PriCloseMoreAction.this.page == null || PriCloseMoreAction.this.page.getApp() == null)) {
                    PriCloseMoreAction.locationActiveApps.remove(PriCloseMoreAction.this.page.getApp().getAppId());
                }
            }
        }
    };
    /**
     * Holds the item list across openings, so items added or removed here persist between menus
     * that buildMenu creates.
     */
    protected PriMenu.Builder menuBuilder;
    /**
     * The most recently built menu, used to skip a second showMenu while it is visible and to
     * dismiss it after a selection.
     */
    protected PriMenu menu;
    private ImageView menuImage;
    private View menuDivider;
    private RelativeLayout moreCloseDiv;
    protected Page page;
    private View rootView;
    /**
     * Raw theme string; every icon and background choice passes it through isDarkTheme.
     */
    private String theme;
    protected ITitleView titleView;

    /**
     * Prefers a builder from a title-bar proxy registered with RVProxy. It falls back to a plain
     * builder when no proxy is registered or the proxy returns null.
     */
    public PriCloseMoreAction(ITitleView iTitleView) {
        if (RVProxy.get(ITriverTitleBarProxy.class) != null) {
            this.menuBuilder = RVProxy.get(ITriverTitleBarProxy.class).getPriMenuBuilder();
        }
        if (this.menuBuilder == null) {
            this.menuBuilder = new PriMenu.Builder();
        }
        this.titleView = iTitleView;
    }

    /**
     * Replaces the builder's custom items with the entries of the "menuList" JSONArray in the
     * cache's menu config, and may override the title. A null map or a missing list leaves the
     * custom items unchanged.
     */
    private void applyMenuList(Map<String, Object> map) {
        if (map != null) {
            try {
                JSONArray jSONArray = (JSONArray) map.get("menuList");
                if (jSONArray != null) {
                    // Custom items are cleared only when a list is present, so a config without
                    // "menuList" keeps the earlier custom items.
                    this.menuBuilder.clearCustomItems();
                    for (int i = 0; i < jSONArray.size(); i++) {
                        JSONObject jSONObject = jSONArray.getJSONObject(i);
                        String string = jSONObject.getString("openUrl");
                        // Relative open URLs become fragment URLs: "pages/a" turns into
                        // "#pages/a", while "http…" or "#x" values and empty or null ones pass
                        // through unchanged.
                        if (!TextUtils.isEmpty(string) && !string.startsWith("http") && !string.startsWith("#")) {
                            string = "#" + string;
                        }
                        this.menuBuilder.addCustomItem(jSONObject.getString("name"), jSONObject.getString("logo"), string, jSONObject.getString("eventName"), false);
                    }
                }
                // This runs after buildMenu has set the app name as title, so a configured
                // "defaultMenuTitle" wins. A non-text value fails the cast and lands in the catch.
                if (map.containsKey("defaultMenuTitle")) {
                    this.menuBuilder.setTitle((CharSequence) map.get("defaultMenuTitle"));
                }
            } catch (Exception e) {
                // Any exception, such as a "menuList" that is not a JSONArray, is logged here.
                // Items added before the failure stay in the builder, and the rest are skipped.
                RVLogger.e("PriCloseMoreAction", "PriAbsPageFrame", e);
            }
        }
    }

    /**
     * Pushes the about page inside the current app. Query parameters carry the app id, frame
     * template type and developer version, which is empty when the app model or its info is
     * missing.
     */
    private void openAboutPage() {
        if (this.page != null && this.page.getApp() != null) {
            TinyApp app = this.page.getApp();
            AppModel appModel = app.getData(AppModel.class);
            // "newContainer" is "false" when the app has no start URL; otherwise TRiverUtils
            // decides it from the parsed start URL.
            app.pushPage(Uri.parse(TRiverUtils.getAboutUrl()).buildUpon().appendQueryParameter("appId", app.getAppId()).appendQueryParameter("newContainer", app.getStartUrl() == null ? "false" : String.valueOf(TRiverUtils.isNewContainer(Uri.parse(this.page.getApp().getStartUrl())))).appendQueryParameter("frameTempType", app.getFrameTempType()).appendQueryParameter("developerVersion", (appModel == null || appModel.getAppInfoModel() == null) ? "" : appModel.getAppInfoModel().getDeveloperVersion()).build().toString(), null);
        }
    }

    /**
     * Opens a separate mini app for comments through Triver.openApp and passes the current app's
     * details along. Nothing happens without a page and app.
     */
    private void openCommentPage() {
        if (this.page != null && this.page.getApp() != null) {
            TinyApp app = this.page.getApp();
            Uri.Builder buildUpon = Uri.parse("https://m.comment.example").buildUpon();
            buildUpon.appendQueryParameter("_ariver_appid", "YOUR_COMMENT_APP_ID");
            buildUpon.appendQueryParameter("enableKeepAlive", "NO");
            buildUpon.appendQueryParameter("page", "pages/experience/experience");
            Bundle bundle = new Bundle();
            // This inner builder holds only query parameters. Its encoded form travels as the
            // single value of the outer "query" parameter, so the receiving page can unpack the
            // app's details from one field.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("appId", app.getAppId());
            builder.appendQueryParameter("appLogo", app.getAppLogo());
            builder.appendQueryParameter("appName", app.getAppName());
            builder.appendQueryParameter("frameType", app.getFrameTempType());
            builder.appendQueryParameter("appVersion", app.getAppVersion());
            builder.appendQueryParameter("appType", app.isWml() ? "wml" : "rv");
            builder.appendQueryParameter("fromPage", CommonUtils.getPageUrl(this.page));
            builder.appendQueryParameter("templateId", app.getTemplateId());
            builder.appendQueryParameter("bizType", app.getAppType());
            builder.appendQueryParameter("subBizType", app.getSubBizType());
            buildUpon.appendQueryParameter("query", builder.build().toString());
            // The bundle tells the opened app which app referred it.
            bundle.putString("referAppId", app.getAppId());
            Triver.openApp(this.context, buildUpon.build(), bundle);
        }
    }

    /**
     * Does not stop the blinking at once. It attaches a listener that restores the more icon on
     * the second repeat of the current animation. If no animation is running, or the image view is
     * not yet created, the icon is left as it is.
     */
    private void resetMoreIcon() {
        if (this.menuImage != null) {
            Animation animation = this.menuImage.getAnimation();
            if (animation != null) {
                // Let the blinking run one more cycle, then restore the "more" icon
                animation.setAnimationListener(new Animation.AnimationListener() {
                    private boolean firstRepeatDone;

                    public void onAnimationEnd(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                        // With the 400 ms reversing halves from startLocationAnimation, the first
                        // repeat only sets the flag and the second, at most 800 ms later, clears
                        // the animation. The icon therefore ends fully visible as the more icon.
                        if (this.firstRepeatDone) {
                            PriCloseMoreAction.this.menuImage.clearAnimation();
                            ImageView imageView = PriCloseMoreAction.this.menuImage;
                            PriCloseMoreAction priCloseMoreAction = PriCloseMoreAction.this;
                            imageView.setImageResource(priCloseMoreAction.isDarkTheme(priCloseMoreAction.theme) ? R.drawable.triver_miniapp_bar_more_dark : R.drawable.triver_miniapp_bar_more_light);
                            return;
                        }
                        this.firstRepeatDone = true;
                    }

                    public void onAnimationStart(Animation animation) {
                    }
                });
            }
        }
    }

    /**
     * Swaps in the location icon for the current theme and starts an alpha fade from opaque to
     * transparent. Starting a new animation on the view replaces any earlier one.
     */
    private void startLocationAnimation() {
        if (this.menuImage != null) {
            this.menuImage.setImageResource(isDarkTheme(this.theme) ? R.drawable.triver_miniapp_bar_location_dark : R.drawable.triver_miniapp_bar_location_light);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(400);
            // The icon fades out and back in every 800 ms until resetMoreIcon clears it.
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            // REVERSE makes every other 400 ms pass fade back in, so repeats alternate fading out
            // and fading in rather than jumping back to opaque.
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            this.menuImage.startAnimation(alphaAnimation);
        }
    }

    /**
     * Needs page and its app to be non-null, because both are dereferenced directly. The order
     * matters: the app name is set as title first so that a cached menu config can override it,
     * then the logo is set and a new menu is created and kept in this.menu.
     */
    protected PriMenu buildMenu() {
        ActionSheetCache actionSheetCache = this.page.getApp().getData(ActionSheetCache.class);
        this.menuBuilder.setTitle(this.page.getApp().getAppName());
        if (actionSheetCache != null) {
            applyMenuList(actionSheetCache.getMenuConfig());
        }
        this.menuBuilder.setLogoUrl(this.page.getApp().getAppLogo());
        this.menu = this.menuBuilder.createMenu(this.context);
        return this.menu;
    }

    /**
     * Dispatches a selected item by its type. Whichever branch runs, the menu is dismissed at the
     * end if it is still showing. Most branches use page.getApp() without a null check, so the
     * page and app set through setPage must still exist.
     */
    protected void handleMenuItem(PriMenu.MenuItemObj menuItemObj) {
        if (menuItemObj.menuType == IMenuAction.MENU_TYPE.COMPLAINTS) {
            RVProxy.get(IFeedbackProxy.class).openFeedback(this.context, this.page);
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.SHARE) {
            CommonUtils.trackClick(this.page, "Share", new Pair("miniapp_object_type", "more"));
            shareApp();
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.ABOUT) {
            CommonUtils.trackClick(this.page, "About", new Pair("miniapp_object_type", "more"));
            openAboutPage();
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.COMMENT) {
            CommonUtils.trackClick(this.page, "Comment", new Pair("miniapp_object_type", "more"));
            openCommentPage();
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.AUTHORIZE_SETTING) {
            // Pushes the authorization settings page for this app inside the app, carrying the app
            // id and frame template type.
            this.page.getApp().pushPage(Uri.parse(TRiverUtils.getAuthSettingUrl()).buildUpon().appendQueryParameter("appId", this.page.getApp().getAppId()).appendQueryParameter("frameTempType", this.page.getApp().getFrameTempType()).build().toString(), null);
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.HOME) {
            this.page.getApp().backToHome();
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.CUSTOM) {
            // A custom item with no URL goes to the listener registered under its title; if none
            // is registered, the selection does nothing apart from closing the menu.
            if (menuItemObj.actionUrl == null || menuItemObj.actionUrl.length() <= 0) {
                IMenuAction.OnMenuItemClickListener onMenuItemClickListener = this.customItemListeners.get(menuItemObj.title);
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onItemClick(menuItemObj.title);
                }
            } else if (menuItemObj.highlighted) {
                RVProxy.get(IRouterProxy.class).openURL(this.context, this.page, menuItemObj.actionUrl, null, null);
            } else {
                this.page.getApp().pushPage(menuItemObj.actionUrl, null);
            }
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.DEBUG) {
            if (this.page.getApp() instanceof IDebugConsole) {
                // The item's current title holds the toggle state: if it reads as "open debug",
                // the console is shown, the title flips to "close debug", and the choice is saved
                // so addMenuItem picks the right label next time.
                if (menuItemObj.title.equals(InternationalUtil.getString(R.string.triver_kit_open_debug))) {
                    ((IDebugConsole) this.page.getApp()).setVisible(true);
                    menuItemObj.title = InternationalUtil.getString(R.string.triver_kit_close_debug);
                    SPUtils.putBoolean("show_debug_panel", true);
                } else {
                    ((IDebugConsole) this.page.getApp()).setVisible(false);
                    menuItemObj.title = InternationalUtil.getString(R.string.triver_kit_open_debug);
                    SPUtils.putBoolean("show_debug_panel", false);
                }
            }
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.OPEN_PROXY) {
            // The item flips its own type and title, so the next tap on the same item runs the
            // CLOSE_PROXY branch. The app's start URL is stored as its proxy URL.
            menuItemObj.title = InternationalUtil.getString(R.string.triver_kit_close_proxy);
            menuItemObj.menuType = IMenuAction.MENU_TYPE.CLOSE_PROXY;
            CommonUtils.setProxyUrl(this.page.getApp().getAppId(), this.page.getApp().getStartUrl());
            // A short toast confirms that the proxy has been turned on; the CLOSE_PROXY branch
            // below shows the matching "turned off" toast.
            TriverToastUtils.showToast(this.context, "版本联调已开启");
        } else if (menuItemObj.menuType == IMenuAction.MENU_TYPE.CLOSE_PROXY) {
            menuItemObj.title = InternationalUtil.getString(R.string.triver_kit_open_proxy);
            menuItemObj.menuType = IMenuAction.MENU_TYPE.OPEN_PROXY;
            // Storing null clears the proxy URL, so a later addMenuItem(OPEN_PROXY) offers "open"
            // again.
            CommonUtils.setProxyUrl(this.page.getApp().getAppId(), null);
            TriverToastUtils.showToast(this.context, "版本联调已关闭");
        } else if (menuItemObj.actionUrl == null || menuItemObj.actionUrl.length() <= 0) {
            this.page.getApp().fireEvent(menuItemObj.tag, new JSONObject());
        } else if (menuItemObj.highlighted) {
            RVProxy.get(IRouterProxy.class).openURL(this.context, this.page, menuItemObj.actionUrl, null, null);
        } else {
            this.page.getApp().pushPage(menuItemObj.actionUrl, null);
        }
        // Runs after every branch, including those that only toggled an item in place.
        if (this.menu != null && this.menu.isShowing()) {
            this.menu.dismiss();
        }
    }

    /**
     * Lets the app handle sharing by firing "onShare" to it with an empty payload; nothing happens
     * without a page.
     */
    public void shareApp() {
        if (this.page != null) {
            this.page.getApp().fireEvent("onShare", new JSONObject());
        }
    }

    @Override
    public void setCloseClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }

    @Override
    public void removeMenuItem(IMenuAction.MENU_TYPE menu_type) {
        // A null type is ignored; any other type is removed from the builder, so the next menu
        // built omits it.
        if (menu_type == null) {
            return;
        }
        this.menuBuilder.removeCommonItem(menu_type);
    }

    @Override
    public void dismissMenu() {
        // Only the last built menu is dismissed; before any showMenu call this does nothing.
        if (this.menu != null) {
            this.menu.dismiss();
        }
    }

    @Override
    public void showMenu() {
        // The menu is anchored to rootView at the top with no offset, so createView must have run
        // before this.
        if ((this.context instanceof Activity) && (this.menu == null || !this.menu.isShowing())) {
            // No menu opens unless the context is an Activity, and none opens while one is
            // already showing.
            buildMenu().showAtLocation(this.rootView, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void addMenuItem(IMenuAction.MENU_TYPE menu_type) {
        if (menu_type != null) {
            if (menu_type == IMenuAction.MENU_TYPE.ABOUT) {
                // Starts false, so if reading the scene params throws (for example when page is
                // null) the about item is still added.
                boolean hideAbout = false;
                try {
                    Bundle sceneParams = this.page.getApp().getSceneParams();
                    boolean hideByApp = sceneParams != null && "true".equalsIgnoreCase(sceneParams.getString("hideAbout"));
                    Bundle sceneParams2 = this.page.getSceneParams();
                    // A "true" value (in any case) on either the page or the app hides the item.
                    // Example: page "false" and app "TRUE" gives hideByApp true, so the item is
                    // hidden.
                    if (sceneParams2 != null && "true".equalsIgnoreCase(sceneParams2.getString("hideAbout"))) {
                        hideAbout = true;
                    } else {
                        hideAbout = hideByApp;
                    }
                } catch (Exception e) {
                    RVLogger.e("PriCloseMoreAction", e);
                }
                if (!hideAbout) {
                    this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_about), R.drawable.triver_miniapp_primenu_about, IMenuAction.MENU_TYPE.ABOUT);
                }
            } else if (menu_type == IMenuAction.MENU_TYPE.HOME) {
                // Only the icon depends on whether the app uses a custom frame type; the title is
                // the same.
                if (FrameType.isCustomType(this.page.getApp().getFrameTempType())) {
                    this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_backto_home_2), R.drawable.triver_miniapp_primenu_home, IMenuAction.MENU_TYPE.HOME);
                } else {
                    this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_backto_home_2), R.drawable.triver_miniapp_primenu_home_normal, IMenuAction.MENU_TYPE.HOME);
                }
            } else if (menu_type == IMenuAction.MENU_TYPE.AUTHORIZE_SETTING) {
                this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_auth_setting), R.drawable.triver_miniapp_primenu_auth, IMenuAction.MENU_TYPE.AUTHORIZE_SETTING);
            } else if (menu_type == IMenuAction.MENU_TYPE.COMPLAINTS) {
                this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_i_wantto_feedback), R.drawable.triver_miniapp_primenu_feedback, IMenuAction.MENU_TYPE.COMPLAINTS);
            } else if (menu_type == IMenuAction.MENU_TYPE.SHARE) {
                this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_share), R.drawable.triver_miniapp_primenu_share, IMenuAction.MENU_TYPE.SHARE);
            } else if (menu_type == IMenuAction.MENU_TYPE.COMMENT) {
                this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_comment), R.drawable.triver_miniapp_primenu_comment, IMenuAction.MENU_TYPE.COMMENT);
            } else if (menu_type == IMenuAction.MENU_TYPE.DEBUG) {
                // The label follows the saved debug panel choice, matching the toggle logic in
                // handleMenuItem.
                if (SPUtils.getBoolean("show_debug_panel", false)) {
                    this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_close_debug), R.drawable.triver_miniapp_bar_debug, IMenuAction.MENU_TYPE.DEBUG);
                } else {
                    this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_open_debug), R.drawable.triver_miniapp_bar_debug, IMenuAction.MENU_TYPE.DEBUG);
                }
            } else if (menu_type == IMenuAction.MENU_TYPE.OPEN_PROXY) {
                if (this.page != null && this.page.getApp() != null) {
                    // A stored proxy URL means the proxy is already on, so the item starts as
                    // CLOSE_PROXY. Without a page or app, no item is added.
                    if (!TextUtils.isEmpty(CommonUtils.getProxyUrl(this.page.getApp().getAppId()))) {
                        this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_close_proxy), R.drawable.triver_menu_open_proxy_icon, IMenuAction.MENU_TYPE.CLOSE_PROXY);
                    } else {
                        this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_open_proxy), R.drawable.triver_menu_open_proxy_icon, IMenuAction.MENU_TYPE.OPEN_PROXY);
                    }
                }
            }
        }
    }

    @Override
    public void onMenuItemSelected(PriMenu.MenuItemObj menuItemObj) {
        // Called by the menu, because createView registers this object as the builder's listener.
        handleMenuItem(menuItemObj);
    }

    @Override
    public void setPage(Page page) {
        // When the app has feedback disabled, both the feedback and comment items are dropped from
        // the builder. A non-null page is assumed to have an app.
        this.page = page;
        if (this.page != null && CommonUtils.isFeedbackDisabled(this.page.getApp().getAppId())) {
            this.menuBuilder.removeCommonItem(IMenuAction.MENU_TYPE.COMPLAINTS);
            this.menuBuilder.removeCommonItem(IMenuAction.MENU_TYPE.COMMENT);
        }
    }

    @Override
    public View createView(Context context) {
        this.context = context;
        if (this.rootView == null) {
            this.rootView = View.inflate(context, R.layout.triver_close_more_div, null);
            // The control is as wide as its content and fills the title bar's height.
            this.rootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            this.moreCloseDiv = (RelativeLayout) this.rootView.findViewById(R.id.more_close_div);
            this.moreCloseDiv.setBackgroundResource(R.drawable.triver_round_horizon_border_more);
            this.closeImage = (ImageView) this.moreCloseDiv.findViewById(R.id.right_close);
            this.menuImage = (ImageView) this.moreCloseDiv.findViewById(R.id.menu);
            menuDivider = moreCloseDiv.findViewById(R.id.menu_divider);
            this.menuImage.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The more button needs both page and titleView; the page type sent to
                    // tracking is derived from the title view's home action.
                    if (PriCloseMoreAction.this.page != null && PriCloseMoreAction.this.titleView != null) {
                        PriCloseMoreAction priCloseMoreAction = PriCloseMoreAction.this;
                        CommonUtils.trackClick(priCloseMoreAction.page, "More", new Pair("miniapp_object_type", priCloseMoreAction.getPageType(priCloseMoreAction.page, PriCloseMoreAction.this.titleView.getAction(IHomeAction.class))));
                        PriCloseMoreAction.this.showMenu();
                    }
                }
            });
            this.closeImage.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    // The close tap is tracked only when a page is set. The custom listener takes
                    // priority over finishing the Activity.
                    if (PriCloseMoreAction.this.page != null) {
                        PriCloseMoreAction priCloseMoreAction = PriCloseMoreAction.this;
                        CommonUtils.trackClick(priCloseMoreAction.page, "Close", new Pair("miniapp_object_type", priCloseMoreAction.getPageType(priCloseMoreAction.page, PriCloseMoreAction.this.titleView.getAction(IHomeAction.class))));
                    }
                    if (PriCloseMoreAction.this.closeClickListener != null) {
                        PriCloseMoreAction.this.closeClickListener.onClick(view);
                    } else if (PriCloseMoreAction.this.context instanceof Activity) {
                        ((Activity) PriCloseMoreAction.this.context).finish();
                    }
                }
            });
            // Enlarge the touch area of the close button
            this.closeImage.post(new Runnable() {

                @Override
                public void run() {
                    Rect rect = new Rect();
                    PriCloseMoreAction.this.closeImage.getHitRect(rect);
                    // Each 4.5 dp step is about 9 px at density 2. The right edge grows by 12 dp,
                    // so taps slightly right of the icon still count.
                    rect.bottom += CommonUtils.dip2px(PriCloseMoreAction.this.context, 4.5F);
                    rect.right += CommonUtils.dip2px(PriCloseMoreAction.this.context, 12.0F);
                    rect.top -= CommonUtils.dip2px(PriCloseMoreAction.this.context, 4.5F);
                    rect.left -= CommonUtils.dip2px(PriCloseMoreAction.this.context, 4.5F);
                    PriCloseMoreAction.this.moreCloseDiv.setTouchDelegate(new TouchDelegate(rect, PriCloseMoreAction.this.closeImage));
                }
            });
            // Enlarge the touch area of the menu button
            this.menuImage.post(new Runnable() {

                @Override
                public void run() {
                    Rect rect = new Rect();
                    PriCloseMoreAction.this.menuImage.getHitRect(rect);
                    rect.bottom += CommonUtils.dip2px(PriCloseMoreAction.this.context, 4.5F);
                    rect.right += CommonUtils.dip2px(PriCloseMoreAction.this.context, 4.5F);
                    rect.top -= CommonUtils.dip2px(PriCloseMoreAction.this.context, 4.5F);
                    // Here the left edge grows the most (11 dp), the mirror image of the close
                    // button, which extends to the right.
                    rect.left -= CommonUtils.dip2px(PriCloseMoreAction.this.context, 11.0F);
                    PriCloseMoreAction.this.moreCloseDiv.setTouchDelegate(new TouchDelegate(rect, PriCloseMoreAction.this.menuImage));
                }
            });
            // The feedback item is added once, on first view creation; setPage and removeMenuItem
            // can take it out again.
            this.menuBuilder.addCommonItem(InternationalUtil.getString(R.string.triver_kit_i_wantto_feedback), R.drawable.triver_miniapp_primenu_feedback, IMenuAction.MENU_TYPE.COMPLAINTS);
            // Selections from every menu the builder creates are routed back to
            // onMenuItemSelected.
            this.menuBuilder.setListener(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("location_broadcast_start");
            intentFilter.addAction("location_broadcast_end");
            // Registered through LocalBroadcastManager, so only broadcasts sent within this app
            // process reach it. onResume registers it again after onPause.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.locationReceiver, intentFilter);
        }
        return this.rootView;
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onPause() {
        // The icon reset is deferred through the animation listener. The static map entry is kept,
        // so onResume can restart the blinking for this app.
        resetMoreIcon();
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.locationReceiver);
    }

    @Override
    public void onDestroy() {
        resetMoreIcon();
        // Same teardown as onPause; the shared map entry for the app still remains.
        LocalBroadcastManager.getInstance(this.context).unregisterReceiver(this.locationReceiver);
    }

    @Override
    public void onResume() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("location_broadcast_start");
        intentFilter.addAction("location_broadcast_end");
        LocalBroadcastManager.getInstance(this.context).registerReceiver(this.locationReceiver, intentFilter);
        // Restarts the blinking only if this app is still marked as using location. page.getApp()
        // is assumed non-null when a page is set.
        if (!(this.page == null || locationActiveApps.get(this.page.getApp().getAppId()) == null)) {
            startLocationAnimation();
        }
    }

    @Override
    public void setTheme(String str) {
        // The theme is always stored, but views are restyled only after createView has created
        // them; otherwise the stored value is used when icons change later.
        this.theme = str;
        if (this.moreCloseDiv != null) {
            this.moreCloseDiv.setBackgroundResource(isDarkTheme(this.theme) ? R.drawable.triver_round_horizon_border_more_dark : R.drawable.triver_round_horizon_border_more);
            // The menu divider's color is picked by the dark/light check, so it contrasts with the
            // chosen capsule background.
            menuDivider.setBackgroundColor(Color.parseColor(isDarkTheme(this.theme) ? "#14000000" : "#14ffffff"));
            this.closeImage.setImageResource(isDarkTheme(this.theme) ? R.drawable.triver_miniapp_bar_close_dark : R.drawable.triver_miniapp_bar_close_light);
            if (this.menuImage != null) {
                // While location is active, the location icon for the new theme is set and the
                // method returns early, so the more icon is not put back over it.
                if (!(this.page == null || locationActiveApps.get(this.page.getApp().getAppId()) == null)) {
                    this.menuImage.setImageResource(isDarkTheme(str) ? R.drawable.triver_miniapp_bar_location_dark : R.drawable.triver_miniapp_bar_location_light);
                    return;
                }
                // Setting the image does not stop a running animation; only resetMoreIcon's
                // listener clears it.
                this.menuImage.setImageResource(isDarkTheme(this.theme) ? R.drawable.triver_miniapp_bar_more_dark : R.drawable.triver_miniapp_bar_more_light);
            }
        }
    }
}
