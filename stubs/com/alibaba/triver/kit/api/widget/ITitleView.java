package com.alibaba.triver.kit.api.widget;

/**
 * Stand-in for the mini-app container's title view: its title and logo, and the actions on it
 * (looked up by kind, removed, or added in the centre).
 */
public interface ITitleView {

    void setTitle(String title);

    void setLogo(String url);

    <T> T getAction(Class<T> kind);

    void removeAction(Action action);

    void addCenterAction(Action action, int leftRightType);
}
