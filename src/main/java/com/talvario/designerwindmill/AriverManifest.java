/*
 * Configures the mini-app container by extending TriverManifest. Each override except
 * getAppUpdaterRules takes the parent's result and adds this app's entries: bridge extensions that
 * expose native actions to pages, one extension metadata record, and proxy implementations. Some
 * bridge extensions get BridgeDSL entries that name their actions. Every proxy is registered
 * through a lazy getter, so its object is built only when that getter runs. The six designer DSL
 * names must match the action method names in DesignerBridgeExtension, or an action has no entry
 * here.
 */
package com.talvario.designerwindmill;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.invoke.ExtensionInvokerFactory;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.triver.TriverManifest;
import com.alibaba.triver.alibaba.api.AlibabaUserBridgeExtension;
import com.alibaba.triver.impl.TriverExtensionInvokerFactory;
import com.alibaba.triver.kit.api.proxy.IDeviceInfoProxy;
import com.alibaba.triver.kit.api.proxy.IEBizProxy;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.api.proxy.INetworkProxy;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.IShareProxy;
import com.alibaba.triver.kit.impl.ITriverTitleBarProxy;
import com.alibaba.triver.kit.pub.bridge.PubTitleBarBridge;
import com.alibaba.triver.kit.pub.impl.TBFollowProxyImpl;
import com.alibaba.triver.taobao.api.TBDeviceInfoExtension;
import com.alibaba.triver.taobao.api.TBFollowSDKExtension;
import com.alibaba.triver.taobao.api.TBScanBridgeExtension;
import com.alibaba.triver.taobao.api.TBSecurityBridgeExtension;
import com.alibaba.triver.taobao.api.VerifyIdentityBridgeExtension;
import com.alibaba.triver.triver_shop.jsapi.ShopMiniappBridgeExtension;
import com.talvario.designerwindmill.titlebar.TriverTitleBarProxyImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AriverManifest extends TriverManifest {

    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {
        // A fresh list is built so the parent's entries come first and this app's extensions
        // follow in the order added below.
        List<RVManifest.BridgeExtensionManifest> bridgeExtensionManifestList = new ArrayList<>();
        //TRiver TinyApp 支持的 API
        bridgeExtensionManifestList.addAll(super.getBridgeExtensions());

        //阿里登录
        bridgeExtensionManifestList.add(RVManifest.BridgeExtensionManifest.make(AlibabaUserBridgeExtension.class));
        //扫码
        bridgeExtensionManifestList.add(RVManifest.BridgeExtensionManifest.make(TBScanBridgeExtension.class));
        //实人身份认证
        bridgeExtensionManifestList.add(RVManifest.BridgeExtensionManifest.make(VerifyIdentityBridgeExtension.class));
        //关注的实现
        bridgeExtensionManifestList.add(RVManifest.BridgeExtensionManifest.make(TBFollowSDKExtension.class));
        //风控的实现
        bridgeExtensionManifestList.add(RVManifest.BridgeExtensionManifest.make(TBSecurityBridgeExtension.class));
        //标题栏的实现
        bridgeExtensionManifestList.add(RVManifest.BridgeExtensionManifest.make(PubTitleBarBridge.class));
        //设备信息的实现
        bridgeExtensionManifestList.add(RVManifest.BridgeExtensionManifest.make(TBDeviceInfoExtension.class));

        //还有其它登录API
        RVManifest.BridgeExtensionManifest manifest = RVManifest.BridgeExtensionManifest.make(LoginBridgeExtension.class);
        // Gives the login extension an extra BridgeDSL entry built from tbIsLogin, isLogin, the tb
        // prefix and invoke.
        manifest.addBridgeExtensionDSL(new BridgeDSL("tbIsLogin", "isLogin", "tb", "invoke"));
        bridgeExtensionManifestList.add(manifest);
        // The shop extension is made with App.class passed alongside its class, unlike the other
        // entries, which pass only the extension class.
        bridgeExtensionManifestList.add(RVManifest.BridgeExtensionManifest.make(ShopMiniappBridgeExtension.class, App.class));

        //增加自定义扩展类
        RVManifest.BridgeExtensionManifest designerBridge = RVManifest.BridgeExtensionManifest.make(DesignerBridgeExtension.class);
        // Each designer action gets a DSL entry whose first two names equal its method name, under
        // the sjj prefix with invoke; adding an action to DesignerBridgeExtension needs a matching
        // line here.
        designerBridge.addBridgeExtensionDSL(new BridgeDSL("sjjLogout", "sjjLogout", "sjj", "invoke"));
        designerBridge.addBridgeExtensionDSL(new BridgeDSL("sjjSwitchAccount", "sjjSwitchAccount", "sjj", "invoke"));
        designerBridge.addBridgeExtensionDSL(new BridgeDSL("sjjPushBindAlias", "sjjPushBindAlias", "sjj", "invoke"));
        designerBridge.addBridgeExtensionDSL(new BridgeDSL("sjjPushOpenSetting", "sjjPushOpenSetting", "sjj", "invoke"));
        designerBridge.addBridgeExtensionDSL(new BridgeDSL("sjjPushCheckPermission", "sjjPushCheckPermission", "sjj", "invoke"));
        designerBridge.addBridgeExtensionDSL(new BridgeDSL("sjjEnv", "sjjEnv", "sjj", "invoke"));
        bridgeExtensionManifestList.add(designerBridge);
        return bridgeExtensionManifestList;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        // The parent's list is added to in place rather than copied, so the parent's extensions
        // stay ahead of this one.
        List<ExtensionMetaInfo> infoList = super.getExtensions();
        // Registers EBizProxyImpl under the ariver key as the implementation of IEBizProxy, naming
        // both by class name string.
        infoList.add(new ExtensionMetaInfo("ariver", EBizProxyImpl.class.getName(), Arrays.asList(IEBizProxy.class.getName())));
        return infoList;
    }

    @Override
    public List<RVManifest.IProxyManifest> getProxies() {
        // Proxies are appended to the parent's list; each entry pairs an interface with a getter
        // that constructs its implementation.
        List<RVManifest.IProxyManifest> proxyManifestList = super.getProxies();
        // The getter creates a new ShareProxyImpl each time it runs; construction waits until the
        // container calls get.
        proxyManifestList.add(new RVManifest.LazyProxyManifest(IShareProxy.class, new RVProxy.LazyGetter<IShareProxy>() {
            @Override
            public IShareProxy get() {
                return new ShareProxyImpl();
            }
        }));

        proxyManifestList.add(new RVManifest.LazyProxyManifest(IRouterProxy.class, new RVProxy.LazyGetter<IRouterProxy>() {
            @Override
            public IRouterProxy get() {
                return new RouterProxyImpl();
            }
        }));

        proxyManifestList.add(new RVManifest.LazyProxyManifest(IFeedbackProxy.class, new RVProxy.LazyGetter<IFeedbackProxy>() {
            @Override
            public IFeedbackProxy get() {
                return new FeedbackProxyImpl();
            }
        }));

        proxyManifestList.add(new RVManifest.LazyProxyManifest(IFollowProxy.class, new RVProxy.LazyGetter<IFollowProxy>() {
            @Override
            public IFollowProxy get() {
                return new TBFollowProxyImpl();
            }
        }));

        // The home page load implementation is supplied for IPageLoadProxy; the getter is marked
        // Nullable but always returns a new object here.
        proxyManifestList.add(new RVManifest.LazyProxyManifest(IPageLoadProxy.class, new RVProxy.LazyGetter<IPageLoadProxy>() {
            @Nullable
            @Override
            public IPageLoadProxy get() {
                return new IHomePageLoadProxyImpl();
            }
        }));

        proxyManifestList.add(new RVManifest.LazyProxyManifest(IDeviceInfoProxy.class, new RVProxy.LazyGetter<IDeviceInfoProxy>() {
            @Override
            public IDeviceInfoProxy get() {
                return new DeviceInfoProxyImpl();
            }
        }));

        // Supplies TriverExtensionInvokerFactory as the ExtensionInvokerFactory, the one proxy
        // here whose implementation comes from the container library.
        proxyManifestList.add(new RVManifest.LazyProxyManifest(ExtensionInvokerFactory.class, new RVProxy.LazyGetter<ExtensionInvokerFactory>() {
            @Override
            public ExtensionInvokerFactory get() {
                return new TriverExtensionInvokerFactory();
            }
        }));
        // The title bar proxy comes from this app's titlebar package, while PubTitleBarBridge
        // above handles the bridge side of the title bar.
        proxyManifestList.add(new RVManifest.LazyProxyManifest(ITriverTitleBarProxy.class, new RVProxy.LazyGetter<ITriverTitleBarProxy>() {
            @Override
            public ITriverTitleBarProxy get() {
                return new TriverTitleBarProxyImpl();
            }
        }));
        // Network calls from the container go through INetworkProxyImpl, again built only when its
        // getter runs.
        proxyManifestList.add(new RVManifest.LazyProxyManifest(INetworkProxy.class, new RVProxy.LazyGetter<INetworkProxy>() {
            @Nullable
            @Override
            public INetworkProxy get() {
                return new INetworkProxyImpl();
            }
        }));
        return proxyManifestList;
    }

    @Override
    public List<AppUpdaterFactory.Rule> getAppUpdaterRules() {
        // Returns null instead of a list of updater rules.
        return null;
    }



}
