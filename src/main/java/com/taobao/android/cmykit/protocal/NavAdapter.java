/*
 * Routes protocol-layer navigation to Nav using the caller's Context, with or without a Bundle of
 * extras attached to the target URL.
 */
package com.taobao.android.cmykit.protocal;

import android.content.Context;
import android.os.Bundle;

import com.taobao.android.bifrost.protocal.core.INavAdapter;
import com.taobao.android.nav.Nav;

public class NavAdapter implements INavAdapter {
    @Override
    public void jump(Context context, String url, Bundle bundle) {
        Nav.from(context).withExtras(bundle).toUri(url);
    }

    @Override
    public void jump(Context context, String url) {
        Nav.from(context).toUri(url);
    }
}
