/*
 * Intercepts navigation intents whose URI carries the needAuth=true flag. When the flag is found,
 * it is stripped from the URL. If user authentication has not finished, authentication is started;
 * otherwise the cleaned URL is passed to Nav.f(...).A. URLs without the flag, and any thrown
 * error, lead to true.
 */
package com.talvario.android.userauth.preprocessors;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.log.DesignerLog;
import com.taobao.android.nav.Nav;

public class NavAuthPreProcessor implements Nav.RedirectNavPreprocessor {
    /**
     * These three patterns are regular expressions, so the question mark is escaped; AUTH_TAG is
     * the plain substring used to detect the flag.
     */
    public static final String SCHEME_AUTH_MATCH_TAG0 = "\\?needAuth=true&";
    public static final String SCHEME_AUTH_MATCH_TAG1 = "\\?needAuth=true";
    public static final String SCHEME_AUTH_MATCH_TAG2 = "&needAuth=true";
    public static final String AUTH_TAG = "needAuth=true";
    /**
     * 不进行使用，逻辑在{@link #a(Nav, Intent)}中执行。
     */
    @Override
    public boolean beforeNavTo(Intent intent) {
        return false;
    }

    @Override
    public boolean a(Nav nav, Intent intent) {

        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String url = uri.toString();
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains(AUTH_TAG)) {
                        // The order matters. '?needAuth=true&' first becomes '?' so later
                        // parameters survive, e.g. 'x?needAuth=true&id=5' gives 'x?id=5'. Only
                        // then are a lone '?needAuth=true' and a trailing '&needAuth=true'
                        // deleted.
                        url = url.replaceAll(SCHEME_AUTH_MATCH_TAG0, "\\?").replaceAll(SCHEME_AUTH_MATCH_TAG1, "").replaceAll(SCHEME_AUTH_MATCH_TAG2, "");
                        if (!DesignerUserAuthManager.isUserAuthFinished()) {
                            DesignerUserAuthManager.doUserAuth();
                            return false;
                        } else {
                            Nav.f(AppGlobals.getApplication()).A(url);
                            return false;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            DesignerLog.error("NavAuthPreProcessor", e.toString());
        }

        return true;
    }
}
