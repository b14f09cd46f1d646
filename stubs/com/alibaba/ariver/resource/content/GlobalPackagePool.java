package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.resource.api.content.ResourcePackage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app runtime's pool of packages shared by all apps of the process: one
 * package per app id; adding a package replaces the one of its app.
 */
public class GlobalPackagePool {

    private static final GlobalPackagePool INSTANCE = new GlobalPackagePool();

    private final Map<String, ResourcePackage> packages = new ConcurrentHashMap<>();

    public static GlobalPackagePool getInstance() {
        return INSTANCE;
    }

    public ResourcePackage getPackage(String appId) {
        return appId == null ? null : packages.get(appId);
    }

    public void add(ResourcePackage resourcePackage) {
        if (resourcePackage != null && resourcePackage.appId() != null) {
            packages.put(resourcePackage.appId(), resourcePackage);
        }
    }
}
