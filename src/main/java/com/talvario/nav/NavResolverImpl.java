/*
 * Resolves navigation intents to activities after normalising their data URL. Each query first
 * goes through schema, which changes the given intent itself: a URL with no scheme, or with https,
 * becomes http, and the original string is kept in the URL_REFERER_ORIGIN extra. It then goes
 * through swap, which returns a copy with the first waptest or wapa replaced by m. resolveActivity
 * then takes either the first match or the one chosen by Nav.optimum.
 */
package com.talvario.nav;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.taobao.android.nav.Nav;

import java.util.List;

public class NavResolverImpl implements Nav.NavResolver {
    @Override
    public List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        return pm.queryIntentActivities(swap(schema(intent)), flags);
    }

    @Override
    public ResolveInfo resolveActivity(PackageManager packageManager, Intent intent, int flags) {
        return resolveActivity(packageManager, intent, flags, false);
    }

    @Override
    public ResolveInfo resolveActivity(PackageManager packageManager, Intent intent, int flags, boolean isSelfHandle) {
        Intent swap = swap(schema(intent));
        // On HTC devices null is returned, but only after schema has already rewritten the
        // caller's intent.
        if (Build.MANUFACTURER.equalsIgnoreCase("HTC")) {
            return null;
        }
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(swap, PackageManager.MATCH_DEFAULT_ONLY);
        ResolveInfo resolveInfo = null;
        // With isSelfHandle the first default-category match is used, and the result is null when
        // the list is null or empty; otherwise Nav.optimum chooses among the matches.
        if (isSelfHandle) {
            if (resolveInfos != null && resolveInfos.size() > 0) {
                resolveInfo = resolveInfos.get(0);
            }
        } else {
            resolveInfo = Nav.optimum(AppGlobals.getApplication(), resolveInfos);
        }

        return resolveInfo;
    }

    public final Intent schema(Intent intent) {
        String urlStr = intent.getDataString();
        if (urlStr != null) {
            Uri uri = Uri.parse(urlStr);
            String scheme = uri.getScheme();
            if (scheme == null) {
                // 当url里面没有scheme 默认当作是HttpUrl
                intent.putExtra("URL_REFERER_ORIGIN", urlStr);
                if (urlStr.startsWith("//")) {
                    urlStr = "http:" + urlStr;
                } else {
                    urlStr = "http://" + urlStr;
                }
                intent.setData(Uri.parse(urlStr));
            } else if (scheme.equals("https")) {
                intent.putExtra("URL_REFERER_ORIGIN", urlStr);
                urlStr = urlStr.replaceFirst("https", "http");
                Uri uri1 = Uri.parse(urlStr);
                intent.setData(uri1);
            } else if (scheme.startsWith("//")) {
                intent.putExtra("URL_REFERER_ORIGIN", urlStr);
                urlStr = "http:" + urlStr;
                intent.setData(Uri.parse(urlStr));
            }
        }
        return intent;
    }

    public final Intent swap(Intent oldIntent) {
        String urlStr = oldIntent.getDataString();
        if (urlStr != null) {
            if (urlStr.contains("waptest")) {
                String urlSwap = urlStr.replaceFirst("waptest", "m");
                Intent newIntent = new Intent(oldIntent);
                newIntent.setData(Uri.parse(urlSwap));
                return newIntent;
            } else if (urlStr.contains("wapa")) {
                String urlSwap = urlStr.replaceFirst("wapa", "m");
                Intent newIntent = new Intent(oldIntent);
                newIntent.setData(Uri.parse(urlSwap));
                return newIntent;
            }
        }
        return oldIntent;
    }

}
