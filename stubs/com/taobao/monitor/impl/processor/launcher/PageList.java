package com.taobao.monitor.impl.processor.launcher;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for the page-load monitor's launch page lists (short names): a(page) marks a launch screen, d(page) the home screen. */
public class PageList {
    private static final Set<String> launchPages = new HashSet<>();
    private static final Set<String> homePages = new HashSet<>();

    public static synchronized void a(String page) {
        if (page != null) {
            launchPages.add(page);
        }
    }

    public static synchronized void d(String page) {
        if (page != null) {
            homePages.add(page);
        }
    }

    public static synchronized boolean isLaunchPage(String page) {
        return launchPages.contains(page);
    }

    public static synchronized boolean isHomePage(String page) {
        return homePages.contains(page);
    }
}
