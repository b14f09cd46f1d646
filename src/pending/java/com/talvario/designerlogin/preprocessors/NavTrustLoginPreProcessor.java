/*
 * Checks each navigation before Nav starts the intent. If DesignerLogin.isLoginUrl accepts the
 * intent's data URI, it calls TrustLoginHelper.doTrustLogin and returns false. Every other case
 * returns true, including an intent with no data and any exception thrown while checking. The
 * single-argument overload always returns false.
 */
package com.talvario.designerlogin.preprocessors;

import android.content.Intent;
import android.net.Uri;

import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.utils.TrustLoginHelper;
import com.taobao.android.nav.Nav;

public class NavTrustLoginPreProcessor implements Nav.RedirectNavPreprocessor {

    @Override
    public boolean beforeNavTo(Nav nav, Intent intent) {
        try {
            Uri uri = intent.getData();
            if (null != uri) {
                String url = uri.toString();
                if (DesignerLogin.getInstance().isLoginUrl(url)) {
                    TrustLoginHelper.doTrustLogin(nav.getContext());
                    return false;
                }
            }
        } catch (Throwable throwable) {
            //ignore
        }

        return true;
    }

    @Override
    public boolean beforeNavTo(Intent intent) {
        return false;
    }
}
