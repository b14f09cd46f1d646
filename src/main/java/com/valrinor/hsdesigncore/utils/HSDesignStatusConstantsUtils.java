/*
 * Gates like and comment actions on an item status. A status of 0 shows a short toast with the
 * matching text and returns false, and any other value returns true.
 */
package com.valrinor.hsdesigncore.utils;

import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.CommonWidgetManager;
import com.taobao.hsresource.R;

public class HSDesignStatusConstantsUtils {

    // status 0 marks a private item
    public static boolean likeAvailable(int itemStatus){
        if (itemStatus == 0){
            CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.common_global_private_like_disable_toast));
            return false;
        }
        return true;
    }

    /**
     * Same check as likeAvailable; only the toast text differs.
     */
    public static boolean commentAvailable(int itemStatus){
        if (itemStatus == 0){
            CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.common_global_private_comment_disable_toast));
            return false;
        }
        return true;
    }
}
