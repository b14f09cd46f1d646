package com.alibaba.ariver.tools.core.permission;

/**
 * Stand-in for the mini-app debugging tools' role: who debugs the app.
 */
public enum Role {
    DEVELOPER,
    TESTER,
    UNKNOWN
}
