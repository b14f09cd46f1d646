package com.alibaba.triver.kit.pub.model;

import java.util.List;

/**
 * Stand-in for the mini-app container's recently used mini-apps of the user: each with its name,
 * round logo and link.
 */
public class TRVRecentlyModel {

    public List<RecentlyItem> list;

    public static class RecentlyItem {
        public String appId;
        public String name;
        public String roundLogo;
        public String qrCodeUrl;
    }
}
