package com.ali.user.open.core.config;

/** Stand-in for the member SDK's Environment: the server environment an app picks (kept only; there is no server). */
public enum Environment {
    ONLINE, PRE, TEST
}
