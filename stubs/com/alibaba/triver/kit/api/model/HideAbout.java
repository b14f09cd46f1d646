package com.alibaba.triver.kit.api.model;

/**
 * Stand-in for the mini-app container's mark that an app's menu hides its about item.
 */
public class HideAbout {

    public boolean hide;
}
