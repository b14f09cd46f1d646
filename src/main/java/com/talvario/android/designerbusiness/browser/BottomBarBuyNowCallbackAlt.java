/*
 * Same behavior as BottomBarBuyNowCallback: on success, asks the "panel" component to run "buyNow"
 * with the bar's item id and Context, gated only by a non-empty appClickUrl.
 */
package com.talvario.android.designerbusiness.browser;

import android.text.TextUtils;

import com.billy.cc.core.component.CC;
import com.talvario.android.designerbusiness.user.UserCallback;

import java.util.HashMap;
import java.util.Map;

class BottomBarBuyNowCallbackAlt implements UserCallback {

    final TalvarioBrowserBottomBar bar;

    BottomBarBuyNowCallbackAlt(TalvarioBrowserBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onSuccess() {
        // Nothing happens when appClickUrl is empty. The panel reads the item id as a long.
        if (!TextUtils.isEmpty(bar.appClickUrl)) {
            Map<String, Object> params = new HashMap<>();
            // Long.parseLong throws NumberFormatException out of onSuccess if mItemId is null or
            // not a decimal number, so the bar must hold a numeric id before this runs.
            params.put("itemId", Long.parseLong(bar.mItemId));
            CC.Builder builder = CC.obtainBuilder("panel");
            builder.setActionName("buyNow");
            builder.setParams(params);
            builder.setContext(bar.getContext());
            builder.build().call();
        }
    }
}
