/*
 * Builds and drives a mini-app page's action-bar menu. initMenu creates the TBPublicMenu and
 * chooses the custom items from the page URL, start params and scene params: share, debug panel,
 * proxy toggle and about, or auth settings alone. setupMenus then installs one click listener that
 * routes each item id to a navigation, an app event or a toggle. updateMenuItem lets the running
 * app retarget default items or the share item through navUrl, shareEventName and shareUseRouter,
 * which the share click reads. initMenu must run first, because publicMenu, tinyApp and page are
 * assigned there and the other methods rely on them.
 */
package com.alibaba.triver.kit.pub.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.app.IDebugConsole;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.HideAbout;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.utils.InternationalUtil;
import com.alibaba.triver.kit.api.utils.SPUtils;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.model.TRVRecentlyModel;
import com.alibaba.triver.kit.pub.network.request.favor.AsyncFinishBonusTaskClient;
import com.alibaba.triver.kit.pub.network.request.favor.AsyncFinishBonusTaskParam;
import com.alibaba.triver.kit.pub.network.request.favor.BonusInfo;
import com.alibaba.triver.kit.pub.network.request.favor.TaskItem;
import com.alibaba.triver.kit.pub.support.TRVLink;
import com.alibaba.triver.kit.pub.support.TRVLinkCallBack;
import com.alibaba.triver.utils.CommonUtils;
import com.taobao.uikit.actionbar.ITBPublicMenu;
import com.taobao.uikit.actionbar.TBPublicMenu;
import com.taobao.uikit.actionbar.TBPublicMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WMLMenu implements ITBPublicMenu {
    private final static List<Integer> DEFAULT_NEED_IN_BACKGROUND_MENU = Arrays.asList(R.id.uik_menu_feedback, R.id.uik_menu_home, R.id.uik_menu_wangxin, R.id.uik_menu_service);
    private TBPublicMenu publicMenu;
    private TinyApp tinyApp;
    private Activity activity;
    /**
     * Set to true only after a non-empty recently-used list has been added to the menu, so
     * loadRecentlyLiteProgram keeps querying on later calls until one returns items.
     */
    private boolean recentlyLoaded = false;
    /**
     * Given through setBonusInfo and searched by finishShareTask; while it is null, a completed
     * share sends no task request.
     */
    private BonusInfo bonusInfo;

    //默认menu关联的事件
    private Map<Integer, String> customMenuEvents;

    //当自定义导航target为导航url是使用
    private String navUrl;
    //当自定义导航target为h5事件时使用
    private String shareEventName;
    /**
     * initMenu resets this to true; when navUrl is set, true opens it through IRouterProxy with
     * the current page, and false opens it through tinyApp.openUrl.
     */
    private boolean shareUseRouter;

    /**
     * Assigned by initMenu and read by the click handlers, the share receiver, pageUserInfo and
     * finishShareTask, so it must be set before any of them run.
     */
    Page page;
    
    public WMLMenu(Activity activity) {
        this.activity = activity;
    }

    /**
     * Requires publicMenu to be non-null, so it is only reached from initMenu, or from
     * MenuSetupRunnable on auth pages. It adjusts the feedback item, then adds the given list,
     * which may be empty, together with a single listener that dispatches on item id.
     */
    final void setupMenus(Page page, ArrayList<TBPublicMenuItem> menuItems) {
        //获取默认menu的小程序名和小程序启动的参数参数
        if(!CommonUtils.isZsUserHelperEnabled()) {
            // With the user-helper feature on, the app details are delivered through pageUserInfo,
            // so the feedback URL is left as it is.
            updateFeedbackNavUrl(page);
        }

        // Removes the shared feedback item when feedback is disabled for this app id, but only if
        // that item is currently present.
        if (com.alibaba.triver.kit.api.utils.CommonUtils.isFeedbackDisabled(page.getApp().getAppId())
                && TBPublicMenu.getPublicMenu(R.id.uik_menu_feedback) != null) {
            TBPublicMenu.removePublicMenu(R.id.uik_menu_feedback);
        }
        //添加扩展Menu到actionbar
        publicMenu.addCustomMenus(menuItems, new TBPublicMenu.TBOnPublicMenuClickListener() {
            @Override
            public void onPublicMenuItemClicked(TBPublicMenuItem item) {
                if (item == null) {
                    return;
                }
                // Share target precedence: navUrl first, then shareEventName, then the broadcast
                // flow. For example, after updateMenuItem("share", t, i, "", "onX", true), a click
                // sends event onX with an empty JSON object.
                if (item.getId() == R.id.menu_item_share) {
                    if (tinyApp == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(navUrl)) {
                        //根据路由地址进行跳转
                        if (shareUseRouter) {
                            RVProxy.get(IRouterProxy.class).openURL(activity, WMLMenu.this.page, navUrl, null, null);
                        } else {
                            tinyApp.openUrl(navUrl, null);
                        }
                    } else if (!TextUtils.isEmpty(shareEventName)) {
                        tinyApp.sendEvent(shareEventName, new JSONObject());
                    } else {
                        registerShareReceiver();
                    }
                } else if (item.getId() == R.id.menu_item_about) {
                    if (tinyApp == null || TextUtils.isEmpty(tinyApp.getAppId())) {
                        return;
                    }
                    AppModel appModel = tinyApp.getData(AppModel.class);
                    String developerVersion = "";
                    if (appModel != null && appModel.getAppInfoModel() != null) {
                        developerVersion = appModel.getAppInfoModel().getDeveloperVersion();
                    }
                    // The query carries appId, newContainer (the string true or false, derived
                    // from the start URL), frameTempType=pubArea and developerVersion, which stays
                    // an empty string when the app model or its info is absent.
                    Uri uri = Uri.parse(TRiverUtils.getAboutUrl())
                            .buildUpon()
                            .appendQueryParameter("appId", tinyApp.getAppId())
                            .appendQueryParameter("newContainer", String.valueOf(TRiverUtils.isNewContainer(Uri.parse(tinyApp.getStartUrl()))))
                            .appendQueryParameter("frameTempType", "pubArea")
                            .appendQueryParameter("developerVersion", developerVersion)
                            .build();
                    tinyApp.openUrl(uri.toString(), null);
                } else if (item.getId() == R.id.menu_item_auth_setting) {
                    if (WMLMenu.this.tinyApp == null) {
                        return;
                    }
                    Uri uri = Uri.parse(TRiverUtils.getAuthSettingUrl())
                                .buildUpon()
                                .appendQueryParameter("appId", WMLMenu.this.tinyApp.getAppId())
                                .appendQueryParameter("frameTempType", "pubArea")
                                .build();
                    tinyApp.openUrl(uri.toString(), null);
                } else if (item.getId() == R.id.menu_item_debug_panel) {
                    // The debug items act only when the start params mark debug mode, even if the
                    // item is visible.
                    if (WMLMenu.this.tinyApp == null || !com.alibaba.triver.kit.api.utils.CommonUtils.isDebug(WMLMenu.this.tinyApp.getStartParams())) {
                        return;
                    }
                    if (WMLMenu.this.page.getApp() instanceof IDebugConsole) {
                        // The item title doubles as the panel state. If it equals the open-debug
                        // string, the panel is off, so it is shown, the title switches to close,
                        // and the choice is saved under show_debug_panel, which initMenu reads to
                        // set the starting title and visibility.
                        if (item.getTitle().equals(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_open_debug))) {
                            //如果当前处于关闭状态，需要启动
                            ((IDebugConsole)WMLMenu.this.page.getApp()).setVisible(true);
                            item.setTitle(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_close_debug));
                            SPUtils.putBoolean("show_debug_panel", true);
                            ((IDebugConsole)WMLMenu.this.page.getApp()).setVisible(true);
                        } else {
                            //如果当前处于启动状态，需要关闭
                            ((IDebugConsole)WMLMenu.this.page.getApp()).setVisible(false);
                            item.setTitle(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_open_debug));
                            SPUtils.putBoolean("show_debug_panel", false);
                            ((IDebugConsole)WMLMenu.this.page.getApp()).setVisible(false);
                        }
                    }
                } else if (item.getId() == R.id.menu_item_open_proxy) {
                    if (WMLMenu.this.tinyApp == null || !com.alibaba.triver.kit.api.utils.CommonUtils.isDebug(WMLMenu.this.tinyApp.getStartParams())) {
                        return;
                    }
                    // The title again serves as state. Turning the proxy on stores the app's start
                    // URL as the proxy URL for its app id, and turning it off stores null.
                    // initMenu checks getProxyUrl for that id to choose the starting title.
                    if (item.getTitle().equals(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_open_proxy))) {
                        item.setTitle(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_close_proxy));
                        com.alibaba.triver.kit.api.utils.CommonUtils.setProxyUrl(WMLMenu.this.page.getApp().getAppId(), WMLMenu.this.page.getApp().getStartUrl());
                        TriverToastUtils.showToast(activity, "版本联调已开启");
                    } else { 
                        item.setTitle(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_open_proxy));
                        com.alibaba.triver.kit.api.utils.CommonUtils.setProxyUrl(WMLMenu.this.page.getApp().getAppId(), null);
                        TriverToastUtils.showToast(activity, "版本联调已关闭");
                    }
                } 
            }
        });
        // Registers a callback that overrides nothing, so only the interface's own method bodies
        // apply.
        publicMenu.registerMenuCallBack(new TBPublicMenu.MenuCallBack() {
        });
    }

    /**
     * Builds the feedback navigation URL. The inner app fields are first assembled as their own
     * query string, then appended as the single outer parameter query, so Uri.Builder encodes the
     * inner & and = and they do not split the outer query. For example, the outer URL ends in
     * query=appId%3D... rather than in separate appId and appLogo parameters.
     */
    private void updateFeedbackNavUrl(Page page) {
        TBPublicMenuItem publicMenuItem = TBPublicMenu.getPublicMenu(R.id.uik_menu_feedback);
        if (publicMenuItem != null) {
            Uri.Builder builder = Uri.parse("https://m.miniapp.example").buildUpon();
            builder.appendQueryParameter("_ariver_appid", "YOUR_FEEDBACK_APP_ID");
            builder.appendQueryParameter("enableKeepAlive", "NO");
            Uri.Builder zsQueryBuilder = new Uri.Builder();
            zsQueryBuilder.appendQueryParameter("appId", page.getApp().getAppId());
            zsQueryBuilder.appendQueryParameter("appLogo", page.getApp().getAppLogo());
            zsQueryBuilder.appendQueryParameter("appName", page.getApp().getAppName());
            zsQueryBuilder.appendQueryParameter("frameType", page.getApp().getFrameType());
            zsQueryBuilder.appendQueryParameter("bizType", page.getApp().getAppType());
            zsQueryBuilder.appendQueryParameter("subBizType", page.getApp().getSubBizType());
            zsQueryBuilder.appendQueryParameter("appVersion", page.getApp().getAppVersion());
            // Sends wml or rv according to isWmlApp; the same mapping is used in pageUserInfo.
            zsQueryBuilder.appendQueryParameter("appType", page.getApp().isWmlApp() ? "wml" : "rv");
            zsQueryBuilder.appendQueryParameter("fromPage", com.alibaba.triver.kit.api.utils.CommonUtils.getFromPage(page));
            zsQueryBuilder.appendQueryParameter("templateId", page.getApp().getTemplateId());
            builder.appendQueryParameter("query", zsQueryBuilder.build().toString());
            publicMenuItem.setNavUrl(builder.build().toString());
            TBPublicMenu.updatePublicMenu(publicMenuItem, false);
        }
    }

    @Override
    public TBPublicMenu getPublicMenu() {
        return publicMenu;
    }

    /**
     * A null page returns before anything is assigned, leaving publicMenu as it was. This is why
     * onPause and onResume check it for null.
     */
    public void initMenu(final Page page) {
        if (page == null) {
            return;
        }
        this.tinyApp = page.getApp();
        this.page = page;
        //初始化TBPublicMenu
        publicMenu = new TBPublicMenu(activity, this);
        publicMenu.needNewMenu(true);
        // Resets the share target so that settings from an earlier updateMenuItem do not carry
        // over to the newly initialised menu.
        navUrl = null;
        shareEventName = null;
        shareUseRouter = true;
        customMenuEvents = new HashMap<>();
        //构建三个TBPublicMenu
        final TBPublicMenuItem.Builder shareMenuItemBuilder = new TBPublicMenuItem.Builder();
        shareMenuItemBuilder.setId(R.id.menu_item_share)
                .setTitle("\ua12a:"+"分享");

        final TBPublicMenuItem.Builder newAboutMenuItemBuilder = new TBPublicMenuItem.Builder();
        newAboutMenuItemBuilder.setId(R.id.menu_item_about)
                .setTitle("\ub90a:"+"关于");

        final TBPublicMenuItem.Builder saMenuItemBuilder = new TBPublicMenuItem.Builder();
        saMenuItemBuilder.setId(R.id.menu_item_auth_setting)
                .setTitle("授权设置")
                .setIcon(activity.getResources().getDrawable(com.alibaba.triver.kit.pub.R.drawable.triver_pub_menu_auth));
        final ArrayList<TBPublicMenuItem> menuItems = new ArrayList<>();
        // On auth-menu pages the work is handed to MenuSetupRunnable on the NORMAL executor along
        // with the auth-settings builder, and the method returns before the share, debug and about
        // items are built and before setupMenus is called here.
        if (TRiverUtils.isAuthMenuPage(this.page.getPageUrl())){
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NORMAL).execute(new MenuSetupRunnable(this, menuItems, saMenuItemBuilder, page));
            return;
        }
        // On hidden-menu pages the list stays empty, but setupMenus still runs, so the feedback
        // handling and click listener are installed anyway.
        if (!TRiverUtils.isMenuHiddenPage(this.page.getPageUrl())) {
            menuItems.add(shareMenuItemBuilder.build());

            //判断是否为debug
            if (com.alibaba.triver.kit.api.utils.CommonUtils.isDebug(tinyApp.getStartParams())) {
                TBPublicMenuItem.Builder debugPanelMenuItemBuilder = new TBPublicMenuItem.Builder();
                // The saved flag sets both the starting title and the console visibility, so the
                // title matches the panel state that the click handler toggles.
                if(SPUtils.getBoolean("show_debug_panel", false)){
                    debugPanelMenuItemBuilder.setId(R.id.menu_item_debug_panel)
                            .setTitle(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_close_debug))
                            .setIcon(activity.getResources().getDrawable(com.alibaba.triver.kit.pub.R.drawable.triver_miniapp_bar_debug)
                            );
                    ((IDebugConsole)page.getApp()).setVisible(true);
                }else{
                    debugPanelMenuItemBuilder.setId(R.id.menu_item_debug_panel)
                            .setTitle(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_open_debug))
                            .setIcon(activity.getResources().getDrawable(com.alibaba.triver.kit.pub.R.drawable.triver_miniapp_bar_debug)
                            );
                    ((IDebugConsole)page.getApp()).setVisible(false);
                }
                menuItems.add(debugPanelMenuItemBuilder.build());
            }

            // The proxy item needs debug mode and also requires that TROrangeController does not
            // disable the debug proxy.
            if (com.alibaba.triver.kit.api.utils.CommonUtils.isDebug(tinyApp.getStartParams()) && !TROrangeController.isDebugProxyDisabled()) {
                TBPublicMenuItem.Builder openProxyMenuItemBuilder = new TBPublicMenuItem.Builder();
                if (!TextUtils.isEmpty(com.alibaba.triver.kit.api.utils.CommonUtils.getProxyUrl(tinyApp.getAppId()))) {
                    openProxyMenuItemBuilder.setId(R.id.menu_item_open_proxy)
                            .setTitle(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_close_proxy))
                            .setIcon(activity.getResources().getDrawable(com.alibaba.triver.kit.pub.R.drawable.triver_menu_open_proxy_icon)
                            );
                } else {
                    openProxyMenuItemBuilder.setId(R.id.menu_item_open_proxy)
                            .setTitle(InternationalUtil.getString(com.alibaba.triver.kit.R.string.triver_kit_open_proxy))
                            .setIcon(activity.getResources().getDrawable(com.alibaba.triver.kit.pub.R.drawable.triver_menu_open_proxy_icon)
                            );
                }
                menuItems.add(openProxyMenuItemBuilder.build());
            }
            // hideAbout is the OR of three sources: the app scene param hideAbout, the page scene
            // param hideAbout (each compared to "true" ignoring case), and the hide flag of a
            // HideAbout data entry. For example, app "TRUE" with no page value hides the item.
            boolean hideAbout = false;
            try {
                Bundle bundle = tinyApp.getSceneParams();
                if (bundle != null) {
                    hideAbout = "true".equalsIgnoreCase(bundle.getString("hideAbout"));
                }
                Bundle bundle1 = page.getSceneParams();
                if (bundle1 != null) {
                    hideAbout = hideAbout || "true".equalsIgnoreCase(bundle1.getString("hideAbout"));
                }
                HideAbout hideAboutExtension = tinyApp.getData(HideAbout.class);
                if (hideAboutExtension != null && hideAboutExtension.hide) {
                    hideAbout = true;
                }
            } catch (Exception e) {
                RVLogger.e("WMLMenu", e);
                //出错时仍展示关于
                hideAbout = false;
            }
            if(!hideAbout){
                menuItems.add(newAboutMenuItemBuilder.build());
            }
        }
        //setup
        setupMenus(page, menuItems);
    }

    /**
     * Requires a logged-in user for the wrapped App, which is null when the page's app is not a
     * TriverAppWrapper; that null is still passed to isLogin. On success it adds one item per
     * entry, holding its logo, name and QR-code URL as the nav URL, followed by a trailing more
     * item with an empty title. Three entries therefore give four items. publicMenu must already
     * exist when the callback runs.
     */
    public void loadRecentlyLiteProgram(Page page) {
        App app = (page.getApp() instanceof TriverAppWrapper) ? ((TriverAppWrapper) page.getApp()).getApp() : null;
        if (RVProxy.get(RVAccountService.class).isLogin(app) && !recentlyLoaded) {
            // Read once before the query starts, so the callback uses the value current at call
            // time.
            final String moreUrl = CommonUtils.getRecentlyMoreUrl();
            TRVLink.queryRecentlyApps(new TRVLinkCallBack<TRVRecentlyModel>() {
                @Override
                public void onSuccess(TRVRecentlyModel trvRecentlyModel) {
                    if (trvRecentlyModel != null && trvRecentlyModel.list != null && !trvRecentlyModel.list.isEmpty()) {
                        ArrayList<TBPublicMenuItem> menuItems = new ArrayList<>();
                        int size = trvRecentlyModel.list.size();
                        TRVRecentlyModel.RecentlyItem recentlyItem;
                        for (int i = 0; i < size; i++) {
                            recentlyItem = trvRecentlyModel.list.get(i);
                            TBPublicMenuItem publicMenuItem = new TBPublicMenuItem();
                            publicMenuItem.setIconUrl(recentlyItem.roundLogo);
                            publicMenuItem.setTitle(recentlyItem.name);
                            publicMenuItem.setNavUrl(recentlyItem.qrCodeUrl);
                            menuItems.add(publicMenuItem);
                        }
                        //make more icon
                        TBPublicMenuItem publicMenuItem = new TBPublicMenuItem();
                        publicMenuItem.setIconDrawable(activity.getResources().getDrawable(R.drawable.triver_recently_more));
                        publicMenuItem.setTitle("");
                        publicMenuItem.setNavUrl(moreUrl);
                        menuItems.add(publicMenuItem);
                        publicMenu.addLiteProgram(menuItems);
                        recentlyLoaded = true;
                    }
                }

                @Override
                public void onError(String errorCode, String errorMsg) {
                    RVLogger.e("WMLMenu", "onError() called with: errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "]");
                }
            });
        }
    }


    public void onPause() {
        if (publicMenu != null) {
            publicMenu.onPause();
        }
    }

    public void onResume() {
        if (publicMenu != null) {
            publicMenu.onResume();
        }
    }

    /**
     * Keys message, home, service and feedback address shared default items, and share addresses
     * the custom share item. For default items a non-empty navUrl wins over eventName, and title
     * and iconUrl are ignored. It returns true only if that default item exists. Share always
     * returns true, and any other key returns false. For example, key home with navUrl "" and
     * eventName "tap" maps the home id to tap and returns true.
     */
    public boolean updateMenuItem(String key, String title, String iconUrl, String navUrl, String eventName, boolean shareUseRouter) {
        final Map<String, Integer> defaultMenus = new HashMap<String, Integer>();
        defaultMenus.put("message", R.id.uik_menu_wangxin); //消息menu
        defaultMenus.put("home", R.id.uik_menu_home); //首页menu
        defaultMenus.put("service", R.id.uik_menu_service); //在线客服(在线客服)menu
        defaultMenus.put("feedback", R.id.uik_menu_feedback); //反馈menu

        final Map<String, Integer> customMenus = new HashMap<String, Integer>();
        customMenus.put("share", R.id.menu_item_share);
        if (defaultMenus.containsKey(key)) {
            TBPublicMenuItem publicMenuItem = TBPublicMenu.getPublicMenu(defaultMenus.get(key));
            if (publicMenuItem != null) {
                if (!TextUtils.isEmpty(navUrl)) {
                    //更新导航，需要更新本地数据
                    publicMenuItem.setNavUrl(navUrl);
                    //导航需要立即更新
                    TBPublicMenu.updatePublicMenu(publicMenuItem, false);
                } else if (!TextUtils.isEmpty(eventName)) {
                    //需要更新关联事件，不需要立即更新，只需要更新本地数据
                    if (customMenuEvents == null) {
                        customMenuEvents = new HashMap<>();
                    }
                    customMenuEvents.put(defaultMenus.get(key), eventName);
                }
                return true;
            }
        } else if (customMenus.containsKey(key)){
            //修改自定义menu
            TBPublicMenuItem old = publicMenu.getCustomMenu(customMenus.get(key));
            if (old != null) {
                old.setTitle(title);
                old.setIconUrl(iconUrl);
                //更新并且刷新
                publicMenu.notifyMenuChanged();
            }
            // All three share fields are overwritten together, so passing empty navUrl and
            // eventName brings back the broadcast share flow.
            if (TextUtils.equals(key, "share")) {
                this.navUrl = navUrl;
                this.shareEventName = eventName;
                this.shareUseRouter = shareUseRouter;
            }
            return true;
        }
        return false;
    }

    public void setBonusInfo(BonusInfo bonusInfo) {
        this.bonusInfo = bonusInfo;
    }

    /**
     * Returns null unless tinyApp is set and the user-helper feature is on. Otherwise the bundle
     * holds a top-level appId and a ZSUserHelper sub-bundle. Inside it, extraInfo is a JSON copy
     * of the fields sent in the feedback query, whose own fromPage comes from getFromPage(page),
     * while the sub-bundle's fromPage string is the app start URL.
     */
    @Override
    public Bundle pageUserInfo() {
        if (tinyApp != null && CommonUtils.isZsUserHelperEnabled()) {
            Bundle bundle = new Bundle();
            Bundle ZSUserHelperBundle = new Bundle();
            JSONObject extraValue = new JSONObject();
            extraValue.put("appId", tinyApp.getAppId());
            extraValue.put("appName", tinyApp.getAppName());
            extraValue.put("appLogo", tinyApp.getAppLogo());
            extraValue.put("appVersion", tinyApp.getAppVersion());
            extraValue.put("frameType", tinyApp.getFrameType());
            extraValue.put("bizType", tinyApp.getAppType());
            extraValue.put("subBizType", tinyApp.getSubBizType());
            extraValue.put("appType", tinyApp.isWmlApp() ? "wml" : "rv");
            extraValue.put("templateId", tinyApp.getTemplateId());
            extraValue.put("fromPage", com.alibaba.triver.kit.api.utils.CommonUtils.getFromPage(page));
            ZSUserHelperBundle.putSerializable("extraInfo", extraValue);
            ZSUserHelperBundle.putString("fromPage", tinyApp.getStartUrl());
            bundle.putBundle("ZSUserHelper", ZSUserHelperBundle);
            bundle.putString("appId", tinyApp.getAppId());
            return bundle;
        }
        return null;
    }

    /**
     * Each call registers a new receiver. That receiver ignores broadcasts whose app_id differs
     * from the current page's app. It unregisters itself after the first matching one, whatever
     * its result. The receiver is registered before onShare is sent, so a prompt reply is not
     * missed.
     */
    public void registerShareReceiver() {
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && TextUtils.equals(intent.getStringExtra("app_id"), WMLMenu.this.page.getApp().getAppId())) {
                    // A missing result_code defaults to 0, which is not RESULT_OK (-1), so only an
                    // explicit success reports the share task.
                    if (intent.getIntExtra("result_code", 0) == Activity.RESULT_OK) {
                        finishShareTask();
                    }
                    LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
                }
            }
        }, new IntentFilter("com.taobao.triver.api.taobao.onShare.Broadcast"));
        page.getApp().sendEvent("onShare", new JSONObject());
    }

    /**
     * Picks the first task whose type is share and whose status is 0, meaning still pending. With
     * no such task, or no bonusInfo, no request is sent. Otherwise it sends an asynchronous
     * request with the app id, start params and task type, and the reply is not used here.
     */
    public void finishShareTask() {
        TaskItem shareTask = null;
        if (bonusInfo != null && bonusInfo.getTaskList() != null && !bonusInfo.getTaskList().isEmpty()) {
            for (TaskItem taskItem : bonusInfo.getTaskList()) {
                //状态为0的才是待分享的任务
                if (taskItem != null && TextUtils.equals(taskItem.getTaskType(), "share") && taskItem.getStatus() == 0) {
                    shareTask = taskItem;
                    break;
                }
            }
        }
        //如果是分享任务则需要触发任务状态变更
        if (shareTask != null) {
            final AsyncFinishBonusTaskParam asyncFinishBonusTaskParam = new AsyncFinishBonusTaskParam(page.getApp().getAppId(), page.getApp().getStartParams(), shareTask.getTaskType());
            final AsyncFinishBonusTaskClient asyncFinishBonusTaskClient = new AsyncFinishBonusTaskClient(asyncFinishBonusTaskParam, new CommonListener<JSONObject, JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {

                }

                @Override
                public void onFailure(String errorCode, String errorMsg, JSONObject originResponse) {

                }
            });
            asyncFinishBonusTaskClient.executeAsync();
        }
    }

}
