/** Stand-in for the DinamicX renderer's AliDinamicX: the start-up entry; keeps the given widget builders in DXGlobalCenter. */
package com.taobao.android.dinamicx;

import android.app.Application;

public class AliDinamicX {
    public static void c(Application application, DXGlobalInitConfig.Builder builder, boolean debug) {
        DXGlobalInitConfig config = builder.r();
        if (config.widgetNodes != null) {
            for (int i = 0; i < config.widgetNodes.size(); i++) {
                DXGlobalCenter.d().put(config.widgetNodes.keyAt(i), config.widgetNodes.valueAt(i));
            }
        }
    }

    /** The start-up entry under its plain name: the same as c. */
    public static void init(Application application, DXGlobalInitConfig.Builder builder, boolean debug) {
        c(application, builder, debug);
    }
}
