package com.alibaba.ariver.tools.core;

import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.tools.core.permission.Role;

/**
 * Stand-in for the mini-app debugging tools' start param: the app being debugged, its start
 * bundle, the start mode and the role of the one who debugs.
 */
public class RVToolsStartParam {

    private final String currentAppId;
    private final StartClientBundle tinyAppStartClientBundle;
    private final RVToolsStartMode startMode;
    private final Role role;

    public RVToolsStartParam(String currentAppId, StartClientBundle tinyAppStartClientBundle,
                             RVToolsStartMode startMode, Role role) {
        this.currentAppId = currentAppId;
        this.tinyAppStartClientBundle = tinyAppStartClientBundle;
        this.startMode = startMode;
        this.role = role;
    }

    public String getCurrentAppId() {
        return currentAppId;
    }

    public StartClientBundle getTinyAppStartClientBundle() {
        return tinyAppStartClientBundle;
    }

    public RVToolsStartMode getStartMode() {
        return startMode;
    }

    public Role getRole() {
        return role;
    }
}
