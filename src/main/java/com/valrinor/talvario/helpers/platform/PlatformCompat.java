/*
 * Picks one IPlatform by SDK level on the first call and caches it in sCurPlatform, which later
 * calls return. Any value already stored there is returned as is.
 */
package com.valrinor.talvario.helpers.platform;

import android.os.Build;

public class PlatformCompat {

    public static IPlatform sCurPlatform;

    public static IPlatform current() {
        if (sCurPlatform != null) {
            return sCurPlatform;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            sCurPlatform = new OreoMR1();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sCurPlatform = new Oreo();
        } else {
            sCurPlatform = new LollipopMR1();
        }
        return sCurPlatform;
    }
}
