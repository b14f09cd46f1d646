package com.alibaba.ha.adapter;

import java.util.EnumSet;
import java.util.Set;

/** Stand-in for the monitoring SDK's AliHaAdapter: keeps which parts are on and the start config; nothing is uploaded. */
public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();
    private final Set<Plugin> plugins = EnumSet.allOf(Plugin.class);
    private volatile AliHaConfig config;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public synchronized void removePugin(Plugin plugin) {
        plugins.remove(plugin);
    }

    public synchronized boolean hasPlugin(Plugin plugin) {
        return plugins.contains(plugin);
    }

    public void start(AliHaConfig config) {
        this.config = config;
    }

    public AliHaConfig getConfig() {
        return config;
    }
}
