/*
 * Tells the ariver integration layer which bridge extensions and extension implementations this
 * module contributes. getBridgeExtensions builds four manifests, each pairing an extension class
 * with the API names it serves. Every name is registered with the same trailing "tb" and "invoke"
 * arguments. getExtensions binds PermissionSettingPointImpl to the PermissionSettingPoint
 * extension point. The other hooks return null or empty lists, so this manifest adds no DSLs,
 * access controller, embed views, proxies, service beans, remote controller or updater rules.
 */
package com.alibaba.triver.ebiz;

import androidx.annotation.Nullable;

import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.permission.api.extension.PermissionSettingPoint;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.triver.ebiz.api.AddressBridgeExtension;
import com.alibaba.triver.ebiz.api.EBizCapabilityBridgeExtension;
import com.alibaba.triver.ebiz.api.SKUBridgeExtension;
import com.alibaba.triver.extensions.PermissionSettingPointImpl;
import com.alibaba.triver.triver_render.view.canvas.tinyapp.CanvasPreloadImageExtension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EbizManifest implements RVManifest, Serializable {

    private static final String TAG = "EbizManifest";

    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        // A new list is built on every call, so each caller gets its own list of manifests.
        List<BridgeExtensionManifest> bridgeExtensionManifests = new ArrayList<>();
        BridgeExtensionManifest skuExtension = BridgeExtensionManifest.make(SKUBridgeExtension.class);
        // Each BridgeDSL repeats the API name as its first two arguments, so the name callers use
        // and the name the extension handles are the same string.
        skuExtension.addBridgeExtensionDSL(new BridgeDSL("showSku", "showSku", "tb", "invoke"));
        skuExtension.addBridgeExtensionDSL(new BridgeDSL("hideSku", "hideSku", "tb", "invoke"));
        bridgeExtensionManifests.add(skuExtension);

        // The canvas image preload API sits in its own manifest, bound to
        // CanvasPreloadImageExtension rather than to an ebiz class.
        BridgeExtensionManifest preloadExtension = BridgeExtensionManifest.make(CanvasPreloadImageExtension.class);
        preloadExtension.addBridgeExtensionDSL(new BridgeDSL("preloadCanvasImage", "preloadCanvasImage", "tb", "invoke"));
        bridgeExtensionManifests.add(preloadExtension);

        // EBizCapabilityBridgeExtension takes the largest group: shop favoring, cart, goods
        // collecting, detail, message, subscription, order confirmation and page navigation calls.
        BridgeExtensionManifest eBizGoodsInfoExt = BridgeExtensionManifest.make(EBizCapabilityBridgeExtension.class);
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("favorShop", "favorShop", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("addToCart", "addToCart", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("unFavorShop", "unFavorShop", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("openDetail", "openDetail", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("openMessage", "openMessage", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("collectGoods", "collectGoods", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("checkShopFavoredStatus", "checkShopFavoredStatus", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("checkGoodsCollectedStatus", "checkGoodsCollectedStatus", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("unCollectGoods", "unCollectGoods", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("openCart", "openCart", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("openDetail", "openDetail", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("subscribeMessage", "subscribeMessage", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("subscribe", "subscribe", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("confirmOrder", "confirmOrder", "tb", "invoke"));
        eBizGoodsInfoExt.addBridgeExtensionDSL(new BridgeDSL("navigateToTaobaoPage", "navigateToTaobaoPage", "tb", "invoke"));
        bridgeExtensionManifests.add(eBizGoodsInfoExt);

        // chooseAddress is the single API routed to AddressBridgeExtension.
        BridgeExtensionManifest addressExt = BridgeExtensionManifest.make(AddressBridgeExtension.class);
        addressExt.addBridgeExtensionDSL(new BridgeDSL("chooseAddress", "chooseAddress", "tb", "invoke"));
        bridgeExtensionManifests.add(addressExt);

        return bridgeExtensionManifests;
    }

    @Override
    public List<BridgeDSL> getBridgeDSLs() {
        // Returns null rather than an empty list, unlike getProxies and getServiceBeans.
        return null;
    }

    @Nullable
    @Override
    public AccessController getAccessController() {
        return null;
    }

    @Nullable
    @Override
    public Map<String, EmbedViewMetaInfo> getEmbedViews() {
        return null;
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        // Holds one entry, which wires the permission-setting implementation into the framework.
        List<ExtensionMetaInfo> extensionMetaInfos = new ArrayList<>();

        // The arguments are the "ariver" string, the implementing class name, and a one-element
        // list naming the extension point interface it implements.
        ExtensionMetaInfo extensionMetaInfo = new ExtensionMetaInfo(
                "ariver",
                PermissionSettingPointImpl.class.getName(),
                Collections.singletonList(PermissionSettingPoint.class.getName())
        );
        extensionMetaInfos.add(extensionMetaInfo);

        return extensionMetaInfos;
    }

    @Override
    public List<IProxyManifest> getProxies() {
        // An empty list, not null, means this module registers no proxies.
        return new ArrayList<>();
    }

    @Override
    public List<ServiceBeanManifest> getServiceBeans(ExtensionManager manager) {
        // The ExtensionManager argument is not read; no service beans are contributed.
        return new ArrayList<>();
    }

    @Nullable
    @Override
    public RemoteController getRemoteController() {
        return null;
    }

    @Override
    public List<AppUpdaterFactory.Rule> getAppUpdaterRules() {
        // Returns null, so this manifest supplies no app updater rules.
        return null;
    }
}
