package com.alibaba.ariver.app.api.ui.tabbar.model;

/**
 * Stand-in for the mini-app runtime's tab of an app's tab bar: its page url.
 */
public class TabBarItemModel {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
