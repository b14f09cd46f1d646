/*
 * Starts login at app launch. It initializes the login singleton first, then requests the umid
 * token asynchronously and may try a silent login when the token arrives.
 */
package com.talvario.designerlogin.launcher;

import android.app.Application;
import android.text.TextUtils;

import com.ali.user.mobile.info.AppInfo;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.log.DesignerLog;

import java.io.Serializable;
import java.util.HashMap;

public class InitLogin implements Serializable {
    private static final String TAG = "InitLogin";

    public void init(final Application app, final HashMap<String, Object> params) {
        DesignerLog.info(TAG, "designer init login");
        DesignerLogin.getInstance().init();
        AppInfo.getInstance().getUmidToken(umidToken -> {
            DesignerLog.info(TAG, "the umid is: " + umidToken);
            // Silent login runs only with a non-empty token and no valid session, so a user who is
            // already logged in is left alone.
            if (!TextUtils.isEmpty(umidToken) && !DesignerLogin.getInstance().isSessionValid()) {
                DesignerLogin.getInstance().silentLogin();
            }
        });
    }
}
