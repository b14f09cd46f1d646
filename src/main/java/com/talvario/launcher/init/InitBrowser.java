/*
 * BrowserLogin forwards login checks and actions to DesignerLogin and turns login broadcasts into
 * callback calls, keeping one receiver per callback so it can be unregistered later.
 * BrowserFeatureImpl reads the remote "browser_config" bean for share and refresh defaults and
 * opens galleries and panels. Its routerIntercept decides whether a URL is handled natively
 * instead of loaded, checking app-scheme links first, then video files, then map links, then
 * shop-detail pages matched by PATTERN_URL. BrowserUiImpl builds the UI model for each web view.
 */
package com.talvario.launcher.init;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.webview.WVUIModel;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.browser.TalvarioBrowserFactory;
import com.talvario.android.designerbusiness.browser.actionbar.DesignerActionBar;
import com.talvario.android.designerbusiness.browser.itemdetail.ItemDetailUtil;
import com.talvario.android.designerbusiness.browser.ui.DesignerBrowserUiModel;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.designerbusiness.orange.DesignerConfig;
import com.talvario.android.designerbusiness.orange.beans.BrowserConfigBean;
import com.talvario.appinfo.AppGlobals;
import com.talvario.cc.CCManager;
import com.talvario.designerbrowser.TalvarioBrowser;
import com.talvario.designerbrowser.interf.IBrowserFeature;
import com.talvario.designerbrowser.interf.IBrowserLogin;
import com.talvario.designerbrowser.interf.IBrowserUI;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.interfaces.IActionBar;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PackageUtil;
import com.talvario.utils.ToastUtils;
import com.taobao.android.nav.Nav;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Registers the login, feature, factory and UI implementations with TalvarioBrowser.
 */
public class InitBrowser {
    /**
     * Pattern.matches requires the whole URL to match. The scheme group is optional, the dots in
     * index.html are unescaped and match any character, and shopDetail must come before shopId
     * with at least one character after shopId. For example, an https URL whose path ends in that
     * index.html followed by ?p=shopDetail&shopId=42 matches.
     */
    public static final String PATTERN_URL = "^((https|http)?:\\/\\/)[^\\s]+\\/app/topping/ihome-xuanpin-mobile/pages/index/index.html[^\\s]+shopDetail[^\\s]+shopId[^\\s]+";

    public void init3(Application context) {
        // The context argument is not read; the browser singleton gets fresh login, feature,
        // factory and UI objects.
        TalvarioBrowser.getInstance().init(new BrowserLogin(), new BrowserFeatureImpl(), new TalvarioBrowserFactory(), new BrowserUiImpl());
    }

    static class BrowserLogin implements IBrowserLogin {
        /**
         * Maps each registered callback to the receiver created for it, looked up by the
         * callback's equals and hashCode, so unregisterBrowserLoginCallback can find the same
         * receiver.
         */
        private final Map<BrowserLoginCallback, BroadcastReceiver> callbackReceivers = new HashMap<>();

        @Override
        public boolean isLoginUrl(String url) {
            return DesignerLogin.getInstance().isLoginUrl(url);
        }

        @Override
        public boolean isLogoutUrl(String url) {
            return DesignerLogin.getInstance().isLogoutUrl(url);
        }

        @Override
        public boolean isSessionValid() {
            return DesignerLogin.getInstance().isSessionValid();
        }

        @Override
        public void login(Bundle bundle) {
            // The bundle is not read; login always starts with the argument true.
            DesignerLogin.getInstance().login(true);
        }

        @Override
        public void logout() {
            DesignerLogin.getInstance().logout2();
        }

        @Override
        public void refreshCookies() {
            DesignerLogin.getInstance().refreshCookies();
        }

        @Override
        public void registerBrowserLoginCallback(BrowserLoginCallback callback) {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // With a null callback the receiver is still registered but ignores every
                    // broadcast.
                    if (callback != null) {
                        String action = intent.getAction();
                        if (LoginAction.NOTIFY_LOGIN_SUCCESS.name().equals(action)) {
                            callback.onLoginSuccess();
                        } else if (LoginAction.NOTIFY_LOGIN_CANCEL.name().equals(action)) {
                            callback.onLoginCancel();
                        } else if (LoginAction.NOTIFY_LOGIN_FAILED.name().equals(action)) {
                            callback.onLoginFailed();
                        }
                    }
                }
            };

            IntentFilter filter = new IntentFilter();
            filter.addAction(LoginAction.NOTIFY_LOGIN_SUCCESS.name());
            filter.addAction(LoginAction.NOTIFY_LOGIN_CANCEL.name());
            filter.addAction(LoginAction.NOTIFY_LOGIN_FAILED.name());
            // Logout broadcasts are delivered too, but onReceive has no branch for them, so no
            // callback fires on logout.
            filter.addAction(LoginAction.NOTIFY_LOGOUT.name());
            LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getApplication(), receiver, filter);

            // The receiver is stored only after registration; registering the same callback again
            // replaces the stored receiver.
            callbackReceivers.put(callback, receiver);
        }

        @Override
        public void trustLogin(Activity activity) {
            DesignerLogin.getInstance().loginAndTrust();
        }

        @Override
        public void unregisterBrowserLoginCallback(BrowserLoginCallback callback) {
            // remove returns null for a callback never registered or already removed, so a
            // repeated call does nothing.
            BroadcastReceiver receiver = callbackReceivers.remove(callback);
            if (receiver != null) {
                LoginBroadcastHelper.unregisterLoginReceiver(AppGlobals.getApplication(), receiver);
            }
        }
    }

    static class BrowserFeatureImpl implements IBrowserFeature {
        @Override
        public boolean defaultDisableRefresh() {
            // With no browser_config value the method returns false; the share flag and share
            // image url fall back the same way, the image url to an empty string rather than null.
            BrowserConfigBean browserConfigBean = (BrowserConfigBean) DesignerConfig.getInstance().getConfigValue("browser_config");
            if (browserConfigBean != null) {
                return browserConfigBean.defaultDisableRefresh;
            }
            return false;
        }

        @Override
        public boolean defaultDisableShare() {
            BrowserConfigBean browserConfigBean = (BrowserConfigBean) DesignerConfig.getInstance().getConfigValue("browser_config");
            if (browserConfigBean != null) {
                return browserConfigBean.defaultDisableShare;
            }
            return false;
        }

        @Override
        public boolean disableNavTransition() {
            return false;
        }

        @Override
        public String defaultShareImageUrl() {
            BrowserConfigBean browserConfigBean = (BrowserConfigBean) DesignerConfig.getInstance().getConfigValue("browser_config");
            if (browserConfigBean != null) {
                return browserConfigBean.defaultShareImageUrl;
            }
            return "";
        }

        @Override
        public IActionBar getActionBar(Context context) {
            return new DesignerActionBar(context);
        }

        @Override
        public int getActionBarHeight() {
            return IBrowserFeature.super.getActionBarHeight();
        }

        @Override
        public Map<String, String> getNavMap() {
            return null;
        }

        @Override
        public JSONObject getUserInfo() {
            return null;
        }

        @Override
        public void imageGallery(Context context, String[] strings, String[] strings1, int i, JSONObject jsonObject) {
            // Arrays are joined with commas, e.g. {a, b} gives "a,b", and passed as query pairs to
            // the gallery page; jsonObject must be non-null because toJSONString is called on it.
            NavUtils.navigate(context, "designer://m.designer.example/gallery", "urlList", TextUtils.join(",", strings), "titles", TextUtils.join(",", strings1), "index", String.valueOf(i), "extParams", jsonObject.toJSONString());
        }

        @Override
        public void initJs() {
            CCManager.callComponent("panel", "initPanel");
        }

        @Override
        public boolean routerIntercept(Context context, String url) {
            // Checks run in a fixed order and the first match wins; each handled case returns
            // true, and false comes only when no check, including the shop-detail match, applies.
            if (isTalvarioUrl(url)) {
                NavUtils.navigate(context, url);
                return true;
            }
            if (isVideoUrl(url)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_local_video", false);
                bundle.putString("video_url", url);
                String videoTitle;
                try {
                    // A missing title gives null; an opaque URI makes getQueryParameter throw,
                    // which leaves the title empty.
                    videoTitle = Uri.parse(url).getQueryParameter("title");
                } catch (Throwable e) {
                    videoTitle = "";
                    e.printStackTrace();
                }
                bundle.putString("video_title", videoTitle);
                Nav nav = Nav.f(context);
                nav.C(bundle);
                nav.c();
                nav.A("designer://m.designer.example/player");
                return true;
            }
            if (isAmapUrl(url)) {
                // The map URL counts as handled even when the map app is missing, so the web view
                // never loads it and the user only sees a toast.
                if (!PackageUtil.isAppInstalled(context, "com.autonavi.minimap")) {
                    ToastUtils.showToast(context, "请先安装高德地图");
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // NEW_TASK lets the activity start from a non-Activity context; a missing
                        // handler or other failure is printed and still counts as handled.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
            // Any remaining URL goes through the shop-detail pattern, whose match result becomes
            // the return value.
            return navigateShopDetail(url);
        }

        @Override
        public boolean shouldShowActionArea(Map<String, String> navOptions) {
            // navOptions must be non-null; an absent or empty value hides the area, and
            // parseBoolean ignores letter case, so "TRUE" shows it while "yes" hides it.
            String hasShare = navOptions.get("hasShare");
            if (TextUtils.isEmpty(hasShare)) {
                return false;
            }
            return Boolean.parseBoolean(hasShare);
        }

        @Override
        public void showPanel(Context context, PanelBuilder panelBuilder) {
            OperationPanelManager.showPanel(context, panelBuilder);
        }

        @Override
        public boolean skipBrowserUt(String url) {
            return ItemDetailUtil.isItemDetailLink(url);
        }

        @Override
        public void trackBrowserPage(Object pageObject, HashMap<String, String> pageProperties) {

        }

        private static boolean isAmapUrl(String url) {
            try {
                Uri uri = Uri.parse(url);
                // Opaque URIs such as amapuri:x are rejected, and the scheme comparison is
                // case-sensitive, so an upper-case AMAPURI scheme does not match.
                if (uri.isHierarchical()) {
                    String scheme = uri.getScheme();
                    return TextUtils.equals(scheme, "amapuri");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        private static boolean isTalvarioUrl(String url) {
            try {
                Uri uri = Uri.parse(url);
                if (uri.isHierarchical()) {
                    String scheme = uri.getScheme();
                    // Only these two hosts count; any other host under the designer scheme returns
                    // false.
                    if (TextUtils.equals(scheme, "designer")) {
                        return TextUtils.equals(uri.getHost(), "m.designer.example") || TextUtils.equals(uri.getHost(), "designer.example");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        private static boolean navigateShopDetail(String url) {
            // On a match the page opens from the application context, not the caller's; a URL with
            // shopId= but no value passes an empty id.
            boolean matchPartnerList = Pattern.matches(PATTERN_URL, url);
            if (matchPartnerList) {
                String shopId = extractShopId(url);
                NavUtils.navigate(AppGlobals.getApplication(), "designer://m.designer.example/shopDetail", "shopId", shopId);
                return true;
            }
            return false;
        }

        private static boolean isVideoUrl(String url) {
            try {
                Uri uri = Uri.parse(url);
                // Opaque URIs have a null path, so getPath throws and the catch returns false. The
                // suffix may sit anywhere in the path, e.g. /v/a.mp4 and /a.mp4x/b both count,
                // while mixed case such as .Mp4 does not.
                boolean isMp4 = uri.getPath().contains(".mp4") || uri.getPath().contains(".MP4");
                if (isMp4) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Takes the text after the first "shopId=" up to the next '&'. For example,
         * "x?a=1&shopId=42&b=2" splits into "x?a=1&" and "42&b=2", which gives "42". Null or empty
         * input gives null, a string without the key gives "", and the key also matches inside
         * longer names such as myshopId=.
         */
        public static String extractShopId(String content) {
            if (TextUtils.isEmpty(content)) {
                return null;
            }

            String shopIdNoString = "shopId=";
            String[] shopIds = content.split(shopIdNoString);
            // A key at the very end, e.g. ?shopId=, leaves a single element because split drops
            // trailing empty strings, so the final "" is returned.
            if (shopIds != null && shopIds.length >= 2) {
                String shopIdString = shopIds[1];
                if (TextUtils.isEmpty(shopIdString)) {
                    return "";
                }
                // An empty value before '&', e.g. shopId=&b=2, makes the first element "" and that
                // is returned.
                String[] linkArray = shopIdString.split("&");
                if (linkArray != null && linkArray.length > 0) {
                    return linkArray[0];
                }
            }
            return "";
        }
    }

    static class BrowserUiImpl implements IBrowserUI {
        @Override
        public WVUIModel getUIModel(Context context, WVUCWebView wvWebView) {
            return new DesignerBrowserUiModel(context, wvWebView);
        }
    }
}
