/*
 * Opens a URL for a Triver page through Nav, giving both bundles to each Nav it builds. When the
 * first A(url) returns false, a second Nav is built with the same setup, a() is called on it, and
 * A(url) is tried once more. An Activity context also gets e(38138) on both attempts.
 */
package com.talvario.designerwindmill;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.taobao.android.nav.Nav;

public class RouterProxyImpl implements IRouterProxy {

    @Override
    public void openURL(Context context, Page page, String url, Bundle bundle, Bundle bundle1) {
        if (context instanceof Activity) {
            Nav nav = Nav.f(context);
            nav.E(bundle1);
            nav.C(bundle);
            nav.e(38138);
            boolean pageNexted = nav.A(url);
            // The retry's result is not checked, so at most two attempts are made.
            if (!pageNexted) {
                Nav nav1 = Nav.f(context);
                nav1.E(bundle1);
                nav1.C(bundle);
                nav1.e(38138);
                nav1.a();
                nav1.A(url);
            }
        } else {
            Nav nav = Nav.f(context);
            nav.E(bundle1);
            nav.C(bundle);
            boolean pageNexted = nav.A(url);
            if (!pageNexted) {
                Nav nav1 = Nav.f(context);
                nav1.E(bundle1);
                nav1.C(bundle);
                nav1.a();
                nav1.A(url);
            }
        }


    }
}
