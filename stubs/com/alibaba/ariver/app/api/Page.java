package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.kernel.api.node.DataNode;

/**
 * Stand-in for the mini-app runtime's page: the node a bridge action may bind to, in its app; its
 * context is null while the page is not shown. It has its url (as opened and as now), start and
 * scene parameters, its node id (its page id), the data kept on it, its renderer, and is shown, left or destroyed;
 * it is bound to the context it is shown in, and a listener may be told when it is left (by default
 * a page keeps neither).
 */
public interface Page extends DataNode {

    App getApp();

    long getPageId();

    /** The page's id as a runtime node. */
    default long getNodeId() {
        return getPageId();
    }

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

    /** Told when the page is left. */
    interface ExitListener {
        void onExit();
    }

    default void setExitListener(ExitListener exitListener) {
    }

    default void bindContext(PageContext pageContext) {
    }

    /** Whether the page was left (a page that tells nothing was not). */
    default boolean isExited() {
        return false;
    }
}
