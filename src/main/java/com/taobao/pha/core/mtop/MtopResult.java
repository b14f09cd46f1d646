/*
 * Collects one request's outcome for MtopRequest: the callback to notify, a success flag, and
 * either a raw body string or a fastjson object of fields. toString returns the raw body when it
 * is set and otherwise the serialized fields, and that string is what the callback receives.
 */
package com.taobao.pha.core.mtop;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.IDataCallback;

import org.json.JSONArray;

class MtopResult {
    private IDataCallback<String> callback;
    private boolean success = false;
    private JSONObject result = new JSONObject();
    private String dataString = null;

    public MtopResult(IDataCallback<String> callback) {
        this.callback = callback;
    }

    public void setDataString(String dataString) {
        this.dataString = dataString;
    }

    /**
     * Null keys or values are skipped; a repeated key overwrites the earlier value, which is how
     * parseResult replaces the default ret.
     */
    public void addData(String key, String data) {
        if (key != null && data != null) {
            result.put(key, data);
        }
    }

    public void setRetCode(String code) {}

    public void addData(String key, JSONArray array) {
        if (key != null && array != null) {
            result.put(key, array);
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public IDataCallback<String> getCallback() {
        return callback;
    }

    @Override
    public String toString() {
        if (dataString != null) {
            return dataString;
        }
        return result.toString();
    }

}
