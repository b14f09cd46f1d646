/*
 * Analytics helpers: the track methods send click events through UTUtil with optional parameters.
 * The other two methods map the three selection fragment classes to a page name and a page code,
 * returning an empty string for any other class.
 */
package com.talvario.android.contribution.selection.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.view.MySelectionGoodsFragment;
import com.talvario.android.contribution.selection.view.SelectionEditAnchorFragment;
import com.talvario.android.contribution.selection.view.SelectionHomeFragment;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.Map;

public class SelectionUTHelper {
    public static void trackSearch(String pageName, CharSequence text) {
        Map<String, String> params = new HashMap<>();
        // For null or empty text the event is still sent, just with no keyword parameter.
        if (!TextUtils.isEmpty(text)) {
            params.put("keyword", text.toString());
        }
        UTUtil.clickEventTrack(pageName, "clickSelectionSearch", params);
    }

    public static void trackGoodsClick(String pageName, SelectionGoods goods) {
        Map<String, String> params = new HashMap<>();
        if (goods != null) {
            // The item id is put as returned, even if null; a null goods sends empty params.
            params.put("itemId", goods.getItemId());
        }
        UTUtil.clickEventTrack(pageName, "clickSelectionGoods", params);
    }

    public static String getPageName(@NonNull Fragment fragment) {
        Class<? extends Fragment> clazz = fragment.getClass();
        // Compares exact classes, so a subclass of any of these fragments falls through to the
        // empty string.
        if (clazz == SelectionHomeFragment.class) {
            return "Page_goodsSelectionHome";
        } else if (clazz == SelectionEditAnchorFragment.class) {
            return "Page_goodsSelectionEdit";
        } else if (clazz == MySelectionGoodsFragment.class) {
            return "Page_goodsSelectionMy";
        }
        return "";
    }

    public static String getPageCode(@NonNull Fragment fragment) {
        Class<? extends Fragment> clazz = fragment.getClass();
        // Must list the same three classes as getPageName so a page's name and code stay paired.
        if (clazz == SelectionHomeFragment.class) {
            return "b78353884";
        } else if (clazz == SelectionEditAnchorFragment.class) {
            return "b78403525";
        } else if (clazz == MySelectionGoodsFragment.class) {
            return "b78372943";
        }
        return "";
    }
}
