/*
 * When a user action succeeds, asks the component registered under "panel" to run its "buyNow"
 * action for the bottom bar's item, passing the item id and the bar's Context; appClickUrl only
 * decides whether the call happens.
 */
package com.talvario.android.designerbusiness.browser;

import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.talvario.android.designerbusiness.user.UserCallback;

import java.util.HashMap;
import java.util.Map;

class BottomBarBuyNowCallback implements UserCallback {

    final TalvarioBrowserBottomBar bar;

    BottomBarBuyNowCallback(TalvarioBrowserBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onSuccess() {
        // Nothing happens when the bar has no appClickUrl. The panel reads the item id as a long.
        if (!TextUtils.isEmpty(bar.appClickUrl)) {
            Map<String, Object> params = new HashMap<>();
            // Long.parseLong throws NumberFormatException out of onSuccess if mItemId is null or
            // not a decimal number.
            params.put("itemId", Long.parseLong(bar.mItemId));
            CC.Builder builder = CC.obtainBuilder("panel");
            builder.setActionName("buyNow");
            builder.setParams(params);
            builder.setContext(bar.getContext());
            builder.build().call();
        }
    }
}
