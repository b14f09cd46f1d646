/*
 * A URL counts as an item detail link only if it is a non-empty http(s) URL, contains one of
 * ItemDetailManager's fragments, and yields a non-empty item id.
 */
package com.talvario.android.designerbusiness.browser.itemdetail;

import android.net.Uri;
import android.text.TextUtils;

public class ItemDetailUtil {

    public static boolean isItemDetailLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null ||
                !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
            return false;
        }

        if (!ItemDetailManager.getInstance().isItemDetailUrl(url)) {
            return false;
        }
        ItemDetailManager itemDetailManager = ItemDetailManager.getInstance();
        String itemId = itemDetailManager.getItemId(url);
        return !TextUtils.isEmpty(itemId);
    }
}
