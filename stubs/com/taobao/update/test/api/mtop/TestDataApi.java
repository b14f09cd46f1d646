/** Stand-in for the app-update SDK's TestDataApi, with no update server: the query for deployable versions answers nothing (null). */
package com.taobao.update.test.api.mtop;

import com.alibaba.fastjson.JSONObject;
import com.taobao.update.test.api.UpdateParams;

public class TestDataApi {
    public JSONObject queryAllDynamicInfo(UpdateParams params) {
        return null;
    }
}
