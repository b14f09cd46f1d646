/*
 * Stores the one-time guide flags in the default KV store. shouldShowCashBackGuide returns true
 * once, since the flag defaults to true, and clears the flag as it reads it. resetGuideFlags sets
 * both flags back to true.
 */
package com.talvario.android.designerbusiness.browser.selfbuy;

import com.talvario.base.KV;

public class SelfBuyUtils {

    public static boolean shouldShowCashBackGuide() {
        boolean shouldShow = KV.getDefault().getBoolean("needSelfBuyCashBackGuide", true);
        if (shouldShow) {
            KV.getDefault().putBoolean("needSelfBuyCashBackGuide", false);
        }
        return shouldShow;
    }

    public static void resetGuideFlags() {
        KV.getDefault().putBoolean("needSelfBuyLowPriceGuide", true);
        KV.getDefault().putBoolean("needSelfBuyCashBackGuide", true);
    }
}
