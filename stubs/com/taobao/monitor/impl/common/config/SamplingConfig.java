package com.taobao.monitor.impl.common.config;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the page-load monitor's SamplingConfig: the pages always sampled. */
public class SamplingConfig {
    private static final Set<String> specialPages = new HashSet<>();

    public static synchronized void addSpecialPage(String page) {
        if (page != null) {
            specialPages.add(page);
        }
    }

    public static synchronized boolean isSpecialPage(String page) {
        return specialPages.contains(page);
    }
}
