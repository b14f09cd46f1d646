package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.node.Node;
import com.alibaba.ariver.resource.api.models.AppModel;

/**
 * Stand-in for the mini-app runtime's running app: the node a bridge action may bind to, with
 * its id, context, start and scene parameters, the data kept on it (read and set by its class), its pages (the shown one,
 * by index, the index of one, removing one, going back by a number of them), going back, leaving, relaunching and restarting it,
 * and its script engine; and the manager of its extensions, whether it has exited, its start url; its app model, name and version
 * (kept as its data); a page may be added to its pages (by default an app keeps no page added so).
 */
public interface App extends Node {

    String getAppId();

    AppContext getAppContext();

    Bundle getStartParams();

    Bundle getSceneParams();

    <T> T getData(Class<T> clazz);

    <T> void setData(Class<T> clazz, T data);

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

    ExtensionManager getExtensionManager();

    boolean isExited();

    String getStartUrl();

    default AppModel getAppModel() {
        return getData(AppModel.class);
    }

    default String getAppName() {
        AppModel appModel = getAppModel();
        return appModel != null && appModel.getAppInfoModel() != null ? appModel.getAppInfoModel().getName() : null;
    }

    default String getAppVersion() {
        AppModel appModel = getAppModel();
        return appModel != null ? appModel.getAppVersion() : null;
    }

    /** Whether the app is gone: it has exited. */
    default boolean isDestroyed() {
        return isExited();
    }

    default void pushChild(Page page) {
    }

    /** The token of this start of the app (the runtime stand-in keeps no tokens: 0). */
    default long getStartToken() {
        return 0L;
    }

    /** Leaves the shown page (params: what the page below is given). */
    default void popPage(Bundle params) {
        Page page = getActivePage();
        if (page != null) {
            page.exit(true);
        }
    }
}
