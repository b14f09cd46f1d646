/** Stand-in for the share SDK's ShareUIThemeConfig: a plain stand-in with the members its callers use. */
package com.taobao.share.ui.engine.config;

public class ShareUIThemeConfig {
    public static String e(String a0, String a1) { return null; }

    public static int getShopTitleColor() { return 0; }

    public static class SharePanelUI {

    }
}
