package com.alibaba.ariver.resource.api.appinfo;

/**
 * Stand-in for the mini-app runtime's app-updater factory; a manifest may give rules for it.
 */
public class AppUpdaterFactory {

    /** One rule of which updater serves which apps. */
    public static class Rule {
    }
}
