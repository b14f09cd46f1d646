/*
 * fetchConfig passes a fresh empty JSONObject to start.
 */
package com.taobao.taopai.business.bizrouter;

import org.json.JSONObject;

public final class TPConfiguration {

    public void fetchConfig() {
        JSONObject result = new JSONObject();
        start(result);
    }

    public void start(JSONObject config) {

    }
}
