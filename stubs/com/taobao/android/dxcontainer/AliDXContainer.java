/** Stand-in for the DinamicX container's AliDXContainer: the start-up entry that sets the container's global config. */
package com.taobao.android.dxcontainer;

import android.app.Application;

public class AliDXContainer {
    public static void a(Application application, DXContainerGlobalInitConfig.Builder builder, boolean debug) {
        DXContainerGlobalInitConfig config = builder == null ? new DXContainerGlobalInitConfig() : builder.c();
        DXContainerGlobalCenter.debugMode = debug || config.debug;
        DXContainerEngine.initGlobal(application, config);
    }
}
