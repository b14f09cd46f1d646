package com.alibaba.ariver.app.api.ui.tabbar.model;

import java.util.List;

/**
 * Stand-in for the mini-app runtime's tab bar settings of an app: its tabs.
 */
public class TabBarModel {

    private List<TabBarItemModel> items;

    public List<TabBarItemModel> getItems() {
        return items;
    }

    public void setItems(List<TabBarItemModel> items) {
        this.items = items;
    }
}
