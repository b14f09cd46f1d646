/*
 * Describes the bridge extensions this integration adds to the container. getBridgeExtensions
 * builds the list of extension manifests, while every other manifest method contributes nothing by
 * returning an empty list or null. Extensions compiled into this module are registered by class.
 * Ones from other modules are registered by fully qualified class name together with their exposed
 * method names. These sit inside try blocks, so an unavailable module leaves the rest of the list
 * intact.
 */
package com.alibaba.triver.alibaba;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.kernel.api.remote.RemoteController;
import com.alibaba.ariver.kernel.api.security.AccessController;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;
import com.alibaba.triver.alibaba.api.AliAppTokenBridgeExtension;
import com.alibaba.triver.alibaba.api.AlibabaSecurityBridgeExtension;
import com.alibaba.triver.alibaba.api.AlibabaSnapshotExtension;
import com.alibaba.triver.alibaba.api.AlibabaUserBridgeExtension;
import com.alibaba.triver.alibaba.api.EmbedInWeexBridgeExtension;
import com.alibaba.triver.alibaba.api.ErrorPageBridgeExtension;
import com.alibaba.triver.alibaba.api.broadcast.BroadcastBridgeExtension;
import com.alibaba.triver.alibaba.api.clientinfo.AliGetClientInfoBridgeExtension;
import com.alibaba.triver.alibaba.api.network.AliNetworkBridgeExtension;
import com.alibaba.triver.alibaba.api.openlocation.AlibabaOpenLocationBridgeExtension;
import com.alibaba.triver.alibaba.api.orange.OrangeConfigBridgeExtension;
import com.alibaba.triver.alibaba.api.ucc.UccBridgeExtension;
import com.alibaba.triver.embed.video.TriverVideoBridgeExtension;
import com.alibaba.triver.image.TRImageBridgeExtension;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Serializable so the manifest object itself can be serialized; it declares no fields, so no state
 * is carried with it.
 */
public class AlibabaManifest implements RVManifest, Serializable {

    /**
     * Returns a fresh empty list rather than null, unlike the nullable getters below.
     */
    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        return new ArrayList<>();
    }

    @Nullable
    @Override
    public Map<String, EmbedViewMetaInfo> getEmbedViews() {
        return null;
    }

    @Nullable
    @Override
    public RemoteController getRemoteController() {
        return null;
    }

    @Nullable
    @Override
    public AccessController getAccessController() {
        return null;
    }

    @Override
    public List<RVManifest.BridgeExtensionManifest> getBridgeExtensions() {
        // A new list is built on every call, so callers may modify it without affecting later
        // calls.
        List<RVManifest.BridgeExtensionManifest> manifests = new ArrayList<>();
        manifests.add(RVManifest.BridgeExtensionManifest.make(AlibabaUserBridgeExtension.class));
        // These entries pass App.class as a second argument to make, while the others give the
        // extension class alone.
        manifests.add(RVManifest.BridgeExtensionManifest.make(AliNetworkBridgeExtension.class, App.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(AliGetClientInfoBridgeExtension.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(BroadcastBridgeExtension.class, App.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(AlibabaSnapshotExtension.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(EmbedInWeexBridgeExtension.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(AliAppTokenBridgeExtension.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(UccBridgeExtension.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(AlibabaOpenLocationBridgeExtension.class,App.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(AlibabaSecurityBridgeExtension.class));
        manifests.add(RVManifest.BridgeExtensionManifest.make(OrangeConfigBridgeExtension.class));
        // Held in a local so DSL entries can be attached before it is added to the list.
        BridgeExtensionManifest errorPageExtensionManifest = RVManifest.BridgeExtensionManifest.make(ErrorPageBridgeExtension.class);
        // Adds one DSL entry per exposed method, showErrorView and hideErrorView, each built with
        // the same last two arguments.
        errorPageExtensionManifest.addBridgeExtensionDSL(new BridgeDSL("showErrorView", "showErrorView", "tb", "invoke"));
        errorPageExtensionManifest.addBridgeExtensionDSL(new BridgeDSL("hideErrorView", "hideErrorView", "tb", "invoke"));
        manifests.add(errorPageExtensionManifest);
        try {
            // makeRaw names the extension by string together with its method names, so this module
            // needs no compile-time reference to it. If the first call throws, the second is
            // skipped too, and any Throwable is swallowed, leaving the list as built so far.
            manifests.add(RVManifest.BridgeExtensionManifest.makeRaw("ariver", "com.taobao.downgrade.AliHADowngradeSDKExtension", Arrays.asList("getDowngradeInfo")));
            manifests.add(RVManifest.BridgeExtensionManifest.makeRaw("ariver", "com.alibaba.security.rp.jsbridge.ariver.IDVerifyBridgeExtension", Arrays.asList("rpBiometrics", "rpDeviceInfo")));
        } catch (Throwable t) {
        }

        try {
            // Kept in its own try block, so a failure here does not affect the entries before or
            // after it.
            manifests.add(RVManifest.BridgeExtensionManifest.makeRaw("ariver", "com.taobao.android.address.miniapp.AddressBridgeExtension", Arrays.asList("changeRecommendAddress", "getRecommendAddress", "getAllRecommendAddressData", "syncRecommendAddress", "asyncGetRecommendAddress")));
        } catch (Throwable t) {
        }
        try {
            // Should loading either class fail at run time, the catch keeps the list built so far
            // and the method still returns it.
            manifests.add(RVManifest.BridgeExtensionManifest.make(TRImageBridgeExtension.class));
            manifests.add(RVManifest.BridgeExtensionManifest.make(TriverVideoBridgeExtension.class));
        } catch (Throwable t) {
        }
        return manifests;
    }

    /**
     * Returns null, not an empty list, as do getBridgeDSLs and getAppUpdaterRules.
     */
    @Override
    public List<RVManifest.ServiceBeanManifest> getServiceBeans(ExtensionManager extensionManager) {
        return null;
    }

    @Override
    public List<RVManifest.IProxyManifest> getProxies() {
        return new ArrayList<>();
    }

    @Override
    public List<BridgeDSL> getBridgeDSLs() {
        return null;
    }

    @Override
    public List<AppUpdaterFactory.Rule> getAppUpdaterRules() {
        return null;
    }

}
