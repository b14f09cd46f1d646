/*
 * Checks each navigation intent's URI with DesignerLogin.isLoginUrl. A match starts loginAndTrust
 * and returns false; any other URI returns true.
 */
package com.talvario.designerlogin.preprocessors;

import android.content.Intent;
import android.net.Uri;

import com.talvario.designerlogin.DesignerLogin;
import com.taobao.android.nav.Nav;

public class NavTrustLogin4WebPreProcessor implements Nav.RedirectNavPreprocessor {

    @Override
    public boolean a(Nav nav, Intent intent) {
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.toString();
                if (DesignerLogin.getInstance().isLoginUrl(url)) {
                    DesignerLogin.getInstance().loginAndTrust();
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A missing URI or any Throwable also ends here, returning true.
        return true;
    }

    @Override
    public boolean beforeNavTo(Intent intent) {
        // Always false.
        return false;
    }
}
