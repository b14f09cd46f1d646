package com.alibaba.ariver.kernel.api.security;

/**
 * Stand-in for the mini-app runtime's answer of a permission check: allowed or denied.
 */
public enum ApiPermissionCheckResult {
    ALLOW,
    DENY;

    public boolean isSuccess() {
        return this == ALLOW;
    }
}
