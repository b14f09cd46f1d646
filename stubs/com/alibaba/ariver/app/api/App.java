package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.node.Node;

/**
 * Stand-in for the mini-app runtime's running app: the node a bridge action may bind to, with
 * its id, context, start and scene parameters, the data kept on it, its pages (the shown one,
 * by index, the index of one, removing one, going back by a number of them), going back, leaving, relaunching and restarting it,
 * and its script engine.
 */
public interface App extends Node {

    String getAppId();

    AppContext getAppContext();

    Bundle getStartParams();

    Bundle getSceneParams();

    <T> T getData(Class<T> clazz);

    Page getActivePage();

    boolean isFirstPage();

    int getChildCount();

    Page getPageByIndex(int index);

    int getIndexOfChild(Page page);

    boolean removeChild(Page page);

    boolean backPressed();

    void exit();

    void relaunchToUrl(String url, Bundle startParams, Bundle sceneParams);

    void restartFromServer(Bundle startParams);

    Object getEngineProxy();

    void popTo(int delta, boolean animated, Bundle params);
}
