package com.alibaba.triver.kit.api.utils;

/**
 * Stand-in for the mini-app container's native switch table (pushed by its server): there is no
 * table here, so the table is off and its switches are not consulted.
 */
public class NativeSwitchController {

    public static boolean isSwitchEnabled() {
        return false;
    }

    public static boolean isRenderPreloadEnabled() {
        return true;
    }
}
