package com.alibaba.triver.kit.api.render;

/**
 * Stand-in for the mini-app container's page renderer as its kit sees it: runs a script in the
 * page and tells the id of the app it renders.
 */
public interface ITRRender {

    void evaluateJavascript(String script);

    String getAppId();
}
