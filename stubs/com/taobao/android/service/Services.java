/**
 * Stand-in for the service framework's Services: binds the service that implements a remote
 * interface. No service of this program offers the share helpers' interfaces (the share
 * password history, the short-link maker), so a lookup answers null, as the framework does where
 * no service is declared.
 */
package com.taobao.android.service;

import android.content.Context;
import android.os.IInterface;

public class Services {
    public static <T extends IInterface> T l(Context context, Class<T> type) {
        return null;
    }
}
