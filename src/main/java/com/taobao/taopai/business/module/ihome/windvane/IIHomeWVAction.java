/*
 * One bridge action: execute handles a named call, and the host also forwards destroy and
 * activity-result events.
 */
package com.taobao.taopai.business.module.ihome.windvane;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;

public interface IIHomeWVAction {
    boolean execute(String action, String params, WVCallBackContext callbackContext);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
