/** Stand-in for the older app-update SDK test kit's DynamicUpdater, with no update server: a run fails (as the newer kit's runner). */
package com.tmall.update.test;

import com.taobao.update.framework.UpdateResult;
import com.taobao.update.test.MyHomePresenter;

public class DynamicUpdater {
    public static UpdateResult update(String url) {
        return MyHomePresenter.execute(url);
    }
}
