/** Stand-in for the app-update SDK's test UpdateParams: the local build to deploy (none here) and the online-update switch. */
package com.taobao.update.test.api;

public class UpdateParams {
    public String targetVersion;
    public String buildId;
    public volatile boolean onLineUpdateEnabled;

    public void setOnlineUpdateState(boolean enabled) {
        onLineUpdateEnabled = enabled;
    }
}
