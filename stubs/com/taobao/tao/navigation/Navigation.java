/** Stand-in for the host app framework's Navigation: a plain stand-in with the members its callers use. */
package com.taobao.tao.navigation;

public class Navigation {
    public static com.taobao.tao.navigation.NavigationTab getTab(int a0) { return null; }

    public static Object getTabs() { return null; }

    public static void setTabHost(Object a0) { }

    /** Whether the activity of that class is one of the navigation bar's tabs; no tab host registers any here. */
    public static boolean isNaviActivity(String className) { return false; }
}
