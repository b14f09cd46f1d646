package com.alibaba.triver;

import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.ExtensionMetaInfo;
import com.alibaba.ariver.resource.api.appinfo.AppUpdaterFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-app container's base manifest. The container's stock bridges, extensions
 * and proxies belong to its engine, which is not present, so each list starts empty; each is a
 * new mutable list, so a host's manifest may append to it.
 */
public class TriverManifest implements RVManifest {

    @Override
    public List<BridgeExtensionManifest> getBridgeExtensions() {
        return new ArrayList<>();
    }

    @Override
    public List<ExtensionMetaInfo> getExtensions() {
        return new ArrayList<>();
    }

    @Override
    public List<IProxyManifest> getProxies() {
        return new ArrayList<>();
    }

    @Override
    public List<AppUpdaterFactory.Rule> getAppUpdaterRules() {
        return new ArrayList<>();
    }
}
