package com.talvario.launcher.init;

import android.app.Application;

import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.impl.TriverEnvProxy;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerwindmill.AriverManifest;
import com.talvario.designerwindmill.DesignerTriverEnvProxy;
import com.talvario.designerwindmill.TriverNavInit;
import com.talvario.log.DesignerLog;

/**
 * Mini-app container: the app's manifest (its bridges, extensions and proxies), the environment
 * proxy that reports the top activity, and the nav hooker and scan processor that open mini-app
 * links.
 */
public class InitWindMill {

    private static final String TAG = "InitWindMill";

    public static void init() {
        DesignerLog.info(TAG, ">>>>>>>>initWindMill begin");
        Application application = AppGlobals.getApplication();
        // The environment proxy reads the application on construction, so it is set first.
        TriverEnvProxy.init(application);
        RVProxy.set(RVEnvironmentService.class, new DesignerTriverEnvProxy());
        RVInitializer.addManifest(new AriverManifest());
        RVInitializer.init(application);
        TriverNavInit.init();
        DesignerLog.info(TAG, ">>>>>>>>initWindMill end");
    }
}
