/** Stand-in for the identity-verification SDK's ILivenessServiceConnCallback: told when the remote liveness service binds and unbinds. */
package com.alibaba.security.rp.utils;

public interface ILivenessServiceConnCallback {
    void onConnection();

    void onDisConnection();
}
