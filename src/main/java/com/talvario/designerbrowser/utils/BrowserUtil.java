package com.talvario.designerbrowser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.talvario.designerbrowser.TalvarioBrowser;
import com.talvario.designerbrowser.TalvarioBrowserContants;

/**
 * Reads the browser options that a page url carries, and the helpers the browser screens share.
 */
public class BrowserUtil {
    /** Url parameters: "true" hides the action bar, the action area, uses the system web view... */
    public static final String PARAM_DISABLE_NAV = "disableNav";
    public static final String PARAM_HIDE_ACTION_AREA = "hideActionArea";
    public static final String PARAM_USE_SYSTEM_WEBVIEW = "useSystemWebView";
    public static final String PARAM_NAVBAR_TRANSPARENT = "wx_navbar_transparent";
    public static final String PARAM_NAVBAR_EVENT_TRANSFER = "wx_navbar_event_transfer";
    public static final String PARAM_CLIENT_INFO_CLICK = "clientInfoClick";
    public static final String EXTRA_BROWSER_URL = "myBrowserUrl";

    private static boolean isTrue(Uri uri, String key) {
        if (uri == null || !uri.isHierarchical()) {
            return false;
        }
        try {
            return "true".equals(uri.getQueryParameter(key));
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isTrue(String url, String key) {
        return !TextUtils.isEmpty(url) && isTrue(Uri.parse(url), key);
    }

    public static boolean checkNavBarHidden(Uri uri) {
        return isTrue(uri, PARAM_DISABLE_NAV);
    }

    public static boolean checkActionAreaHide(Uri uri) {
        return isTrue(uri, PARAM_HIDE_ACTION_AREA);
    }

    public static boolean checkSysWebViewStatus(Uri uri) {
        return isTrue(uri, PARAM_USE_SYSTEM_WEBVIEW);
    }

    public static boolean isAppBarOverlay(String url) {
        return isTrue(url, PARAM_NAVBAR_TRANSPARENT);
    }

    public static boolean isNavBarEventTransfer(String url) {
        return isTrue(url, PARAM_NAVBAR_EVENT_TRANSFER);
    }

    public static boolean isClientInfoClick(String url) {
        return isTrue(url, PARAM_CLIENT_INFO_CLICK);
    }

    /**
     * The page to open: the intent's data, else its "myBrowserUrl" extra; null when there is none.
     */
    public static String handleUrl(Intent intent) {
        if (intent == null) {
            return null;
        }
        String url = intent.getDataString();
        if (TextUtils.isEmpty(url)) {
            try {
                url = intent.getStringExtra(EXTRA_BROWSER_URL);
            } catch (Exception e) {
                url = null;
            }
        }
        return url;
    }

    /**
     * @return true when the url is taken by the app's router instead, so the browser must not open it
     */
    public static boolean handleIntercept(Intent intent, Activity activity, String url) {
        return NavHelper.routerIntercept(activity, url);
    }

    public static void refreshCookies(Context context, WVUCWebView webView) {
        TalvarioBrowser.getInstance().getBrowserLogin().refreshCookies();
    }

    public static void destroyWebView(WVUCWebView webView) {
        if (webView == null) {
            return;
        }
        try {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static float getActionBarHeight(Context context) {
        return TalvarioBrowser.getInstance().getBrowserFeature().getActionBarHeight();
    }

    /**
     * The id of the string resource that holds the icon-font glyph of that name, 0 when there is none.
     */
    public static int getIconFontId(String name) {
        Context context = com.talvario.appinfo.AppGlobals.getApplication();
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * The glyph of an icon-font string drawn as a bitmap the height of the action bar.
     */
    public static BitmapDrawable getIconFontDrawable(int id, Context context) {
        int size = Math.max(1, Math.round(getActionBarHeight(context) / 2));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        if (id != 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(size * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
            new Canvas(bitmap).drawText(context.getString(id), size / 2f, size * 0.8f, paint);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * A script that gives, as a JSON object, the content of each page meta named in keys.
     */
    public static String getMetaDataScript(String[] keys) {
        StringBuilder script = new StringBuilder(TalvarioBrowserContants.JS_META_DATA_CONTENT);
        if (keys != null) {
            for (String key : keys) {
                String name = key.replace("\\", "\\\\").replace("'", "\\'");
                script.append(";(function(e){if(e)r['").append(name).append("']=e.getAttribute('content')})(d.getElementsByName('")
                        .append(name).append("')[0])");
            }
        }
        return script.append(";return JSON.stringify(r)})()").toString();
    }

    /**
     * The string a script gave, without the quoting that evaluateJavascript adds; "" for none.
     */
    public static String cleanJsResult(String result) {
        if (TextUtils.isEmpty(result) || "null".equals(result) || "undefined".equals(result)) {
            return "";
        }
        if (result.length() >= 2 && result.startsWith("\"") && result.endsWith("\"")) {
            result = result.substring(1, result.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
        }
        return result;
    }

    public static boolean checkIsCheckBlackUrlForShare(String url) {
        return TextUtils.isEmpty(url) || isTrue(url, TalvarioBrowserContants.PARAM_DISABLE_SHARE);
    }
}
