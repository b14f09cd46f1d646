package com.alibaba.triver.kit.api.widget.action;

/**
 * Stand-in for the mini-app container's app-name action: shows the app's name (m leads to
 * setAppName, b to setAppNameVisibility).
 */
public interface IAppNameAction {

    default void m(String name) {
        setAppName(name);
    }

    default void setAppName(String name) {
    }

    default void b(int visibility) {
        setAppNameVisibility(visibility);
    }

    default void setAppNameVisibility(int visibility) {
    }
}
