package com.alibaba.ariver.tools.core;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.message.OperationRequest;

/**
 * Stand-in for the mini-app debugging tools' manager: one tools session for an app, bound to its
 * activity and app, installed with a start param, that sends operation messages to the debugging
 * server and knows the current app, page, role and start mode.
 */
public interface RVToolsManager {

    RVToolsManager bindActivity(Activity activity);

    RVToolsManager bindApp(App app);

    RVToolsManager install(RVToolsStartParam param);

    void dispatchOperationMessage(OperationRequest operationRequest);

    void dispatchOperationMessage(OperationRequest operationRequest, long delayMills);

    RVToolsAppLifeCycleManager getAppLifeCycleManager();

    Activity getBindActivity();

    App getBindApp();

    RVToolsContext getContext();

    String getCurrentAppId();

    Page getCurrentPage();

    String getCurrentPageUrl();

    Role getRole();

    RVToolsStartMode getStartMode();

    WebSocketWrapper getWebSocketWrapper();

    void restartApp();

    void setPage(Page page);

    void uninstall();
}
