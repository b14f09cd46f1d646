/** Stand-in for the adapter SDK's AliNaviService: the page-navigation service the host app provides to SDKs. */
package com.ali.adapt.api.nav;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

public interface AliNaviService {
    boolean toUri(Context activity, Uri uri, Bundle extra);

    boolean toUriForResult(Context activity, Uri uri, int requestCode, Bundle extra);
}
