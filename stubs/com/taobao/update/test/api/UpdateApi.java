/** Stand-in for the app-update SDK's test UpdateApi, with no update server: a deployment installs nothing and finishes as failed. */
package com.taobao.update.test.api;

import com.taobao.update.bundle.BundleUpdateManager;
import com.taobao.update.test.api.mtop.TestDataApi;

public class UpdateApi {
    public static TestDataApi testDataApi = new TestDataApi();
    public static UpdateParams updateParams = new UpdateParams();

    public void doUpdate(String versionOrUrl) {
        BundleUpdateManager.notifyUpdateFinish(false);
    }
}
