package com.talvario.android.homepage.maintab;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Bottom-tab decisions that rest on the current tab model (MainTabConfig.getCurrentTab).
 */
public class OrangeConfig {

    /**
     * True when the uri points at one of the main tabs: same host and path as a tab's uri. Scheme
     * and query do not count; a null uri or a tab without uri never matches.
     */
    public static boolean isMainTabURI(Uri uri) {
        if (uri == null) {
            return false;
        }
        MainTabModel model = MainTabConfig.getCurrentTab();
        if (model == null || model.getTabs() == null) {
            return false;
        }
        for (MainTabModel.TabItem item : model.getTabs()) {
            if (item == null || TextUtils.isEmpty(item.getUri())) {
                continue;
            }
            Uri tabUri = Uri.parse(item.getUri());
            if (TextUtils.equals(tabUri.getHost(), uri.getHost())
                    && TextUtils.equals(trimSlash(tabUri.getPath()), trimSlash(uri.getPath()))) {
                return true;
            }
        }
        return false;
    }

    private static String trimSlash(String path) {
        if (path == null) {
            return "";
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }
}
