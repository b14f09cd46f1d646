/**
 * Stand-in for the hybrid page (PHA) library's PHAContainerModel: the parsed manifest of a hybrid
 * app; Page is one of its pages (address or inline html, title bar, background and pull-refresh
 * settings, tab header), TabHeader the header above a page.
 */
package com.taobao.pha.core.phacontainer;

import java.io.Serializable;

public class PHAContainerModel {
    public static class Page implements Serializable {
        public String key;
        public String pagePath;
        public String html;
        public String title;
        public String titleImage;
        public String titleImageClickUrl;
        public String titleTextColor;
        public String titleBarColor;
        public String titleBarBtnColor;
        public String backgroundColor;
        /** The new pull-refresh switch; null where the manifest has none (then pullRefresh counts). */
        public Boolean enablePullRefresh;
        public boolean pullRefresh;
        public String pullRefreshBackgroundColor;
        public String pullRefreshColorScheme;
        public String headerPosition;
        public TabHeader tabHeader;
    }

    public static class TabHeader implements Serializable {
        public String key;
        public String name;
        public String url;
        public String html;
        public String position;
        public int height;
        public String backgroundColor;
    }
}
