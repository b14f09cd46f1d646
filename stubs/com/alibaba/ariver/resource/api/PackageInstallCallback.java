package com.alibaba.ariver.resource.api;

/**
 * Stand-in for the mini-app runtime's package install callback: told whether an app package was
 * installed, and where.
 */
public interface PackageInstallCallback {

    void onResult(boolean success, String installPath);
}
