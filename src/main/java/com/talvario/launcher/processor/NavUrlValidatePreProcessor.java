/*
 * Redirects intents whose URI string has leading or trailing whitespace: the a method opens the
 * trimmed URI from the application context and returns false, and otherwise returns true,
 * including after a logged exception. For " detail?id=1 " the trimmed "detail?id=1" differs from
 * the original, so the trimmed form is opened instead. beforeNavTo always returns false.
 */
package com.talvario.launcher.processor;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvario.appinfo.AppGlobals;
import com.talvario.log.DesignerLog;
import com.taobao.android.nav.Nav;

public class NavUrlValidatePreProcessor implements Nav.RedirectNavPreprocessor {
    @Override
    public boolean a(Nav nav, Intent intent) {
        try {
            Uri data = intent.getData();
            if (null != data) {
                String url = data.toString();
                if (!TextUtils.isEmpty(url)) {
                    String urlTrim = url.trim();
                    if (!url.equalsIgnoreCase(urlTrim)) {
                        Nav.from(AppGlobals.getApplication()).toUri(urlTrim);
                        return false;
                    }
                }
            }
        } catch (Throwable e) {
            DesignerLog.error("UrlValidate", e.toString());
        }
        return true;
    }

    @Override
    public boolean beforeNavTo(Intent intent) {
        return false;
    }
}
