package com.talvario.launcher.init;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.triver.kit.api.proxy.IDeviceInfoProxy;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.IShareProxy;
import com.talvario.designerwindmill.DesignerTriverEnvProxy;
import com.talvario.designerwindmill.DeviceInfoProxyImpl;
import com.talvario.designerwindmill.EBizProxyImpl;
import com.talvario.designerwindmill.FeedbackProxyImpl;
import com.talvario.designerwindmill.IHomePageLoadProxyImpl;
import com.talvario.designerwindmill.INetworkProxyImpl;
import com.talvario.designerwindmill.RouterProxyImpl;
import com.talvario.designerwindmill.ShareProxyImpl;
import com.talvario.designerwindmill.TriverNavInit;
import com.talvario.log.DesignerLog;

/**
 * Mini-app container (windmill): the app's own proxies for routing, network, share, device info,
 * e-commerce, feedback, page loading and environment, and the mini-app links in Nav and scanning.
 */
public class InitWindMill {

    private static final String TAG = "InitWindMill";

    public static void init() {
        DesignerLog.debug(TAG, "init windmill start");
        RVProxy.set(IRouterProxy.class, new RouterProxyImpl());
        RVProxy.set(INetworkProxy.class, new INetworkProxyImpl());
        RVProxy.set(IShareProxy.class, new ShareProxyImpl());
        RVProxy.set(IDeviceInfoProxy.class, new DeviceInfoProxyImpl());
        RVProxy.set(IEBizProxy.class, new EBizProxyImpl());
        RVProxy.set(IFeedbackProxy.class, new FeedbackProxyImpl());
        RVProxy.set(IPageLoadProxy.class, new IHomePageLoadProxyImpl());
        RVProxy.set(RVEnvironmentService.class, new DesignerTriverEnvProxy());
        TriverNavInit.init();
    }
}
