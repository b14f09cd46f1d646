/** Stand-in for the adapter SDK's InitAtlasServiceFinder: the start-up step that names the host app's adapter implementations (com.ali.adapt.impl) for the adapter interfaces. */
package com.ali.adapt.api;

import android.app.Application;

import java.io.Serializable;
import java.util.HashMap;

public class InitAtlasServiceFinder implements Serializable {
    private static final String BUNDLE = "com.ali.adapt.impl";

    public void init(Application application, HashMap<String, Object> params) {
        AtlasServiceFinder finder = AtlasServiceFinder.getInstance();
        finder.registerService(com.ali.adapt.api.config.AliConfigService.class, BUNDLE, "com.ali.adapt.impl.config.AliConfigServiceImpl");
        finder.registerService(com.ali.adapt.api.content.AliAppInfo.class, BUNDLE, "com.ali.adapt.impl.content.AliAppInfoImpl");
        finder.registerService(com.ali.adapt.api.browser.AliBrowserAdaptService.class, BUNDLE, "com.ali.adapt.impl.browser.BrowserAdaptServiceImpl");
        finder.registerService(com.ali.adapt.api.login.AliTaobaoLoginAdaptService.class, BUNDLE, "com.ali.adapt.impl.login.TaobaoLoginAdaptServiceImpl");
        finder.registerService(com.ali.adapt.api.monitor.AliMonitorAdaptService.class, BUNDLE, "com.ali.adapt.impl.monitor.MonitorAdaptServiceImpl");
        finder.registerService(com.ali.adapt.api.nav.AliNaviService.class, BUNDLE, "com.ali.adapt.impl.nav.AliNaviServiceImpl");
        finder.registerService(com.ali.adapt.api.image.AliImageLoadAdaptService.class, BUNDLE, "com.ali.adapt.impl.image.ImageLoadAdaptServiceImpl");
        finder.registerService(com.ali.adapt.api.pay.AliPayAdaptService.class, BUNDLE, "com.ali.adapt.impl.pay.AliPayAdaptServiceImpl");
    }
}
