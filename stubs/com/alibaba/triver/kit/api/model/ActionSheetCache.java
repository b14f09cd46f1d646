package com.alibaba.triver.kit.api.model;

import java.util.Map;

/**
 * Stand-in for the mini-app container's action-sheet menu an app set: its menu configuration.
 */
public class ActionSheetCache {

    private Map<String, Object> menuConfig;

    public Map<String, Object> getMenuConfig() {
        return menuConfig;
    }

    public void setMenuConfig(Map<String, Object> menuConfig) {
        this.menuConfig = menuConfig;
    }
}
