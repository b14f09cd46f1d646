package com.taobao.monitor.impl.common;

/**
 * Stand-in for the page-load monitor's DynamicConstants: the switches the app's config sets. Some
 * callers set them under their short names (b .. k); those are kept as given.
 */
public class DynamicConstants {
    public static boolean needActivityPage = true;
    public static boolean pageLoadSample = true;
    public static boolean fragmentPageLoadSample = true;
    public static boolean customPageSample = true;
    public static PageVisibleAlgorithm defaultAlgorithm = PageVisibleAlgorithm.DEFAULT;
    public static boolean openBadTokenHook = true;
    public static boolean needCanvasAlgorithm = true;
    public static boolean needSpecificViewAreaAlgorithm = false;
    public static boolean needShadowAlgorithm = false;

    public static boolean b;
    public static boolean c;
    public static boolean d;
    public static boolean e;
    public static boolean f;
    public static boolean i;
    public static boolean j;
    public static boolean k;
}
