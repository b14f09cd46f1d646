/** Stand-in for ultron's write-render-data switch of the debug screen: plain, it has no switch of its own here, so it reports nothing (null). */
package com.taobao.android.ultron.common.utils;

import android.content.Context;
import android.net.Uri;

public class WriteRenderDataSwitch {

    public static String processSwitch(Context context, Uri uri) {
        return null;
    }
}
