/*
 * Reads the screen size in pixels from a context's display metrics. It also asks the launcher to
 * pin a shortcut that opens a url in this app, with a given label and bitmap icon.
 */
package com.talvario.designerbrowser.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Screen size and home-screen shortcuts for browser pages.
 */
public class BrowserCommonUtil {

    public static int getScreenWidth(Context context) {
        // Pixels for the context's current configuration, so the values follow the screen's
        // current orientation.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Asks the launcher to pin a shortcut that opens url; false when the launcher can't pin one.
     */
    public static boolean createShortCut(Context context, String url, String title, Bitmap icon) {
        // No context, an empty url or no icon returns false before the system is asked.
        if (context == null || TextUtils.isEmpty(url) || icon == null) {
            return false;
        }
        try {
            ShortcutManager manager = context.getSystemService(ShortcutManager.class);
            // Without launcher support for pinning, the method returns false and makes no request.
            if (manager == null || !manager.isRequestPinShortcutSupported()) {
                return false;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // setPackage keeps the intent in this app, so the shortcut opens the url here rather
            // than in another app that handles it.
            intent.setPackage(context.getPackageName());
            // For example, an empty title makes the url itself the label.
            String label = TextUtils.isEmpty(title) ? url : title;
            // The url doubles as the shortcut id, so two requests for the same url share one id.
            ShortcutInfo info = new ShortcutInfo.Builder(context, url)
                    .setShortLabel(label)
                    .setIcon(Icon.createWithBitmap(icon))
                    .setIntent(intent)
                    .build();
            // requestPinShortcut returns true when the request was sent, not when the user
            // accepted it; no result callback is passed.
            return manager.requestPinShortcut(info, null);
        } catch (Throwable e) {
            // Any failure, such as an API level without ShortcutManager, is logged and returns
            // false.
            e.printStackTrace();
            return false;
        }
    }
}
