/*
 * Checks navigation intents whose URI path is /share/shop. Until user auth finishes, it starts
 * auth and returns false. After that, a URI already marked handled=true returns true; any other is
 * sent again with that marker added, and the method returns false.
 */
package com.talvario.designermine.follow;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.appinfo.AppGlobals;
import com.taobao.android.nav.Nav;

/**
 * 我的关注->推荐店铺
 */
public class RecommendShopNavProcess implements Nav.RedirectNavPreprocessor {
    @Override
    public boolean beforeNavTo(Intent intent) {
        return false;
    }

    @Override
    public boolean a(Nav nav, Intent intent) {
        Uri targetUri = intent.getData();
        if (targetUri != null) {
            String path = targetUri.getPath();
            // A missing handled parameter reads as false.
            boolean handled = targetUri.getBooleanQueryParameter("handled", false);
            if (!TextUtils.isEmpty(path) && path.equals("/share/shop")) {
                if (!DesignerUserAuthManager.isUserAuthFinished()) {
                    DesignerUserAuthManager.doUserAuth();
                } else {
                    // The marker keeps the re-sent URI from being rebuilt again and again.
                    if (handled) {
                        return true;
                    }
                    // Example: /share/shop?id=1 becomes /share/shop?id=1&handled=true.
                    String newUrl = targetUri.buildUpon().appendQueryParameter("handled", "true").build().toString();
                    Nav.f(AppGlobals.getApplication())
                            .A(newUrl);
                    //true:不拦截，false:拦截本次跳转
                }
                return false;
            }
        }
        // Null data or any other path returns true.
        return true;
    }
}
