package com.talvario.designerwindmill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.ariver.app.ipc.IpcServerUtils;
import com.alibaba.triver.container.AppManager;

/**
 * Registered in the main process while mini-apps run in sub-processes: passes each login
 * broadcast (its action and extras) on to every sub-process that runs an app, so their login
 * state follows the main process.
 */
public class TriverMainProcessReceiver extends BroadcastReceiver {

    /** Message code of a login change passed to an app's sub-process. */
    static final int MSG_LOGIN_CHANGED = 301;

    static final String BIZ_LOGIN = "triver_login";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle data = new Bundle();
        if (intent.getExtras() != null) {
            data.putAll(intent.getExtras());
        }
        data.putString("action", intent.getAction());
        for (Long startToken : AppManager.getInstance().getStartTokens()) {
            IpcServerUtils.sendMsgToClient("", startToken, MSG_LOGIN_CHANGED, BIZ_LOGIN, data);
        }
    }
}
