/** Stand-in for the Huawei iAware app SDK: a device service this machine lacks, so registration fails and scene notices go nowhere. */
package com.huawei.emui.hiexperience.iaware.sdk.appsdk;

public class IAwareAppSdk {
    public boolean registerApp(String packageName) {
        return false;
    }

    public void notifyAppScene(int scene, int status) {
    }
}
