package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.Render;

/**
 * Stand-in for the mini-app runtime's page: the node a bridge action may bind to, in its app; its
 * context is null while the page is not shown. It has its url (as opened and as now), start and
 * scene parameters, the data kept on it, its renderer, and is shown, left or destroyed.
 */
public interface Page {

    App getApp();

    long getPageId();

    PageContext getPageContext();

    String getPageURI();

    String getOriginalURI();

    Bundle getStartParams();

    Bundle getSceneParams();

    <T> T getData(Class<T> clazz);

    <T> void setData(Class<T> clazz, T data);

    Render getRender();

    boolean isPageLoaded();

    void show(Bundle params);

    void exit(boolean animated);

    void destroy();
}
