/*
 * Decides whether a URL opens an item detail page: it must be non-empty, use http or https, be
 * recognized by the shared ItemDetailManager, and yield a non-empty item id from it.
 */
package com.talvario.designerbrowser.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.talvario.designerbrowser.itemdetail.ItemDetailManager;

public class ItemDetailUtil {

    public static boolean isItemDetailUrl(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        Uri targetUri = Uri.parse(url);
        String scheme = targetUri.getScheme();
        // The scheme check ignores case, so HTTPS URLs also pass.
        boolean itemDetail = scheme != null && (scheme.equalsIgnoreCase("http")
                || scheme.equalsIgnoreCase("https"))
                && ItemDetailManager.getInstance().isItemDetailUrl(url);
        return itemDetail && !TextUtils.isEmpty(ItemDetailManager.getInstance().getItemId(url));
    }
}
