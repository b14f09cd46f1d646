/**
 * Stand-in for the location SDK's TBLocationClient: there is no location device here, so there is
 * no cached location.
 */
package com.taobao.location.client;

import android.content.Context;
import android.os.Looper;

import com.taobao.location.common.TBLocationDTO;
import com.taobao.location.common.TBLocationOption;

public class TBLocationClient {
    public static TBLocationDTO getCacheLocation() {
        return null;
    }

    public static TBLocationClient newInstance(Context context) {
        return new TBLocationClient();
    }

    /** Asks for a position; with no location device here, none is ever located and the callback is not told. */
    public void onLocationChanged(TBLocationOption option, TBLocationCallback callback, Looper looper) {
    }
}
