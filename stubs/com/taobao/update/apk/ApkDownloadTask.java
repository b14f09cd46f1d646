/** Stand-in for the app-update SDK's ApkDownloadTask, with no update server: it downloads and installs nothing and reports the run as failed. */
package com.taobao.update.apk;

import com.taobao.update.framework.UpdateResult;

public class ApkDownloadTask {
    public UpdateResult execute(boolean background, MainUpdateData data) {
        UpdateResult result = new UpdateResult();
        result.success = false;
        result.errorMsg = "no update server";
        return result;
    }
}
