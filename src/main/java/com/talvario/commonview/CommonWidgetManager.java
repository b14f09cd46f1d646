/*
 * Hands out UI kits for empty, error and loading states by first asking the "Common_Widget"
 * component through CCManager.callForValue, and falling back to a built-in default when that
 * returns null; dialog and toast kits come only from shared defaults.
 */
package com.talvario.commonview;

import androidx.annotation.NonNull;

import com.talvario.cc.CCManager;
import com.talvario.commonview.interf.IDialogKit;
import com.talvario.commonview.interf.IEmptyUIKit;
import com.talvario.commonview.interf.IErrorUIKit;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.talvario.commonview.interf.IToastKit;
import com.talvario.commonview.interf.impl.DefaultDialogKit;
import com.talvario.commonview.interf.impl.DefaultEmptyUIKit;
import com.talvario.commonview.interf.impl.DefaultErrorUIKit;
import com.talvario.commonview.interf.impl.DefaultLoadingUIKit;
import com.talvario.commonview.interf.impl.DefaultToastKit;

/**
 * 通用UIKit管理
 *
 */

public class CommonWidgetManager {
    @NonNull
    public static IEmptyUIKit getEmptyUIKit() {
        // With a null params map and a null value name, callForValue reads the result's keyless
        // data item; a null or failed result gives null.
        IEmptyUIKit kit = CCManager.callForValue("Common_Widget", "Get_Empty_Kit", null, null);
        if (kit == null) {
            // A new default is built on every call that falls back, unlike the single dialog and
            // toast kits below.
            return new DefaultEmptyUIKit();
        }
        return kit;
    }

    @NonNull
    public static IErrorUIKit getErrorUIKit() {
        IErrorUIKit kit = CCManager.callForValue("Common_Widget", "Get_Error_Kit", null, null);

        if (kit == null) {
            return new DefaultErrorUIKit();
        }

        return kit;
    }

    @NonNull
    public static ILoadingUIKit getLoadingUIKit() {
        ILoadingUIKit kit = CCManager.callForValue("Common_Widget", "Get_Loading_Kit", null, null);

        if (kit == null) {
            return new DefaultLoadingUIKit();
        }

        return kit;
    }

    /**
     * Created once when the class loads and returned to every caller.
     */
    private static final IDialogKit DIALOG_KIT = new DefaultDialogKit();
    private static final IToastKit TOAST_KIT = new DefaultToastKit();

    @NonNull
    public static ILoadingUIKit defaultLoadingKit(int color) {
        return new DefaultLoadingUIKit(color);
    }

    @NonNull
    public static IDialogKit defaultDialogKit() {
        return DIALOG_KIT;
    }

    @NonNull
    public static IToastKit defaultToastKit() {
        return TOAST_KIT;
    }
}
