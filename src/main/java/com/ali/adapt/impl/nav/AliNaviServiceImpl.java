package com.ali.adapt.impl.nav;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ali.adapt.api.nav.AliNaviService;
import com.taobao.android.nav.Nav;

public class AliNaviServiceImpl implements AliNaviService {
    /**
     * Opens the given uri with the given extras.
     */
    @Override
    public boolean toUri(Context activity, Uri uri, @Nullable Bundle extra) {
        Nav nav = Nav.f(activity);
        nav.C(extra);
        return nav.x(uri);
    }

    /**
     * Opens the given uri with the given extras and request code.
     */
    @Override
    public boolean toUriForResult(Context activity, Uri uri, int requestCode, @Nullable Bundle extra) {
        Nav nav = Nav.f(activity);
        nav.C(extra);
        nav.e(requestCode);
        return nav.x(uri);
    }

}
