/*
 * Handles the openImmersion bridge action by opening the immersion page with the raw params
 * attached as the mediaParam extra, then reporting success to the caller. execute returns true
 * only for that action, so any other action is reported as unhandled.
 */
package com.alibaba.android.immersion.jsbridge;

import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVApiPlugin;

import com.taobao.android.nav.Nav;

public class ImmersionPlugin extends WVApiPlugin {

    @Override
    protected boolean execute(String action, String params, WVCallBackContext callbackContext) {
        if (isWVImmersionOpenAction(action, params, callbackContext)) {
            return true;
        }
        return false;
    }


    private boolean isWVImmersionOpenAction(
            String action, String params, WVCallBackContext callbackContext) {

        if ("openImmersion".equals(action)) {

            Bundle bundle = new Bundle();
            // The params string is forwarded as is, with no parsing or validation.
            bundle.putString("mediaParam", params);

            Nav.from(mContext)
                    .withExtras(bundle)
                    .toUri("http://m.shop.example/ihome/immersion");

            // A null callback is tolerated: navigation still happens and the action still counts
            // as handled.
            if (callbackContext != null) {
                callbackContext.success();
            }
            return true;
        }

        return false;
    }


}
