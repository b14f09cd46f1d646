package com.alibaba.alibclinkpartner.smartlink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.alibclinkpartner.smartlink.callback.ALPSmartLinkCallback;
import com.alibaba.alibclinkpartner.smartlink.config.ALSLUri;
import com.alibaba.alibclinkpartner.smartlink.manager.ALSLAppCheckManager;

/**
 * Stand-in for the app-link partner SDK's ALSLSmartLinkSDK: opens a link in another installed app.
 * Here it opens the link with ACTION_VIEW in the target package when that package is installed
 * and can take it; otherwise the callback reports failure with the link as the fallback URL.
 */
public class ALSLSmartLinkSDK {

    private static volatile String appKey;

    /** Init with the app and its key. */
    public static void g(Context context, String key) {
        appKey = key;
    }

    /** Opens uri.a in the app uri.h; the callback gets (opened, uri.b, fallback url, error code). */
    public static void i(Context context, ALSLUri uri, ALPSmartLinkCallback callback) {
        boolean opened = false;
        int errorCode = -1;
        if (context != null && uri != null && uri.a != null && ALSLAppCheckManager.b(context, uri.h)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.a));
            intent.setPackage(uri.h);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
                opened = true;
                errorCode = 0;
            }
        }
        if (callback != null) {
            callback.a(opened, uri == null ? null : uri.b, uri == null ? null : uri.a, errorCode);
        }
    }
}
