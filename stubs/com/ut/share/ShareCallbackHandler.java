/**
 * Stand-in for the share SDK's ShareCallbackHandler: takes the answer an app sends back to its
 * entry screen. No share to another app is ever started here, so there is no waiting listener to
 * tell; the entry screen that received the answer is closed.
 */
package com.ut.share;

import android.app.Activity;
import android.content.Intent;

public class ShareCallbackHandler {
    public static void handleAlipayResponse(Intent a0, Object a1) {
        if (a1 instanceof Activity) {
            ((Activity) a1).finish();
        }
    }
}
