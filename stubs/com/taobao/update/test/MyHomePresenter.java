/** Stand-in for the app-update SDK's test runner of a build address, with no update server: the run fails. */
package com.taobao.update.test;

import com.taobao.update.framework.UpdateResult;

public class MyHomePresenter {
    public static UpdateResult execute(String url) {
        UpdateResult result = new UpdateResult();
        result.success = false;
        result.errorMsg = "no update server";
        return result;
    }
}
