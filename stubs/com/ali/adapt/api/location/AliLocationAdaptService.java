/** Stand-in for the adapter SDK's AliLocationAdaptService: the location service that a host app supplies. */
package com.ali.adapt.api.location;

import android.os.Looper;

public interface AliLocationAdaptService {
    void startLocation(AliLocationOption option, AliLocationCallback callback, Looper looper);

    void stopLocation();
}
