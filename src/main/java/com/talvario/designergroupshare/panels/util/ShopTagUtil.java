/*
 * Maps a shop tag string to the drawable resource id of its badge icon. Only three exact,
 * case-sensitive tag strings match, and null, empty or any other tag yields -1.
 */
package com.talvario.designergroupshare.panels.util;

import android.text.TextUtils;

import com.talvario.designergroupshare.R;

public class ShopTagUtil {
    public static int getShopTagIcon(String shopTag) {
        if (TextUtils.isEmpty(shopTag)) {
            return -1;
        }
        int icon = -1;
        switch (shopTag) {
            case "tmall":
                icon = R.drawable.shop_tag_tmall;
                break;
            case "jiyoujia":
                icon = R.drawable.shop_tag_jiyoujia;
                break;
            case "globalbuys":
                icon = R.drawable.shop_tag_global;
                break;
        }

        return icon;
    }
}
